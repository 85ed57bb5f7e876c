package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform (see ShareSDK): share() logs the content and calls
 * onComplete(platform, ACTION_SHARE, {}) on the listener.
 */
public class Platform {

	public static final int SHARE_WEBPAGE = 4;
	public static final int ACTION_SHARE = 9;

	private final String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Calls onComplete at once on the calling thread, whereas ShareSDK reports only after the
	 * target app answers; onError and onCancel are never called here.
	 */
	public void share(ShareParams params) {
		String shared = name + "|" + params.title + "|" + params.text + "|" + params.imageUrl + "|" + params.url;
		// System.out reaches logcat on a device and the console under Robolectric.
		System.out.println("ShareSDK stand-in: share " + shared + " (type " + params.shareType + ")");
		ShareSDK.lastShare = shared;
		if (listener != null) {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	/** The content of one share. */
	public static class ShareParams {
		String title;
		String text;
		String imageUrl;
		String url;
		int shareType;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
	}
}
