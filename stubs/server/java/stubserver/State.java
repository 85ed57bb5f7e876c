/*
 * Holds the server's data in memory. load reads the JSON data file and rewrites every "@..." date
 * string relative to midnight today. It also clears the SMS map and restarts the id counter at
 * 90000. Every member is synchronized on this object. list, where and find hand out the live tree,
 * so a caller's edits change the state directly. tech matches by mobile first and then by tech_id.
 * tokenFor and techByToken link random tokens to a tech_id through the tokens map, which load
 * leaves alone. newSmsCode keeps at most one pending code per mobile, keyed by an SRL id from
 * nextId.
 */
package stubserver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * In-memory state of the stand-in: the collections of data.json (dates expanded relative to
 * today), the issued login tokens and the pending SMS codes. Every write of the server changes
 * this object, so tests can inspect it after a request.
 */
public final class State {
	/** "@+2 10:30" (today+2 at 10:30, yyyyMMddHHmmss) or "@-5|yyyy.MM.dd" (other pattern). */
	private static final Pattern DATE = Pattern.compile("^@([+-]\\d+)(?: (\\d\\d):(\\d\\d))?(?:\\|(.+))?$");
	private static final SecureRandom RANDOM = new SecureRandom();

	private final File dataFile;
	final File uploadDir;
	private JSONObject root;
	/** token -> tech_id */
	final Map<String, String> tokens = new HashMap<>();
	/** operating_srl -> {mobile, code, verified "0"/"1"} */
	final Map<String, String[]> sms = new HashMap<>();
	private int seq;

	State(File dataFile, File uploadDir) throws Exception {
		this.dataFile = dataFile;
		this.uploadDir = uploadDir;
		load();
	}

	/** Reloads data.json and forgets SMS codes; issued tokens stay valid (see expireTokens). */
	synchronized void load() throws Exception {
		String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
		JSONObject raw = new JSONObject(text);
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		root = (JSONObject) expand(raw, today);
		sms.clear();
		seq = 90000;
	}

	private static Object expand(Object v, Calendar today) throws Exception {
		if (v instanceof JSONObject) {
			JSONObject o = (JSONObject) v;
			JSONObject out = new JSONObject();
			for (Iterator<String> it = o.keys(); it.hasNext(); ) {
				String k = it.next();
				out.put(k, expand(o.get(k), today));
			}
			return out;
		}
		if (v instanceof JSONArray) {
			JSONArray a = (JSONArray) v;
			JSONArray out = new JSONArray();
			for (int i = 0; i < a.length(); i++) out.put(expand(a.get(i), today));
			return out;
		}
		if (v instanceof String) {
			Matcher m = DATE.matcher((String) v);
			if (m.matches()) {
				Calendar c = (Calendar) today.clone();
				c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1).replace("+", "")));
				if (m.group(2) != null) {
					c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(2)));
					c.set(Calendar.MINUTE, Integer.parseInt(m.group(3)));
				}
				String pattern = m.group(4) != null ? m.group(4) : "yyyyMMddHHmmss";
				return new SimpleDateFormat(pattern).format(c.getTime());
			}
		}
		return v;
	}

	// generic access

	/** The whole data tree (shop, techs, customers, orders, ...). */
	public synchronized JSONObject root() {
		return root;
	}

	/** A loaded collection, e.g. list("orders"), list("coupons"), list("works"). */
	public synchronized JSONArray list(String name) {
		JSONArray a = root.optJSONArray(name);
		if (a == null) {
			a = new JSONArray();
			try {
				root.put(name, a);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return a;
	}

	public synchronized JSONObject shop() {
		return root.optJSONObject("shop");
	}

	/** Objects of a collection whose key equals value (value null: all). */
	public synchronized List<JSONObject> where(String name, String key, String value) {
		List<JSONObject> out = new ArrayList<>();
		JSONArray a = list(name);
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			if (o != null && (value == null || value.equals(o.optString(key)))) out.add(o);
		}
		return out;
	}

	public synchronized JSONObject find(String name, String key, String value) {
		List<JSONObject> l = where(name, key, value);
		return l.isEmpty() ? null : l.get(0);
	}

	/** Removes the given object (same instance) from a collection. */
	public synchronized boolean remove(String name, JSONObject o) {
		JSONArray a = list(name);
		for (int i = 0; i < a.length(); i++) {
			if (a.opt(i) == o) {
				a.remove(i);
				return true;
			}
		}
		return false;
	}

	// accounts

	/** A technician (or manager) by mobile or tech_id. */
	public synchronized JSONObject tech(String mobileOrId) {
		JSONObject t = find("techs", "mobile", mobileOrId);
		return t != null ? t : find("techs", "tech_id", mobileOrId);
	}

	public synchronized String password(String mobile) {
		JSONObject t = tech(mobile);
		return t == null ? null : t.optString("password");
	}

	/** Issues a token for the account as a login would (for tests that skip the login screen). */
	public synchronized String tokenFor(String mobile) {
		JSONObject t = tech(mobile);
		if (t == null) return null;
		String token = "tk" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
		tokens.put(token, t.optString("tech_id"));
		return token;
	}

	/** Makes every issued token unknown, so the next request answers result_code "1999". */
	public synchronized void expireTokens() {
		tokens.clear();
	}

	public synchronized JSONObject techByToken(String token) {
		String id = token == null ? null : tokens.get(token);
		return id == null ? null : find("techs", "tech_id", id);
	}

	/** The last SMS code sent to this mobile, or null. */
	public synchronized String smsCode(String mobile) {
		String code = null;
		for (String[] r : sms.values()) if (r[0].equals(mobile)) code = r[1];
		return code;
	}

	synchronized String newSmsCode(String mobile) {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		String srl = nextId("SRL");
		sms.entrySet().removeIf(e -> e.getValue()[0].equals(mobile));
		sms.put(srl, new String[] {mobile, code, "0"});
		return srl;
	}

	// soft update

	/** Sets the server's newest version (e.g. "1.4") and the comma list of forced versions. */
	public synchronized void setLatestVersion(String version, String forcedVersions) throws Exception {
		JSONArray a = list("s_soft_update_info");
		for (int i = 0; i < a.length(); i++) {
			a.getJSONObject(i).put("switch_value", version).put("fource_update_value", forcedVersions);
		}
	}

	// helpers

	synchronized String nextId(String prefix) {
		return prefix + (++seq);
	}

	static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}
