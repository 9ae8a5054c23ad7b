package com.talrivan.mockrabbit.api;

import retrofit2.Retrofit;

/**
 * Instancia el cliente REST via retrofit2, definiendo endpoint y creadores de cuerpo de mensajes *
 */
public class ApiClients {

    private static Retrofit client = null;

    public static Retrofit getApiClient() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://api.sample-host.example:4205/api/");
        builder.addConverterFactory(m.a.a.a_2.a());
        client = builder.build();
        return client;
    }

    public static Retrofit getSmsClient() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("http://control.msg91.com/api/");
        builder.addConverterFactory(m.a.a.a_2.a());
        client = builder.build();
        return client;
    }

    public static Retrofit getAdminClient() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("http://admin.sample-host.example:4200/api/");
        builder.addConverterFactory(m.a.a.a_2.a());
        client = builder.build();
        return client;
    }
}
