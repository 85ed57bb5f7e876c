/*
 * Application object that, at process start, stores itself in a static instance, records the
 * screen size with height as the larger side, and opens a private preferences file. It then
 * configures the image loader and a 20-thread pool, sets push and logger debug flags from the
 * build type, and reloads the saved shop detail. Being logged in just means userInfo is non-null.
 * saveUserInfo and restoreUserInfo move that object to and from preferences through putObject and
 * readObject, which Java-serialize it, Base64 it and store it with the String helpers. Every
 * preference helper needs onCreate to have set preferences first, and getInstance returns null
 * until onCreate runs.
 */
package com.gallabex.tech;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.gallabex.tech.config.AppConfig;
import com.gallabex.tech.config.BuildType;
import com.gallabex.tech.util.Base64Util;
import com.gallabex.tech.model.profile.ShopDetail;
import com.daldevia.mobile.sdk.SdkManager;
import com.daldevia.mobile.sdk.log.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 程序入口
 */
public class BaseApplication extends Application {
	
	
	private ExecutorService threadPool;
	
	
	public DisplayImageOptions displayImageOptions;

    private SdkManager sdkManager;
	
	public ShopDetail userInfo;

	private SharedPreferences preferences;

	/**
	 * Set at the start of onCreate, so getInstance returns null until then.
	 */
	private static BaseApplication instance;
	
	public static BaseApplication getInstance(){
		return instance;
	}
	
	/**
	 * 从SharedPreferences获取Object对象
	 */
	public Object readObject(String key) {
		Object obj = null;
		ByteArrayInputStream bais = null;
		ObjectInputStream ois = null;
		// A missing or empty value returns null without decoding anything.
		String baseString = getString(key, "");
		if (TextUtils.isEmpty(baseString)) {
			return obj;
		}
		byte[] buf = Base64Util.decode(baseString);
		bais = new ByteArrayInputStream(buf);
		try {
			ois = new ObjectInputStream(bais);
			try {
				// A ClassNotFoundException, corrupt stream or other IOException is printed and
				// null is returned.
				obj = ois.readObject();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			ois.close();
			bais.close();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * 保存Object对象到本地SharedPreferences中
	 */
	public void putObject(String key, Object obj) {
		// Null is ignored and leaves any stored value in place, so clearing a key needs a non-null
		// marker instead (see clearUserInfo).
		if (null == obj) {
			return;
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(baos);
			oos.writeObject(obj);
			// Base64 turns the serialized bytes into text that a String preference can hold.
			String objString = new String(Base64Util.encode(baos.toByteArray()));
			putString(key, objString);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 从SharePreferences中获取String
	 */
	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	/**
	 * 从SharePreferences中获取Boolean
	 */
	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	/**
	 * 保存Boolean到SharePreferences中
	 */
	public void putBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		// commit writes synchronously on the calling thread; its boolean result is not checked.
		editor.commit();// 提交数据
	}

	/**
	 * 保存String到SharePreferences中
	 */
	public void putString(String key, String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();// 提交数据
	}

	public void sendExitBroadcast(){
		// Only receivers holding AppConfig.broadcastPermission get this broadcast; activities
		// registered for this action finish when it arrives.
		sendBroadcast(new Intent("android.intent.action.MEIMAOTECHEXIT"), AppConfig.broadcastPermission);
	}

	public void saveUserInfo(){
		if(userInfo != null){
			putObject("user_info_obj", userInfo);
		}
	}

	public void restoreUserInfo(){
		Object userInfoObj = getInstance().readObject(
				"user_info_obj");
		// clearUserInfo stores a serialized empty String, which reads back as a String, so this
		// check turns a logged-out state into "no user" instead of a cast to ShopDetail.
		if (userInfoObj != null && !(userInfoObj instanceof String)){
			getInstance().userInfo = (ShopDetail) userInfoObj;
		}
	}

	public void clearUserInfo(){
		this.userInfo = null;
		// Stores an empty-string placeholder rather than null, because putObject ignores null and
		// would leave the old user in preferences.
		putObject("user_info_obj", "");

        // 重置JPush别名及标签
        JPushInterface.setAliasAndTags(getApplicationContext(), "", null, null);
	}

	public boolean isLogin(){
		return userInfo != null;
	}

	public ExecutorService getThreadPool(){
		return threadPool;
	}

	public String getVersionName() {
		// Returned unchanged if the package lookup throws NameNotFoundException.
		String versionName = "1.0";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(),
					0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}

	/**
	 * Global loader setup: 4 threads, LIFO so the most recently requested image is fetched first,
	 * one cached size per image, a weak-reference memory cache and an unbounded disk cache under
	 * AppConfig.cacheDir.
	 */
	public synchronized void initImageLoader(){
		File cacheDir = new File(AppConfig.cacheDir);
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPoolSize(4)
				.memoryCacheExtraOptions(1080, 1920).threadPriority(Thread.NORM_PRIORITY)
				.denyCacheImageMultipleSizesInMemory().memoryCache(new WeakMemoryCache())
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);

		this.displayImageOptions = com.gallabex.tech.image.ImageLoader.createDisplayOptions(R.drawable.gallabex_image_default);
	}

	/**
	 * Always stored in portrait order; a landscape reading of 1920 wide by 1080 high is saved as
	 * width 1080, height 1920.
	 */
	public int screenWidth;
	public int screenHeight;

	@Override
	public void onCreate() {
		super.onCreate();
		// Must run first, because the later steps and every getInstance caller rely on it.
		instance = this;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		if (screenHeight < screenWidth) {
			screenHeight = metrics.widthPixels;
			screenWidth = metrics.heightPixels;
		}

		// Must be opened before restoreUserInfo at the end of onCreate, which reads through
		// getString.
		preferences = instance.getSharedPreferences("gallabex_tech_pref", MODE_PRIVATE);

        //初始化sdk
        sdkManager = new SdkManager(this);

		initImageLoader();
		
		// Fixed at 20 threads, and tasks beyond that wait in the pool's queue; it is handed out
		// through getThreadPool.
		threadPool = Executors.newFixedThreadPool(20);

		// 初始化JPush
		if (AppConfig.buildType == BuildType.DEBUG) {
			JPushInterface.setDebugMode(true);
            Logger.enabled = true;
        } else {
			JPushInterface.setDebugMode(false);
            Logger.enabled = false;
        }
		// The debug flags above are set before init, so the push client starts in the mode chosen
		// for the build type.
		JPushInterface.init(this);

        //友盟在线参数
        MobclickAgent.updateOnlineConfig(this);

        // 打印SDK运行时的调试信息
        MobclickAgent.setDebugMode(true);

		//恢复登陆信息
		getInstance().restoreUserInfo();
	}

}
