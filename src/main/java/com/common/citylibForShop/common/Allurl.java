/*
 * Collects the merchant app's HTTP endpoint strings, each built by appending a path to the base
 * address in UrlOthers. Several end with a slash or "?phonenum=", so callers append an id or a
 * phone number directly.
 */
package com.common.citylibForShop.common;

public class Allurl {

	/**
	 * Not final, but every constant below is computed from it once, when the class is initialized,
	 * so reassigning it later leaves them unchanged.
	 */
	public static String UrlOthers = "http://api.merchant.example/phone/";
/**
 * 商家登陆
 */
	public static final String login= UrlOthers+"doBusinessLogin";
	/**
	 * 获取验证码
	 */
	public static final String yanzhengma= UrlOthers+"register?phonenum=";
	
	/**
	 * 忘记密码
	 */
	public static final String  forget= UrlOthers+"forgetPassword?phonenum=";
	/**
	 *  查询商家列表
	 */
	public static final String findfood= UrlOthers+"business/findBusinessList/1";
/**
 * 商家详情	
 */
	public static final String fooddetail= UrlOthers+"business/getBusiness/";
	/**
	 * 获取优惠券的详情
	 */
	public static final String foodyouhuidetail= UrlOthers+"business/getCoupon/";
/**
 * 使用优惠券
 */
	public static final String upsaoma= UrlOthers+"business/BuyCoupon/";
	public static final String byit= UrlOthers+"business/buyIt/";
	
	/**
	 * 消费记录
	 */
	public static final String xiaofeijilu= UrlOthers+"business/findAllConsumelog/";
	/**
	 * 消费记录详情
	 */
	public static final String xiaodetail= UrlOthers+"business/consumelogDetail/";
	/**
	 * 查询优惠券列表
	 */
	public static final String chakanyouhui= UrlOthers+"business/findAllBuyCouponList/";
	
	/**
	 * Same path as byit; both point at buyIt.
	 */
	public static final String byyouhui= UrlOthers+"business/buyIt/";
	public static final String zhangdanlist= UrlOthers+"business/findAllConsumeexchange/";
	public static final String jiesuan= UrlOthers+"business/applyConsumeexchange/";
	
	
	
}
