package vip.wangjc.permission.auto.init;

/**
 * 权限初始化信息
 */
public class PermissionInit {
}
