package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for MobTech ShareSDK (cn.sharesdk.framework, not served by any registry; WeChat can't be
 * had here). Only the members the app calls: initSDK and getPlatform("Wechat" / "WechatMoments").
 * A Platform's share() writes what would be shared to the log and reports completion to its
 * PlatformActionListener, as the SDK does when WeChat accepts the share. lastShare keeps the
 * last share as "platform|title|text|image|url" so a run can show it.
 */
public class ShareSDK {

	public static volatile String lastShare;

	/**
	 * Does nothing here, whereas the ShareSDK library sets itself up in initSDK.
	 */
	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}
}
