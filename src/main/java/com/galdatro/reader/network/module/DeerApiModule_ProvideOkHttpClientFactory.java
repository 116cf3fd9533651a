/*
 * Dagger factory for OkHttpClient. Each get delegates to DeerApiModule.provideOkHttpClient, then
 * rejects a null client.
 */
package com.galdatro.reader.network.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class DeerApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final DeerApiModule module;

    public DeerApiModule_ProvideOkHttpClientFactory(DeerApiModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(this.module);
    }

    public static OkHttpClient provideOkHttpClient(DeerApiModule instance) {
        OkHttpClient okHttpClient = instance.provideOkHttpClient();
        // Throws NullPointerException with this message if the module returns null.
        Preconditions.checkNotNull(okHttpClient, "Cannot return null from a non-@Nullable @Provides method");
        return okHttpClient;
    }
}
