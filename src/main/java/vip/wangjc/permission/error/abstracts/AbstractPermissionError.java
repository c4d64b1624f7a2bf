package vip.wangjc.permission.error.abstracts;

import vip.wangjc.permission.annotation.Permission;
import vip.wangjc.permission.error.PermissionErrorResult;

/**
 * 无权限抽象异常类
 * 支持自定义
 */
public abstract class AbstractPermissionError {

	/**
	 * 数据类型返回:
	 * 1.定义异常对象
	 * 2.返回给前端一个json字符串
	 *
	 * @return Object
	 */
	public abstract Object data();

	/**
	 * 返回给前端一个重定向的地址,(页面类型接口)
	 *
	 * @return Object
	 */
	public abstract Object view();

	/**
	 * 根据@Permission 注解中的返回类型来判断需要返回数据或是数据对象
	 *
	 * @param permission
	 * @return
	 */
	public Object error(Permission permission) {
		// request() defaults to DATA, so data() is used unless the annotation sets VIEW; default
		// is reached only if a new constant is added.
		switch (permission.request()) {
			case DATA:
				// json 数据类型
				return data();
			case VIEW:
				// 重定向
				return view();
			default:
				return PermissionErrorResult.error("AbstractPermissionError decide error!please check it");
		}
	}

}
