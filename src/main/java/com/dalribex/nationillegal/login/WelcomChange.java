/*
 * Shows a full-screen splash image taken from a WelcomResponse passed in the intent. After a
 * delay, or when the skip area is tapped, it moves on to MainActivity; tapping the image opens
 * AdvertisementActivity instead. The startup URL is a comma-separated list whose element 0 is the
 * image address and element 4 is the wait in seconds. The flags field makes sure only one of these
 * exits starts MainActivity: the image click sets it, and the delayed runnable checks it and then
 * sets it. onDestroy removes the pending runnable.
 */
package com.dalribex.nationillegal.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.http.response.WelcomResponse;
import com.dalribex.nationillegal.main.MainActivity;
import com.dalribex.nationillegal.utils.BasePerferencesManager;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WelcomChange extends Activity{
	//Handler
	private Handler handler =new Handler();
	private BasePerferencesManager bm;
	//对象
	private WelcomResponse welcoms;
	//控件
	private ImageView imagsview;
	private LinearLayout wbutton;
	//标记
	private boolean flags;
	//*****************跳转******************//
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_welcomchange);
		flags=false;
		Intent intentss=getIntent();
		Bundle extras = intentss.getExtras();
		// Expects the intent extras to hold a serializable WelcomResponse under the key
		// "welcomch".
		welcoms=(WelcomResponse) extras.getSerializable("welcomch");
		imagsview=(ImageView) findViewById(R.id.welcomchan);
		wbutton=(LinearLayout) findViewById(R.id.welcombutton);
		// The string needs at least five comma-separated parts. For example, "img,a,b,c,3"
		// displays img and waits 3 * 1000 = 3000 ms. Fewer parts, or a non-numeric fifth part,
		// throws during onCreate.
		final String[] split = welcoms.getData().getStartupUrl().split(",");
		ImageLoader.getInstance().displayImage(split[0], imagsview);	 
		imagsview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Marks the flow as handled so a later welcomRunnable run does nothing, then
				// passes the same response on under the key "welcomchs".
				flags=true;
				Bundle bundle=new Bundle();
				bundle.putSerializable("welcomchs", welcoms);
				Intent intent=new Intent(WelcomChange.this, AdvertisementActivity.class);intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
		});
		wbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Posts the same runnable with no delay, so its flags check still stops a second
				// MainActivity launch if the timed post also fires.
				handler.postDelayed(welcomRunnable, 0);
			}
		});
		ImageLoader.getInstance().displayImage(split[0], imagsview);	 
		handler.postDelayed(welcomRunnable, Integer.parseInt(split[4]) * 1000);
	}
	/**
	 * 功能：销毁activity
	 */
	@Override
	protected void onDestroy() {
		handler.removeCallbacks(welcomRunnable);
		super.onDestroy();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back skips the wait and opens MainActivity directly, returning false without passing the
		// event to the superclass.
		if (keyCode ==KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(WelcomChange.this, MainActivity.class));
			
			finish();
			
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
		
	}

	//******************业务逻辑****************//
	// 未被点击广告时跳转到主页
	private  Runnable welcomRunnable=new Runnable() {
		@Override
		public void run() {
			// The runnable runs on the main thread through the handler, like the click listeners,
			// so reads and writes of flags happen one after another.
			if (!flags) {
				flags=true;
				Intent intents=new Intent(WelcomChange.this, MainActivity.class);
				startActivity(intents);
				finish();
			}
		}
	};
}
