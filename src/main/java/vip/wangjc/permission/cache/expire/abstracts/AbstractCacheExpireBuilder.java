package vip.wangjc.permission.cache.expire.abstracts;

/**
 * 缓存过期时间抽象类
 */
public abstract class AbstractCacheExpireBuilder {

	/**
	 * 此处可读取配置文件中的有效期
	 */
	public abstract long expire();

}
