/*
 * Builds Retrofit instances for three base URLs, each read from a JVM system property with a
 * built-in default and each using Gson to turn JSON bodies into model objects. Every getter builds
 * a new instance on each call rather than reusing an earlier one.
 */
package com.talrivan.mockrabbit.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Instancia el cliente REST via retrofit2, definiendo endpoint y creadores de cuerpo de mensajes *
 */
public class ApiClients {

    /**
     * Holds the instance most recently built by any of the three getters; each call replaces it.
     */
    private static Retrofit client = null;

    public static Retrofit getApiClient() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(System.getProperty("mockrabbit.api.url", "https://api.sample-host.example:4205/api/"));
        builder.addConverterFactory(GsonConverterFactory.create());
        client = builder.build();
        return client;
    }

    public static Retrofit getSmsClient() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(System.getProperty("mockrabbit.sms.url", "https://control.msg91.com/api/"));
        builder.addConverterFactory(GsonConverterFactory.create());
        client = builder.build();
        return client;
    }

    public static Retrofit getAdminClient() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(System.getProperty("mockrabbit.admin.url", "https://admin.sample-host.example:4200/api/"));
        builder.addConverterFactory(GsonConverterFactory.create());
        client = builder.build();
        return client;
    }
}
