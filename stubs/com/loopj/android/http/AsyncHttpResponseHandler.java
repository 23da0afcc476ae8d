// Replacement for the modified loopj android-async-http AsyncHttpResponseHandler the app was written against
// (String callbacks, onPreExecute(), cancle()). Callbacks arrive on the Looper of the thread that built the
// handler, or on the main Looper when that thread has none.
package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.util.concurrent.Future;

public class AsyncHttpResponseHandler {
	private final Handler handler;
	volatile boolean canceled;
	volatile Future<?> future;
	volatile HttpURLConnection connection;

	public AsyncHttpResponseHandler() {
		Looper looper = Looper.myLooper();
		handler = new Handler(looper != null ? looper : Looper.getMainLooper());
	}

	/** 发送请求前在调用线程上执行 */
	protected void onPreExecute() {
	}

	public void onSuccess(int statusCode, String content) {
	}

	public void onFailure(Throwable error, String content) {
		onFailure(error);
	}

	public void onFailure(Throwable error) {
	}

	public void onFinish() {
	}

	/** 取消请求，之后不再回调 */
	public void cancle() {
		canceled = true;
		if (future != null) {
			future.cancel(true);
		}
		if (connection != null) {
			connection.disconnect();
		}
	}

	void sendResult(final int statusCode, final String content, final Throwable error) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (canceled) {
					return;
				}
				if (error == null) {
					onSuccess(statusCode, content);
				} else {
					onFailure(error, content);
				}
				onFinish();
			}
		});
	}
}
