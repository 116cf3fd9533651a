/*
 * Serializable search hit for one book: id, title, cover, category name, introduction, word count
 * and completion state. Title, category name and introduction are run through StringUtils.S2T each
 * time they are read, while the stored fields stay as set.
 */
package com.galdatro.reader.bean.search;

import com.galdatro.reader.utils.StringUtils;

import java.io.Serializable;

//搜索
public class MSearchBean implements Serializable {

    private static final long serialVersionUID = 2812935682898365049L;
    private long id;// id
    private String title;//书籍标题
    private String cover;//封面
    private String cateName;//分类名
    private String intro;//书籍简介
    private int wordCount;//字数
    private int bookCompleteState;//书籍完结状态

    /**
     * bookCompleteState is returned as a raw int, and this class defines no named values for it.
     */
    public int getBookCompleteState() {
        return this.bookCompleteState;
    }

    public void setBookCompleteState(int bookCompleteState) {
        this.bookCompleteState = bookCompleteState;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return StringUtils.S2T(this.title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        // The cover string is returned as stored, with no StringUtils.S2T step, unlike the other
        // text getters.
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCateName() {
        return StringUtils.S2T(this.cateName);
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getIntro() {
        return StringUtils.S2T(this.intro);
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getWordCount() {
        return this.wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

}
