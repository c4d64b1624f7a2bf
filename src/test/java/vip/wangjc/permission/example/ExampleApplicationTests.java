/*
 * Drives the freemarker-mode example through MockMvc against Redis. Each test logs users in
 * through /login, then checks the cached user, the 12-hour expiry on both per-user keys, renewal
 * on read, JSON denials, view redirects, and which page blocks render. Each test logs its users in
 * again, so it rewrites the keys it relies on.
 */
package vip.wangjc.permission.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.alibaba.fastjson.JSON;

import javax.servlet.http.Cookie;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.test.web.servlet.MockMvc;

import vip.wangjc.permission.cache.service.PermissionCacheService;
import vip.wangjc.permission.error.DefaultPermissionError;
import vip.wangjc.permission.util.PermissionConstant;

/**
 * 示例应用(freemarker 模式)的各项功能
 */
@SpringBootTest
@AutoConfigureMockMvc
class ExampleApplicationTests {

	/**
	 * The exact JSON expected for a data denial, serialized from the default error's message
	 * getter; the comparisons below are strict.
	 */
	private static final String DENIED = JSON.toJSONString(new DefaultPermissionError().data());

	@Autowired
	private MockMvc mvc;

	@Autowired
	private PermissionCacheService cacheService;

	@Autowired
	private RedisTemplate<Object, Object> redisTemplate;

	/**
	 * Varargs express values are sent as repeated form parameters; the method returns the
	 * user-sign cookie that login set, which later requests send back.
	 */
	private Cookie login(String id, String name, String... express) throws Exception {
		return mvc.perform(post("/login").param("id", id).param("name", name).param("express", express))
				.andReturn().getResponse().getCookie(PermissionConstant.cookieUserSignKey());
	}

	@Test
	void loggedInUsersReadTheirOwnInfoWithTwelveHourExpiry() throws Exception {
		Cookie alice = login("42", "Alice", "user:view", "user:add");
		Cookie bob = login("7", "Bob", "user:delete");
		mvc.perform(get("/user").cookie(alice)).andExpect(content().json("{\"id\":42,\"name\":\"Alice\"}", true));
		mvc.perform(get("/user").cookie(bob)).andExpect(content().json("{\"id\":7,\"name\":\"Bob\"}", true));
		for (String id : new String[] {"42", "7"}) {
			// 43200 s is 12 hours; the one-second lower bound allows the TTL to tick down between
			// the write and the read.
			assertThat(redisTemplate.getExpire(PermissionConstant.userSignKey(id))).isBetween(43199L, 43200L);
			assertThat(redisTemplate.getExpire(PermissionConstant.expressListKey(id))).isBetween(43199L, 43200L);
		}
	}

	@Test
	void readingTheUserRenewsItsExpiry() throws Exception {
		Cookie alice = login("42", "Alice", "user:view");
		// Cuts the TTL to 100 s, so only a renewal by the read can bring it back near 43200.
		cacheService.expire(PermissionConstant.userSignKey("42"), 100);
		mvc.perform(get("/user").cookie(alice)).andExpect(status().isOk());
		assertThat(redisTemplate.getExpire(PermissionConstant.userSignKey("42"))).isBetween(43199L, 43200L);
	}

	@Test
	void withoutCookieThereIsNoUser() throws Exception {
		// With no cookie the controller returns null, which the response body shows as empty text.
		mvc.perform(get("/user")).andExpect(status().isOk()).andExpect(content().string(""));
	}

	@Test
	void cacheServiceSetsExpiresAndGets() {
		cacheService.set("permission_test_plain", "value");
		assertThat(cacheService.get("permission_test_plain")).isEqualTo("value");
		// RedisTemplate reports -1 for a key with no expiry.
		assertThat(redisTemplate.getExpire("permission_test_plain")).isEqualTo(-1L);

		cacheService.set("permission_test_expire", 5L, 100);
		// Reads the value back through the typed get, which casts the stored Long.
		assertThat(cacheService.get("permission_test_expire", Long.class)).isEqualTo(5L);
		assertThat(redisTemplate.getExpire("permission_test_expire")).isBetween(99L, 100L);
		cacheService.expire("permission_test_expire", 1000);
		assertThat(redisTemplate.getExpire("permission_test_expire")).isBetween(999L, 1000L);
	}

	@Test
	void aliceMayViewButNotDelete() throws Exception {
		Cookie alice = login("42", "Alice", "user:view", "user:add");
		mvc.perform(get("/user/view").cookie(alice)).andExpect(content().string("user:view data"));
		// Alice lacks user:delete, so the JSON body must equal the default denial.
		mvc.perform(get("/user/delete").cookie(alice)).andExpect(content().json(DENIED, true));
		// This endpoint is annotated as a VIEW request; the expected denial is the default view(),
		// a redirect to /.
		mvc.perform(get("/user/delete/page").cookie(alice)).andExpect(redirectedUrl("/"));
	}

	@Test
	void bobMayDeleteButNotView() throws Exception {
		Cookie bob = login("7", "Bob", "user:delete");
		mvc.perform(get("/user/view").cookie(bob)).andExpect(content().json(DENIED, true));
		mvc.perform(get("/user/delete").cookie(bob)).andExpect(content().string("user:delete data"));
		// With permission, the real view name comes through unchanged.
		mvc.perform(get("/user/delete/page").cookie(bob)).andExpect(status().isOk()).andExpect(view().name("page"));
	}

	@Test
	void withoutCookieEveryPermissionIsDenied() throws Exception {
		// A denial is an ordinary return, so the status stays 200 even with no user.
		mvc.perform(get("/user/view")).andExpect(status().isOk()).andExpect(content().json(DENIED, true));
		mvc.perform(get("/user/delete")).andExpect(status().isOk()).andExpect(content().json(DENIED, true));
		mvc.perform(get("/user/delete/page")).andExpect(redirectedUrl("/"));
	}

	@Test
	void pageShowsAliceOnlyTheViewBlock() throws Exception {
		String page = mvc.perform(get("/page").cookie(login("42", "Alice", "user:view", "user:add")))
				.andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
		// Alice holds user:view but not user:delete, so only the view block may appear; the "no
		// express" text must appear for no user.
		assertThat(page).contains("can view").doesNotContain("can delete", "no express");
	}

	@Test
	void pageShowsBobOnlyTheDeleteBlock() throws Exception {
		String page = mvc.perform(get("/page").cookie(login("7", "Bob", "user:delete")))
				.andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
		assertThat(page).contains("can delete").doesNotContain("can view", "no express");
	}

	@Test
	void pageWithoutCookieShowsNoBlock() throws Exception {
		String page = mvc.perform(get("/page"))
				.andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
		// With no user, no block renders at all.
		assertThat(page).doesNotContain("can view", "can delete", "no express");
	}
}
