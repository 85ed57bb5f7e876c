/*
 * Turns one server JSON product record into a flat object of strings, one field per snake_case
 * key. parseList turns a JSON array under a given key into a list of these objects. Every value
 * stays a string, including prices, work hours, keep days and times, so any numeric conversion is
 * left to callers.
 */
package com.gallabex.tech.model.bean;

import com.gallabex.tech.model.BaseModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductInfoParser extends BaseModel {
	public String techId;
	public String serviceTypeId;
	public String serviceProjectId;
	public String serviceProductId;
	public String serviceProjectName;
	public String serviceProductName;
	public String serviceProductDesc;
	public String serviceProductPrice;
	public String serviceWorkHours;
	public String serviceKeepDays;
	public String createTime;
	public String operationTime;
	public String state;
	public String remark;
	public String serviceProductUrlList;
	public String serviceProductUrlShow;
	public String preServiceTimeMode;
	public String oldProductPrice;

	public ProductInfoParser() {
	}

	/**
	 * Each field is read with BaseModel.getString under its snake_case key. Whatever getString
	 * yields for a missing key is stored in the field unchanged.
	 */
	public ProductInfoParser(JSONObject json) {
		super();
		techId = getString("tech_id", json);
		serviceTypeId = getString("service_type_id", json);
		serviceProjectId = getString("service_project_id", json);
		serviceProductId = getString("service_product_id", json);
		serviceProjectName = getString("service_project_name", json);
		serviceProductName = getString("service_product_name", json);
		serviceProductDesc = getString("service_product_desc", json);
		serviceProductPrice = getString("service_product_price", json);
		serviceWorkHours = getString("service_work_hours", json);
		serviceKeepDays = getString("service_keep_days", json);
		createTime = getString("create_time", json);
		operationTime = getString("operation_time", json);
		state = getString("state", json);
		remark = getString("remark", json);
		serviceProductUrlList = getString("service_product_url_list", json);
		serviceProductUrlShow = getString("service_product_url_show", json);
		preServiceTimeMode = getString("pre_service_time_mode", json);
		oldProductPrice = getString("old_product_price", json);
	}

	/**
	 * Returns null, not an empty list, when the key holds no array or the array is empty, so
	 * callers must check for null. Otherwise the raw ArrayList holds one ProductInfoParser per
	 * element, in array order.
	 */
	public static ArrayList parseList(String key, JSONObject json) {
		JSONArray jsonarr = getArray(key, json);
		if (jsonarr != null && jsonarr.length() > 0) {
			ArrayList arrayList = new ArrayList();
			JSONObject jobj;
			int length = jsonarr.length();
			for (int i = 0; i < length; i++) {
				jobj = getObjectAt(i, jsonarr);
				arrayList.add(new ProductInfoParser(jobj));
			}
			return arrayList;
		}

		return null;
	}
}
