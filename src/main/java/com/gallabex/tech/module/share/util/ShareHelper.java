/*
 * Shares a web page to WeChat through ShareSDK and reports the outcome as a long Toast. Both share
 * methods initialise the SDK, fill ShareParams with the webpage share type, and register this
 * object as the platform's action listener. ShareSDK then calls onComplete, onError or onCancel.
 * Each of these packs a result code into arg1 (1 done, 2 failed, 3 cancelled), the action into
 * arg2 and the platform or throwable into obj. It then passes the Message to UIHandler.sendMessage
 * with this object as the Handler.Callback, and handleMessage builds the toast text from it.
 */
package com.gallabex.tech.module.share.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;

import com.gallabex.tech.R;

import java.util.HashMap;

public class ShareHelper implements Handler.Callback, PlatformActionListener {
	
	/**
	 * Used both to initialise ShareSDK and, later in handleMessage, to show the Toast and resolve
	 * its string resources.
	 */
	public Context context ;
	public ShareHelper(Context context) {
		  this.context = context ;
	}
	
	/**
	 * Targets the WechatMoments platform with title, image and link only; unlike shareToWxFriends
	 * no text body is set. initSDK runs on every call, before the platform is looked up.
	 */
	public void shareToWxMoments(String title,String imgUrl,String shareurl){
		// 初始化微信分享sdk
				ShareSDK.initSDK(context);
				ShareParams sp = new ShareParams();
				sp.setTitle(title);
				// 网页分享
				sp.setShareType(Platform.SHARE_WEBPAGE);
				sp.setUrl(shareurl);
				sp.setImageUrl(imgUrl);
				// 分享到微信朋友圈
				Platform wechatMoments = ShareSDK.getPlatform("WechatMoments");
				wechatMoments.setPlatformActionListener(this);
				wechatMoments.share(sp);
	}
	
	/**
	 * Same flow as shareToWxMoments, but targets the Wechat platform and also sets the text body.
	 */
	public void shareToWxFriends(String title, String content, String imgUrl,
			String shareurl) {

		// 初始化微信分享sdk
		ShareSDK.initSDK(context);
		ShareParams sp = new ShareParams();
		sp.setTitle(title);
		sp.setText(content);
		// 网页分享
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setUrl(shareurl);
		sp.setImageUrl(imgUrl);
		// 分享到微信好友
		Platform wechat = ShareSDK.getPlatform("Wechat");
		wechat.setPlatformActionListener(this);
		wechat.share(sp);
	}

	
	/**
	 * 取得动作字串
	 * */
	public static String getActionName(int action) {
		// Maps a ShareSDK action code to a label for the toast, e.g. 7 gives "ACTION_TIMELINE";
		// any code with no case here yields "UNKNOWN".
		switch (action) {
		case 1: {
			return "ACTION_AUTHORIZING";
		}
		case 2: {
			return "ACTION_GETTING_FRIEND_LIST";
		}
		case 6: {
			return "ACTION_FOLLOWING_USER";
		}
		case 5: {
			return "ACTION_SENDING_DIRECT_MESSAGE";
		}
		case 7: {
			return "ACTION_TIMELINE";
		}
		case 8: {
			return "ACTION_USER_INFOR";
		}
		case Platform.ACTION_SHARE: {
			return "ACTION_SHARE";
		}
		}
		return "UNKNOWN";
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// arg2 carries the action, so text starts as its label; an arg1 outside 1 to 3 leaves only
		// that label in the toast.
		String text = getActionName(msg.arg2);
		switch (msg.arg1) {
		case 1: {
			// 成功
			Platform pf =(Platform) msg.obj;
			// For example, a platform named "Wechat" finishing a share gives "Wechat completed at
			// ACTION_SHARE".
			text = pf.getName() + " completed at " + text;
		}
			break;
		// On failure obj is the Throwable from onError, not a Platform, so this branch matches on
		// the exception's simple class name. Both WeChat-specific exceptions map to the same
		// client-unavailable string, and anything else maps to the generic failure string.
		case 2: {
			// 失败
			if ("WechatClientNotExistException".equals(msg.obj.getClass()
					.getSimpleName())) {
				text = context.getString(R.string.wechat_client_inavailable);
			} else if ("WechatTimelineNotSupportedException".equals(msg.obj
					.getClass().getSimpleName())) {
				text = context.getString(R.string.wechat_client_inavailable);
			} else {
				text = context.getString(R.string.share_failed);
			}
		}
			break;
		case 3: {
			// 取消
			Platform pf =(Platform) msg.obj;
			text = pf.getName() + " canceled at " + text;
		}
			break;
		}

		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
		// Returning false tells the Handler that this callback did not fully consume the message.
		return false;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Cancellation is coded as 3 in arg1, with the platform in obj, matching the cancel branch
		// of handleMessage.
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> arg2) {
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
		// Unlike the other callbacks, obj holds the Throwable so handleMessage can inspect its
		// class; arg2 still carries the action.
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}

}
