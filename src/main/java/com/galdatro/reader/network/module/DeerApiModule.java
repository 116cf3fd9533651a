/*
 * Builds the shared OkHttpClient and uses it to obtain the DeerRequestAPI service. The generated
 * factories call these two methods and reject null results. The client is built first, then passed
 * into the API provider.
 */
package com.galdatro.reader.network.module;

import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.MainApiService;
import com.galdatro.reader.network.support.HttpInterceptorImp;
import com.galdatro.reader.network.support.NLogger;
import com.galdatro.reader.network.support.NLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class DeerApiModule {
    public OkHttpClient provideOkHttpClient() {
        NLoggingInterceptor loggingInterceptor = new NLoggingInterceptor(new NLogger());
        // The level is set before the interceptor is added to the client.
        loggingInterceptor.setLevel(NLoggingInterceptor.Level.BODY);
        return new OkHttpClient.Builder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new HttpInterceptorImp())
                .build();
    }

    /**
     * Delegates to MainApiService with the given client. A null return is rejected by the factory.
     */
    protected DeerRequestAPI provideBookApiService2(OkHttpClient client) {
        return MainApiService.getInstance(client).getServiceNew();
    }

}
