package vip.wangjc.permission.cache.service;

/**
 * 权限中心缓存服务接口
 */
public interface PermissionCacheService {

	/**
	 * 缓存设置
	 *
	 * @param key   键
	 * @param value 值
	 */
	void set(String key, Object value);

	/**
	 * 缓存设置
	 *
	 * @param key    键
	 * @param value  值
	 * @param expire 有效期时间:过期时长 s:秒
	 */
	void set(String key, Object value, long expire);

	/**
	 * 设置缓存有效期
	 *
	 * @param key    键
	 * @param expire 有效期时间:过期时长 s:秒
	 */
	void expire(String key, long expire);

	/**
	 * 获取缓存
	 *
	 * @param key 键
	 * @return 值
	 */
	Object get(String key);

	/**
	 * 获取缓存
	 *
	 * @param key 键
	 * @return 值
	 */
	<T> T get(String key, Class<T> returnType);

}
