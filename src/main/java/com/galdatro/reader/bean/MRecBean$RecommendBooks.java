/*
 * Serializable book record for shelf and recommendation lists, mixing catalog data with UI flags
 * for selection, pinning and refresh; most state is public fields, and only the chapter list goes
 * through accessors.
 */
package com.galdatro.reader.bean;

import com.galdatro.reader.bean.bookDetail.MChapterBean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询推荐的图书的
 * 书架上面用到，书的更新。
 * 阅读详情的推荐，状态
 */
public class MRecBean$RecommendBooks implements Serializable {
	public String _id;
	public String title;
	public String cover;
	public String author;
	public boolean showCheckBox=false;
	public boolean isSeleted=false;
	public boolean isTop=false;
	public String shortIntro;
	public int chaptersCount;
	public String lastChapter; // 最新章节
	public boolean hasCp;
	
	public String path="";//bookpath tab
	public String updated="";//creat time tab
	public String recentReadingTime="";//recent reading tab;
	public String lastReadChapter; // book reading,last chapter
	
	public int bookCompleteState; // 更新状态
	
	public boolean isJoinCollection=false;
	/**
	 * 真实列表中的最新章节数
	 */
	public int newChaptersCount;
	private List<MChapterBean> bookChapterList;
	/**
	 * 显示新的因为获取更新失败的问题
	 */
	public boolean showRefresh;
	public int hasRead;
	public int chapterIndex;

	public void setBookChapters(List<MChapterBean> bookChapters){
		this.bookChapterList = bookChapters;
	}
	public List<MChapterBean> getBookChapters(){
		return bookChapterList;
	}
	
	/**
	 * Equality rests on _id alone, matching hashCode, so copies of one book with different flags
	 * still match in sets and lists.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof MRecBean$RecommendBooks) {
			MRecBean$RecommendBooks other = (MRecBean$RecommendBooks) o;
			// _id must be non-null here and in hashCode, since both call methods on it.
			return _id.equals(other._id);
		}
		return super.equals(o);
	}
	@Override
	public int hashCode() {
		return _id.hashCode();
	}
}
