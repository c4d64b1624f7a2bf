/*
 * Holds one permission expression string, which the aspect compares exactly.
 */
package vip.wangjc.permission.entity;

/**
 * 权限表达式
 */
public class PermissionExpress {

	private String express;

	public String getExpress() {
		return express;
	}

	public void setExpress(String express) {
		this.express = express;
	}
}
