package com.gallabex.tech.module.mywork.request;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Sends the update-work request and reports the outcome to the handler as a Message. The request
 * body is built by UpdateWorkBodyRequest from the fields set here.
 */
public class UpdateWorkRequest extends JsonResponseHandler {
	
	private Handler handler;
	String productId;
	ArrayList oldImages;
	ArrayList newImages;
	String productDesc;

	public UpdateWorkRequest(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected void onFailure(int arg0, String arg1, Object... arg2) {
		handler.sendEmptyMessage(9999);
	}
	
	/**
	 * Must be called before onMessages, because the body reads these fields. Entries of o are read
	 * as Strings, entries of n as PicItem.
	 */
	public void setParams(String productId,String productDesc, ArrayList o,ArrayList n){
		this.productId = productId;
		this.productDesc = productDesc;
		this.newImages = n;
		this.oldImages = o ; 
	}

	@Override
	protected void onJson(JSONObject json, Object... arg1) {
		String result_code = BaseModel.getString("result_code", json);
		
		// "0" maps to 407, which CreateMyWorkActivity treats as a successful update.
		if ("0".equals(result_code)) {
			Message msg = handler.obtainMessage();
			msg.what = 407;
			handler.sendMessage(msg);
			return;
		} else {
			String err_msg = BaseModel.getString("err_msg", json);
			Message msg = handler.obtainMessage();
			// "1999" keeps its own code. Any other code becomes 9999, the same as a transport
			// failure, with err_msg in obj.
			if ("1999".equals(result_code)) {
				msg.what = 1999;
			} else {
				msg.what = 9999;
			}
			msg.obj = err_msg;
			handler.sendMessage(msg);

		}
	}

	@Override
	public void onMessages(String... urls) {
		new UpdateWorkBodyRequest(this,this).execute();
	}
}
