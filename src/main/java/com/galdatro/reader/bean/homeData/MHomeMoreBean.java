/*
 * Serializable section holder with a module type string, a title and a list of books. Only the
 * title is transformed on read: getTitle runs the stored text through StringUtils.S2T on each
 * call. Every setter and the other getters pass values through unchanged.
 */
package com.galdatro.reader.bean.homeData;

import com.galdatro.reader.bean.MSubBookBean;
import com.galdatro.reader.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

//首页更多
public class MHomeMoreBean implements Serializable {

    private String moduleType; //数据类型
    private String title; //moduleType 对应标题
    private List<MSubBookBean> books;

    public String getModuleType() {
        return this.moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getTitle() {
        return StringUtils.S2T(this.title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MSubBookBean> getBooks() {
        return books;
    }

    public void setBooks(List<MSubBookBean> books) {
        this.books = books;
    }
}
