package com.galdatro.reader.bean;

import java.io.Serializable;

/**
 * One reader in a book's gift ranking (GET /gift/fans_rank): name, avatar, the presents sent, and
 * whether it is the signed-in reader.
 */
public class KGiftFansRankItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String avatar;
	private int presentCount;
	private boolean me;

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getPresentCount() {
		return presentCount;
	}

	public boolean isMe() {
		return me;
	}
}
