package vip.wangjc.permission.util;

/**
 * 权限框架内常量表
 */
public class PermissionConstant {

	/**
	 * Separate prefixes keep user info and expression list keys apart for the same userId, e.g.
	 * "sample_permission_user_42".
	 */
	private static final String USER_KEY_PREFIX = "sample_permission_user_";

	private static final String EXPRESS_KEY_PREFIX = "sample_permission_list_";

	/**
	 * 基于userId 获取快速查询表达式列表key
	 *
	 * @param userId
	 * @return
	 */
	public static String expressListKey(String userId) {
		return EXPRESS_KEY_PREFIX + userId;
	}

	/**
	 * 获取用户信息key
	 * 带上userId 以唯一标识用户信息
	 *
	 * @param userId
	 * @return
	 */
	public static String userSignKey(String userId) {
		return USER_KEY_PREFIX + userId;
	}

	public static String cookieUserSignKey() {
		// The cookie name is the same string as the user key prefix.
		return USER_KEY_PREFIX;
	}
}
