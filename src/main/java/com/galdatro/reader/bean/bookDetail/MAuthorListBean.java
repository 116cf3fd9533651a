package com.galdatro.reader.bean.bookDetail;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the author list (GET /author/list).
 */
public class MAuthorListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<MAuthorBean> list;

	public List<MAuthorBean> getList() {
		return list;
	}
}
