/*
 * Stand-in for the Play Store's billing service (package com.android.vending), a host program that these machines
 * lack: the Binder that Play billing binds through the action com.android.vending.billing.InAppBillingService.BIND
 * (TestDeerApplication makes it resolvable and bindable, as on a device with the Play Store). It answers the service
 * calls that billing 4.0.0 makes for the app: billing is supported for in-app products and subscriptions; SKU details
 * come from its own catalog, the data file playstore/skus.json beside it; nobody owns a purchase; every buy request
 * ends unpaid, as if the user cancelled; an acknowledge or a consume finds the item not owned. Nothing is ever bought.
 */
package com.galdatro.playstore;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PlayBillingService extends Binder {

    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    // the service calls, by transaction code: each starts with the API version and the calling package
    private static final int IS_BILLING_SUPPORTED = 1;
    private static final int GET_BUY_INTENT = 8;
    private static final int GET_PURCHASES = 11;
    private static final int CONSUME_PURCHASE = 12;
    private static final int GET_SKU_DETAILS = 901;
    private static final int ACKNOWLEDGE_PURCHASE = 902;

    // the billing response codes
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int ITEM_NOT_OWNED = 8;

    private static final class Sku {
        String productId;
        String type;
        String price;
    }

    private static final class Catalog {
        String currency;
        List<Sku> skus;
    }

    private final Gson gson = new Gson();
    private final Map<String, Sku> skus = new LinkedHashMap<>();
    private final Currency currency;

    public PlayBillingService() {
        try (InputStream in = PlayBillingService.class.getResourceAsStream("/playstore/skus.json")) {
            if (in == null) throw new IOException("playstore/skus.json is not on the class path");
            Catalog catalog = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Catalog.class);
            for (Sku sku : catalog.skus) skus.put(sku.productId, sku);
            currency = Currency.getInstance(catalog.currency);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(DESCRIPTOR);
        data.readInt();
        data.readString();
        switch (code) {
            case IS_BILLING_SUPPORTED:
                String type = data.readString();
                reply.writeNoException();
                reply.writeInt("inapp".equals(type) || "subs".equals(type) ? OK : BILLING_UNAVAILABLE);
                return true;
            case GET_SKU_DETAILS:
                return answer(reply, skuDetails(data.readString(), readBundle(data).getStringArrayList("ITEM_ID_LIST")));
            case GET_BUY_INTENT:
                return answer(reply, response(USER_CANCELED));
            case GET_PURCHASES:
                Bundle none = response(OK);
                none.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
                none.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
                none.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
                return answer(reply, none);
            case CONSUME_PURCHASE:
            case ACKNOWLEDGE_PURCHASE:
                return answer(reply, response(ITEM_NOT_OWNED));
            default:
                return false;
        }
    }

    /** The catalog's SKUs of the type asked, in the store's JSON form; SKUs it doesn't sell are left out. */
    private Bundle skuDetails(String type, List<String> asked) {
        NumberFormat prices = NumberFormat.getCurrencyInstance(Locale.US);
        prices.setCurrency(currency);
        ArrayList<String> details = new ArrayList<>();
        for (String id : asked) {
            Sku sku = skus.get(id);
            if (sku == null || !sku.type.equals(type)) continue;
            BigDecimal price = new BigDecimal(sku.price);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("productId", sku.productId);
            json.put("type", sku.type);
            json.put("price", prices.format(price));
            json.put("price_amount_micros", price.movePointRight(6).longValueExact());
            json.put("price_currency_code", currency.getCurrencyCode());
            details.add(gson.toJson(json));
        }
        Bundle answer = response(OK);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    /** A Bundle argument: a presence flag, then the Bundle. */
    private static Bundle readBundle(Parcel data) {
        data.readInt();
        return data.readBundle(PlayBillingService.class.getClassLoader());
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    private static boolean answer(Parcel reply, Bundle bundle) {
        reply.writeNoException();
        reply.writeInt(1);
        bundle.writeToParcel(reply, 0);
        return true;
    }
}
