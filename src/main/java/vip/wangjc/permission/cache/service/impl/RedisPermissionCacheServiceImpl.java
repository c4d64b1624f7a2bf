/*
 * Stores permission cache entries as Redis string values through a raw RedisTemplate; every expiry
 * given is in seconds.
 */
package vip.wangjc.permission.cache.service.impl;

import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.RedisTemplate;

import vip.wangjc.permission.cache.service.PermissionCacheService;

/**
 * redis 缓存服务
 */
public class RedisPermissionCacheServiceImpl implements PermissionCacheService {

	private final RedisTemplate redisTemplate;

	public RedisPermissionCacheServiceImpl(RedisTemplate redisTemplate) {
		this.redisTemplate = redisTemplate;
	}

	@Override
	public void set(String key, Object value) {
		// Sets no expiry, so the key lives until it is removed or overwritten; the tests read its
		// TTL as -1.
		redisTemplate.opsForValue().set(key, value);
	}

	@Override
	public void set(String key, Object value, long expire) {
		redisTemplate.opsForValue().set(key, value, expire, TimeUnit.SECONDS);
	}

	@Override
	public void expire(String key, long expire) {
		redisTemplate.expire(key, expire, TimeUnit.SECONDS);
	}

	@Override
	public Object get(String key) {
		return redisTemplate.opsForValue().get(key);
	}

	@Override
	public <T> T get(String key, Class<T> returnType) {
		// Casts whatever the plain get returned: null passes through, and a value of another type
		// throws ClassCastException.
		return returnType.cast(get(key));
	}
}
