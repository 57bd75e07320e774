/*
 * Builds one shared ApiService when the class loads, using Gson for bodies and the RxJava 2
 * adapter. Each call is then an Observable that sends its request on subscribe.
 */
package com.ks.kaishustory.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static final ApiService API = new Retrofit.Builder()
            .baseUrl("http://api.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService.class);
}
