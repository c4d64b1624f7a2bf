package vip.wangjc.permission.entity;

/**
 * 权限认证信息缓存方式
 */
public enum PermissionCacheType {

	/**
	 * 使用 redis 缓存
	 */
	REDIS;
}
