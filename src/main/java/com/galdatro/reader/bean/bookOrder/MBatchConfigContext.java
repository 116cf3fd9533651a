/*
 * Serializable reply for batch chapter purchase holding the batch config list, VIP flag and both
 * balances, plus a formatted balance string.
 */
package com.galdatro.reader.bean.bookOrder;

import com.galdatro.reader.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 对应服务端返回的数据。
 */
public class MBatchConfigContext implements Serializable {
	private static final long serialVersionUID = -5335109200799608961L;

	private List<MBatchConfig> config; // 返回的数据

	private boolean vip; // 是否vip

	private int bidBalance; // 书币余额
	private int couponBalance; // 书豆余额

	public List<MBatchConfig> getConfig() {
		return config;
	}

	/**
	 * The config list is written through setData and read through getConfig.
	 */
	public void setData(List<MBatchConfig> config) {
		this.config = config;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}

	public boolean getVip() {
		return this.vip;
	}

	public void setBidBalance(int bidBalance) {
		this.bidBalance = bidBalance;
	}

	public int getBidBalance() {
		return this.bidBalance;
	}

	public void setCouponBalance(int couponBalance) {
		this.couponBalance = couponBalance;
	}

	public int getCouponBalance() {
		return this.couponBalance;
	}

	// 格式化从服务端返回的数据
	public String getTextBalance() {
		// Builds the bid balance, 书币, then the coupon balance and 书豆 in parentheses, e.g. 120 and
		// 30 give 120书币(30书豆), before passing it through S2T.
		return StringUtils.S2T(bidBalance + "书币" + "(" + couponBalance + "书豆)");
	}

}
