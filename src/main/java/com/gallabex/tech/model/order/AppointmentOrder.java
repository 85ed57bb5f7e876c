/*
 * Maps one appointment-order JSON object onto plain string fields and turns a JSON array of such
 * objects into a list. The JSON constructor fills each field from its own key through the
 * inherited getString helper, and parseList fetches the array with getArray, reads each element
 * with getObjectAt and passes it to that constructor. Instances share no state, so fields set by
 * one parse never affect another, and nothing here validates or combines the values it reads.
 */
package com.gallabex.tech.model.order;

import com.gallabex.tech.model.BaseModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 预约的订单
 * 
 */
public class AppointmentOrder extends BaseModel {
	/**
	 * Every value is kept as the string received, money and flags included; converting or
	 * interpreting them is left to the caller.
	 */
	public String payUrl;
	/**
	 * The order, payment and service states are three separate strings from separate keys, and
	 * nothing here checks that they agree.
	 */
	public String orderState;
	public String commentFlag;
	public String setRealMoneyFlag;
	public String setRealMoneyTime;
	public String arriveFlag;
	public String arriveTime;
	public String systemInfo;
	public String serviceType;
	public String payMode;
	public String operationTime;
	public String refRemark;
	public String refMoney;
	public String refFlag;
	public String userServiceId;
	public String remark;
	public String dealFlag;
	public String payState;
	public String serviceState;
	public String useRedbagAmount;
	/**
	 * The total, real, deposit, refund and red-bag amounts are read independently, so no field
	 * here is computed from the others.
	 */
	public String serviceAllMoney;
	public String serviceRealMoney;
	public String serviceProductPrice;
	public String serviceProductName;
	public String serviceProductId;
	public String serviceProjectName;
	public String serviceProjectId;
	public String serviceTypeName;
	public String serviceTypeId;
	public String techAliasName;
	public String techId;
	public String preMoney;
	public String preServiceTime;
	public String createTime;
	public String cityName;
	public String cityId;
	public String provinceId;
	public String provinceName;
	public String address;
	public String contactMobile;
	public String contactName;
	public String userId;
	public String orderId;

	/**
	 * Leaves every field null.
	 */
	public AppointmentOrder() {
	}

	/**
	 * Each field is assigned exactly once from one key, so the order of these reads does not
	 * matter and a missing key affects only its own field.
	 */
	public AppointmentOrder(JSONObject json) {
		super();
		payUrl = getString("pay_url", json);
		orderState = getString("order_state", json);
		commentFlag = getString("comment_flag", json);
		setRealMoneyFlag = getString("set_real_money_flag", json);
		setRealMoneyTime = getString("set_real_money_time", json);
		arriveFlag = getString("arrive_flag", json);
		arriveTime = getString("arrive_time", json);
		systemInfo = getString("system_info", json);
		serviceType = getString("service_type", json);
		payMode = getString("pay_mode", json);
		operationTime = getString("operation_time", json);
		refRemark = getString("ref_remark", json);
		refMoney = getString("ref_money", json);
		refFlag = getString("ref_flag", json);
		userServiceId = getString("user_service_id", json);
		remark = getString("remark", json);
		dealFlag = getString("deal_flag", json);
		payState = getString("pay_state", json);
		serviceState = getString("service_state", json);
		useRedbagAmount = getString("use_redbag_amount", json);
		serviceAllMoney = getString("service_all_money", json);
		serviceRealMoney = getString("service_real_money", json);
		serviceProductPrice = getString("service_product_price", json);
		serviceProductName = getString("service_product_name", json);
		serviceProductId = getString("service_product_id", json);
		serviceProjectName = getString("service_project_name", json);
		serviceProjectId = getString("service_project_id", json);
		serviceTypeName = getString("service_type_name", json);
		serviceTypeId = getString("service_type_id", json);
		techAliasName = getString("tech_alias_name", json);
		techId = getString("tech_id", json);
		preMoney = getString("pre_money", json);
		preServiceTime = getString("pre_service_time", json);
		createTime = getString("create_time", json);
		cityName = getString("city_name", json);
		cityId = getString("city_id", json);
		// The province keys are read as "provin_id" and "provin_name", which differ from the field
		// names, so renaming a field must not change these keys.
		provinceId = getString("provin_id", json);
		provinceName = getString("provin_name", json);
		address = getString("address", json);
		contactMobile = getString("contact_mobile", json);
		contactName = getString("contact_name", json);
		userId = getString("user_id", json);
		orderId = getString("order_id", json);
	}

	/**
	 * Returns null, not an empty list, when the key is absent or the array is empty, so callers
	 * must null-check before iterating. Elements are added in array order.
	 */
	public static ArrayList parseList(String key, JSONObject json) {
		JSONArray jsonarr = getArray(key, json);

		// The length check makes an empty array return null just like an absent key, so callers
		// cannot tell the two cases apart.
		if (jsonarr != null && jsonarr.length() > 0) {
			ArrayList arrayList = new ArrayList();
			JSONObject jobj;
			// The length is read once before the loop, so the loop runs exactly that many times,
			// one list entry per array element.
			int length = jsonarr.length();

			for (int i = 0; i < length; i++) {
				// Whatever getObjectAt returns for an element is passed unchanged to the
				// constructor, so a non-object element is not skipped here.
				jobj = getObjectAt(i, jsonarr);
				arrayList.add(new AppointmentOrder(jobj));
			}

			return arrayList;
		}

		// A caller that iterates the result without a null check fails on a response with no
		// orders.
		return null;
	}

}
