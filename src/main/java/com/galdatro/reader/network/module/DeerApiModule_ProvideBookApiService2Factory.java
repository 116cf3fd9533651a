/*
 * Dagger factory for DeerRequestAPI. On each get it resolves an OkHttpClient from its provider and
 * passes it to the module's provideBookApiService2. It then rejects a null service.
 */
package com.galdatro.reader.network.module;

import com.galdatro.reader.network.DeerRequestAPI;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class DeerApiModule_ProvideBookApiService2Factory implements Factory<DeerRequestAPI> {
    private final DeerApiModule module;
    private final Provider<OkHttpClient> clientProvider;

    public DeerApiModule_ProvideBookApiService2Factory(DeerApiModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public DeerRequestAPI get() {
        // The client is fetched from the provider on each call, so any scoping comes from that
        // provider.
        return provideBookApiService2(this.module, this.clientProvider.get());
    }

    public static DeerRequestAPI provideBookApiService2(DeerApiModule instance, OkHttpClient client) {
        DeerRequestAPI apiService = instance.provideBookApiService2(client);
        // Throws NullPointerException with this message if the module returns null, so a missing
        // service fails at injection time.
        Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable @Provides method");
        return apiService;
    }
}
