/*
 * One image reference taken from server JSON, carrying an id and a url, plus a local path that is
 * set only outside the JSON constructor.
 */
package com.gallabex.tech.model.work;

import com.gallabex.tech.model.BaseModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PicItem extends BaseModel {
	/**
	 * The empty default applies only to the no-arg constructor. The JSON constructor overwrites it
	 * with getString's result.
	 */
	public String imageUrl = "";
	public String imageId;
	/** Local file of a picked image; server images carry imageUrl instead. */
	public String path;

	public PicItem() {
	}

	public PicItem(JSONObject json) {
		super();
		imageUrl = getString("image_url", json);
		imageId = getString("image_id", json);
	}

	/**
	 * Returns null for a missing or empty array, and ProductListParser stores that null as its
	 * imageList.
	 */
	public static ArrayList parseList(String key, JSONObject json) {
		JSONArray jsonarr = getArray(key, json);
		if (jsonarr != null && jsonarr.length() > 0) {
			ArrayList arrayList = new ArrayList();
			JSONObject jobj;
			int length = jsonarr.length();

			for (int i = 0; i < length; i++) {
				jobj = getObjectAt(i, jsonarr);
				arrayList.add(new PicItem(jobj));
			}

			return arrayList;
		}

		return null;
	}
}
