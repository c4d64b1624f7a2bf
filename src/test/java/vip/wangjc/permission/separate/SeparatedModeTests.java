/*
 * Boots a second, separate-mode application with its own denial and a 600-second expiry. It checks
 * both paths a denial can take and the renewal of user keys. Its nested configuration is used
 * instead of the example application, so the example controller is not loaded.
 */
package vip.wangjc.permission.separate;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import javax.servlet.http.Cookie;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

import vip.wangjc.permission.annotation.Permission;
import vip.wangjc.permission.annotation.PermissionConfigure;
import vip.wangjc.permission.cache.expire.abstracts.AbstractCacheExpireBuilder;
import vip.wangjc.permission.cache.service.PermissionCacheService;
import vip.wangjc.permission.entity.PermissionPageType;
import vip.wangjc.permission.entity.PermissionUserAuth;
import vip.wangjc.permission.error.abstracts.AbstractPermissionError;
import vip.wangjc.permission.util.PermissionConstant;

/**
 * 前后端分离模式,自定义无权限返回和有效期的应用
 */
@SpringBootTest(classes = SeparatedModeTests.SeparatedApplication.class)
@AutoConfigureMockMvc
class SeparatedModeTests {

	@SpringBootConfiguration
	@EnableAutoConfiguration
	@Import(SeparatedController.class)
	@PermissionConfigure(pageType = PermissionPageType.SEPARATE, errorBuilder = OwnError.class,
			expireBuilder = OwnExpire.class)
	static class SeparatedApplication {
	}

	/**
	 * Registered by class as the permissionError bean, so it must be static with a no-argument
	 * constructor.
	 */
	static class OwnError extends AbstractPermissionError {

		@Override
		public Object data() {
			return "own denial";
		}

		@Override
		public Object view() {
			return "redirect:/own";
		}
	}

	/**
	 * Created through BeanUtils.instantiateClass; getExpire then yields 600 for every cache write
	 * and renewal in this context.
	 */
	static class OwnExpire extends AbstractCacheExpireBuilder {

		@Override
		public long expire() {
			return 600;
		}
	}

	@RestController
	static class SeparatedController {

		@GetMapping("/redirected")
		@Permission(express = "user:delete", requestUrl = "/denied")
		public Object redirected() {
			return "redirected data";
		}

		@GetMapping("/own")
		@Permission(express = "user:delete")
		public Object own() {
			return "own data";
		}
	}

	@Autowired
	private MockMvc mvc;

	@Autowired
	private PermissionCacheService cacheService;

	@Autowired
	private RedisTemplate<Object, Object> redisTemplate;

	@Test
	void deniedGoesToRequestUrlElseToTheOwnErrorBuilder() throws Exception {
		// No cookie is sent, so both calls are denied.
		mvc.perform(get("/redirected")).andExpect(redirectedUrl("/denied"));
		mvc.perform(get("/own")).andExpect(content().string("own denial"));
	}

	@Test
	void readsRenewTheUsersKeysByTheOwnExpiry() throws Exception {
		// Seeds user 9 with a 5-second TTL and an empty expression list, so /own is denied; only
		// the request's effect on the TTLs is checked.
		cacheService.set(PermissionConstant.userSignKey("9"), new PermissionUserAuth(), 5);
		cacheService.set(PermissionConstant.expressListKey("9"), "[]", 5);
		mvc.perform(get("/own").cookie(new Cookie(PermissionConstant.cookieUserSignKey(), "9")));
		// Both keys jump from 5 to 600 s, the OwnExpire value, not the example's 12 hours.
		assertThat(redisTemplate.getExpire(PermissionConstant.userSignKey("9"))).isBetween(599L, 600L);
		assertThat(redisTemplate.getExpire(PermissionConstant.expressListKey("9"))).isBetween(599L, 600L);
	}
}
