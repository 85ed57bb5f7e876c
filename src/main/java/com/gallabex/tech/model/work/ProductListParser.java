/*
 * Parses a work entry from JSON, including its nested image_list, which PicItem.parseList turns
 * into PicItem objects. parseList builds lists of these entries.
 */
package com.gallabex.tech.model.work;

import com.gallabex.tech.model.BaseModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductListParser extends BaseModel {
	public String productId;
	public String techId;
	public String productDesc;
	public String productUrl;
	public ArrayList imageList;
	
	public ProductListParser() {
	}
	
	public ProductListParser(JSONObject json) {
		super();
		techId = getString("tech_id",json);
		productId = getString("product_id",json);
		productDesc = getString("product_desc",json);
		productUrl = getString("product_url",json);
		// imageList is null, not empty, when the record has no image_list or that array is empty.
		imageList = PicItem.parseList("image_list",json);
	}
	
	/**
	 * Returns null for a missing or empty array. Otherwise it returns one ProductListParser per
	 * element, in order.
	 */
	public static ArrayList parseList(String key,JSONObject json) {
		JSONArray jsonarr = getArray(key, json);
		if(jsonarr != null && jsonarr.length()>0) {
			ArrayList arrayList = new ArrayList();
			JSONObject jobj ;
			int length = jsonarr.length();
			for (int i = 0; i < length; i++) {
				jobj = getObjectAt(i,jsonarr);
				arrayList.add(new ProductListParser(jobj));
			}
			return arrayList;
		}
		return null;
	}
}
