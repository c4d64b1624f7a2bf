/*
 * Guards every method carrying @Permission: the advice compares the annotation's express with the
 * holder's expression list from PermissionCheckService and either lets the call run or answers
 * with a denial. On denial, separate mode with a requestUrl redirects the servlet response, and
 * every other case returns what the configured AbstractPermissionError builds.
 */
package vip.wangjc.permission.auth;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import vip.wangjc.permission.annotation.Permission;
import vip.wangjc.permission.entity.PermissionPageType;
import vip.wangjc.permission.error.abstracts.AbstractPermissionError;

/**
 * 校验 @Permission 注解的方法
 */
@Aspect
public class PermissionCheckAspect {

	private final PermissionCheckService permissionCheckService;

	private final AbstractPermissionError permissionError;

	private final PermissionPageType pageType;

	public PermissionCheckAspect(PermissionCheckService permissionCheckService, AbstractPermissionError permissionError,
			PermissionPageType pageType) {
		this.permissionCheckService = permissionCheckService;
		this.permissionError = permissionError;
		this.pageType = pageType;
	}

	//已有权限包含请求权限时执行方法,否则返回无权限结果
	@Around("@annotation(permission)")
	public Object check(ProceedingJoinPoint point, Permission permission) throws Throwable {
		// Exact, case-sensitive string match; an empty list denies every annotated method.
		if (permissionCheckService.getPermissionExpressList().stream()
				.anyMatch(e -> permission.express().equals(e.getExpress()))) {
			return point.proceed();
		}
		//前后端分离模式下,跳转到注解配置的请求地址
		if (pageType == PermissionPageType.SEPARATE && !permission.requestUrl().isEmpty()) {
			((ServletRequestAttributes)RequestContextHolder.currentRequestAttributes()).getResponse()
					.sendRedirect(permission.requestUrl());
			// Returns null in place of the method's result, because the redirect has already been
			// sent on the response.
			return null;
		}
		return permissionError.error(permission);
	}
}
