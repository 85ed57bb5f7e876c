/*
 * Serializes an UpdateTechWorksTask into the request's JSON body: product id and description, the
 * kept image urls as one comma list, the logged-in technician's tech_id and token, and each newly
 * picked local file as Base64 in a second comma list. The body is built anew on every
 * getJsonParams call, from the task's current fields.
 */
package com.gallabex.tech.module.mywork.request;

import android.text.TextUtils;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.model.work.PicItem;
import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON body from the fields of the owning UpdateTechWorksTask. Everything goes in the
 * body, so getParams returns an empty list.
 */
class UpdateTechWorksRequest extends ApiRequest {
	
	/**
	 * Its fields are read when getJsonParams runs, not copied here.
	 */
	final UpdateTechWorksTask task;

	public UpdateTechWorksRequest(UpdateTechWorksTask task,ResponseListener responseListener) {
		super(responseListener);
		this.task = task;
	}
	
	@Override
	public String getBaseUrl() {
		return "https://api.techworks.example/tech-web/tech/";
	}

	@Override
	public String getPath() {
		return "update_techWorks.htm";
	}

	@Override
	public List getParams() {
		return new ArrayList();
	}

	@Override
	public JSONObject getJsonParams() {
		JSONObject json= new JSONObject();
		
		try {
			json.put("version_id", "1.3");
			json.put("product_desc", task.productDesc);
			json.put("product_id", task.productId);
			
			// Joins the old images with commas, e.g. ["a","b"] becomes "a,b". A null or empty list
			// still sends the key, with an empty string.
			if (task.oldImages != null && task.oldImages.size() >0 ){
				StringBuffer sb = new StringBuffer();
				for (int i = 0 ; i < task.oldImages.size(); i++){
					String url = (String) task.oldImages.get(i);
					if (i != 0) {
						sb.append(",");
					}
					sb.append(url);						
				}
				json.put("images_old", sb.toString());
			}else {
				json.put("images_old", "");
			}
			
			// userInfo must already be set; both lines dereference it.
			json.put("tech_id", BaseApplication.getInstance().userInfo.techId);
			json.put("token", BaseApplication.getInstance().userInfo.token);
			
			// newImages is iterated with no null check, so setParams must always supply a list.
			StringBuffer sb = new StringBuffer();
			// Counts the images appended so far; it only decides whether a comma goes before the
			// next one.
			int size = 0;
			// only locally picked images that have no uploaded url yet are sent as new images
			for (PicItem item : (ArrayList<PicItem>) task.newImages){
				if ( TextUtils.isEmpty(item.path) || ! TextUtils.isEmpty(item.imageUrl)){
					continue;
				}
				// A file that fails to encode fails the whole request, so no image is dropped
				// unseen.
				try {
					if (size != 0) {
						sb.append(",");
					}
					// Each file's whole content becomes one Base64 string, so two pending picks
					// give "<first>,<second>" and none give an empty images_new.
					sb.append(AddTechWorksTask.encodeFileToBase64(item.path));
					size ++;
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
			}
			json.put("images_new", sb.toString());
		} catch (JSONException e) {
			// On a JSONException the trace is printed and the keys put so far are returned as the
			// body.
			e.printStackTrace();
		}		
		return json;
	}

	

}
