/*
 * Dispatches each request by action name to a handler that reads and changes records through
 * State's find, where, list and remove, and returns a reply object. handle first resolves the
 * caller from the token unless the action is in PUBLIC, and a failed lookup ends the request
 * before any handler runs. Handlers check their input, then build replies with ok, err, pick and
 * page. An order moves from state 0 to 1 on confirm, to 2 when priced, or to 4 on cancel. Only
 * states 0 to 2 count as active for calendars and counts.
 */
package stubserver;

import java.io.File;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/** One handler per endpoint. Replies hold result_code ("0" ok, "1999" session expired, "1" error) and err_msg. */
final class Api {
	private static final Set<String> PUBLIC = Set.of("tech_login.htm", "send_verfiycode_inter.htm",
			"check_verfiycode.htm", "update_tech_newpasswd.htm", "get_softe_update_info.htm");
	private static final String FILES = "http://api.example/files/";
	/** Orders not yet served: 0 to confirm, 1 to price, 2 priced. 3 done, 4 cancelled, 5 closed. */
	private static final Set<String> ACTIVE = Set.of("0", "1", "2");

	private final State s;

	Api(State state) {
		this.s = state;
	}

	JSONObject handle(String action, Map<String, String> p) throws Exception {
				JSONObject me = null;
		if (!PUBLIC.contains(action)) {
			me = s.techByToken(p.get("token"));
			if (me == null) return new JSONObject().put("result_code", "1999").put("err_msg", "登录已失效，请重新登录");
		}
		switch (action) {
			case "": return heartbeat(me, p);
			case "tech_login.htm": return login(p);
			case "send_verfiycode_inter.htm": return sendCode(p);
			case "check_verfiycode.htm": return checkCode(p);
			case "update_tech_newpasswd.htm": return resetPassword(p);
			case "update_tech_oldpasswd.htm": return changePassword(me, p);
			case "get_shop_tech_list.htm": return shopTechList(me, p);
			case "confirmOrder.htm": return confirmOrder(p);
			case "update_order_money.htm": return updateOrderMoney(p);
			case "get_not_service_order_list.htm": return notServiceOrders(me, p);
			case "get_tech_order_list.htm": return techOrders(me, p);
			case "get_work_list.htm": return workList(me, p);
			case "add_tech_work.htm": return addWork(me, p);
			case "delete_tech_work.htm": return deleteWork(me, p);
			case "get_tech_rest.htm": return restList(me);
			case "add_tech_rest.htm": return addRest(me, p);
			case "delete_tech_rest.htm": return deleteRest(me, p);
			case "update_tech_work_hour.htm": return updateWorkHour(me, p);
			case "update_alias_name.htm": return updateAlias(me, p);
			case "editTechInfo.htm": return editInfo(me, p);
			case "get_tech_comment_info.htm": return commentInfo(me);
			case "get_tech_comment_list.htm": return commentList(me, p);
			case "get_redbag_tpl_list.htm": return redbagTpls(me, null);
			case "get_statistics_info.htm": return statistics(me, p);
			case "get_softe_update_info.htm": return ok().put("s_soft_update_info", s.list("s_soft_update_info"));
			case "get_user_list.htm": return userList(me, p);
			case "get_user_order_list.htm": return userOrders(p);
			case "get_unused_redbag_num.htm": return unusedCouponNum(p);
			case "get_unused_redbag_list.htm": return unusedCoupons(p);
			case "get_consumer_typecode.htm": return ok().put("tech_date_type", s.list("consumer_types"));
			case "update_consumer_source.htm": return updateConsumer(p);
			case "get_redbag_tpl_listother.htm": return redbagTpls(me, p.get("service_project_id"));
			case "create_redbag_tpl.htm": return createRedbagTpl(me, p);
			case "send_redbag_to_user.htm": return sendRedbag(me, p);
			case "get_techCustomerInfo.htm": return customerInfo(p);
			case "send_techCustomerRed.htm": return sendCustomerRed(me, p);
			case "send_techWeixinRed.htm": return sendWeixinRed(me, p);
			case "get_techWorksList.htm": return worksList(me, p);
			case "add_techWorks.htm": return addWorks(me, p);
			case "update_techWorks.htm": return updateWorks(me, p);
			case "del_techWorks.htm": return deleteWorks(me, p);
			case "tech_service_project_info.htm": return projects(me);
			case "get_tech_product_list.htm": return products(me, p);
			default: return err("接口不存在: " + action);
		}
	}

	// heartbeat

	private JSONObject heartbeat(JSONObject me, Map<String, String> p) throws Exception {
		if (!"time_heartbeat".equals(p.get("operation_type"))) return err("不支持的操作类型");
		JSONObject info = copy(s.root().optJSONObject("heartbeat"));
		String now = State.now();
		info.put("id_tech_user", str(p.get("id_tech_user"))).put("operation_srl", s.nextId(""))
				.put("create_time", now).put("operation_time", now);
		return ok().put("s_heartbeat_info", info);
	}

	// login and password

	private JSONObject login(Map<String, String> p) throws Exception {
		String mobile = val(p, "mobile"), pwd = val(p, "passwd");
		if (mobile == null || pwd == null) return err("请输入手机号和密码");
		JSONObject t = s.tech(mobile);
		if (t == null || !mobile.equals(t.optString("mobile"))) return err("该账号不存在");
		if (!pwd.equals(t.optString("password"))) return err("密码错误");
		return ok().put("tech_info", techInfo(t, s.tokenFor(mobile)));
	}

	private JSONObject techInfo(JSONObject t, String token) throws Exception {
		JSONObject shop = s.shop();
		JSONObject o = new JSONObject();
		for (JSONObject src : new JSONObject[] {shop, t}) {
			for (Iterator<String> it = src.keys(); it.hasNext(); ) {
				String k = it.next();
				if (!Set.of("password", "statistics_info", "tech_collection_num").contains(k)) o.put(k, src.get(k));
			}
		}
		return o.put("token", token);
	}

	private JSONObject sendCode(Map<String, String> p) throws Exception {
		String mobile = val(p, "mobile");
		if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) return err("请输入正确的手机号");
		if (s.tech(mobile) == null) return err("该手机号未注册");
		String srl = s.newSmsCode(mobile);
		StubServer.log("sms code for " + mobile + ": " + s.smsCode(mobile));
		return ok().put("operating_srl", srl);
	}

	private JSONObject checkCode(Map<String, String> p) throws Exception {
		String[] rec = s.sms.get(str(p.get("operating_srl")));
		if (rec == null) return err("验证码已失效，请重新获取");
		if (!rec[1].equals(val(p, "verfiycode"))) return err("验证码错误");
		rec[2] = "1";
		return ok().put("is_sure", "1");
	}

	private JSONObject resetPassword(Map<String, String> p) throws Exception {
		String srl = str(p.get("operating_srl"));
		String[] rec = s.sms.get(srl);
		if (rec == null || !rec[1].equals(val(p, "verfiycode")) || !rec[0].equals(val(p, "mobile"))) return err("验证码错误");
		if (!"1".equals(rec[2])) return err("请先校验验证码");
		String pwd = val(p, "new_passwd");
		if (pwd == null || pwd.length() < 6) return err("密码长度不能少于6位");
		s.tech(rec[0]).put("password", pwd);
		s.sms.remove(srl);
		return ok();
	}

	private JSONObject changePassword(JSONObject me, Map<String, String> p) throws Exception {
		if (!me.optString("password").equals(p.get("old_passwd"))) return err("原密码错误");
		String pwd = val(p, "new_passwd");
		if (pwd == null || pwd.length() < 6) return err("密码长度不能少于6位");
		me.put("password", pwd);
		return ok();
	}

	// calendar and orders

	private JSONObject shopTechList(JSONObject me, Map<String, String> p) throws Exception {
		String level = p.containsKey("level") ? p.get("level") : me.optString("level");
		List<JSONObject> techs = "1".equals(level) ? s.where("techs", "shop_id", me.optString("shop_id")) : List.of(me);
		JSONArray out = new JSONArray();
		for (JSONObject t : techs) {
			String id = t.optString("tech_id");
			int active = 0;
			for (JSONObject o : s.where("orders", "tech_id", id)) if (ACTIVE.contains(o.optString("order_state"))) active++;
			out.put(pick(t, "tech_id", "name", "alias_name", "gender", "tech_collection_num")
					.put("tech_pre_order_num", String.valueOf(active))
					.put("tech_comment_num", String.valueOf(s.where("comments", "tech_id", id).size())));
		}
		return ok().put("get_shop_tech_list", out);
	}

	private JSONObject confirmOrder(Map<String, String> p) throws Exception {
		JSONObject o = s.find("orders", "order_id", str(p.get("order_id")));
		if (o == null) return err("订单不存在");
		String flag = str(p.get("flag"));
		if ("0".equals(flag)) {
			if (!"0".equals(o.optString("order_state"))) return err("订单状态已变更，请刷新");
			o.put("order_state", "1").put("deal_flag", "1");
		} else if ("1".equals(flag)) {
			if (!ACTIVE.contains(o.optString("order_state"))) return err("订单状态已变更，请刷新");
			o.put("order_state", "4").put("deal_flag", "2");
		} else {
			return err("参数错误");
		}
		o.put("operation_time", State.now());
		return ok();
	}

	private JSONObject updateOrderMoney(Map<String, String> p) throws Exception {
		JSONObject o = s.find("orders", "order_id", str(p.get("order_id")));
		if (o == null) return err("订单不存在");
		String money = val(p, "service_all_money");
		if (money == null || !money.matches("\\d{1,9}") || Long.parseLong(money) <= 0) return err("请输入正确的价格");
		if (!ACTIVE.contains(o.optString("order_state"))) return err("订单状态已变更，请刷新");
		// use_redbag_amount is in yuan, the money fields in fen
		long real = Math.max(0, Long.parseLong(money) - 100 * parseLong(o.optString("use_redbag_amount")));
		String now = State.now();
		o.put("service_all_money", money).put("service_real_money", String.valueOf(real)).put("order_state", "2")
				.put("set_real_money_flag", "1").put("set_real_money_time", now).put("operation_time", now);
		return ok();
	}

	private JSONObject notServiceOrders(JSONObject me, Map<String, String> p) throws Exception {
		String techId = or(val(p, "tech_id"), me.optString("tech_id"));
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject o : s.where("orders", "tech_id", techId)) if (ACTIVE.contains(o.optString("order_state"))) list.add(o);
		list.sort(Comparator.comparing(o -> o.optString("pre_service_time")));
		return ok().put("user_order_info", orders(list));
	}

	/** query_flag "1" (the app's only tab) or empty: every order; another value: orders in that state. */
	private JSONObject techOrders(JSONObject me, Map<String, String> p) throws Exception {
		String flag = str(p.get("query_flag"));
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject o : s.where("orders", "tech_id", me.optString("tech_id"))) {
			if (flag.isEmpty() || flag.equals("1") || flag.equals(o.optString("order_state"))) list.add(o);
		}
		list.sort(Comparator.comparing((JSONObject o) -> o.optString("pre_service_time")).reversed());
		return ok().put("user_order_info", orders(page(list, p.get("page_index"), p.get("number_each_page"))));
	}

	private JSONArray orders(List<JSONObject> list) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject o : list) out.put(order(o));
		return out;
	}

	/** The full order as AppointmentOrder and OrderDetail read it. */
	private JSONObject order(JSONObject o) throws Exception {
		JSONObject shop = s.shop();
		JSONObject user = or(s.find("customers", "user_id", o.optString("user_id")), new JSONObject());
		JSONObject tech = or(s.tech(o.optString("tech_id")), new JSONObject());
		JSONObject prod = or(s.find("products", "service_product_id", o.optString("service_product_id")), new JSONObject());
		JSONObject proj = or(s.find("projects", "service_project_id", prod.optString("service_project_id")), new JSONObject());
		JSONObject out = new JSONObject();
		for (String k : new String[] {"pay_url", "order_state", "comment_flag", "set_real_money_flag",
				"set_real_money_time", "arrive_flag", "arrive_time", "system_info", "pay_mode",
				"operation_time", "ref_remark", "ref_money", "ref_flag", "user_service_id", "remark", "deal_flag",
				"use_redbag_amount", "service_all_money", "service_real_money",
				"pre_money", "pre_service_time", "create_time", "user_id", "order_id", "tech_id"}) {
			out.put(k, o.optString(k));
		}
		String state = o.optString("order_state");
		out.put("service_state", "3".equals(state) ? "1" : "0").put("pay_state", "3".equals(state) ? "1" : "0")
				.put("service_type", shop.optString("service_type"))
				.put("service_type_id", shop.optString("service_type")).put("service_type_name", shop.optString("service_type_name"))
				.put("provin_id", shop.optString("provin_id")).put("provin_name", shop.optString("provin_name"))
				.put("city_id", shop.optString("city_id")).put("city_name", shop.optString("city_name"))
				.put("address", or(o.optString("address"), shop.optString("address")))
				.put("contact_name", or(user.optString("remark_name"), user.optString("user_name")))
				.put("contact_mobile", user.optString("mobile"))
				.put("tech_alias_name", tech.optString("alias_name"))
				.put("service_project_id", proj.optString("service_project_id"))
				.put("service_project_name", proj.optString("service_project_name"))
				.put("service_product_id", prod.optString("service_product_id"))
				.put("service_product_name", prod.optString("service_product_name"))
				.put("service_product_price", prod.optString("service_product_price"));
		JSONArray used = new JSONArray();
		for (JSONObject c : s.where("coupons", "order_id", o.optString("order_id"))) {
			if (!o.optString("order_id").isEmpty()) used.put(coupon(c));
		}
		return out.put("list", used);
	}

	// work plan and rest days

	private JSONObject workList(JSONObject me, Map<String, String> p) throws Exception {
		JSONObject tech = s.tech(or(val(p, "tech_id"), me.optString("tech_id")));
		if (tech == null) return err("技师不存在");
		String id = tech.optString("tech_id");
		JSONArray plan = new JSONArray();
		for (JSONObject w : s.where("work_plan", "tech_id", id)) plan.put(w);
		// Booked half hours come from the active orders.
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
		for (JSONObject o : s.where("orders", "tech_id", id)) {
			if (!ACTIVE.contains(o.optString("order_state"))) continue;
			JSONObject prod = s.find("products", "service_product_id", o.optString("service_product_id"));
			int minutes = prod == null ? 60 : (int) Math.max(30, parseLong(prod.optString("service_work_hours")));
			Calendar c = Calendar.getInstance();
			c.setTime(f.parse(o.optString("pre_service_time")));
			for (int m = 0; m < minutes; m += 30, c.add(Calendar.MINUTE, 30)) {
				plan.put(new JSONObject().put("rest_srl", "").put("remark", "预约").put("order_id", o.optString("order_id"))
						.put("state", "1").put("need_percentage", "100").put("job_hour", f.format(c.getTime()))
						.put("tech_id", id).put("operation_srl", ""));
			}
		}
		return ok().put("begin_work_hour", tech.optString("begin_work_hour"))
				.put("end_work_hour", tech.optString("end_work_hour")).put("tech_work_plan", plan);
	}

	/** add_tech_work marks the hour rest_hour (yyyyMMddHH0000) as not working (state "2"). */
	private JSONObject addWork(JSONObject me, Map<String, String> p) throws Exception {
		String hour = val(p, "rest_hour");
		if (hour == null || !hour.matches("\\d{14}")) return err("时间格式不正确");
		if (planAt(me, hour) != null) return err("该时段已设为休息");
		s.list("work_plan").put(new JSONObject().put("tech_id", me.optString("tech_id")).put("job_hour", hour)
				.put("state", "2").put("rest_srl", s.nextId("")).put("remark", "休息").put("order_id", "")
				.put("need_percentage", "100").put("operation_srl", ""));
		return ok();
	}

	private JSONObject deleteWork(JSONObject me, Map<String, String> p) throws Exception {
		JSONObject w = planAt(me, str(p.get("delete_hour")));
		if (w == null) return err("该时段未设置休息");
		s.remove("work_plan", w);
		return ok();
	}

	private JSONObject planAt(JSONObject me, String hour) {
		for (JSONObject w : s.where("work_plan", "tech_id", me.optString("tech_id"))) {
			if (w.optString("job_hour").equals(hour)) return w;
		}
		return null;
	}

	private JSONObject restList(JSONObject me) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject r : s.where("rest_days", "tech_id", me.optString("tech_id"))) {
			out.put(pick(r, "rest_srl", "rest_day", "flag", "create_time", "operation_time"));
		}
		return ok().put("tech_work_rest_info", out);
	}

	private JSONObject addRest(JSONObject me, Map<String, String> p) throws Exception {
		String day = val(p, "rest_day");
		if (day == null || !day.matches("\\d{8}(\\d{6})?")) return err("日期格式不正确");
		for (JSONObject r : s.where("rest_days", "tech_id", me.optString("tech_id"))) {
			if (r.optString("rest_day").startsWith(day.substring(0, 8))) return err("该日期已设置休息");
		}
		String srl = s.nextId("");
		String now = State.now();
		s.list("rest_days").put(new JSONObject().put("rest_srl", srl).put("tech_id", me.optString("tech_id"))
				.put("rest_day", day).put("flag", "1").put("create_time", now).put("operation_time", now));
		return ok().put("rest_srl", srl);
	}

	private JSONObject deleteRest(JSONObject me, Map<String, String> p) throws Exception {
		JSONObject r = s.find("rest_days", "rest_srl", str(p.get("rest_srl")));
		if (r == null || !r.optString("tech_id").equals(me.optString("tech_id"))) return err("休息记录不存在");
		s.remove("rest_days", r);
		return ok();
	}

	private JSONObject updateWorkHour(JSONObject me, Map<String, String> p) throws Exception {
		String begin = val(p, "begin_work_hour"), end = val(p, "end_work_hour");
		if (begin == null || end == null || !begin.matches("\\d{6}") || !end.matches("\\d{6}")) return err("工作时间格式不正确");
		if (begin.compareTo(end) >= 0 || end.compareTo("240000") > 0) return err("开始时间必须早于结束时间");
		me.put("begin_work_hour", begin).put("end_work_hour", end);
		return ok();
	}

	// profile

	private JSONObject updateAlias(JSONObject me, Map<String, String> p) throws Exception {
		String alias = val(p, "new_alias_name");
		if (alias == null) return err("昵称不能为空");
		if (alias.length() > 16) return err("昵称不能超过16个字");
		me.put("alias_name", alias);
		return ok();
	}

	private JSONObject editInfo(JSONObject me, Map<String, String> p) throws Exception {
		if (!p.containsKey("profile_info") && !p.containsKey("award_info")) return err("参数错误");
		if (p.containsKey("profile_info")) me.put("profile_info", p.get("profile_info"));
		if (p.containsKey("award_info")) me.put("award_info", p.get("award_info"));
		return ok();
	}

	private JSONObject statistics(JSONObject me, Map<String, String> p) throws Exception {
		String level = or(val(p, "level"), me.optString("level"));
		JSONObject src = "1".equals(level) ? s.shop() : me;
		return ok().put("statistics_info", copy(src.optJSONObject("statistics_info")));
	}

	// comments

	/** service_integral: "1" good, "0" medium, "-1" bad. */
	private JSONObject commentInfo(JSONObject me) throws Exception {
		List<JSONObject> list = s.where("comments", "tech_id", me.optString("tech_id"));
		int good = 0, normal = 0, bad = 0;
		double ontime = 0, attitude = 0, quality = 0;
		for (JSONObject c : list) {
			String g = c.optString("service_integral");
			if ("1".equals(g)) good++; else if ("0".equals(g)) normal++; else bad++;
			ontime += parseLong(c.optString("service_ontime"));
			attitude += parseLong(c.optString("service_attitude"));
			quality += parseLong(c.optString("service_quality"));
		}
		int n = Math.max(1, list.size());
		JSONObject stats = new JSONObject().put("tech_id", me.optString("tech_id"))
				.put("tech_alias_name", me.optString("alias_name")).put("head_portrait_url", me.optString("head_portrait_url"))
				.put("comment_num", String.valueOf(list.size())).put("good_comment_num", String.valueOf(good))
				.put("normal_comment_num", String.valueOf(normal)).put("bad_comment_num", String.valueOf(bad))
				.put("all_service_integral", String.valueOf(good - bad))
				.put("avg_service_ontime", String.format(Locale.ROOT, "%.1f", ontime / n))
				.put("avg_service_attitude", String.format(Locale.ROOT, "%.1f", attitude / n))
				.put("avg_service_quality", String.format(Locale.ROOT, "%.1f", quality / n));
		return ok().put("tech_comment", new JSONArray().put(stats));
	}

	private JSONObject commentList(JSONObject me, Map<String, String> p) throws Exception {
		String kind = str(p.get("service_integral"));
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject c : s.where("comments", "tech_id", me.optString("tech_id"))) {
			if (kind.isEmpty() || kind.equals(c.optString("service_integral"))) list.add(c);
		}
		JSONArray out = new JSONArray();
		for (JSONObject c : page(list, p.get("page_index"), p.get("number_each_page"))) {
			JSONObject user = or(s.find("customers", "user_id", c.optString("user_id")), new JSONObject());
			out.put(pick(c, "tech_id", "user_id", "order_id", "create_time", "url_list", "comment_info",
					"service_integral", "service_ontime", "service_attitude", "service_quality")
					.put("user_head_pic_url", user.optString("head_portrait_url")));
		}
		return ok().put("user_order_comment", out);
	}

	// customers and coupons

	/** level "2": the technician's own customers; otherwise the whole shop's. */
	private JSONObject userList(JSONObject me, Map<String, String> p) throws Exception {
		List<JSONObject> list = s.where("customers", "tech_id", "2".equals(p.get("level")) ? me.optString("tech_id") : null);
		return ok().put("user_info", users(page(list, p.get("page_index"), p.get("number_each_page"))));
	}

	private JSONObject customerInfo(Map<String, String> p) throws Exception {
		return ok().put("user_info", users(page(s.where("customers", "user_id", null), p.get("page"), p.get("number"))));
	}

	private JSONArray users(List<JSONObject> list) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject u : list) {
			out.put(pick(u, "user_id", "user_name", "remark_name", "remark", "type", "age", "head_portrait_url",
					"mobile", "amount_money").put("red_number", String.valueOf(coupons(u.optString("user_id"), "1").size())));
		}
		return out;
	}

	/** A customer's coupons in a state: "0" unused, "1" used. */
	private List<JSONObject> coupons(String userId, String state) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject c : s.where("coupons", "user_id", userId)) if (state.equals(c.optString("state"))) out.add(c);
		return out;
	}

	private JSONObject userOrders(Map<String, String> p) throws Exception {
		String userId = val(p, "user_id");
		if (userId == null || s.find("customers", "user_id", userId) == null) return err("客户不存在");
		List<JSONObject> list = s.where("orders", "user_id", userId);
		list.sort(Comparator.comparing((JSONObject o) -> o.optString("pre_service_time")).reversed());
		return ok().put("user_order_info", orders(page(list, p.get("page_index"), p.get("number_each_page"))));
	}

	private JSONObject unusedCouponNum(Map<String, String> p) throws Exception {
		return ok().put("red_enveloper_num", String.valueOf(coupons(str(p.get("user_id")), "0").size()));
	}

	private JSONObject unusedCoupons(Map<String, String> p) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject c : page(coupons(str(p.get("user_id")), "0"), p.get("page_index"), p.get("number_each_page"))) out.put(coupon(c));
		return ok().put("s_red_envelope_detail", out);
	}

	private JSONObject coupon(JSONObject c) throws Exception {
		return pick(c, "name", "from_info", "begin_time", "end_time", "face_value", "coupon_usedDate", "state", "flag");
	}

	private JSONObject updateConsumer(Map<String, String> p) throws Exception {
		JSONObject u = s.find("customers", "user_id", str(p.get("user_id")));
		if (u == null) return err("客户不存在");
		String name = val(p, "remark_name");
		if (name == null) return err("请输入备注名");
		String age = str(p.get("age")).trim();
		if (!age.isEmpty() && age.matches("\\d+") && (Integer.parseInt(age) > 120)) return err("年龄不正确");
		u.put("remark_name", name).put("age", age).put("remark", str(p.get("remark")));
		String code = val(p, "type");
		if (code != null) {
			JSONObject t = s.find("consumer_types", "typecode", code);
			u.put("type", t != null ? t.optString("type") : code);
		}
		return ok();
	}

	private JSONObject redbagTpls(JSONObject me, String projectId) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject t : s.where("redbag_tpls", "tech_id", me.optString("tech_id"))) {
			if (projectId == null || projectId.isEmpty() || projectId.equals(t.optString("service_project_id"))) {
				out.put(pick(t, "redbag_tpl_id", "redbag_tpl_name", "face_value", "begin_time", "end_time", "state",
						"service_project_id", "tech_id").put("not_seleced_url", FILES + "coupon.png"));
			}
		}
		return ok().put("tech_red_envelope_tpl", out);
	}

	/** Checks service_project_id, face_value (whole number) and begin/end (yyyy.MM.dd); null when fine. */
	private String couponError(Map<String, String> p) {
		if (s.find("projects", "service_project_id", str(p.get("service_project_id"))) == null) return "请选择券类型";
		String face = val(p, "face_value");
		if (face == null || !face.matches("\\d{1,7}") || Integer.parseInt(face) <= 0) return "请输入正确的金额";
		SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd");
		f.setLenient(false);
		try {
			if (f.parse(str(p.get("begin_time"))).after(f.parse(str(p.get("end_time"))))) return "开始日期不能晚于结束日期";
		} catch (ParseException e) {
			return "请选择有效期";
		}
		return null;
	}

	private JSONObject createRedbagTpl(JSONObject me, Map<String, String> p) throws Exception {
		String error = couponError(p);
		if (error != null) return err(error);
		JSONObject proj = s.find("projects", "service_project_id", p.get("service_project_id"));
		String id = s.nextId("");
		s.list("redbag_tpls").put(new JSONObject().put("redbag_tpl_id", id).put("tech_id", me.optString("tech_id"))
				.put("redbag_tpl_name", or(val(p, "service_project_name"), proj.optString("service_project_name")))
				.put("service_project_id", p.get("service_project_id")).put("face_value", p.get("face_value"))
				.put("begin_time", p.get("begin_time")).put("end_time", p.get("end_time")).put("state", "1"));
		return ok().put("redbag_tpl_id", id);
	}

	private JSONObject sendRedbag(JSONObject me, Map<String, String> p) throws Exception {
		JSONObject u = s.find("customers", "user_id", str(p.get("user_id")));
		JSONObject t = s.find("redbag_tpls", "redbag_tpl_id", str(p.get("redbag_tpl_id")));
		if (u == null) return err("客户不存在");
		if (t == null) return err("现金券不存在");
		addCoupon(me, u.optString("user_id"), t.optString("redbag_tpl_name"), t.optString("face_value"),
				t.optString("begin_time"), t.optString("end_time"));
		return ok();
	}

	private void addCoupon(JSONObject me, String userId, String name, String face, String begin, String end) throws Exception {
		s.list("coupons").put(new JSONObject().put("coupon_id", s.nextId("")).put("user_id", userId).put("name", name)
				.put("from_info", me.optString("alias_name")).put("face_value", face).put("begin_time", begin)
				.put("end_time", end).put("state", "0").put("flag", "1").put("coupon_usedDate", "").put("order_id", ""));
	}

	// share

	private JSONObject sendCustomerRed(JSONObject me, Map<String, String> p) throws Exception {
		String error = couponError(p);
		if (error != null) return err(error);
		String ids = val(p, "user_id");
		if (ids == null) return err("请选择客户");
		for (String id : ids.split(",")) if (s.find("customers", "user_id", id.trim()) == null) return err("客户不存在: " + id);
		String name = s.find("projects", "service_project_id", p.get("service_project_id")).optString("service_project_name") + "现金券";
		for (String id : ids.split(",")) addCoupon(me, id.trim(), name, p.get("face_value"), p.get("begin_time"), p.get("end_time"));
		return ok();
	}

	private JSONObject sendWeixinRed(JSONObject me, Map<String, String> p) throws Exception {
		String error = couponError(p);
		if (error != null) return err(error);
		String type = str(p.get("weixin_type")), number = str(p.get("number"));
		if (!type.equals("1") && !type.equals("2")) return err("请选择分享方式");
		if (!number.matches("\\d{1,4}") || Integer.parseInt(number) <= 0) return err("请输入正确的数量");
		String id = s.nextId("");
		String project = s.find("projects", "service_project_id", p.get("service_project_id")).optString("service_project_name");
		s.list("wx_redbags").put(new JSONObject().put("id", id).put("tech_id", me.optString("tech_id"))
				.put("weixin_type", type).put("number", number).put("service_project_id", p.get("service_project_id"))
				.put("face_value", p.get("face_value")).put("begin_time", p.get("begin_time")).put("end_time", p.get("end_time"))
				.put("description", str(p.get("description"))));
		String desc = or(val(p, "description"), me.optString("alias_name") + "送你" + number + "张" + project + "现金券");
		return ok().put("red_title", or(me.optString("share_title_1"), project + "现金券")).put("red_desc", desc)
				.put("red_imageurl", FILES + "coupon.png").put("red_url", FILES + "home.html?redbag=" + id);
	}

	// works, projects, products

	private JSONObject worksList(JSONObject me, Map<String, String> p) throws Exception {
		List<JSONObject> list = s.where("works", "tech_id", me.optString("tech_id"));
		JSONArray out = new JSONArray();
		for (JSONObject w : page(list, p.get("page"), p.get("number"))) {
			JSONArray images = w.optJSONArray("images");
			JSONArray imageList = new JSONArray();
			for (int i = 0; i < images.length(); i++) {
				imageList.put(new JSONObject().put("image_url", images.getString(i)).put("image_id", w.optString("product_id") + "-" + (i + 1)));
			}
			out.put(pick(w, "tech_id", "product_id", "product_desc")
					.put("product_url", images.length() > 0 ? images.getString(0) : "").put("image_list", imageList));
		}
		return ok().put("product_list", out);
	}

	private JSONObject addWorks(JSONObject me, Map<String, String> p) throws Exception {
		List<String> urls = saveImages(str(p.get("image_base")));
		if (urls == null) return err("图片格式不正确");
		if (urls.isEmpty()) return err("请至少选择一张图片");
		String id = s.nextId("");
		s.list("works").put(new JSONObject().put("product_id", id).put("tech_id", me.optString("tech_id"))
				.put("product_desc", str(p.get("product_desc"))).put("images", new JSONArray(urls)));
		return ok();
	}

	private JSONObject updateWorks(JSONObject me, Map<String, String> p) throws Exception {
		JSONObject w = s.find("works", "product_id", str(p.get("product_id")));
		if (w == null || !w.optString("tech_id").equals(me.optString("tech_id"))) return err("作品不存在");
		List<String> added = saveImages(str(p.get("images_new")));
		if (added == null) return err("图片格式不正确");
		List<String> images = new ArrayList<>();
		JSONArray old = w.optJSONArray("images");
		List<String> removed = List.of(str(p.get("images_old")).split(","));
		for (int i = 0; i < old.length(); i++) if (!removed.contains(old.getString(i))) images.add(old.getString(i));
		images.addAll(added);
		if (images.isEmpty()) return err("请至少保留一张图片");
		if (p.containsKey("product_desc")) w.put("product_desc", p.get("product_desc"));
		w.put("images", new JSONArray(images));
		return ok();
	}

	/** Decodes ","-joined Base64 images into the upload dir; null when one is not Base64. */
	private List<String> saveImages(String joined) throws Exception {
		List<String> urls = new ArrayList<>();
		for (String part : joined.split(",")) {
			if (part.trim().isEmpty()) continue;
			byte[] bytes;
			try {
				bytes = Base64.getMimeDecoder().decode(part.trim());
			} catch (IllegalArgumentException e) {
				return null;
			}
			if (bytes.length == 0) return null;
			boolean png = bytes.length > 3 && bytes[0] == (byte) 0x89 && bytes[1] == 'P';
			String name = "w" + s.nextId("") + (png ? ".png" : ".jpg");
			Files.write(new File(s.uploadDir, name).toPath(), bytes);
			urls.add(FILES + "up/" + name);
		}
		return urls;
	}

	private JSONObject deleteWorks(JSONObject me, Map<String, String> p) throws Exception {
		JSONObject w = s.find("works", "product_id", str(p.get("product_id")));
		if (w == null || !w.optString("tech_id").equals(me.optString("tech_id"))) return err("作品不存在");
		s.remove("works", w);
		return ok();
	}

	private JSONObject projects(JSONObject me) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject pr : s.where("projects", "service_project_id", null)) {
			String id = pr.optString("service_project_id");
			out.put(pick(pr, "service_project_id", "service_project_name", "service_work_hours", "old_price", "service_project_url")
					.put("tech_id", me.optString("tech_id")).put("service_type_id", s.shop().optString("service_type"))
					.put("project_flag", "1").put("product_num", String.valueOf(s.where("products", "service_project_id", id).size())));
		}
		return ok().put("tech_service_project_info", out);
	}

	private JSONObject products(JSONObject me, Map<String, String> p) throws Exception {
		String projectId = val(p, "service_project_id");
		JSONObject proj = projectId == null ? null : s.find("projects", "service_project_id", projectId);
		if (proj == null) return err("服务项目不存在");
		JSONArray out = new JSONArray();
		for (JSONObject pr : page(s.where("products", "service_project_id", projectId), p.get("page_index"), p.get("number_each_page"))) {
			out.put(pick(pr, "service_project_id", "service_product_id", "service_product_name", "service_product_desc",
					"service_product_price", "old_product_price", "service_work_hours", "service_keep_days",
					"service_product_url_show", "create_time", "operation_time")
					.put("tech_id", me.optString("tech_id")).put("service_type_id", s.shop().optString("service_type"))
					.put("service_project_name", proj.optString("service_project_name")).put("state", "1").put("remark", "")
					.put("service_product_url_list", pr.optString("service_product_url_show")).put("pre_service_time_mode", "1"));
		}
		return ok().put("tech_service_product_info", out);
	}

	// helpers

	private static JSONObject ok() throws Exception {
		return new JSONObject().put("result_code", "0").put("err_msg", "");
	}

	private static JSONObject err(String msg) throws Exception {
		return new JSONObject().put("result_code", "1").put("err_msg", msg);
	}

	/** 1-based page of size (default 10); a bad or missing index gives page 1. */
	private static List<JSONObject> page(List<JSONObject> list, String index, String size) {
		int i = Math.max(1, (int) parseLong(index)), n = (int) parseLong(size);
		if (n <= 0) n = 10;
		int from = Math.min(list.size(), (i - 1) * n);
		return list.subList(from, Math.min(list.size(), from + n));
	}

	private static JSONObject pick(JSONObject src, String... keys) throws Exception {
		JSONObject o = new JSONObject();
		for (String k : keys) o.put(k, src.optString(k));
		return o;
	}

	private static JSONObject copy(JSONObject src) throws Exception {
		return src == null ? new JSONObject() : new JSONObject(src.toString());
	}

	private static long parseLong(String v) {
		try {
			return Long.parseLong(v.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** The trimmed value, or null when missing or blank. */
	private static String val(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null || v.trim().isEmpty() ? null : v.trim();
	}

	private static String str(String v) {
		return v == null ? "" : v;
	}

	private static <T> T or(T value, T fallback) {
		return value == null || "".equals(value) ? fallback : value;
	}
}
