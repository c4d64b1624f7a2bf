package vip.wangjc.permission.entity;

/**
 * 页面渲染模式
 */
public enum PermissionPageType {

	/**
	 * 前后端分离模式
	 */
	SEPARATE,

	/**
	 * 传统渲染模式(freemarker模板模式)
	 */
	FREEMARKER
}
