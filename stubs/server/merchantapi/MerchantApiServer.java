/*
 * Stand-in for the merchant API server behind Allurl (that server can't be had here). It answers
 * every endpoint the app calls from its own in-memory data, computed per request: merchants log
 * in and get a session cookie, business endpoints without a session answer {"isFalse":false},
 * lists page by offset and size, a checkout records a consumption record and a bill and uses up
 * the chosen coupons, settling turns unsettled bills into applied ones.
 * The app reaches it as a proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
 * Run: java -cp <gson jar> stubs/server/merchantapi/MerchantApiServer.java [port]   (default 8080)
 */
package merchantapi;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MerchantApiServer {

	static class Merchant {
		String phone, password, name, bid, boid;
		double rate;
	}

	static class Business {
		String id, name, address, phone;
		double longitude, latitude, rate;
		List<Map<String, Object>> coupons = new ArrayList<>();
	}

	static class Customer {
		String uid, realname;
		double remainmoney;
	}

	static class Coupon {
		String cid, uid, bid, name;
		double nowprice;
		boolean used;
	}

	static class Record {
		String cid, bid, boname, uname;
		long time;
		double consumemoney, totalmoney;
		List<Coupon> coupons = new ArrayList<>();
	}

	static class Bill {
		String bid;
		long time;
		double money;
		int status; // 0 unsettled, 1 applied, 2 settled
	}

	final List<Merchant> merchants = new ArrayList<>();
	final List<Business> businesses = new ArrayList<>();
	final List<Customer> customers = new ArrayList<>();
	final List<Coupon> coupons = new ArrayList<>();
	final List<Record> records = new ArrayList<>(); // newest first
	final List<Bill> bills = new ArrayList<>(); // newest first
	final Map<String, Merchant> sessions = new HashMap<>();
	final HttpServer server;

	public MerchantApiServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		merchant("13900000000", "123456", "张三", "1", "101", 8);
		merchant("13800000000", "654321", "李四", "2", "201", 10);
		business("1", "示例餐厅", "示例路1号", "022-11112222", 117.2000, 39.1400, 8);
		business("2", "示例咖啡馆", "示例路8号", "022-33334444", 117.2150, 39.1450, 10);
		business("3", "示例面包房", "示例街3号", "022-55556666", 117.2500, 39.1200, 9);
		businessCoupon("1", "1", "满100减20", "20", "2027-12-31", 50);
		businessCoupon("1", "2", "10元代金券", "10", "2027-06-30", 8);
		businessCoupon("2", "3", "咖啡买一送一", "15", "2027-03-31", 20);
		customer("1", "王五", 200);
		customer("2", "赵六", 50);
		coupon("1", "1", "满100减20", 20);
		coupon("1", "1", "10元代金券", 10);
		coupon("2", "1", "10元代金券", 10);
		coupon("1", "2", "咖啡买一送一", 15);
		long now = System.currentTimeMillis();
		for (int i = 0; i < 12; i++) {
			Record r = record("1", "张三", customers.get(i % 2).realname, now - (i + 1) * 3600_000L, 50 + i, 50 + i);
			records.add(r);
		}
		coupon("1", "1", "5元代金券", 5);
		coupons.get(4).used = true;
		records.get(0).coupons.add(coupons.get(4));
		bill("1", now - 3 * 86400_000L, 120, 2);
		bill("1", now - 2 * 86400_000L, 80, 1);
		bill("1", now - 86400_000L, 56.5, 0);
		bill("2", now - 86400_000L, 30, 0);
	}

	public int start() {
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = new MerchantApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
		System.out.println("merchant API stand-in on 127.0.0.1:" + port);
	}

	void merchant(String phone, String password, String name, String bid, String boid, double rate) {
		Merchant m = new Merchant();
		m.phone = phone;
		m.password = password;
		m.name = name;
		m.bid = bid;
		m.boid = boid;
		m.rate = rate;
		merchants.add(m);
	}

	void business(String id, String name, String address, String phone, double lon, double lat, double rate) {
		Business b = new Business();
		b.id = id;
		b.name = name;
		b.address = address;
		b.phone = phone;
		b.longitude = lon;
		b.latitude = lat;
		b.rate = rate;
		businesses.add(b);
	}

	void businessCoupon(String bid, String id, String name, String oldprice, String validateDate, int remaincount) {
		businessById(bid).coupons.add(map("id", Integer.parseInt(id), "name", name, "oldprice", oldprice,
				"picture", "", "validateDate", validateDate, "remaincount", remaincount));
	}

	void customer(String uid, String realname, double remainmoney) {
		Customer c = new Customer();
		c.uid = uid;
		c.realname = realname;
		c.remainmoney = remainmoney;
		customers.add(c);
	}

	void coupon(String uid, String bid, String name, double nowprice) {
		Coupon c = new Coupon();
		c.cid = String.valueOf(coupons.size() + 1);
		c.uid = uid;
		c.bid = bid;
		c.name = name;
		c.nowprice = nowprice;
		coupons.add(c);
	}

	Record record(String bid, String boname, String uname, long time, double consumemoney, double totalmoney) {
		Record r = new Record();
		r.cid = String.valueOf(records.size() + 1);
		r.bid = bid;
		r.boname = boname;
		r.uname = uname;
		r.time = time;
		r.consumemoney = consumemoney;
		r.totalmoney = totalmoney;
		return r;
	}

	void bill(String bid, long time, double money, int status) {
		Bill b = new Bill();
		b.bid = bid;
		b.time = time;
		b.money = money;
		b.status = status;
		bills.add(0, b);
	}

	synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> params = new HashMap<>();
			parse(ex.getRequestURI().getRawQuery(), params);
			parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
			String answer = answer(path.startsWith("/phone/") ? path.substring(7).split("/") : new String[0],
					params, ex);
			if (answer == null) {
				send(ex, 404, "");
			} else {
				send(ex, 200, answer);
			}
		} catch (RuntimeException e) {
			send(ex, 500, String.valueOf(e));
		}
	}

	static void parse(String form, Map<String, String> params) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	static void send(HttpExchange ex, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	String answer(String[] seg, Map<String, String> p, HttpExchange ex) {
		if (seg.length == 0) {
			return null;
		}
		switch (seg[0]) {
		case "doBusinessLogin":
			for (Merchant m : merchants) {
				if (m.phone.equals(p.get("phonenum")) && m.password.equals(p.get("password"))) {
					String session = UUID.randomUUID().toString();
					sessions.put(session, m);
					ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
					return json(map("error", 0, "tip", "登录成功", "name", m.name, "bname", businessById(m.bid).name, "bid", m.bid,
							"boid", m.boid, "rate", m.rate));
				}
			}
			return tip(1, "手机号或密码错误");
		case "register":
		case "forgetPassword":
			String phone = p.getOrDefault("phonenum", "");
			if (!phone.matches("\\d{11}")) {
				return tip(1, "请输入11位手机号");
			}
			boolean known = merchants.stream().anyMatch(m -> m.phone.equals(phone));
			if (seg[0].equals("register")) {
				return known ? tip(1, "该手机号已注册") : tip(0, "验证码已发送至" + phone);
			}
			return known ? tip(0, "新密码已发送至" + phone) : tip(1, "该手机号未注册");
		case "business":
			Merchant m = sessions.get(cookie(ex));
			if (m == null) {
				return "{\"isFalse\":false}";
			}
			return seg.length < 3 ? null : business(seg, p, m);
		default:
			return null;
		}
	}

	String business(String[] seg, Map<String, String> p, Merchant me) {
		switch (seg[1]) {
		case "findAllConsumelog": {
			List<Object> list = new ArrayList<>();
			for (Record r : page(filter(records, r -> r.bid.equals(seg[2])), seg)) {
				list.add(map("cid", r.cid, "consumetime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(r.time)),
						"uname", r.uname, "consumemoney", money(r.consumemoney)));
			}
			return json(list);
		}
		case "consumelogDetail":
			for (Record r : records) {
				if (r.cid.equals(seg[2]) && r.bid.equals(me.bid)) {
					List<Object> used = new ArrayList<>();
					for (Coupon c : r.coupons) {
						used.add(map("couponName", c.name, "couponNowprice", c.nowprice));
					}
					return json(map("bname", businessById(r.bid).name, "boname", r.boname, "uname", r.uname,
							"consumetime", r.time, "consumemoney", money(r.consumemoney), "totalmoney",
							money(r.totalmoney), "couponList", used));
				}
			}
			return tip(1, "记录不存在");
		case "findAllBuyCouponList": {
			Customer c = customerById(seg[2]);
			if (c == null || seg.length < 4) {
				return tip(1, "会员不存在");
			}
			List<Object> list = new ArrayList<>();
			for (Coupon k : coupons) {
				if (k.uid.equals(c.uid) && k.bid.equals(seg[3]) && !k.used) {
					list.add(map("cid", k.cid, "name", k.name, "nowprice", k.nowprice));
				}
			}
			return json(map("remainmoney", money(c.remainmoney), "realname", c.realname, "list", list));
		}
		case "buyIt":
			return buy(seg, p, me);
		case "findAllConsumeexchange": {
			List<Bill> mine = filter(bills, b -> b.bid.equals(seg[2]));
			List<Object> list = new ArrayList<>();
			for (Bill b : page(mine, seg)) {
				list.add(map("time", b.time, "money", b.money, "status", b.status));
			}
			long settled = mine.stream().filter(b -> b.status == 2).count();
			return json(map("error", 0, "count", settled, "nocount", mine.size() - settled, "list", list));
		}
		case "applyConsumeexchange": {
			int n = 0;
			for (Bill b : bills) {
				if (b.bid.equals(seg[2]) && b.status == 0) {
					b.status = 1;
					n++;
				}
			}
			return n == 0 ? tip(1, "没有未结算的账单") : tip(0, "已申请结算" + n + "笔账单");
		}
		case "findBusinessList": {
			double lon = Double.parseDouble(p.getOrDefault("longitude", "0"));
			double lat = Double.parseDouble(p.getOrDefault("latitude", "0"));
			double rate = Double.parseDouble(p.getOrDefault("rate", "0"));
			double juli = Double.parseDouble(p.getOrDefault("juli", "0"));
			List<Business> near = filter(businesses,
					b -> (rate == 0 || b.rate <= rate) && (juli == 0 || distance(b, lon, lat) <= juli));
			near.sort((a, b) -> Double.compare(distance(a, lon, lat), distance(b, lon, lat)));
			List<Object> list = new ArrayList<>();
			for (Business b : near) {
				long d = Math.round(distance(b, lon, lat));
				list.add(map("id", b.id, "name", b.name, "locationName", b.address, "theDistance",
						d < 1000 ? d + "m" : String.format("%.1fkm", d / 1000.0), "rate", String.valueOf(b.rate)));
			}
			return json(list);
		}
		case "getBusiness": {
			Business b = businessById(seg[2]);
			return b == null ? tip(1, "商家不存在")
					: json(map("detail", map("name", b.name, "address", b.address, "shopphonenum", b.phone)));
		}
		case "getCoupon": {
			Business b = businessById(seg[2]);
			return b == null ? tip(1, "商家不存在") : json(b.coupons);
		}
		default:
			return null;
		}
	}

	String buy(String[] seg, Map<String, String> p, Merchant me) {
		Customer c = customerById(seg[2]);
		if (c == null || seg.length < 4) {
			return tip(1, "会员不存在");
		}
		List<Coupon> chosen = new ArrayList<>();
		for (String cid : p.getOrDefault("coupons", "0").split(",")) {
			if (cid.equals("0")) {
				continue;
			}
			Coupon k = coupons.stream().filter(x -> x.cid.equals(cid)).findFirst().orElse(null);
			if (k == null || k.used || !k.uid.equals(c.uid) || !k.bid.equals(seg[3])) {
				return tip(2, "优惠券不可用");
			}
			chosen.add(k);
		}
		double total, saved;
		try {
			total = Double.parseDouble(p.get("customMoney"));
			saved = Double.parseDouble(p.getOrDefault("conserveMoney", "0"));
		} catch (RuntimeException e) {
			return tip(3, "金额错误");
		}
		String boname = me.name;
		for (Merchant m : merchants) {
			if (m.boid.equals(p.get("boid"))) {
				boname = m.name;
			}
		}
		long now = System.currentTimeMillis();
		Record r = record(seg[3], boname, c.realname, now, total - saved, total);
		for (Coupon k : chosen) {
			k.used = true;
			r.coupons.add(k);
		}
		records.add(0, r);
		bill(seg[3], now, total - saved, 0);
		return tip(0, "消费成功");
	}

	String cookie(HttpExchange ex) {
		for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
			for (String part : header.split(";")) {
				String[] kv = part.trim().split("=", 2);
				if (kv.length == 2 && kv[0].equals("JSESSIONID")) {
					return kv[1];
				}
			}
		}
		return "";
	}

	Business businessById(String id) {
		return businesses.stream().filter(b -> b.id.equals(id)).findFirst().orElse(null);
	}

	Customer customerById(String uid) {
		return customers.stream().filter(c -> c.uid.equals(uid)).findFirst().orElse(null);
	}

	static <T> List<T> filter(List<T> list, java.util.function.Predicate<T> keep) {
		List<T> out = new ArrayList<>();
		for (T t : list) {
			if (keep.test(t)) {
				out.add(t);
			}
		}
		return out;
	}

	/** seg[3] is the offset, seg[4] the page size */
	static <T> List<T> page(List<T> list, String[] seg) {
		int offset = Math.min(Integer.parseInt(seg[3]), list.size());
		return list.subList(offset, Math.min(offset + Integer.parseInt(seg[4]), list.size()));
	}

	/** metres on the earth's surface */
	static double distance(Business b, double lon, double lat) {
		double dLat = Math.toRadians(b.latitude - lat), dLon = Math.toRadians(b.longitude - lon);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	static String money(double v) {
		return String.format("%.2f", v);
	}

	static String tip(int error, String tip) {
		return json(map("error", error, "tip", tip));
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	static String json(Object o) {
		return new Gson().toJson(o);
	}
}
