/*
 * Builds AppComponent from modules through a fluent Builder: callers must set an NAppModule, may
 * set a DeerApiModule, then call build(), which supplies a default DeerApiModule when none was
 * given. getReaderApiService then asks that module for an OkHttp client and passes it to the book
 * API provider to produce the DeerRequestAPI.
 */
package com.galdatro.reader.component;

import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.module.DeerApiModule;
import com.galdatro.reader.network.module.DeerApiModule_ProvideBookApiService2Factory;
import com.galdatro.reader.network.module.DeerApiModule_ProvideOkHttpClientFactory;
import com.galdatro.reader.network.module.NAppModule;

import dagger.internal.Preconditions;

public final class DaggerAppComponent implements AppComponent {

    private final DeerApiModule deerApiModule;
    private DaggerAppComponent(NAppModule nAppModuleBuilder, DeerApiModule deerApiModuleBuilder) {
        this.deerApiModule = deerApiModuleBuilder;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public DeerRequestAPI getReaderApiService() {
        // Nothing is cached here, so every call goes back through both module factory methods.
        return DeerApiModule_ProvideBookApiService2Factory.provideBookApiService2(deerApiModule, DeerApiModule_ProvideOkHttpClientFactory.provideOkHttpClient(deerApiModule));
    }

    public static final class Builder {
        private NAppModule nAppModule;

        private DeerApiModule deerApiModule;

        private Builder() {}

        public Builder nAppModule(NAppModule nAppModule) {
            // Null is rejected when the module is set, so build() only ever sees a module that is
            // either set or unset.
            this.nAppModule = Preconditions.checkNotNull(nAppModule);
            return this;
        }

        public Builder deerApiModule(DeerApiModule deerApiModule) {
            this.deerApiModule = Preconditions.checkNotNull(deerApiModule);
            return this;
        }

        public AppComponent build() {
            // Throws if nAppModule was never set, because unlike deerApiModule it has no default.
            Preconditions.checkBuilderRequirement(nAppModule, NAppModule.class);
            if (deerApiModule == null) {
                this.deerApiModule = new DeerApiModule();
            }
            return new DaggerAppComponent(nAppModule, deerApiModule);
        }
    }
}
