package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Stand-in for the JPush push SDK (not served by any registry here). It keeps the alias and tags
 * it is given and answers the callback with success; it receives no pushes by itself: a push
 * arrives as the broadcast the SDK would send (actions and extras below).
 */
public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	/** The alias and tags last set successfully. */
	public static String alias;
	public static Set<String> tags;
	/** The code the next setAliasAndTags answers with (0 = success, 6002 = timeout); back to 0 after use. */
	public static int nextResultCode = 0;

	public static void setDebugMode(boolean debug) {
	}

	/**
	 * Does nothing here, whereas the JPush SDK starts its push service in init.
	 */
	public static void init(Context context) {
	}

	public static String getRegistrationID(Context context) {
		return "";
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	/**
	 * Makes no request: the result code comes from nextResultCode rather than from the JPush
	 * server, and the callback is always posted to the main looper.
	 */
	public static void setAliasAndTags(Context context, final String newAlias, final Set<String> newTags,
			final TagAliasCallback callback) {
		final int code = nextResultCode;
		nextResultCode = 0;
		System.out.println("[jpush] setAliasAndTags alias=" + newAlias + " code=" + code); // what the host SDK would do, shown as the stand-in server shows its requests
		if (code == 0) {
			alias = newAlias;
			tags = newTags;
		}
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.gotResult(code, newAlias, newTags);
				}
			});
		}
	}
}
