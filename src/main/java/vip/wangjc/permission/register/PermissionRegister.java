/*
 * Reads @PermissionConfigure from the importing class and registers the framework's beans: a
 * cache-service builder over the redisTemplate bean, the cache service it produces for the chosen
 * cacheType, the check service over that cache, the configured error bean, and the aspect wired to
 * them. Freemarker mode also adds the tag configuration. The expiry builder is not a bean; it is
 * held statically and read through getExpire.
 */
package vip.wangjc.permission.register;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.annotation.AnnotationAttributes;
import org.springframework.core.type.AnnotationMetadata;

import vip.wangjc.permission.annotation.PermissionConfigure;
import vip.wangjc.permission.auth.PermissionCheckAspect;
import vip.wangjc.permission.auth.PermissionCheckService;
import vip.wangjc.permission.cache.PermissionCacheServiceBuilder;
import vip.wangjc.permission.cache.expire.abstracts.AbstractCacheExpireBuilder;
import vip.wangjc.permission.entity.PermissionPageType;
import vip.wangjc.permission.page.freemarker.FreemarkerConfigure;

/**
 * 按 @PermissionConfigure 的配置注册权限框架的组件
 */
public class PermissionRegister implements ImportBeanDefinitionRegistrar {

	/**
	 * Shared by every application context in the JVM; each registration replaces it, and it stays
	 * null until the first one, so getExpire may only be called after registration.
	 */
	private static AbstractCacheExpireBuilder expireBuilder;

	/**
	 * 配置的缓存有效期 s:秒
	 */
	public static long getExpire() {
		return expireBuilder.expire();
	}

	@Override
	public void registerBeanDefinitions(AnnotationMetadata metadata, BeanDefinitionRegistry registry) {
		AnnotationAttributes attributes =
				AnnotationAttributes.fromMap(metadata.getAnnotationAttributes(PermissionConfigure.class.getName()));
		// BeanUtils needs a concrete class with a no-argument constructor; the builder is created
		// once here, not by the container.
		expireBuilder = BeanUtils.instantiateClass(attributes.<AbstractCacheExpireBuilder>getClass("expireBuilder"));

		registry.registerBeanDefinition("permissionCacheServiceBuilder", BeanDefinitionBuilder
				.genericBeanDefinition(PermissionCacheServiceBuilder.class)
				.addConstructorArgReference("redisTemplate").getBeanDefinition());
		// Built by calling getCacheService on the builder bean with the cacheType enum; bean
		// references resolve when the bean is created, so the order of these definitions does not
		// matter.
		registry.registerBeanDefinition("permissionCacheService", BeanDefinitionBuilder.genericBeanDefinition()
				.setFactoryMethodOnBean("getCacheService", "permissionCacheServiceBuilder")
				.addConstructorArgValue(attributes.getEnum("cacheType")).getBeanDefinition());
		registry.registerBeanDefinition("permissionCheckService", BeanDefinitionBuilder
				.genericBeanDefinition(PermissionCheckService.class)
				.addConstructorArgReference("permissionCacheService").getBeanDefinition());
		registry.registerBeanDefinition("permissionError",
				BeanDefinitionBuilder.genericBeanDefinition(attributes.getClass("errorBuilder")).getBeanDefinition());
		// Constructor arguments follow PermissionCheckAspect's order: check service, error bean,
		// then the page type value.
		registry.registerBeanDefinition("permissionCheckAspect", BeanDefinitionBuilder
				.genericBeanDefinition(PermissionCheckAspect.class).addConstructorArgReference("permissionCheckService")
				.addConstructorArgReference("permissionError").addConstructorArgValue(attributes.getEnum("pageType"))
				.getBeanDefinition());
		if (attributes.getEnum("pageType") == PermissionPageType.FREEMARKER) {
			// 模板标签: 使用应用的 freemarker Configuration
			registry.registerBeanDefinition("freemarkerConfigure", BeanDefinitionBuilder
					.genericBeanDefinition(FreemarkerConfigure.class)
					.setAutowireMode(AbstractBeanDefinition.AUTOWIRE_CONSTRUCTOR).getBeanDefinition());
		}
	}
}
