/*
 * Downloads an apk on a background thread and then hands it to the system installer. onPreExecute
 * shows a progress dialog that cannot be cancelled, doInBackground streams the URL into update.apk
 * and returns null on any exception, and onPostExecute always dismisses the dialog before opening
 * the installer, only when a file came back.
 */
package com.dalribex.nationillegal.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本apk并打开安装界面
 */
public class InstallAppTask extends AsyncTask<Void, Void, File> {
	private Context context;
	private String message;
	private String apkUrl;
	private ProgressDialog dialog;

	public InstallAppTask(Context context, String message, String apkUrl) {
		this.context = context;
		this.message = message;
		this.apkUrl = apkUrl;
	}

	@Override
	protected void onPreExecute() {
		dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	protected File doInBackground(Void... params) {
		// The app's external files directory under a fixed name, so each download overwrites the
		// previous update.apk.
		File file = new File(context.getExternalFilesDir(null), "update.apk");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
			conn.disconnect();
			return file;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(File file) {
		dialog.dismiss();
		// A null file means the download failed; the dialog is already gone and nothing else is
		// shown.
		if (file == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// NEW_TASK lets this start from any Context, including one that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
