/*
 * Maps JSON text onto clazz with a new Gson built on every call.
 */
package com.ks.kaishustory.bean;

import com.google.gson.Gson;

public class BeanParseUtil {

    public static <T> T parse(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
