/*
 * Holds the server endpoints the app calls as public static strings. They cover ad switches,
 * fly-screen, full-screen and interaction ads, icons, installed-package checks, ad error codes,
 * and payment, login and test logs. A lazily created singleton exposes instance getters for most
 * of them, while the two package-name getters and the error-code getter are static. Every getter
 * reads its static field on each call. So code that assigns a field changes what later getters
 * return, through the singleton and static access alike.
 */
package com.common;

public class UrlConfig {

	public static String URL_REQ_ADCONFIG = "http://config-server.example/api/Advert/ios_ad_config";		// 请求广告开关

	public static String URL_REQ_SPRINKLE = "http://config-server.example/api/Advert/gmgADIssue2";				// 请求飞屏广告
	/**
	 * Ad switch statistics endpoint, returned by getURL_SEND_ADLOG.
	 */
	public static String URL_SEND_ADLOG = "http://log-server.example/Log/adSwitchStat";			

	public static String URL_REQ_ADOPERATION = "http://notify-server.example/index.php/notify/params";			// 请求互动广告
	/**
	 * Interaction ad statistics endpoint, paired with URL_REQ_ADOPERATION and returned by
	 * getURL_SEND_OPERATIONLOG.
	 */
	public static String URL_SEND_OPERATIONLOG = "http://notify-server.example/index.php/notify/stats_new";
	public static String URL_CLICK_NUM_FULLADLOG = "http://media-server.example/joyad/click2_stats";		// 全屏广告点击统计
	public static String URL_SEND_PIC_FULLADLOG = "http://media-server.example/jymg/statistics";			// 全屏广告统计
	public static String URL_REQ_FULLAD = "http://media-server.example/jymg/ad";				// 全屏广告请求

	/**
	 * Only a scheme and host with no path, unlike the other entries, and read through
	 * getURL_USER_LOGIN_TMP.
	 */
	public static String URL_USER_LOGIN_TMP = "http://game-server.example";

	public static String URL_REQ_ICON = "http://log-server.example/log/geticon";				// 请求icon信息
	public static String URL_SEND_ICONLOG = "http://log-server.example/Log/on";		// 发送icon统计日志
	
	public static String URL_REQ_PACKAGE_NAME = "http://log-server.example/Log/check_install_package";				// 请求检测包名信息
	public static String URL_SEND_PACKAGE_NAME = "http://log-server.example/Log/stat_install_package";		// 发送检测包名信息
	
	public static String URL_SEND_AD_ERRORCODE = "http://error-server.example/log/stat_ad_errorcode";		// 发送广告错误码
	
	/**
	 * Payment statistics endpoint, returned by getURL_PAY_LOG.
	 */
	public static String URL_PAY_LOG = "http://log-server.example/Log/GpPayStatNew";			
	/**
	 * Login statistics endpoint. getURL_USER_LOGIN returns this one, while getURL_USER_LOGIN_TMP
	 * returns URL_USER_LOGIN_TMP instead.
	 */
	public static String URL_USER_LOGIN = "http://log-server.example/log/gpStat";	
	/**
	 * Test log endpoint, read by getURL_TEST_LOG.
	 */
	public static String URL_TEST_LOG = "http://log-server.example/Log/GameTestLog";
	


	/* --------------------------------------------------------------------------
	 * singleton
	 * ------------------------------------------------------------------------*/
	private static UrlConfig instance = null;

	/**
	 * Creates the instance on the first call and returns that same one afterwards. Since each
	 * getter reads only static fields, any instance would give the same answers.
	 */
	public static UrlConfig getInstance() {

		if (instance == null) {

			instance = new UrlConfig();
		}
		return instance;
	}

	/**
	 * Private, so instances come only from getInstance.
	 */
	private UrlConfig() {
	}
	
	/* --------------------------------------------------------------------------
	 * URL
	 * ------------------------------------------------------------------------*/

	public String getURL_USER_LOGIN_TMP() {
		// Returns the temporary login base address, not URL_USER_LOGIN.
		return URL_USER_LOGIN_TMP;
	}	
	
	/**
	 * 广告开关
	 */
	public String getURL_REQ_ADCONFIG() {
		return URL_REQ_ADCONFIG;
	}
	
	/**
	 * 飞屏广告
	 */
	public String getURL_REQ_SPRINKLE() {
		return URL_REQ_SPRINKLE;
	}
	
	/**
	 * 发送广告开关统计日志
	 */
	public String getURL_SEND_ADLOG() {
		return URL_SEND_ADLOG;
	}
	


	/**
	 * 广告操作
	 */
	public String getURL_REQ_ADOPERATION() {
		return URL_REQ_ADOPERATION;
	}
	
	/**
	 * 发送广告操作统计日志
	 */
	public String getURL_SEND_OPERATIONLOG() {
		return URL_SEND_OPERATIONLOG;
	}

	/**
	 * 全屏广告
	 */
	public String getURL_REQ_FULLAD() {
		return URL_REQ_FULLAD;
	}
	
	/**
	 * 发送全屏广告点击统计日志
	 */
	public String getURL_CLICK_NUM_FULLADLOG() {
		return URL_CLICK_NUM_FULLADLOG;
	}
	
	/**
	 * 发送全屏广告统计日志
	 */
	public String getURL_SEND_PIC_FULLADLOG() {
		return URL_SEND_PIC_FULLADLOG;
	}

	/**
	 * 发送支付统计日志
	 */
	public String getURL_PAY_LOG() {
		return URL_PAY_LOG;
	}	


	/**
	 * 发送登录统计日志
	 */
	public String getURL_USER_LOGIN() {
		return URL_USER_LOGIN;
	}	
	
	/**
	 * 发送测试统计日志
	 */
	public String getURL_TEST_LOG() {
		return URL_TEST_LOG;
	}	
	
	/**
	 * 请求Icon信息
	 */
	public String getURL_REQ_ICON() {
		return URL_REQ_ICON;
	}	
	
	/**
	 * 发送icon统计日志
	 */
	public String getURL_SEND_ICONLOG() {
		return URL_SEND_ICONLOG;
	}	

	/**
	 * 请求包名
	 */
	public static String getURL_REQ_PACKAGE_NAME() {
		// Static, so callers read it without going through getInstance.
		return URL_REQ_PACKAGE_NAME;
	}
	
	/**
	 * 发送包名
	 */
	public static String getURL_SEND_PACKAGE_NAME() {
		return URL_SEND_PACKAGE_NAME;
	}
	
	/**
	 * Static like the package-name getters, and returns the ad error-code endpoint. It has no doc
	 * comment, unlike its neighbours.
	 */
	public static String getURL_SEND_AD_ERRORCODE() {
		return URL_SEND_AD_ERRORCODE;
	}	
}
