package com.galdatro.reader.bean.messageCenter;

import java.io.Serializable;

/**
 * One message of the message center (GET /message/list): its layout and what it shows, where a
 * tap leads (jump, jumpData), when it was sent and whether it has been read.
 */
public class KMessageListItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private String layout;
	private KLayoutDataBean layoutData;
	private String jump;
	private KJumpDataBean jumpData;
	private long createTs;
	private boolean read;

	public long getId() {
		return id;
	}

	public String getLayout() {
		return layout;
	}

	public KLayoutDataBean getLayoutData() {
		return layoutData;
	}

	public String getJump() {
		return jump;
	}

	public KJumpDataBean getJumpData() {
		return jumpData;
	}

	public long getCreateTs() {
		return createTs;
	}

	public boolean getRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}
}
