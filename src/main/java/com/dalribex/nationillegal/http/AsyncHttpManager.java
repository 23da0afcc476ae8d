/*
 * Sends POST requests through one shared asynchronous client that a static initializer sets up
 * once, when the class loads. A BaseRequest subclass is turned into form parameters by reflecting
 * over its fields, so each field name is the key the server receives. Ready-made RequestParams are
 * sent as given. Results come back only through the AsyncHttpResponseHandler passed in.
 */
package com.dalribex.nationillegal.http;

import com.dalribex.nationillegal.base.BaseRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class AsyncHttpManager {

	/**
	 * Every call uses this one client, so the configuration applied in the static block reaches
	 * all requests.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	static {
		HttpClientConfig.initHttpClient(client);
		HttpClientConfig.setHeader(client);
	}

	public static void post(String path, BaseRequest request, AsyncHttpResponseHandler handler) {
		// The path is relative and is made absolute by HttpClientConfig.getAbsoluteUrl, unlike
		// postDownload.
		client.post(HttpClientConfig.getAbsoluteUrl(path), getParams(request), handler);
	}

	public static void post(String path, RequestParams params, AsyncHttpResponseHandler handler) {
		client.post(HttpClientConfig.getAbsoluteUrl(path), params, handler);
	}

	/** 下载数据文件，url为完整地址 */
	public static void postDownload(String url, BaseRequest request, AsyncHttpResponseHandler handler) {
		// The url goes to the client unchanged, so it must already be a full address.
		client.post(url, getParams(request), handler);
	}

	/** 请求实体的字段(包括父类BaseRequest的deviceToken)按字段名转成表单参数，File字段作为文件上传 */
	private static RequestParams getParams(BaseRequest request) {
		RequestParams params = new RequestParams();
		// Walks from the concrete class up to Object, not including it, so subclass fields are
		// added before inherited ones such as those of BaseRequest.
		for (Class<?> c = request.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				// Skips static fields such as serialVersionUID so that constants are not sent as
				// parameters.
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				try {
					// The request fields are private, so reflective reads need this step.
					field.setAccessible(true);
					Object value = field.get(request);
					// A File is added as an upload part. If the library rejects it, for example
					// because the file is missing, the catch below drops only that field.
					if (value instanceof File) {
						params.put(field.getName(), (File) value);
					} else if (value != null) {
						// Primitive fields arrive boxed and so are never null, which means an
						// unset int is sent as "0" while null references are left out. Example: a
						// CarInfoRequest with only carId set sends carId, id=0 and insuranceId=0.
						params.put(field.getName(), String.valueOf(value));
					}
				} catch (Exception e) {
					// A field that fails is logged and skipped, and the request still goes out
					// with the remaining fields.
					e.printStackTrace();
				}
			}
		}
		return params;
	}
}
