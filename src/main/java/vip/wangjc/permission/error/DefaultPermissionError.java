/*
 * Denial built with a fixed message as data and a redirect to the root as view; the example tests
 * expect it when no errorBuilder is set.
 */
package vip.wangjc.permission.error;

import vip.wangjc.permission.error.abstracts.AbstractPermissionError;

/**
 * 默认的无权限返回
 */
public class DefaultPermissionError extends AbstractPermissionError {

	@Override
	public Object data() {
		return PermissionErrorResult.error("权限不足");
	}

	@Override
	public Object view() {
		return "redirect:/";
	}
}
