/*
 * Serializable pair of a numeric order id and a string product id, exposed through snake_case
 * accessors such as getOrder_id while the fields use camelCase names.
 */
package com.galdatro.reader.bean.bookOrder;

import java.io.Serializable;

public class MOrderBean implements Serializable {

	private static final long serialVersionUID = -7181162859215936252L;

	private long  orderId;
	private String productId;
	public long getOrder_id() {
		return orderId;
	}
	public String getProduct_id() {
		return productId;
	}
	public void setOrder_id(long order_id) {
		this.orderId = order_id;
	}
	public void setProduct_id(String product_id) {
		this.productId = product_id;
	}
}
