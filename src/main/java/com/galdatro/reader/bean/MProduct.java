/*
 * Serializable product record holding a string id, two price strings, a bid count and coupon
 * counts; every field but totalCouponCount is package-private, so the same-package subclass
 * MRecProduct reads them directly.
 */
package com.galdatro.reader.bean;

import java.io.Serializable;

public class MProduct implements Serializable{
	private static final long serialVersionUID = -2136881323770023887L;
	String id;
	int bidCount;
	int couponCount;
	int vipCouponCount;
	String price;
	/**
	 * Starts as an empty string, unlike price, which stays null until set.
	 */
	String priceGP = "";
	private int totalCouponCount;
	
	public int getTotalCouponCount() {
		return totalCouponCount;
	}
	public void setTotalCouponCount(int totalCouponCount) {
		this.totalCouponCount = totalCouponCount;
	}
	/**
	 * Sums couponCount and vipCouponCount only, e.g. 100 and 20 give 120; totalCouponCount is a
	 * separate stored value and is not added here.
	 */
	public int getTotalGifts(){
		return couponCount + vipCouponCount;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	public int getBidCount() {
		return bidCount;
	}
	public void setBidCount(int bidCount) {
		this.bidCount = bidCount;
	}
	public int getCouponCount() {
		return couponCount;
	}
	public void setCouponCount(int couponCount) {
		this.couponCount = couponCount;
	}
	public int getVipCouponCount() {
		return vipCouponCount;
	}
	public void setVipCouponCount(int vipCouponCount) {
		this.vipCouponCount = vipCouponCount;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getPriceGP() {
		return priceGP;
	}
	public void setPriceGP(String priceGP) {
		this.priceGP = priceGP;
	}
	
}
