// Replaces the app's backend: a small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) that answers the
// app's /manage/client/... calls (Api) from reference data in stubs/data/ (Data) and in-memory state, and serves the
// data sets, uploaded files, pictures, web pages and the app package it links to.
// In-process: BackendServer.start(0) (sets System property nationillegal.host); alone: main(port, default 8080).
// A /client/ answer to a request without the session cookie sets a session cookie (JSESSIONID).
// The SMS gateway is not rebuilt: codes are printed and kept, smsCode(phone) gives the last one.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class BackendServer {
	private static HttpServer server;
	private static Api api;
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	/** an uploaded file of a multipart request */
	static class Upload {
		String fileName;
		byte[] bytes;
	}

	/** the parameters of one request; base = scheme://host:port the app reached this server by */
	static class Request {
		final Map<String, String> params = new HashMap<String, String>();
		final Map<String, Upload> files = new HashMap<String, Upload>();
		String base;

		/** the parameter, null when absent, empty or "null" (the app posts String.valueOf of null fields) */
		String get(String name) {
			String v = params.get(name);
			return v == null || v.length() == 0 || v.equals("null") ? null : v;
		}

		Upload file(String name) {
			return files.get(name);
		}

		/** absolute URL of a path on this server; other values unchanged */
		String url(String path) {
			return path != null && path.startsWith("/") ? base + path : path;
		}
	}

	public static synchronized int start(int port) {
		if (server != null) {
			return server.getAddress().getPort();
		}
		try {
			api = new Api(new Data(new File("stubs/data")));
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/", new HttpHandler() {
				public void handle(HttpExchange ex) {
					serve(ex);
				}
			});
			server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "backend-server");
					t.setDaemon(true);
					return t;
				}
			}));
			server.start();
		} catch (Exception e) {
			server = null;
			throw new RuntimeException("backend server could not start", e);
		}
		int p = server.getAddress().getPort();
		System.setProperty("nationillegal.host", "http://127.0.0.1:" + p);
		System.out.println("[BackendServer] listening on http://127.0.0.1:" + p);
		return p;
	}

	/** the last SMS code made for the phone, null if none */
	public static String smsCode(String phone) {
		if (api == null) {
			return null;
		}
		synchronized (api) {
			return api.smsCodes.get(phone);
		}
	}

	public static void main(String[] args) {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
	}

	private static void serve(HttpExchange ex) {
		try {
			// "/manage//client/x", "/manage/client/x" and "/manageclient/x" (path without leading slash) are one path
			String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
			if (path.startsWith("/manage")) {
				path = path.substring("/manage".length());
			}
			if (!path.startsWith("/")) {
				path = "/" + path;
			}
			Request r = parse(ex);
			if (path.startsWith("/client/")) {
				Map<String, Object> answer = api.call(path, r);
				if (answer != null) {
					// a session cookie, set when the request carries none
					String cookie = ex.getRequestHeaders().getFirst("Cookie");
					if (cookie == null || !cookie.contains("JSESSIONID=")) {
						ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + Long.toHexString(api.random.nextLong()) + "; Path=/");
					}
					send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(answer).getBytes("UTF-8"));
					return;
				}
			} else if (path.startsWith("/dataset/")) {
				Map<String, Object> set = api.data.dataSet(path.substring("/dataset/".length()));
				if (set != null) {
					send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(set).getBytes("UTF-8"));
					return;
				}
			} else if (path.startsWith("/files/")) {
				byte[] b;
				synchronized (api) {
					b = api.files.get(path);
				}
				if (b != null) {
					send(ex, 200, "image/jpeg", b);
					return;
				}
			} else if (path.startsWith("/img/")) {
				send(ex, 200, "image/png", picture(path));
				return;
			} else if (path.startsWith("/web/")) {
				String html = page(path.substring("/web/".length()));
				if (html != null) {
					send(ex, 200, "text/html; charset=UTF-8", html.getBytes("UTF-8"));
					return;
				}
			} else if (path.startsWith("/download/")) {
				JsonObject p = api.data.app.getAsJsonObject("product");
				if (path.equals("/download/" + Data.s(p, "file"))) {
					send(ex, 200, "application/vnd.android.package-archive", appPackage(p));
					return;
				}
			}
			send(ex, 404, "text/plain; charset=UTF-8", ("not found: " + path).getBytes("UTF-8"));
		} catch (Throwable e) {
			e.printStackTrace();
			try {
				send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes("UTF-8"));
			} catch (Exception ignored) {
				ex.close();
			}
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** query string plus a form (application/x-www-form-urlencoded, UTF-8) or multipart/form-data body */
	private static Request parse(HttpExchange ex) throws Exception {
		Request r = new Request();
		r.base = "http://" + ex.getRequestHeaders().getFirst("Host");
		form(r, ex.getRequestURI().getRawQuery());
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) != -1;) {
			bos.write(buf, 0, n);
		}
		byte[] body = bos.toByteArray();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			multipart(r, body, type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", ""));
		} else {
			form(r, new String(body, "UTF-8"));
		}
		return r;
	}

	private static void form(Request r, String s) throws Exception {
		if (s == null || s.length() == 0) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				r.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	private static void multipart(Request r, byte[] body, String boundary) throws Exception {
		byte[] delim = ("--" + boundary).getBytes("ISO-8859-1");
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			int next = indexOf(body, delim, start);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), start);
			String head = new String(body, start, headEnd - start, "UTF-8");
			int from = headEnd + 4, to = next - 2; // content ends with CRLF before the delimiter
			String name = attr(head, "name"), fileName = attr(head, "filename");
			if (fileName != null) {
				Upload u = new Upload();
				u.fileName = fileName;
				u.bytes = java.util.Arrays.copyOfRange(body, from, to);
				r.files.put(name, u);
			} else if (name != null) {
				r.params.put(name, new String(body, from, to - from, "UTF-8"));
			}
			pos = next;
		}
	}

	private static String attr(String head, String key) {
		int i = head.indexOf("; " + key + "=\"");
		if (i < 0) {
			return null;
		}
		i += key.length() + 4;
		return head.substring(i, head.indexOf('"', i));
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** pictures are not kept as files: a plain square in a colour taken from the path */
	private static byte[] picture(String path) throws Exception {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = new Color(path.hashCode() | 0x404040).getRGB();
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ImageIO.write(img, "png", bos);
		return bos.toByteArray();
	}

	/** web pages the links point to: news/<id>, button/<id>, coupon/<batch id>, ad/<id>, insur/<id>, banner/<n> */
	private static String page(String kindAndId) {
		String[] p = kindAndId.split("/");
		if (p.length != 2) {
			return null;
		}
		int id = Api.toInt(p[1]);
		JsonObject o = null;
		String title = null, text = null;
		if (p[0].equals("news") && (o = Data.byId(api.data.news, id)) != null) {
			title = Data.s(o, "title");
			text = Data.s(o, "intro");
		} else if (p[0].equals("button") && (o = Data.byId(api.data.home, id)) != null) {
			title = Data.s(o, "title");
			text = Data.s(o, "intro");
		} else if (p[0].equals("coupon") && (o = Data.byId(api.data.coupons, id)) != null) {
			title = Data.s(o, "title");
			text = Data.s(o, "content") + "，有效期至" + Data.s(o, "endDate");
		} else if (p[0].equals("ad") && (o = api.data.app.getAsJsonObject("startupAd")) != null && Data.i(o, "id") == id) {
			title = Data.s(o, "title");
			text = title;
		} else if (p[0].equals("insur") && (o = api.data.company(p[1])) != null) {
			title = Data.s(o, "name");
			text = Data.s(o, "couponDesc") + " 报案电话 " + Data.s(o, "reportPhone");
		} else if (p[0].equals("banner") && id >= 1 && id <= api.data.insurers.getAsJsonArray("banners").size()) {
			JsonElement b = api.data.insurers.getAsJsonArray("banners").get(id - 1);
			title = Data.s(b.getAsJsonObject(), "title");
			text = title;
		}
		if (title == null) {
			return null;
		}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
				+ "</h3><p>" + text + "</p></body></html>";
	}

	/** the newest app package: a zip naming its version (the real package is not rebuilt) */
	private static byte[] appPackage(JsonObject p) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bos);
		zip.putNextEntry(new ZipEntry("version.txt"));
		zip.write((Data.s(p, "prodCode") + " " + Data.s(p, "versionName") + " (" + Data.i(p, "versionCode") + ")\n").getBytes("UTF-8"));
		zip.closeEntry();
		zip.close();
		return bos.toByteArray();
	}
}
