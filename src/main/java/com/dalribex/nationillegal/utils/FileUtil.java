/*
 * Builds fixed file paths in the root of external storage; each call returns the same path, so a
 * later write replaces the earlier file.
 */
package com.dalribex.nationillegal.utils;

import android.os.Environment;

public class FileUtil {

	/** 上传前压缩图片的临时文件 */
	public static String resultPath() {
		return Environment.getExternalStorageDirectory() + "/result.jpg";
	}

	/** 头像文件 */
	public static String headPath() {
		return Environment.getExternalStorageDirectory() + "/head.jpg";
	}
}
