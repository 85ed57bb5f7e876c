/*
 * Holds one service project entry from server JSON as strings, and builds lists of entries from a
 * JSON array in the same way as the other model parsers.
 */
package com.gallabex.tech.model.coupon;

import com.gallabex.tech.model.BaseModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponTypeBean extends BaseModel {
	public String techId;
	public String serviceTypeId;
	public String serviceProjectId;
	public String serviceProjectName;
	public String serviceWorkHours;
	public String oldPrice;
	public String projectFlag;
	public String productNum;
	public String serviceProjectUrl;

	public CouponTypeBean() {}


	/**
	 * The nine keys map one to one onto fields. oldPrice and productNum stay strings with no
	 * parsing.
	 */
	public CouponTypeBean(JSONObject json) {
		super();
		techId = getString("tech_id", json);
		serviceTypeId = getString("service_type_id", json);
		serviceProjectId = getString("service_project_id", json);
		serviceProjectName = getString("service_project_name", json);
		serviceWorkHours = getString("service_work_hours", json);
		oldPrice = getString("old_price", json);
		projectFlag = getString("project_flag", json);
		productNum = getString("product_num", json);
		serviceProjectUrl = getString("service_project_url", json);
	}

	/**
	 * Returns null for a missing or empty array. Otherwise it returns one CouponTypeBean per
	 * element, in order.
	 */
	public static ArrayList parseList(String key, JSONObject json) {
		JSONArray jsonarr = getArray(key, json);
		if (jsonarr != null && jsonarr.length() > 0) {
			ArrayList arrayList = new ArrayList();
			JSONObject jobj;
			int length = jsonarr.length();

			for (int i = 0; i < length; i++) {
				jobj = getObjectAt(i, jsonarr);
				arrayList.add(new CouponTypeBean(jobj));
			}

			return arrayList;
		}

		return null;
	}
}
