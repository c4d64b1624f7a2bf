/*
 * Test endpoints for the example: login seeds the cache entries and cookie that the framework
 * reads, /user echoes the cached user, and the remaining handlers are guarded by @Permission in
 * both data and view form.
 */
package vip.wangjc.permission.example;

import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.stream.Stream;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import vip.wangjc.permission.annotation.Permission;
import vip.wangjc.permission.auth.PermissionCheckService;
import vip.wangjc.permission.cache.service.PermissionCacheService;
import vip.wangjc.permission.entity.PermissionRequestType;
import vip.wangjc.permission.entity.PermissionUserAuth;
import vip.wangjc.permission.register.PermissionRegister;
import vip.wangjc.permission.util.PermissionConstant;

/**
 * 示例接口
 */
@Controller
public class ExampleController {

	@Autowired
	private PermissionCacheService cacheService;

	@Autowired
	private PermissionCheckService checkService;

	/**
	 * 登录: 缓存用户信息和权限表达式列表,cookie 中写入用户id
	 */
	@PostMapping("/login")
	@ResponseBody
	public PermissionUserAuth login(Long id, String name, String[] express, HttpServletResponse response) {
		PermissionUserAuth user = new PermissionUserAuth();
		user.setId(id);
		user.setName(name);
		// The cookie value and both cache keys use the raw id text; a missing id fails here with
		// NullPointerException.
		String userId = id.toString();
		// Both entries take PermissionRegister.getExpire() seconds, which is 43200 in the example
		// tests.
		cacheService.set(PermissionConstant.userSignKey(userId), user, PermissionRegister.getExpire());
		// Stored as a JSON string of objects with one express field. For example, express
		// user:view and user:add give [{"express":"user:view"},{"express":"user:add"}], the same
		// shape as PermissionExpress.
		cacheService.set(PermissionConstant.expressListKey(userId),
				JSON.toJSONString(Stream.of(express).map(e -> Collections.singletonMap("express", e)).toArray()),
				PermissionRegister.getExpire());
		response.addCookie(new Cookie(PermissionConstant.cookieUserSignKey(), userId));
		return user;
	}

	@GetMapping("/user")
	@ResponseBody
	public PermissionUserAuth user() {
		// Returns null without the user-sign cookie, which gives an empty body.
		return checkService.getPermissionUserAuth();
	}

	@GetMapping("/page")
	public String page() {
		return "page";
	}

	@GetMapping("/user/view")
	@ResponseBody
	@Permission(express = "user:view")
	public Object viewData() {
		return "user:view data";
	}

	@GetMapping("/user/delete")
	@ResponseBody
	@Permission(express = "user:delete")
	public Object deleteData() {
		return "user:delete data";
	}

	@GetMapping("/user/delete/page")
	@Permission(express = "user:delete", request = PermissionRequestType.VIEW)
	public String deletePage() {
		return "page";
	}
}
