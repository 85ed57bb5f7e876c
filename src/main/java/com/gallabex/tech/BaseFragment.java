/*
 * Base fragment that must be hosted by a BaseFragmentActivity; onCreate casts the host and throws
 * ClassCastException for any other activity. onCreateView inflates getLayoutId() with that host,
 * and onViewCreated then calls initView, initData and initListener in that order. Messages posted
 * to handler first hide the host's loading overlay. Code 1999 then clears the stored user and may
 * open login, 9999 shows an error toast, and every other code goes to onMessage.
 */
package com.gallabex.tech;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldevia.mobile.sdk.log.Logger;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

	public View rootView;

	public BaseFragmentActivity activity;

    /***********************************************************************************************
     * Fragment使用的消息处理器
     **********************************************************************************************/
	final class FragmentHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Runs for every message, so any reply ends the loading indicator whatever its code.
			activity.hideLoading();
			switch (msg.what) {
				case 1999://登录失效
					BaseApplication.getInstance().clearUserInfo();
					onLoginExpired();
					break;
				case 9999:
					showErrorMessage(msg);
					break;
				default:
					onMessage(msg);
			}
		}
	}

	/***
	 * Fragment消息处理器
	 */
	public Handler handler = new FragmentHandler();

    public void onLoginExpired(){
        // Only a visible fragment opens login, so hidden fragments receiving the same expiry don't
        // each start it; this fragment's handler becomes the login callback.
        if(isVisible()){
            activity.gotoLogin(handler);
        }
    }

	/** 子类需要处理的消息 **/
	public abstract void onMessage(Message msg);
	
	/**
     * 显示错误信息
	 * @param msg
	 */
	public void showErrorMessage(Message msg) {
		// msg.obj is cast to String, so it must be a String or null; null or empty text shows the
		// generic failure message.
		if (msg.obj != null && !TextUtils.isEmpty((String) msg.obj))
			activity.showToast((String) msg.obj);
		else
			activity.showToast("请求失败");
	}

	/***
	 * 设置标题
	 */
	public void setTitle(String title) {
		if (rootView != null) {
			TextView tv = (TextView) rootView.findViewById(R.id.title);
			if (tv != null) {
				tv.setText(title);
			}
		}
	}

	/***
	 * @param inflater
	 *            布局填充器
	 * @param container
	 *            组件的视图容器
	 * @param savedInstanceState
	 *            从fragment最后一个状态中获得的数据，没有为null
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		int layoutid = getLayoutId();
		// 获取整个布局的视图
		this.rootView = LayoutInflater.from(activity)
				.inflate(layoutid, null);
		return this.rootView;
	}

	/***
     * 初始化视图
	 * @param rootView
	 *            根布局视图
	 */
	public abstract void initView(View rootView);

	/***
     * 初始化数据
	 * @param rootView
	 *            根布局视图
	 */
	public abstract void initData(View rootView);

	/***
     * 初始化事件监听器
	 * @param rootView
	 *            根布局视图
	 */
	public abstract void initListener(View rootView);

	/***
     * 获取布局ID
     * @return 布局ID
	 */
	public abstract int getLayoutId();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Logger.debug(toString(), "====onAttach()===");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached here, so activity is null before onCreate and hideLoading in the handler needs it
		// set.
		this.activity = (BaseFragmentActivity) getActivity();
		Logger.debug(toString(), "====onCreate()===");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.debug(toString(), "====onDestroy()===");
	}

	@Override
	public void onPause() {
		super.onPause();
        Logger.debug(toString(), "====onPause()===");
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.debug(toString(), "====onResume()===");
	}

	@Override
	public void onStop() {
		super.onStop();

		Logger.debug(toString(), "====onStop()===");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Logger.debug(toString(), "====onViewCreated()===");
		// Subclass hooks run only after the view exists, in this fixed order: views, then data,
		// then listeners.
		this.initView(view);
		this.initData(view);
		this.initListener(view);
	}

}
