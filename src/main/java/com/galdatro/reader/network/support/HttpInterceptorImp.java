/*
 * Adds client identification headers to every outgoing OkHttp request. It first blocks the calling
 * network thread for up to ten seconds while waiting for the signed-in user's Firebase ID token.
 * It then reads the app version, Firebase uid, the ADataSpModel getCMake value, locale country,
 * selected language and Firebase instance id, and passes the rebuilt request down the chain.
 */
package com.galdatro.reader.network.support;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;
import com.galdatro.reader.ads.ADataSpModel;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.utils.DeerUtils;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求链接拦截器
 */
public final class HttpInterceptorImp implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        // The latch turns the asynchronous token callback into a blocking wait. Each path counts
        // it down exactly once; without that, the await below would always run to its timeout.
        CountDownLatch latch = new CountDownLatch(1);

        // Firebase
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = mAuth.getCurrentUser();
        // A list is used rather than a String because the lambda can only capture effectively
        // final locals. It stays empty unless a token arrives.
        List<String> jwtToken = new ArrayList<>();
        if (currentUser != null) {
            long fetchTokenTime = System.currentTimeMillis();
            // false asks Firebase for the cached token when it is still valid, rather than forcing
            // a refresh on every request.
            currentUser.getIdToken(false).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    //Firebase jwtToken,优先从缓存中拿
                    Map<String, String> param = new HashMap<>();
                    if (task.getResult() != null && task.getResult().getToken() != null) {
                        jwtToken.add(task.getResult().getToken());
                    } else {
                        // Only a successful task that returned no token is reported; an
                        // unsuccessful task counts down without logging anything.
                        param.put("status", "failure");
                        // Elapsed milliseconds since the fetch began; a start at 1000 and a
                        // callback at 1350 logs 350.
                        param.put("time", "" + (System.currentTimeMillis() - fetchTokenTime));
                        KEventUtils.logEvent(KEventEnums.FetchFirebaseToken, param);
                    }
                }
                latch.countDown();
            });
        } else {
            latch.countDown();
        }
        try {
            // The boolean result is ignored. On timeout or interruption the request still goes
            // out, and the JWT header is empty if no token was stored yet.
            latch.await(10L, TimeUnit.SECONDS);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String currToken = (jwtToken.size() == 0) ? "" : jwtToken.get(0);

        //增加请求头
        //客户端版本号
        String version = DeerUtils.getVersionName();

        //用户 ID
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        String uid = firebaseAuth.getUid();
        // getUid is null when nobody is signed in, and OkHttp's addHeader rejects null values, so
        // an empty string keeps the header present.
        if (null == uid) {
            uid = "";
        }
        //渠道
        ADataSpModel instance = ADataSpModel.instance();
        String cMake = instance.getCMake();
        //国家
        String country = Locale.getDefault().getCountry();
        // 当前语言
        String curLang = UsersParamModel.getInstance().getLang();

        Request request = chain
                .request()
                .newBuilder()
                .addHeader("v", version)
                .addHeader("platform", "android")
                .addHeader("JWT", currToken)
                .addHeader("uid", uid)
                .addHeader("c", cMake)
                .addHeader("country", country)
                .addHeader("selLang", curLang)
                .addHeader("did", FirebaseInstanceId.getInstance().getId())
                .build();

        return chain.proceed(request);
    }
}
