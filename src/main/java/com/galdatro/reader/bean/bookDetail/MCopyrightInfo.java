package com.galdatro.reader.bean.bookDetail;

import java.io.Serializable;

public class MCopyrightInfo implements Serializable{

	private static final long serialVersionUID = -433357585049630101L;

	/**
	 * Defaults to false, so getShow returns false until setShow(true) is called.
	 */
	private boolean show;
	private String copyrightInfo;
	private String dmcaEmail;
	private String authorInfo;

	public String getAuthorInfo() {
		return authorInfo;
	}

	public String getCopyrightInfo() {
		return copyrightInfo;
	}

	public String getDmcaEmail() {
		return dmcaEmail;
	}

	public boolean getShow() {
		return show;
	}

	public void setAuthorInfo(String authorInfo) {
		this.authorInfo = authorInfo;
	}

	public void setCopyrightInfo(String copyrightInfo) {
		this.copyrightInfo = copyrightInfo;
	}

	public void setDmcaEmail(String dmcaEmail) {
		this.dmcaEmail = dmcaEmail;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

}
