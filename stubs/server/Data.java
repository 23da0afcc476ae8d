// Replaces the app's backend (with BackendServer and Api): the reference data read from stubs/data/*.json,
// the five data sets the app downloads at start (xianxing, InsurComp, IllegalCity, CarBrand, WeatherCity) and lookups.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Data {
	static final String[] CODES = { "xianxing", "InsurComp", "IllegalCity", "CarBrand", "WeatherCity" };

	final JsonObject cities, weather, limits, brands, insurers, violations, app;
	final JsonArray news, home, coupons;
	/** weather-city code -> {code, parent, name, tempName, level, sn, en} */
	final Map<String, Map<String, String>> weatherNodes = new LinkedHashMap<String, Map<String, String>>();

	Data(File dir) throws Exception {
		cities = read(dir, "cities.json").getAsJsonObject();
		weather = read(dir, "weather.json").getAsJsonObject();
		limits = read(dir, "limits.json").getAsJsonObject();
		brands = read(dir, "carbrands.json").getAsJsonObject();
		insurers = read(dir, "insurers.json").getAsJsonObject();
		violations = read(dir, "violations.json").getAsJsonObject();
		app = read(dir, "app.json").getAsJsonObject();
		news = read(dir, "news.json").getAsJsonArray();
		home = read(dir, "home.json").getAsJsonArray();
		coupons = read(dir, "coupons.json").getAsJsonArray();
		for (JsonElement pe : cities.getAsJsonArray("provinces")) {
			JsonObject p = pe.getAsJsonObject();
			String sn = s(p, "shortName");
			node(s(p, "weatherCode"), "0", s(p, "name"), s(p, "name"), "0", sn, "");
			for (JsonElement ce : p.getAsJsonArray("cities")) {
				JsonObject c = ce.getAsJsonObject();
				node(s(c, "weatherCode"), s(p, "weatherCode"), s(c, "name"), s(c, "weatherName"), "1", sn, s(c, "en"));
				for (JsonElement de : c.getAsJsonArray("districts")) {
					JsonArray d = de.getAsJsonArray();
					node(d.get(0).getAsString(), s(c, "weatherCode"), d.get(1).getAsString(), d.get(2).getAsString(), "2", sn, s(c, "en"));
				}
			}
		}
	}

	private static JsonElement read(File dir, String name) throws Exception {
		Reader r = new InputStreamReader(Files.newInputStream(new File(dir, name).toPath()), StandardCharsets.UTF_8);
		try {
			return JsonParser.parseReader(r); // lenient: the files start with // comments
		} finally {
			r.close();
		}
	}

	private void node(String code, String parent, String name, String tempName, String level, String sn, String en) {
		Map<String, String> n = new LinkedHashMap<String, String>();
		n.put("code", code);
		n.put("parent", parent);
		n.put("name", name);
		n.put("tempName", tempName);
		n.put("level", level);
		n.put("sn", sn);
		n.put("en", en);
		weatherNodes.put(code, n);
	}

	static String s(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	static int i(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? 0 : e.getAsInt();
	}

	static double d(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
	}

	String version(String code) {
		if (code.equals("IllegalCity") || code.equals("WeatherCity")) {
			return s(cities.getAsJsonObject("versions"), code);
		}
		JsonObject o = code.equals("xianxing") ? limits : code.equals("InsurComp") ? insurers : code.equals("CarBrand") ? brands : null;
		return o == null ? null : s(o, "version");
	}

	/** the data set in the shape main/WelcomActivity parses for its code */
	Map<String, Object> dataSet(String code) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("errorCode", "0");
		m.put("errorMessage", "");
		if (code.equals("xianxing")) {
			m.put("data", limitCities(LocalDate.now()));
		} else if (code.equals("InsurComp")) {
			List<Object> list = new ArrayList<Object>();
			for (JsonElement e : insurers.getAsJsonArray("companies")) {
				JsonObject c = e.getAsJsonObject();
				list.add(Api.map("id", i(c, "id"), "SysID", i(c, "sysId"), "name", s(c, "name"),
						"reportPhone", s(c, "reportPhone"), "sn", s(c, "sn")));
			}
			m.put("insurancesList", list);
		} else if (code.equals("IllegalCity")) {
			m.put("citys", illegalCities());
		} else if (code.equals("CarBrand")) {
			m.put("data", carBrandGroups());
		} else if (code.equals("WeatherCity")) {
			List<Object> list = new ArrayList<Object>();
			for (Map<String, String> n : weatherNodes.values()) {
				boolean hot = n.get("level").equals("1") && isHot(n.get("code"));
				list.add(Api.map("cityID", n.get("code"), "cityCode", n.get("code"), "parentCode", n.get("parent"),
						"cityName", n.get("name"), "cityTempName", n.get("tempName"), "citylevel", n.get("level"),
						"isShow", "1", "isHot", hot ? "1" : "0", "hotOrder", hot ? "1" : "0"));
			}
			m.put("data", Api.map("cityList", list));
		} else {
			return null;
		}
		return m;
	}

	private boolean isHot(String weatherCode) {
		JsonObject c = cityByWeather(weatherCode);
		return c != null && i(c, "hot") == 1;
	}

	private List<Object> illegalCities() {
		List<Object> list = new ArrayList<Object>();
		JsonArray provinces = cities.getAsJsonArray("provinces");
		for (int p = 0; p < provinces.size(); p++) {
			JsonObject pr = provinces.get(p).getAsJsonObject();
			list.add(Api.map("cityCode", s(pr, "code"), "parentCode", "0", "cityName", s(pr, "name"), "carHead", "",
					"provinceShortName", s(pr, "shortName"), "showOrder", String.valueOf(provinces.size() - p),
					"canSearch", 1, "canInsure", 1, "isHot", 0, "hotOrder", 0, "engineno", "0", "classno", "0", "registno", "0"));
			JsonArray cs = pr.getAsJsonArray("cities");
			for (int c = 0; c < cs.size(); c++) {
				JsonObject ci = cs.get(c).getAsJsonObject();
				list.add(Api.map("cityCode", s(ci, "code"), "parentCode", s(pr, "code"), "cityName", s(ci, "name"),
						"carHead", s(ci, "carHead"), "provinceShortName", s(pr, "shortName"), "showOrder", String.valueOf(c + 1),
						"canSearch", 1, "canInsure", 1, "isHot", i(ci, "hot"), "hotOrder", i(ci, "hot") == 1 ? provinces.size() - p : 0,
						"engineno", s(ci, "engineno"), "classno", s(ci, "classno"), "registno", s(ci, "registno")));
			}
		}
		return list;
	}

	private List<Object> carBrandGroups() {
		Map<String, List<Object>> groups = new LinkedHashMap<String, List<Object>>();
		List<Object> series = new ArrayList<Object>();
		for (JsonElement e : brands.getAsJsonArray("brands")) {
			JsonObject b = e.getAsJsonObject();
			String initial = s(b, "initial");
			if (!groups.containsKey(initial)) {
				groups.put(initial, new ArrayList<Object>());
			}
			groups.get(initial).add(Api.map("categoryCode", i(b, "code"), "parentId", 0, "categoryName", s(b, "name"),
					"categoryLogo", s(b, "logo"), "isHot", i(b, "hot")));
			for (JsonElement se : b.getAsJsonArray("series")) {
				JsonArray sr = se.getAsJsonArray();
				series.add(Api.map("categoryCode", sr.get(0).getAsInt(), "parentId", i(b, "code"),
						"categoryName", sr.get(1).getAsString(), "categoryLogo", "", "isHot", 0));
			}
		}
		List<Object> list = new ArrayList<Object>();
		for (Map.Entry<String, List<Object>> g : groups.entrySet()) {
			list.add(Api.map("groupFlag", g.getKey(), "car", g.getValue()));
		}
		// series carry an empty group flag: the brand lists select GroupFlag <> ""
		list.add(Api.map("groupFlag", "", "car", series));
		return list;
	}

	/** restriction periods around today, see limits.json */
	private List<Object> limitCities(LocalDate today) {
		List<Object> list = new ArrayList<Object>();
		List<String> holidays = new ArrayList<String>();
		for (JsonElement h : limits.getAsJsonArray("holidays")) {
			holidays.add(h.getAsString());
		}
		for (JsonElement e : limits.getAsJsonArray("cities")) {
			JsonObject c = e.getAsJsonObject();
			LocalDate anchor = LocalDate.parse(s(c, "anchor"));
			int days = i(c, "periodWeeks") * 7;
			long k0 = Math.floorDiv(ChronoUnit.DAYS.between(anchor, today), days);
			List<Object> rules = new ArrayList<Object>();
			for (long k = k0 - 1; k <= k0 + 3; k++) {
				LocalDate begin = anchor.plusDays(k * days);
				LocalDate end = begin.plusDays(days - 1);
				StringBuilder hs = new StringBuilder();
				for (String h : holidays) {
					LocalDate hd = LocalDate.parse(h);
					if (!hd.isBefore(begin) && !hd.isAfter(end)) {
						hs.append(hs.length() > 0 ? "," : "").append(h);
					}
				}
				Map<String, Object> rule;
				if ("weekday".equals(s(c, "kind"))) {
					JsonArray rot = c.getAsJsonArray("rotation");
					String[] w = new String[5];
					for (int d = 0; d < 5; d++) {
						w[d] = rot.get((int) Math.floorMod(d - k, 5L)).getAsString();
					}
					rule = Api.map("odd", "false", "even", "false", "monday", w[0], "tuesday", w[1], "thirday", w[2],
							"thursday", w[3], "friday", w[4]);
				} else {
					rule = Api.map("odd", "true", "even", "true", "monday", "", "tuesday", "", "thirday", "",
							"thursday", "", "friday", "");
				}
				rules.add(Api.map("cityId", s(c, "cityId"), "beginDate", begin.toString(), "endDate", end.toString(),
						"legalholidays", hs.toString(), "description", s(c, "description"), "limit_rule", rule));
			}
			list.add(Api.map("cityId", s(c, "cityId"), "cityname", s(c, "cityname"), "isrotate", s(c, "isrotate"),
					"pushTime", s(c, "pushTime"), "date_rule", rules));
		}
		return list;
	}

	/** violation-query city by its code ("110100"), with "province" added */
	JsonObject illegalCity(String code) {
		for (JsonElement pe : cities.getAsJsonArray("provinces")) {
			for (JsonElement ce : pe.getAsJsonObject().getAsJsonArray("cities")) {
				if (s(ce.getAsJsonObject(), "code").equals(code)) {
					JsonObject c = ce.getAsJsonObject().deepCopy();
					c.add("province", pe);
					return c;
				}
			}
		}
		return null;
	}

	JsonObject cityByWeather(String weatherCode) {
		for (JsonElement pe : cities.getAsJsonArray("provinces")) {
			for (JsonElement ce : pe.getAsJsonObject().getAsJsonArray("cities")) {
				if (s(ce.getAsJsonObject(), "weatherCode").equals(weatherCode)) {
					return ce.getAsJsonObject();
				}
			}
		}
		return null;
	}

	/** the city nearest to the point, with "province" added */
	JsonObject nearestCity(double lat, double lng) {
		JsonObject best = null;
		double bestD = Double.MAX_VALUE;
		for (JsonElement pe : cities.getAsJsonArray("provinces")) {
			for (JsonElement ce : pe.getAsJsonObject().getAsJsonArray("cities")) {
				JsonObject c = ce.getAsJsonObject();
				double dx = (d(c, "lng") - lng) * Math.cos(Math.toRadians(lat));
				double dy = d(c, "lat") - lat;
				if (dx * dx + dy * dy < bestD) {
					bestD = dx * dx + dy * dy;
					best = c.deepCopy();
					best.add("province", pe);
				}
			}
		}
		return best;
	}

	/** brand of a series id, or null */
	JsonObject brandOfSeries(String seriesId) {
		for (JsonElement e : brands.getAsJsonArray("brands")) {
			for (JsonElement se : e.getAsJsonObject().getAsJsonArray("series")) {
				if (se.getAsJsonArray().get(0).getAsString().equals(seriesId)) {
					return e.getAsJsonObject();
				}
			}
		}
		return null;
	}

	String seriesName(String seriesId) {
		JsonObject b = brandOfSeries(seriesId);
		if (b != null) {
			for (JsonElement se : b.getAsJsonArray("series")) {
				if (se.getAsJsonArray().get(0).getAsString().equals(seriesId)) {
					return s(b, "name") + " " + se.getAsJsonArray().get(1).getAsString();
				}
			}
		}
		return null;
	}

	JsonObject company(String id) {
		for (JsonElement e : insurers.getAsJsonArray("companies")) {
			if (s(e.getAsJsonObject(), "id").equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	JsonObject coverItem(int id) {
		for (JsonElement e : insurers.getAsJsonArray("items")) {
			if (i(e.getAsJsonObject(), "id") == id) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static JsonObject byId(JsonArray array, int id) {
		for (JsonElement e : array) {
			if (i(e.getAsJsonObject(), "id") == id) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}
}
