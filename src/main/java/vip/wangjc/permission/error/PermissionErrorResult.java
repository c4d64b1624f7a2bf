/*
 * Immutable denial payload holding only a message; the constructor is private, so instances come
 * solely from the static error factory.
 */
package vip.wangjc.permission.error;

/**
 * 无权限时返回的数据
 */
public class PermissionErrorResult {

	private final String message;

	private PermissionErrorResult(String message) {
		this.message = message;
	}

	public static PermissionErrorResult error(String message) {
		return new PermissionErrorResult(message);
	}

	public String getMessage() {
		return message;
	}
}
