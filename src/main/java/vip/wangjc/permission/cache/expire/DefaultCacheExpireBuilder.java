/*
 * Supplies a fixed default cache lifetime.
 */
package vip.wangjc.permission.cache.expire;

import vip.wangjc.permission.cache.expire.abstracts.AbstractCacheExpireBuilder;

/**
 * 默认的权限过期时间
 */
public class DefaultCacheExpireBuilder extends AbstractCacheExpireBuilder {

	/**
	 * 12 * 60 * 60 = 43200 seconds, which is twelve hours in the seconds unit used by
	 * PermissionCacheService.expire.
	 */
	private final static long EXPIRE_SECONDS = 12 * 60 * 60;

	@Override
	public long expire() {
		return EXPIRE_SECONDS;
	}
}
