/*
 * Stores the signed-in user's profile, coin counts, premium flag, auto-subscription choice and
 * language in SharedUtil under fixed string keys, read back through a lazily created
 * double-checked singleton. Login state alone comes from FirebaseAuth's current user rather than
 * the stored values. The balance and premium setters also post a LiveEventBus event with an empty
 * payload, so observers must re-read the value through the getters.
 */
package com.galdatro.reader.model;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdatro.reader.R;
import com.galdatro.reader.utils.SharedUtil;

public class UsersParamModel {
    private static volatile UsersParamModel sInstance;
    public  static boolean isLastSyncUpdateed = false;
    private UsersParamModel() {
    }

    public static UsersParamModel getInstance() {
        if (sInstance == null) {
            synchronized (UsersParamModel.class) {
                if (sInstance == null) {
                    sInstance = new UsersParamModel();
                }
            }
        }
        return sInstance;
    }

    public void setUserName(String name) {
        SharedUtil.getInstance().putString("LoginDisplayName", name);
    }

    public String getUserName() {
        return SharedUtil.getInstance().getString("LoginDisplayName");
    }


    public void setUserUrl(String name) {
        SharedUtil.getInstance().putString("LoginPhotoUrl", name);
    }


    public void setUID(String uid) {
        SharedUtil.getInstance().putString("LoginUid", uid);
    }

    public String getUID() {
        return SharedUtil.getInstance().getString("LoginUid", "");
    }

    /**
     * Does not look at LoginUid; the stored uid and the signed-in Firebase user are tracked
     * separately.
     */
    public boolean isLogin() {
        if(FirebaseAuth.getInstance().getCurrentUser() == null)
        {
            return false;
        }
        else
        {
            return true;
        }
    }
//币
    public int getBalance() {
        return SharedUtil.getInstance().getInt("bid_balance", 0);
    }

    /**
     * Posts EVENT_UPDATE_BALANCE after the write so listeners read the new value; setBeans posts
     * nothing.
     */
    public void setBalance(int id) {
        SharedUtil.getInstance().putInt("bid_balance", id);
        LiveEventBus.get("EVENT_UPDATE_BALANCE").post("");
    }
//币
    public int getBeans() {
        return SharedUtil.getInstance().getInt("bid_beans", 0);
    }

    public void setBeans(int id) {
        SharedUtil.getInstance().putInt("bid_beans", id);
    }

    public String getTextBalance(Context context) {
        // The balance comes first, followed by the book_beans_balance text formatted with the
        // beans count. For example, balance 120 and beans 30 give "120 " followed by that string
        // formatted with 30.
        return getBalance() + " " + String.format(context.getResources().getString(R.string.book_beans_balance), getBeans());
    }

    public void setPremuim(boolean id) {
        SharedUtil.getInstance().putBoolean("isPremium", id);
        LiveEventBus.get("EVENT_UPDATE_PREMUIM").post("");
    }

    /**
     * Writes and posts EVENT_UPDATE_PREMUIM only when the value changes, so repeated checks with
     * the same value send no event.
     */
    public void checkUpdateVIP(boolean member) {
        if (member != isPremium()) {
            setPremuim(member);
        }
    }

    public boolean isPremium() {
        return SharedUtil.getInstance().getBoolean("isPremium", false);
    }

    public int getTotalBalance() {
        return getBalance() + getBeans();
    }

    public boolean isInvest(int needInvast) {
        // True when the coins fall short: balance 50 plus beans 20 is 70, so a need of 100 returns
        // true and a need of 70 returns false.
        return getTotalBalance() < needInvast;
    }

    public void setUserPaid(boolean id) {
        SharedUtil.getInstance().putBoolean("USER_PAID", id);
    }



    public boolean getAutoSubscription() {
        return SharedUtil.getInstance().getBoolean("Auto_Subscription", false);
    }

    public void setAutoSubscription(boolean index) {
        SharedUtil.getInstance().putBoolean("Auto_Subscription", index);
    }

    public void setLang(String lang) {
        SharedUtil.getInstance().putString("current_lang", lang);
    }

    public String getLang() {
        return SharedUtil.getInstance().getString("current_lang", "zh");
    }

    public boolean isZH() {
        // With no saved language the default "zh" applies. A null value also counts as Chinese,
        // and any code containing "zh", such as "zh-TW", matches.
        String lang = getLang();
        if (lang == null) {
            return true;
        }
        return lang.contains("zh");
    }

}
