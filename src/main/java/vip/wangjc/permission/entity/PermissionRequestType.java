package vip.wangjc.permission.entity;

/**
 * 权限请求类型
 *
 * 当跳转请求是个数据请求，还是转发请求
 */
public enum PermissionRequestType {

	/**
	 * 页面跳转
	 */
	VIEW,

	/**
	 * 返回数据
	 */
	DATA
}
