package com.galdatro.reader.utils;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.common.UserConstants;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Disk caching of server answers in ACacheUtils, as JSON.
 */
public class RxHelp {

    /**
     * Runs the request on the io scheduler and keeps each successful answer under key.
     */
    public static <T> Observable.Transformer<NResult<T>, NResult<T>> rxCacheListHelper(final String key) {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .doOnNext(result -> {
                    if (result != null && result.getCode() == UserConstants.CODE_SUCC && result.getData() != null) {
                        ACacheUtils.get(DeerUtils.getAppContext()).put(key, GsonUtils.toJson(result));
                    }
                });
    }

    /**
     * Emits the answer kept under key as a clazz, or nothing when none is kept.
     */
    public static <T> Observable<T> rxCreateDiskObservable(final String key, final Class<T> clazz) {
        return Observable.<T>create(subscriber -> {
            String json = ACacheUtils.get(DeerUtils.getAppContext()).getAsString(key);
            if (json != null && !json.isEmpty()) {
                subscriber.onNext(GsonUtils.gson.fromJson(json, clazz));
            }
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io());
    }
}
