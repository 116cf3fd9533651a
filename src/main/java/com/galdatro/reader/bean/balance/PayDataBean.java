/*
 * Serializable record of one payment. The constructor fixes the order id, signature and original
 * JSON. The description, order GID and SKU id are left for setters to fill in afterwards. No
 * accessor validates or transforms its value, so the bean carries exactly what callers hand it.
 */
package com.galdatro.reader.bean.balance;

import java.io.Serializable;

public class PayDataBean implements Serializable{
	
	
	private static final long serialVersionUID = 7523882135246392247L;

	private String payDes;
	
	/**
	 * Order GID; the only field with a non-null default, so getOrderGID gives an empty string
	 * until a setter replaces it.
	 */
	private String orderGID = "";//订单ID
	
	private long orderId;
	
	/**
	 * Id of the product being bought; null until setSkuId is called, since the constructor does
	 * not take it.
	 */
	private String skuId;//要购买的商品ID
	
	/**
	 * Signature used for verification, stored unchanged from the constructor or setsSignature.
	 */
	private String signature;//验证签名
	
	private String originalJson;
	
	public PayDataBean(long orderId,String signature,String originalJson) {
		this.orderId = orderId;
		this.signature = signature;
		this.originalJson = originalJson;
		
	}
	
	public String getOrderGID() {
		return orderGID;
	}
	


	public long getOrderId() {
		return orderId;
	}

	public String getOriginalJson() {
		return originalJson;
	}

	public String getPayDes() {
		return payDes;
	}

	public String getSignature() {
		return signature;
	}

	public String getSkuId() {
		return skuId;
	}

	public void setOrderGID(String orderGID) {
		this.orderGID = orderGID;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public void setOriginalJson(String originalJson) {
		this.originalJson = originalJson;
	}

	public void setPayDes(String payDes) {
		this.payDes = payDes;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	/**
	 * Overwrites the signature that was first given to the constructor.
	 */
	public void setsSignature(String signature) {
		this.signature = signature;
	}
	
	
	

}
