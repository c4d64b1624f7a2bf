/*
 * Reads the current user's cached record and permission list for the servlet request bound to the
 * current thread. The user sign comes from the cookie named by
 * PermissionConstant.cookieUserSignKey(), and the cache keys are built from the user id that
 * PermissionUtil.getUserId derives from that sign. Each read first resets the lifetime of the keys
 * it touches to PermissionRegister.getExpire(), so every lookup renews the cached session before
 * fetching from the injected PermissionCacheService.
 */
package vip.wangjc.permission.auth;

import com.alibaba.fastjson.JSONArray;

import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import vip.wangjc.permission.cache.service.PermissionCacheService;
import vip.wangjc.permission.entity.PermissionExpress;
import vip.wangjc.permission.entity.PermissionUserAuth;
import vip.wangjc.permission.register.PermissionRegister;
import vip.wangjc.permission.util.PermissionConstant;
import vip.wangjc.permission.util.PermissionUtil;

/**
 * 权限服务
 */
public class PermissionCheckService {

	private final PermissionCacheService cacheService;

	public PermissionCheckService(PermissionCacheService cacheService) {
		this.cacheService = cacheService;
	}

	//根据请求cookie中的用户标识,从缓存中获取当前用户信息并续期
	public PermissionUserAuth getPermissionUserAuth() {
		// The cast assumes a servlet request is bound to the current thread; outside a request
		// getRequestAttributes returns null and this line throws.
		HttpServletRequest httpServletRequest =
				((ServletRequestAttributes)RequestContextHolder.getRequestAttributes()).getRequest();
		String userSign =
				PermissionUtil.getCookieValue(httpServletRequest, PermissionConstant.cookieUserSignKey());
		// The lifetime is reset before the read, so each access extends the entry by the
		// configured expiry.
		cacheService.expire(PermissionConstant.userSignKey(PermissionUtil.getUserId(userSign, String.class)),
				PermissionRegister.getExpire());
		return cacheService.get(PermissionConstant.userSignKey(PermissionUtil.getUserId(userSign, String.class)),
				PermissionUserAuth.class);
	}

	//根据请求cookie中的用户标识,从缓存中获取当前用户的权限表达式列表并续期
	public List<PermissionExpress> getPermissionExpressList() {
		HttpServletRequest httpServletRequest =
				((ServletRequestAttributes)RequestContextHolder.getRequestAttributes()).getRequest();
		String userSign =
				PermissionUtil.getCookieValue(httpServletRequest, PermissionConstant.cookieUserSignKey());
		// Both the user key and the expression-list key are renewed here, so a page tag check also
		// keeps the user record alive.
		cacheService.expire(PermissionConstant.userSignKey(PermissionUtil.getUserId(userSign, String.class)),
				PermissionRegister.getExpire());
		cacheService.expire(PermissionConstant.expressListKey(PermissionUtil.getUserId(userSign, String.class)),
				PermissionRegister.getExpire());
		String json = cacheService.get(PermissionConstant.expressListKey(PermissionUtil.getUserId(userSign, String.class)), String.class);
		// The cached value is a JSON array string; a missing entry yields an empty list instead of
		// null, so callers can loop without a null check.
		return json == null ? Collections.emptyList() : JSONArray.parseArray(json, PermissionExpress.class);
	}
}
