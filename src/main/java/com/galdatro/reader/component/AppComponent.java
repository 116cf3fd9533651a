/*
 * Exposes one provision method handing out the DeerRequestAPI network service.
 */
package com.galdatro.reader.component;

import com.galdatro.reader.network.DeerRequestAPI;

public interface AppComponent {
    DeerRequestAPI getReaderApiService();
}
