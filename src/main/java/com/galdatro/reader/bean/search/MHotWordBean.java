package com.galdatro.reader.bean.search;

import com.google.gson.reflect.TypeToken;
import com.galdatro.reader.bean.MSearchResult;
import com.galdatro.reader.utils.GsonUtils;
import com.galdatro.reader.utils.StringUtils;

import java.util.List;

public class MHotWordBean extends MSearchResult {
    @Override
    public List<String> getData() {
        // Round-trips the list through JSON so StringUtils.S2T converts every word at once. The
        // stored data itself stays unconverted.
        String json = StringUtils.S2T(GsonUtils.toJson(this.data));
        return GsonUtils.gson.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
