/*
 * Image helpers on the Universal Image Loader singleton plus two plain Bitmap helpers. The three
 * display methods turn a URL, a local path or a drawable id into a URI the loader understands and
 * share one option set built per call. GetLocalOrNetBitmap fetches and decodes an image
 * synchronously, and zoomBitmap rescales a Bitmap to exact dimensions.
 */
package com.dalribex.nationillegal.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具(Universal Image Loader,由App初始化)
 */
public class Util {

	private static DisplayImageOptions options(int defaultResId) {
		// The same resource id covers loading, an empty URI and a failure, and images are cached
		// in both memory and disk.
		return new DisplayImageOptions.Builder().showImageOnLoading(defaultResId)
				.showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}

	/** 网络图片 */
	public static void showImagForInternet(String url, ImageView view, int defaultResId) {
		ImageLoader.getInstance().displayImage(url, view, options(defaultResId));
	}

	/** 本地文件图片 */
	public static void showImag(String localPath, ImageView view, int defaultResId) {
		ImageLoader.getInstance().displayImage("file://" + localPath, view, options(defaultResId));
	}

	/** 资源图片 */
	public static void showImag(int drawableResId, ImageView view, int defaultResId) {
		ImageLoader.getInstance().displayImage("drawable://" + drawableResId, view, options(defaultResId));
	}

	/** 下载图片(阻塞,在子线程调用),失败返回null */
	public static Bitmap GetLocalOrNetBitmap(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Both timeouts are 10000 ms, so a stalled server makes this return null after about
			// ten seconds instead of blocking indefinitely.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			// decodeStream returns null for data it cannot decode, which reaches the caller just
			// like a failed download.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			conn.disconnect();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	/** 缩放图片到指定宽高 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		Matrix matrix = new Matrix();
		// Width and height scale independently, so the aspect ratio is not kept; e.g. 200x100 to
		// 100x100 scales by 0.5 and 1.0.
		matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
