/*
 * Generic base without members; each subclass passes its own class as T.
 */
package com.ks.kaishustory.bean;

public class PublicUseBean<T> {
}
