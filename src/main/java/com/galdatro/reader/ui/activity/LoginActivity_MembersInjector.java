/*
 * Sets LoginActivity's readerApi field directly for Dagger member injection.
 */
package com.galdatro.reader.ui.activity;

import com.galdatro.reader.network.DeerRequestAPI;

public final class LoginActivity_MembersInjector {
  public static void injectReaderApi(LoginActivity instance, DeerRequestAPI readerApi) {
    instance.readerApi = readerApi;
  }
}
