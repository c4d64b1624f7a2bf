/*
 * Chooses a PermissionCacheService implementation for a PermissionCacheType, backing it with the
 * RedisTemplate given to the constructor.
 */
package vip.wangjc.permission.cache;

import org.springframework.data.redis.core.RedisTemplate;

import vip.wangjc.permission.cache.service.PermissionCacheService;
import vip.wangjc.permission.cache.service.impl.RedisPermissionCacheServiceImpl;
import vip.wangjc.permission.entity.PermissionCacheType;

/**
 * 构建缓存操作实体构造器
 */
public class PermissionCacheServiceBuilder {

	private final RedisTemplate redisTemplate;

	public PermissionCacheServiceBuilder(RedisTemplate redisTemplate) {
		this.redisTemplate = redisTemplate;
	}

	/**
	 * 生成实体构造器方法
	 *
	 * @param type
	 */
	public PermissionCacheService getCacheService(PermissionCacheType type) {
		// Each call builds a new Redis implementation; the default branch is only reached by a
		// constant other than REDIS, and a null type throws NullPointerException in the switch.
		switch (type) {
			case REDIS:
				return new RedisPermissionCacheServiceImpl(redisTemplate);
			default:
				throw new IllegalArgumentException("error cache type argument");
		}
	}
}
