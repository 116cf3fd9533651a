/*
 * Serializable author profile: nickname, intro, avatar, follower and book counts, a list of the
 * author's HomeBook entries, a follow flag and a string uid. Each accessor reads or writes its
 * field directly. The list reference is stored and returned as given, so a caller that changes it
 * changes the bean's list too.
 */
package com.galdatro.reader.bean.bookDetail;

import com.galdatro.reader.bean.homeData.HomeBook;

import java.io.Serializable;
import java.util.List;

public class MAuthorBean implements Serializable{

	private static final long serialVersionUID = -6646929693779543346L;

	private String nickname;

	private String intro;

	private String avatar;

	private int followerCount;

	/**
	 * Stored on its own and never computed from bookList, so the two can disagree, for example a
	 * count of 12 with only 3 listed books.
	 */
	private int bookCount;

	private List<HomeBook> bookList;

	private boolean hasFollow;
	private String uid;

	public String getAvatar() {
		return avatar;
	}

	public int getBookCount() {
		return bookCount;
	}

	/**
	 * Returns the very list passed to setBookList, or null if none was set.
	 */
	public List<HomeBook> getBookList() {
		return bookList;
	}

	public int getFollowerCount() {
		return followerCount;
	}

	/**
	 * Follow state; false until setHasFollow(true) is called.
	 */
	public boolean getHasFollow() {
		return hasFollow;
	}

	public String getIntro() {
		return intro;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUid() {
		return uid;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setBookCount(int bookCount) {
		this.bookCount = bookCount;
	}

	public void setBookList(List<HomeBook> bookList) {
		this.bookList = bookList;
	}

	public void setFollowerCount(int followerCount) {
		this.followerCount = followerCount;
	}

	public void setHasFollow(boolean hasFollow) {
		this.hasFollow = hasFollow;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
