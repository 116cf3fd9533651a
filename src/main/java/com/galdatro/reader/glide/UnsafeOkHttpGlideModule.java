/*
 * Makes Glide fetch GlideUrl images through an OkHttp client that uses the platform's default
 * trust managers and the default HTTPS hostname verifier. The client also uses an SSLContext whose
 * protocol name comes from ExtraKeys. registerComponents builds the client and swaps it into
 * Glide's registry; if that fails, the error is logged and Glide keeps its earlier loader.
 * Manifest parsing is turned off, so Glide reads no modules from the manifest.
 */
package com.galdatro.reader.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.galdatro.reader.utils.LogUtils;

import g2.ExtraKeys;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class UnsafeOkHttpGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                  @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        try {
            OkHttpClient client = createClient();
            // replace removes the existing GlideUrl-to-InputStream loaders, so network image
            // requests go through this client.
            registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
        } catch (Exception e) {
            // Catching here keeps a client build failure from aborting Glide setup; images then
            // load through the loader registered before.
            LogUtils.e(e.toString());
        }

    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }


    private OkHttpClient createClient() {
        try {
            // Platform default trust store
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance(ExtraKeys.get("", ""));
            sslContext.init(null, trustManagers, new java.security.SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Takes the first trust manager as the X509 one; if it is another type, the cast
            // throws and the catch below wraps the error.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            builder.hostnameVerifier((hostname, session) -> verifyHostname(hostname, session));

            OkHttpClient okHttpClient = builder.build();
            return okHttpClient;
        } catch (final Exception e) {
            // Wrapped as an unchecked exception so that the catch in registerComponents logs it.
            throw new RuntimeException(e);
        }
    }

    private static boolean verifyHostname(String hostname, SSLSession session) {
        // Delegates the hostname check to the default HttpsURLConnection verifier.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
