/*
 * Static fields shared across the app. They hold user name and token strings, three server base
 * URLs and the download folder name. There is also a version number and a timestamp with no
 * initial value, so both start at 0 until something assigns them.
 */
package com.dalvilix.kuaxuewang.config;

/**
 *  全局配置与状态
 *
 */
public final class AppConfig {

	/** 中间页面模式 "1".."7"，MainActivity 据此选择 fragment */
	public static String userName = "";
	/** 未读消息数 newmsgnum */
	public static String userToken = "";
	public static String token = "";

	/** 服务器地址，均以 "/" 结尾 */
	public static String siteUrl = "http://127.0.0.1:18080/";
	public static String courseUrl = "http://127.0.0.1:18080/";
	public static String baseUrl = "http://127.0.0.1:18080/";

	/**
	 * Download folder under external storage (or the files dir): the folder that
	 * OpenDocumentClickListener both saves a document to and looks in for it.
	 */
	public static String uploadDir = "kuaxue/file";

	public static int appVersion;
	public static long lastUpdateTime;

}
