package com.galdatro.reader.bean;

import java.io.Serializable;

/**
 * A gift a reader can send for a book (GET /gift/list): its icon and its price in coins (count).
 */
public class MGiftsItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String icon;
	private int count;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public int getCount() {
		return count;
	}
}
