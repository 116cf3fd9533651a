package com.galdatro.reader.bean.homeData;

import java.util.List;

/**
 * The modules of one home tab (GET /home2/{tabCode}).
 */
public class MHomeTabLayout {
    private List<MHomeModuleLayout> modules;

    public List<MHomeModuleLayout> getModules() {
        return modules;
    }
}
