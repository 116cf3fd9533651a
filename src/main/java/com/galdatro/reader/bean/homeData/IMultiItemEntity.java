/*
 * Declares a single method through which implementing entries report an integer item type.
 */
package com.galdatro.reader.bean.homeData;

public interface IMultiItemEntity {
    int getItemType();//获取类型
}
