package com.galdatro.reader.bean.messageCenter;

import java.io.Serializable;

/**
 * What a message shows: title and subtitle, and a cover or a picture for those layouts.
 */
public class KLayoutDataBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String subtitle;
	private String cover;
	private String imageUrl;

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getCover() {
		return cover;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
