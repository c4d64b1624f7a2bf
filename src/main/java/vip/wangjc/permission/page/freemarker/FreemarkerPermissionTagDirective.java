/*
 * Renders the directive's body only when the current user holds the permission expression passed
 * as the tag parameter. The parameter is read under PermissionPageTag.getTagName() and compared
 * against the list from PermissionCheckService, which also renews the user's cache entries on each
 * evaluation.
 */
package vip.wangjc.permission.page.freemarker;

import freemarker.core.Environment;
import freemarker.template.TemplateDirectiveBody;
import freemarker.template.TemplateDirectiveModel;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;

import java.io.IOException;
import java.util.Map;

import vip.wangjc.permission.auth.PermissionCheckService;
import vip.wangjc.permission.entity.PermissionExpress;
import vip.wangjc.permission.page.PermissionPageTag;

/**
 * 权限相关标签
 */
public class FreemarkerPermissionTagDirective implements TemplateDirectiveModel {

	private final PermissionCheckService permissionCheckService;

	public FreemarkerPermissionTagDirective(PermissionCheckService permissionCheckService) {
		this.permissionCheckService = permissionCheckService;
	}

	@Override
	public void execute(Environment environment, Map map, TemplateModel[] templateModels, TemplateDirectiveBody templateDirectiveBody) throws TemplateException, IOException {
		//只有传入权限参数,并且 check 返回true才渲染标签内容
		Object perm = map.get(PermissionPageTag.getTagName());
		// Without the parameter nothing is rendered and, because && short-circuits, no cache
		// lookup happens.
		if (perm != null && check(perm.toString())) {
			templateDirectiveBody.render(environment.getOut());
		}
	}

	//check本次标签传递的参数
	//此处供子类扩展额外的标签校验属性
	//判断已有权限 包含请求权限
	protected Boolean check(String express) {
		// Exact, case-sensitive match: "user:add" matches only an entry whose express equals
		// "user:add". The loop stops at the first match, and an empty list leaves false, hiding
		// the body.
		Boolean res = false;
		for (PermissionExpress permissionExpress : permissionCheckService.getPermissionExpressList()) {
			if (express.equals(permissionExpress.getExpress())) {
				res = true;
				break;
			}
		}
		return res;
	}

}
