/*
 * execute ignores its arguments and starts a request that is given this object twice, as the
 * source of its body fields and as its response listener, so each reply comes back to onJson or
 * onFailure here and is relayed through handler.
 */
package com.gallabex.tech.module.mywork.request;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Sends the update-work request and reports the outcome to the handler as a Message. The request
 * body is built by UpdateTechWorksRequest from the fields set here.
 */
public class UpdateTechWorksTask extends JsonResponseHandler {
	
	private Handler handler;
	String productId;
	ArrayList oldImages;
	ArrayList newImages;
	String productDesc;

	public UpdateTechWorksTask(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected void onFailure(int statusCode, String response, Object... tag) {
		// A transport failure sends 9999 with a null obj, while a server error mapped to 9999
		// carries err_msg, so a 9999 receiver must allow a null obj.
		handler.sendEmptyMessage(9999);
	}
	
	/**
	 * Must be called before execute, because the body reads these fields. Entries of oldImages
	 * are read as Strings, entries of newImages as PicItem.
	 */
	public void setParams(String productId,String productDesc, ArrayList oldImages,ArrayList newImages){
		this.productId = productId;
		this.productDesc = productDesc;
		this.newImages = newImages;
		this.oldImages = oldImages ; 
	}

	@Override
	protected void onJson(JSONObject json, Object... tag) {
		// Any result_code other than "0" and "1999" takes the 9999 path below.
		String resultCode = BaseModel.getString("result_code", json);
		
		// "0" maps to 407, which CreateMyWorkActivity treats as a successful update.
		if ("0".equals(resultCode)) {
			Message msg = handler.obtainMessage();
			msg.what = 407;
			handler.sendMessage(msg);
			return;
		} else {
			String errMsg = BaseModel.getString("err_msg", json);
			Message msg = handler.obtainMessage();
			// "1999" keeps its own code. Any other code becomes 9999, the same as a transport
			// failure, with err_msg in obj.
			if ("1999".equals(resultCode)) {
				msg.what = 1999;
			} else {
				msg.what = 9999;
			}
			msg.obj = errMsg;
			handler.sendMessage(msg);

		}
	}

	@Override
	public void execute(String... params) {
		// A new request per call, so calling execute twice sends the same fields twice.
		new UpdateTechWorksRequest(this,this).execute();
	}
}
