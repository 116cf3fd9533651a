package com.galdatro.reader;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.galdatro.playstore.PlayBillingService;
import com.jeremyliao.liveeventbus.core.LiveEventBusCore;

/**
 * The host's part that Robolectric leaves out: Android creates the content providers that the manifest declares
 * (Firebase's and Facebook's init providers, androidx.startup's) before Application.onCreate. This does the same, then
 * runs the app's own start. robolectric.properties names it as the application of every test and of the launcher.
 * The book server stand-in starts first, so the app's one API client points at it from its first request; the Play
 * Store's billing service is there as on a device with the Play Store, answered by its stand-in (PlayBillingService).
 */
public class TestDeerApplication extends DeerApplication {
    /** The Play Store's billing service, which Play billing finds by its action in the Play Store's package. */
    public static final ComponentName PLAY_BILLING =
            new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");

    @Override
    public void onCreate() {
        TestBookServer.start();
        // As on a device with the Play Store: its billing service resolves and binds, answered by the stand-in.
        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage(PLAY_BILLING.getPackageName());
        org.robolectric.Shadows.shadowOf(getPackageManager()).addServiceIfNotPresent(PLAY_BILLING);
        org.robolectric.Shadows.shadowOf(getPackageManager()).addIntentFilterForService(PLAY_BILLING, new IntentFilter(billing.getAction()));
        org.robolectric.Shadows.shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(
                billing.setComponent(PLAY_BILLING), PLAY_BILLING, new PlayBillingService());
        // As on a device without Google Play services, the advertising-id service can't be bound (the Facebook SDK
        // would otherwise wait for it for ever before answering the deferred app link).
        org.robolectric.Shadows.shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // Each test's app is a new process: no screen of an earlier one still listens on the app-wide event bus.
        try {
            java.lang.reflect.Field bus = LiveEventBusCore.class.getDeclaredField("bus");
            bus.setAccessible(true);
            ((java.util.Map<?, ?>) bus.get(LiveEventBusCore.get())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
                provider.attachInfo(this, info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
