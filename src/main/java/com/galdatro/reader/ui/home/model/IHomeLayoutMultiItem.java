/*
 * Wraps a home module layout and sets the item type from the module's layout string whenever the
 * module is set.
 */
package com.galdatro.reader.ui.home.model;

import com.galdatro.reader.bean.homeData.MHomeModuleLayout;

public class IHomeLayoutMultiItem extends IMultiItem {
	
	private MHomeModuleLayout module;
	
	public MHomeModuleLayout getModule() {
		return module;
	}
	
	public void setModule(MHomeModuleLayout module) {
		this.module = module;
        // A null module, or a module with a null layout, throws NullPointerException here.
        String layoutType = module.getLayout();
        setItemType(valueOfLayout(layoutType));
	}
	
}
