/*
 * Declares the contract for supplying a cache expiry duration.
 */
package vip.wangjc.permission.cache.expire;

/**
 * 缓存过期构建
 */
public abstract class AbstractCacheExpireBuilder {

    public abstract long expire();

}
