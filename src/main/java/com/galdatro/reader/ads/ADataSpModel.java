/*
 * Supplies the ad configuration as an AConfig parsed by Gson on every call. It reads the JSON that
 * FirebaseConfigManager saves in shared preferences under ADS_CONFIG_SP, and uses a bundled asset
 * when that is blank. One lazily created instance is shared through double-checked locking.
 */
package com.galdatro.reader.ads;

import com.google.gson.Gson;
import com.galdatro.reader.common.AppConstants;
import com.galdatro.reader.utils.DeerUtils;
import com.galdatro.reader.utils.SharedUtil;

public class ADataSpModel {

    /**
     * volatile keeps another thread from seeing a half-built instance through the unsynchronized
     * first check.
     */
    private static volatile ADataSpModel instance;

    public static ADataSpModel instance() {
        if (instance == null) {
            synchronized (ADataSpModel.class) {
                if (instance == null) {
                    instance = new ADataSpModel();
                }
            }
        }
        return instance;
    }

    private ADataSpModel() {

    }




    /**
     * Parses again on every call, so a newly fetched remote JSON is used at once; the result is
     * also kept in aConfig.
     */
    public AConfig getAdsConfigData() {
        String dataLoadJSON = SharedUtil.getInstance().getString(AppConstants.ADS_CONFIG_SP, "");
        if (dataLoadJSON == null || dataLoadJSON.trim().length() == 0) {
            // 没有远程配置时使用本地配置
            dataLoadJSON = DeerUtils.getStringFromAsset(AppConstants.ADS_LOCAL_CONFIG);
        }
        Gson gson = new Gson();
        aConfig = gson.fromJson(dataLoadJSON, AConfig.class);
        return aConfig;
    }

    private AConfig aConfig;

    /**
     * Returns the saved APPLINK_BOOKID if there is one, else "-2" when subVersions is 99, else "".
     * For example, if Gson yields null from empty input, reading subVersions throws, and the catch
     * block turns that into "".
     */
    public String getCMake() {
        try {
            String bookId = SharedUtil.getInstance().getString("APPLINK_BOOKID", null);
            if (bookId != null)
                return bookId;
            AConfig adsConfigData = getAdsConfigData();
            if (adsConfigData.subVersions == 99) {
                return "-2";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
