/*
 * Fixed names for the page permission tag: the tag itself, and the attribute that carries the
 * expression.
 */
package vip.wangjc.permission.page;

/**
 * 页面权限标签: <@permission express="user:view">...</@permission>
 */
public class PermissionPageTag {

	/**
	 * 标签名
	 */
	public static String getPrefix() {
		return "permission";
	}

	/**
	 * 标签中携带权限表达式的属性
	 */
	public static String getTagName() {
		return "express";
	}
}
