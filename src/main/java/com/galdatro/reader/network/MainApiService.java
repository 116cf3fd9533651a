package com.galdatro.reader.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one DeerRequestAPI built by Retrofit, talking to the server named by the system
 * property "galdatro.api.baseUrl" (by default https://books-api.example). Only the client passed
 * on the first getInstance call is used; later arguments are ignored.
 */
public class MainApiService {

    private static volatile MainApiService instance;

    public static final String BASE_URL_PROPERTY = "galdatro.api.baseUrl";

    private DeerRequestAPI serviceNew = null;
    private MainApiService(OkHttpClient client) {
        // Gson turns the JSON responses into NResult beans, and the RxJava adapter allows the
        // Observable return types.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty(BASE_URL_PROPERTY, "https://books-api.example")).
                addCallAdapterFactory(RxJavaCallAdapterFactory.create()).
                addConverterFactory(GsonConverterFactory.create()).
                client(client).
                        build();
        if (serviceNew == null) {
            synchronized (DeerRequestAPI.class) {
                serviceNew = retrofit.create(DeerRequestAPI.class);
            }
        }
    }

    public static MainApiService getInstance(OkHttpClient client) {

        if (instance == null) {
            //线程安全的单例模式
            synchronized (MainApiService.class) {
                if (instance == null) {
                    instance = new MainApiService(client);
                }
            }
        }
        return instance;
    }

    public DeerRequestAPI getServiceNew() {
        return serviceNew;
    }
}
