// A plain stand-in of the game's servers (account API, HY order API, channel server, stage log) for tests and the start command; it keeps everything in memory.
package standin;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
	private static class Account {
		String name, password, uid, guid, mobile = "";
		boolean realNameDone;
	}

	private static HttpServer server;
	private static final Random random = new Random();
	private static int nextUid = 10001;
	private static int nextOrder = 1;
	private static final Map<String, Account> accounts = new HashMap<>();
	private static final Map<String, String> tokens = new HashMap<>();
	private static final Map<String, String> smsCodes = new HashMap<>();
	private static final Map<String, String> lastCodes = new HashMap<>();
	private static final Set<String> hyUsers = new HashSet<>();
	private static final Set<String> channelUsers = new HashSet<>();
	private static final Set<String> NEEDS_LOGIN = new HashSet<>(Arrays.asList("/sdk/token_login", "/sdk/bind_phone", "/sdk/real_name", "/sdk/logout", "/sdk/user_info"));
	private static final Map<String, Map<String, String>> orders = new HashMap<>();
	private static final List<String> logCodes = new ArrayList<>();
	private static String onlyMobileReg = "0";
	private static String realNameAuth = "0";

	public static synchronized void start() {
		if (server != null) {
			return;
		}
		try {
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
			ExecutorService pool = Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			});
			s.setExecutor(pool);
			s.createContext("/", StubServer::handle);
			// started from a daemon pool thread so the dispatcher thread is a daemon too
			pool.submit(s::start).get();
			server = s;
		} catch (BindException e) {
			return;
		} catch (IOException | InterruptedException | ExecutionException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		Thread.currentThread().join();
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.equals("/img/quit.png")) {
				send(ex, 200, "image/png", Files.readAllBytes(new File("stubs/quit.png").toPath()));
				return;
			}
			if (path.equals("/bbs")) {
				send(ex, 200, "text/html; charset=utf-8", "<html><body><h1>BBS</h1><p>Stand-in forum page.</p></body></html>".getBytes(StandardCharsets.UTF_8));
				return;
			}
			Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
			Scanner body = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
			p.putAll(parse(body.hasNext() ? body.next() : ""));
			JSONObject reply = route(path, p, "http://" + ex.getRequestHeaders().getFirst("Host"));
			if (reply == null) {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, "application/json; charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			ex.close();
		}
	}

	private static synchronized JSONObject route(String path, Map<String, String> p, String host) {
		Account a = accounts.get(tokens.get(p.get("token")));
		if (a == null && NEEDS_LOGIN.contains(path)) {
			return fail(1003, "登录已失效");
		}
		switch (path) {
			case "/sdk/init":
				return ok(new JSONObject().fluentPut("open_only_mobile_reg", onlyMobileReg));
			case "/sdk/login":
			case "/sdk/register": {
				String name = p.get("account");
				if (empty(name) || empty(p.get("password"))) {
					return fail(1000, "账号或密码不能为空");
				}
				a = accounts.get(name);
				if (path.equals("/sdk/register")) {
					if (a != null) {
						return fail(1004, "账号已存在");
					}
					a = newAccount(name, p.get("password"));
				} else if (a == null) {
					return fail(1001, "账号不存在");
				} else if (!a.password.equals(p.get("password"))) {
					return fail(1002, "密码错误");
				}
				return ok(user(a, newToken(a)));
			}
			case "/sdk/token_login":
				return ok(user(a, p.get("token")));
			case "/sdk/password":
				a = accounts.get(p.get("account"));
				if (a == null) {
					return fail(1001, "账号不存在");
				}
				if (!a.password.equals(p.get("old_password"))) {
					return fail(1002, "密码错误");
				}
				if (empty(p.get("new_password"))) {
					return fail(1000, "新密码不能为空");
				}
				a.password = p.get("new_password");
				return ok(null);
			case "/sdk/sms": {
				String mobile = p.get("mobile");
				String code = String.format("%06d", random.nextInt(1000000));
				smsCodes.put(mobile, code);
				lastCodes.put(mobile, code);
				System.out.println("SMS code for " + mobile + ": " + code);
				return ok(null);
			}
			case "/sdk/phone_login": {
				String mobile = p.get("mobile");
				if (!useCode(mobile, p.get("code"))) {
					return fail(1005, "验证码错误");
				}
				a = accounts.containsKey(mobile) ? accounts.get(mobile) : newAccount(mobile, UUID.randomUUID().toString());
				a.mobile = mobile;
				return ok(user(a, newToken(a)));
			}
			case "/sdk/bind_phone":
				if (!useCode(p.get("mobile"), p.get("code"))) {
					return fail(1005, "验证码错误");
				}
				a.mobile = p.get("mobile");
				return ok(new JSONObject().fluentPut("mobile", a.mobile));
			case "/sdk/real_name":
				if (empty(p.get("name")) || p.get("id_no") == null || p.get("id_no").length() != 18) {
					return fail(1006, "实名信息不正确");
				}
				a.realNameDone = true;
				return ok(null);
			case "/sdk/logout":
				tokens.remove(p.get("token"));
				return ok(null);
			case "/sdk/user_info":
				return ok(user(a, p.get("token")).fluentPut("bbs_url", host + "/bbs").fluentPut("quite_img_url", host + "/img/quit.png"));
			case "/sdk/log":
				logCodes.add(p.get("code"));
				return ok(null);
			case "/u9/login":
				if (a == null) {
					return u9("CREATE_USER", "1003", "登录已失效");
				}
				hyUsers.add("hy" + a.uid);
				return u9("CREATE_USER", "0", "ok").fluentPut("userId", "hy" + a.uid);
			case "/u9/pay":
				if (a == null || !hyUsers.contains(p.get("user_id")) || !p.get("user_id").equals("hy" + a.uid)) {
					return u9("CREATE_ORDER", "1007", "用户不存在");
				}
				if (!positive(p.get("amount"))) {
					return u9("CREATE_ORDER", "1009", "金额不正确");
				}
				return u9("CREATE_ORDER", "0", "ok").fluentPut("orderId", newOrder("HY", p));
			case "/u9/check":
				return a == null ? new JSONObject().fluentPut("code", "1003").fluentPut("message", "登录已失效") : new JSONObject().fluentPut("code", "0").fluentPut("message", "ok");
			case "/channel/validate": {
				String session = p.get("sessionId");
				if (session == null || !tokens.containsKey(session)) {
					return channel(1003, "登录已失效");
				}
				String userId = "c" + p.get("channelUid");
				channelUsers.add(userId);
				return channel(0, "ok").fluentPut("userId", userId).fluentPut("channelUid", p.get("channelUid")).fluentPut("nickName", p.get("nickName")).fluentPut("token", session);
			}
			case "/channel/order":
				if (!channelUsers.contains(p.get("userId"))) {
					return channel(1008, "用户不存在");
				}
				if (!positive(p.get("amount"))) {
					return channel(1009, "金额不正确");
				}
				return channel(0, "ok").fluentPut("orderId", newOrder("CH", p));
			case "/stub/config":
				onlyMobileReg = p.getOrDefault("open_only_mobile_reg", onlyMobileReg);
				realNameAuth = p.getOrDefault("open_real_name_auth", realNameAuth);
				return new JSONObject().fluentPut("status", 0);
			case "/stub/sms_code":
				return new JSONObject().fluentPut("status", 0).fluentPut("code", lastCodes.get(p.get("mobile")));
			case "/stub/logs":
				return new JSONObject().fluentPut("status", 0).fluentPut("codes", new ArrayList<>(logCodes));
			case "/stub/reset":
				Arrays.asList(accounts, tokens, smsCodes, lastCodes, orders).forEach(Map::clear);
				Arrays.asList(hyUsers, channelUsers, logCodes).forEach(Collection::clear);
				onlyMobileReg = "0";
				realNameAuth = "0";
				return new JSONObject().fluentPut("status", 0);
			default:
				return null;
		}
	}

	private static Account newAccount(String name, String password) {
		Account a = new Account();
		a.name = name;
		a.password = password;
		a.uid = String.valueOf(nextUid++);
		a.guid = UUID.randomUUID().toString();
		accounts.put(name, a);
		return a;
	}

	private static String newToken(Account a) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, a.name);
		return token;
	}

	private static String newOrder(String prefix, Map<String, String> p) {
		String id = prefix + System.currentTimeMillis() + (nextOrder++);
		orders.put(id, p);
		return id;
	}

	private static boolean useCode(String mobile, String code) {
		return code != null && code.equals(smsCodes.get(mobile)) && smsCodes.remove(mobile) != null;
	}

	private static JSONObject user(Account a, String token) {
		return new JSONObject().fluentPut("guid", a.guid).fluentPut("username", a.name).fluentPut("uid", a.uid).fluentPut("token", token)
				.fluentPut("mobile", a.mobile).fluentPut("open_real_name_auth", "1".equals(realNameAuth) && !a.realNameDone ? "1" : "0");
	}

	private static JSONObject ok(JSONObject data) {
		return new JSONObject().fluentPut("status", 0).fluentPut("message", "ok").fluentPut("data", data == null ? new JSONObject() : data);
	}

	private static JSONObject fail(int status, String message) {
		return new JSONObject().fluentPut("status", status).fluentPut("message", message);
	}

	private static JSONObject u9(String transType, String code, String message) {
		return new JSONObject().fluentPut("transType", transType).fluentPut("code", code).fluentPut("message", message);
	}

	private static JSONObject channel(int code, String message) {
		return new JSONObject().fluentPut("code", code).fluentPut("message", message);
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private static boolean positive(String amount) {
		return amount != null && amount.matches("\\d+(\\.\\d+)?") && Double.parseDouble(amount) > 0;
	}

	private static Map<String, String> parse(String s) throws IOException {
		Map<String, String> map = new HashMap<>();
		if (s == null || s.isEmpty()) {
			return map;
		}
		for (String pair : s.split("&")) {
			String[] kv = pair.split("=", 2);
			map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		return map;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
