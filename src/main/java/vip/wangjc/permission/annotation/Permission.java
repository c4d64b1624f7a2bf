package vip.wangjc.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import vip.wangjc.permission.entity.PermissionRequestType;

/**
 * 权限认证注解
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Permission {

	/**
	 * 权限表达式
	 *
	 * @return String
	 */
	String express();

	/**
	 * 没有权限时,在前后端分离模式下,跳转的请求地址
	 *
	 * @return String
	 */
	String requestUrl() default "";

	/**
	 * 请求方式
	 *
	 * @return PermissionRequestType
	 */
	PermissionRequestType request() default PermissionRequestType.DATA;
}
