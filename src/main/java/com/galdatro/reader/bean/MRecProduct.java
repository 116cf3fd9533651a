/*
 * Product subclass adding an extra coupon count, a countdown length and a type string, which must
 * be set before isRec or isCountdown compares it ignoring case.
 */
package com.galdatro.reader.bean;

/**
 * 经过推荐的产品，需要倒计时。
 *
 */
public class MRecProduct extends MProduct{
	private int moreCouponCount;
	private long countDownSeconds;
	private String type; // rec countdown
	public void setMoreCouponCount(int moreCouponCount){
		this.moreCouponCount = moreCouponCount;
	}
	public int getMoreCouponCount(){
		return moreCouponCount;
	}
	/**
	 * 以秒为单位
	 */
	public void setCountDownSeconds(long countDownSeconds){
		this.countDownSeconds = countDownSeconds;
	}
	/**
	 * 以毫秒为单位
	 */
	public long getCountDownSeconds(){
		// Stored in seconds but returned in milliseconds, e.g. 30 becomes 30000.
		return countDownSeconds*1000;
	}
	public String getType(){
		return type;
	}
	public void setType(String type){
		this.type = type;
	}
	@Override
	public int getTotalGifts() {
		// Adds moreCouponCount to the parent's two counts, e.g. 100, 20 and 10 give 130.
		return couponCount + vipCouponCount + moreCouponCount;
	}
	public boolean isRec(){
		if(type.equalsIgnoreCase("rec")){
			return true;
		}
		return false;
	}
	public boolean isCountdown(){
		if(type.equalsIgnoreCase("countdown")){
			return true;
		}
		return false;
	}
}
