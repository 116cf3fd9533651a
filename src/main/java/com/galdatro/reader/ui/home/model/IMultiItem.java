/*
 * Base entity for multi-type list items. It holds a span size fixed at 1 and an item type that
 * starts at 16. Subclasses can replace that type directly, or derive it from a layout name through
 * valueOfLayout.
 */
package com.galdatro.reader.ui.home.model;

import com.galdatro.reader.bean.homeData.IMultiItemEntity;

/**
 * 多类型Item基类
 */

public class IMultiItem implements IMultiItemEntity {

    /**
     * No setter exists, so getSpanSize always returns 1 for this class.
     */
    private int spanSize = 1;
    /**
     * 16 is also the value valueOfLayout returns for unknown layouts, so an unset type and an
     * unknown layout look the same to an adapter.
     */
    private int itemType = 16;


    public IMultiItem() {
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    /* 布局字符 转换成int 类型*/
    public static int valueOfLayout( String layout){
        if(layout.equalsIgnoreCase("banner")){
            return 1;
        }else if(layout.equalsIgnoreCase("big_scroll")){
            return 19;
        }else if(layout.equalsIgnoreCase("scroll")){
            return 3;
        }else if(layout.equalsIgnoreCase("navi")){
            return 2;
        }else if(layout.equalsIgnoreCase("list_1")){
            return 10;
        }else if(layout.equalsIgnoreCase("list_2")){
            return 9;
        }else if(layout.equalsIgnoreCase("list_3")){
            return 8;
        }else if(layout.equalsIgnoreCase("c1")){
            return 4;
        }else if(layout.equalsIgnoreCase("c2")){
            return 5;
        }else  if(layout.equalsIgnoreCase("c3")){
            return 6;
        }else  if(layout.equalsIgnoreCase("c4")){
            return 7;
        }else if(layout.equalsIgnoreCase("single_c2")){
            return 11;
        }else if(layout.equalsIgnoreCase("single_c4")){
            return 12;
        }else if(layout.equalsIgnoreCase("single2_c4")){
            return 13;
        }else if(layout.equalsIgnoreCase("bigsingle_c3")){
            return 17;
        }else if(layout.equalsIgnoreCase("bigc1")){
            return 18;
        }else if(layout.equalsIgnoreCase("single3_c4")){
            return 14;
        }
        return 16;
    }
}
