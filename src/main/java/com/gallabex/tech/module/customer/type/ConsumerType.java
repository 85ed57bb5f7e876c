/*
 * Holds one consumer type, with its display type and type code, read from a JSON object. parseList
 * turns the array at a given key into a list of these objects in array order.
 */
package com.gallabex.tech.module.customer.type;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.gallabex.tech.model.BaseModel;

public class ConsumerType extends BaseModel {

	public String type;
	public String typeCode;

	public ConsumerType() {
	}

	public ConsumerType(JSONObject json) {
		super();

		type = getString("type", json);
		typeCode = getString("typecode", json);
	}

	public static ArrayList<ConsumerType> parseList(String key, JSONObject json) {
		JSONArray jarray = getArray(key, json);
		if (jarray != null && jarray.length() > 0) {
			ArrayList<ConsumerType> list = new ArrayList<ConsumerType>();
			int size = jarray.length();
			for (int i = 0; i < size; i++) {
				JSONObject jay = getObjectAt(i, jarray);
				ConsumerType model = new ConsumerType(jay);
				list.add(model);
			}

			return list;
		}

		// A missing or empty array gives null, not an empty list, so callers must check for null.
		return null;
	}

}
