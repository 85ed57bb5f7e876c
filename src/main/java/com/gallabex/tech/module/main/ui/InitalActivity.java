/*
 * Splash screen that shows a raw drawable as a bitmap. On each resume it posts message 1 to a
 * SplashHandler 1.5 seconds later, and that handler opens the next screen and finishes this one.
 * The decoded bitmap is kept in a field so onDestroy can recycle it.
 */
package com.gallabex.tech.module.main.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;

import java.io.IOException;
import java.io.InputStream;

public class InitalActivity extends BaseFragmentActivity {

    /**
     * Message 1 sent here is what SplashHandler turns into navigation.
     */
    private Handler handler = new SplashHandler(this);

    private Bitmap splashBitmap;

    @Override
    protected void initViews() {
        ImageView imageView = (ImageView) findViewById(R.id.iv_1);
        // Decoding the stream by hand, rather than calling setImageResource, leaves the activity
        // owning the Bitmap so it can recycle it. A failed close is ignored because decoding has
        // already finished.
        InputStream  ims = getResources().openRawResource(R.drawable.welcome_android);
        splashBitmap = BitmapFactory.decodeStream(ims);
        try {
            ims.close();
        } catch (IOException e) {
        }
        imageView.setImageBitmap(splashBitmap);
    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void onMessage(Message msg) {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null and isRecycled checks keep recycle from running twice, and clearing the field
        // drops the reference.
        if (splashBitmap != null && !splashBitmap.isRecycled()) {
            splashBitmap.recycle();
            splashBitmap = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so each return to this screen schedules a
        // new delayed message 1.
        handler.sendEmptyMessageDelayed(1, 1500);
    }
}
