/*
 * Registers the permission tag directive as a FreeMarker shared variable named by
 * PermissionPageTag.getPrefix(), so every template rendered with this Configuration can use the
 * tag.
 */
package vip.wangjc.permission.page.freemarker;

import freemarker.template.Configuration;

import javax.annotation.PostConstruct;

import vip.wangjc.permission.auth.PermissionCheckService;
import vip.wangjc.permission.page.PermissionPageTag;

/**
 * freemarker客户端配置
 */
public class FreemarkerConfigure {

	public final Configuration configuration;

	public final PermissionCheckService permissionCheckService;

	public FreemarkerConfigure(Configuration configuration, PermissionCheckService permissionCheckService) {
		this.configuration = configuration;
		this.permissionCheckService = permissionCheckService;
	}

	/**
	 * The container calls this once after construction; an instance created outside the container
	 * must call it itself, or the tag is never registered.
	 */
	@PostConstruct
	public void autoInit() {
		//配置freemarker标签
		configuration.setSharedVariable(PermissionPageTag.getPrefix(), new FreemarkerPermissionTagDirective(permissionCheckService));
	}
}
