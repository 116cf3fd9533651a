/*
 * Shows short toasts, or builds toasts with a chosen duration, using an application context read
 * once from DeerUtils.getAppContext() when the class initializes.
 */
package com.galdatro.reader.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Context context = DeerUtils.getAppContext();

    public static void showToast(String Msg) {
        getToast(Msg,Toast.LENGTH_SHORT).show();
    }

    public static Toast getToast(String Msg,int time){
        return Toast.makeText(context,Msg,time);
    }

}
