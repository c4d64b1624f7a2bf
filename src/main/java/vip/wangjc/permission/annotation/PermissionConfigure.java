package vip.wangjc.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

import vip.wangjc.permission.cache.expire.DefaultCacheExpireBuilder;
import vip.wangjc.permission.cache.expire.abstracts.AbstractCacheExpireBuilder;
import vip.wangjc.permission.entity.PermissionCacheType;
import vip.wangjc.permission.entity.PermissionPageType;
import vip.wangjc.permission.error.DefaultPermissionError;
import vip.wangjc.permission.error.abstracts.AbstractPermissionError;
import vip.wangjc.permission.register.PermissionRegister;

/**
 * 权限配置注解
 */
@Target(ElementType.TYPE)
// 当前注解主要作用于类上
@Retention(RetentionPolicy.RUNTIME)
@Import(PermissionRegister.class)
public @interface PermissionConfigure {

	/**
	 * 页面的渲染模式设置:前后端分离模式 或 传统渲染模式(freemarker模板模式)
	 *
	 * @return PermissionPageType
	 */
	PermissionPageType pageType();

	/**
	 * 缓存方式
	 * <pre>
	 *     缓存为非永久性缓存,超过一段时间后,缓存会失效
	 * </pre>
	 *
	 * @return PermissionCacheType
	 */
	PermissionCacheType cacheType() default PermissionCacheType.REDIS;

	/**
	 * 缓存有效期设置
	 *
	 * @return AbstractCacheExpireBuilder
	 */
	Class<? extends AbstractCacheExpireBuilder> expireBuilder() default DefaultCacheExpireBuilder.class;

	/**
	 * 无权限异常
	 * 支持自定义
	 */
	Class<? extends AbstractPermissionError> errorBuilder() default DefaultPermissionError.class;
}
