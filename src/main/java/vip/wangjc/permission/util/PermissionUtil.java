/*
 * Static helpers for reading a named cookie and for converting a user-sign text to an id type.
 */
package vip.wangjc.permission.util;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.springframework.core.convert.support.DefaultConversionService;

/**
 * 权限工具类
 */
public class PermissionUtil {

	/**
	 * 获取请求中指定 cookie 的值,没有时返回 null
	 */
	public static String getCookieValue(HttpServletRequest request, String name) {
		// getCookies is null when the request has no cookies; the first cookie with a matching
		// name wins.
		if (request.getCookies() != null) {
			for (Cookie cookie : request.getCookies()) {
				if (name.equals(cookie.getName())) {
					return cookie.getValue();
				}
			}
		}
		return null;
	}

	/**
	 * 用户标识即用户id的文本,转换为所需类型
	 */
	public static <T> T getUserId(String userSign, Class<T> type) {
		// Uses Spring's shared conversion service; for example, "42" with Long.class gives 42L.
		return DefaultConversionService.getSharedInstance().convert(userSign, type);
	}
}
