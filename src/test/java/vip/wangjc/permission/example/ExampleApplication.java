/*
 * Boots the test host application with the permission framework in freemarker mode, so the
 * register also adds the freemarker tag configuration; other attributes keep their defaults.
 */
package vip.wangjc.permission.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

import vip.wangjc.permission.annotation.PermissionConfigure;
import vip.wangjc.permission.entity.PermissionPageType;

/**
 * 示例应用: 宿主应用接入权限框架
 */
@SpringBootApplication
@PermissionConfigure(pageType = PermissionPageType.FREEMARKER)
public class ExampleApplication {

	public static void main(String[] args) {
		SpringApplication.run(ExampleApplication.class, args);
	}
}
