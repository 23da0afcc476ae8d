// Replacement for the modified loopj android-async-http RequestParams the app was written against:
// string parameters (sent as a form) and File parameters (sent as multipart/form-data).
package com.loopj.android.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
	final Map<String, String> urlParams = new LinkedHashMap<String, String>();
	final Map<String, File> fileParams = new LinkedHashMap<String, File>();

	public RequestParams() {
	}

	public RequestParams(Map<String, String> source) {
		urlParams.putAll(source);
	}

	public void put(String key, String value) {
		urlParams.put(key, value);
	}

	public void put(String key, File file) {
		fileParams.put(key, file);
	}
}
