package com.galdatro.reader.bean;

import java.io.Serializable;

/**
 * Keep serialVersionUID unchanged, or previously serialized instances will fail to deserialize.
 */
public class MBalanceBean implements Serializable{
	private static final long serialVersionUID = -4734001891756995311L;
	
	private boolean vip;
	private int bidBalance;
	private int couponBalance;
	private boolean ads;
	/**
	 * @return the vip
	 */
	public boolean isVip() {
		return vip;
	}
	/**
	 * The ads flag is set by setAds but read by isEnableAds, so the two accessors do not form one
	 * bean property name.
	 */
	public void setAds(boolean ads){
		this.ads = ads;
	}
	public boolean isEnableAds(){
		return ads;
	}
	/**
	 * @param vip the vip to set
	 */
	public void setVip(boolean vip) {
		this.vip = vip;
	}
	/**
	 * @return the bidBalance
	 */
	public int getBidBalance() {
		return bidBalance;
	}
	/**
	 * @param bidBalance the bidBalance to set
	 */
	public void setBidBalance(int bidBalance) {
		this.bidBalance = bidBalance;
	}
	/**
	 * @return the couponBalance
	 */
	public int getCouponBalance() {
		return couponBalance;
	}
	/**
	 * @param couponBalance the couponBalance to set
	 */
	public void setCouponBalance(int couponBalance) {
		this.couponBalance = couponBalance;
	}
	
}
