/*
 * Serializable holder for an account's balance data: coupon and bid balances as ints, ad and VIP
 * flags, a price and product id kept as strings, and an unread count. Every accessor reads or
 * writes its field directly, with no checks or conversion. Unset numbers read as 0, flags as false
 * and strings as null.
 */
package com.galdatro.reader.bean.balance;

import java.io.Serializable;

public class MBalanceBean implements Serializable{

	private static final long serialVersionUID = -4734001891756995311L;
	private int couponBalance;
	private int bidBalance;
	private boolean ads;
	private boolean vip;
	private String price;
	private String productId;

	private int unreadCount;

	public int getBidBalance() {
		return bidBalance;
	}

	public int getCouponBalance() {
		return couponBalance;
	}

	public String getPrice() {
		return price;
	}

	public String getProductId() {
		return productId;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	/**
	 * Reads the flag written by setAds; the getter and setter use different names for the same
	 * field.
	 */
	public boolean isEnableAds() {
		return ads;
	}

	public boolean isVip() {
		return vip;
	}

	public void setAds(boolean ads) {
		this.ads = ads;
	}

	public void setBidBalance(int bidBalance) {
		this.bidBalance = bidBalance;
	}

	public void setCouponBalance(int couponBalance) {
		this.couponBalance = couponBalance;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}

}
