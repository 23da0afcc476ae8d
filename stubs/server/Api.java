// Replaces the app's backend (with BackendServer and Data): the /client/... calls of http/APIClient.java and the
// in-memory state (users, SMS codes, cars, orders, coupons, which violations a user has seen).
// Parameter names are the request classes' field names; answers are {"errorCode","errorMessage","data"} as the
// response classes parse them (errorCode "0" = OK).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class Api {
	static final int VIOLATION_PAGE = 5, NEWS_PAGE = 5, ORDER_PAGE = 10;
	static final String PHONE = "1[34578]\\d{9}";
	static final String ID_CARD = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";

	static class User {
		String id, phone, password, nickName, sex = "", city = "", headImage = "";
		final Map<String, String> device = new HashMap<String, String>();
	}

	static class Car {
		int id, insurCompId, auditFlag;
		String userId, carNo, engineNo, vinNo, carType, carSeriesId, brandLogo, registerDate, illegalArea, querycity,
				insuranceDate, licenseImage, auditRemarks;
	}

	static class Coupon {
		String id, userId, code, getTime, endDate, useTime;
		JsonObject batch;
		int orderId;
	}

	static class Order {
		int id, status = 6;
		long created, quoteReady, payUntil;
		String userId, carNo, engineNo, vinNo, registerDate, brandNo, insurTypesList, priceList, travelCardUrl, idCardUrl,
				bussiDate, trafficDate, insurName, insurIdCard, recipientName, recipientMobileNo, recipientState,
				recipientCity, recipientTown, fullAddress, couponUserId, prepayId;
		JsonObject company;
		double traffic, bussi, tax, discount;
		int couponId;
	}

	final Data data;
	final SecureRandom random = new SecureRandom();
	final Map<String, String> smsCodes = new HashMap<String, String>();
	final Map<String, User> users = new LinkedHashMap<String, User>();
	final Map<Integer, Car> cars = new LinkedHashMap<Integer, Car>();
	final Map<Integer, Order> orders = new LinkedHashMap<Integer, Order>();
	final Map<String, Coupon> coupons = new LinkedHashMap<String, Coupon>();
	final Map<String, Set<Integer>> seenViolations = new HashMap<String, Set<Integer>>();
	/** uploaded files by their path on this server */
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	int nextUser = 1, nextCar = 1, nextOrder = 1, nextCoupon = 1, nextFile = 1;

	Api(Data data) {
		this.data = data;
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	static Map<String, Object> ok(Object data) {
		return map("errorCode", "0", "errorMessage", "成功", "data", data);
	}

	static Map<String, Object> fail(String code, String message) {
		return map("errorCode", code, "errorMessage", message);
	}

	/** wall-clock time (read through Date: Robolectric rewrites System.currentTimeMillis() in classes it loads) */
	static long millis() {
		return new Date().getTime();
	}

	static String today() {
		return LocalDate.now().toString();
	}

	static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	static int toInt(String s) {
		try {
			return s == null ? 0 : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	/** one /client/... call; null when the path is not served */
	synchronized Map<String, Object> call(String path, BackendServer.Request r) throws Exception {
		String p = path.substring("/client/".length());
		if (p.equals("baoIndex/getDataFile")) return dataFile(r);
		if (p.equals("baoUser/sendSms")) return sendSms(r.get("phone"));
		if (p.equals("baoUser/login") || p.equals("baoUser/loginByCode")) return login(r);
		if (p.equals("baoUser/registerUser")) return register(r);
		if (p.equals("baoUser/forgetPassword")) return forgetPassword(r);
		if (p.equals("baoUser/bindingMobile")) return bindMobile(r);
		if (p.equals("baoUser/updateUser")) return updateUser(r);
		if (p.equals("baoUser/uploadHeadImage")) return uploadHead(r);
		if (p.equals("baoUser/active")) return active(r);
		if (p.equals("baoCar/batchSaveCarInfo")) return batchSaveCars(r);
		if (p.equals("baoCar/findCarList")) return findCars(r);
		if (p.equals("baoCar/saveOrUpdateCar")) return saveCar(r);
		if (p.equals("baoCar/delete")) return deleteCar(r);
		if (p.equals("baoCar/saveOrUpdateInsurance")) return saveCarInsurance(r);
		if (p.equals("baoCar/uploadLicenseImage")) return uploadLicense(r);
		if (p.equals("baoCar/uploadImage")) return uploadImage(r);
		if (p.equals("weizhang/queryByTime")) return violations(r);
		if (p.equals("baoWeatherCity/getWeatherByCity")) return weather(r);
		if (p.equals("baoDictarea/getLocation")) return location(r);
		if (p.equals("baoIndex/findIndexList")) return homeButtons(r);
		if (p.equals("baoIndex/findStartupUrl")) return startupAd(r);
		if (p.equals("baoProduct/findProduct")) return product(r);
		if (p.equals("baoIndex/findXubaoWebView")) return renewal(r);
		if (p.equals("baoIndex/findMyData")) return myData(r);
		if (p.equals("baoIndex/getConsult")) return news(r);
		if (p.equals("baoInsuranceProps/getInsuranceUrlList")) return insurers(r);
		if (p.equals("baoInsuConcep/findInsurModelByCompanyId")) return coverItems(r);
		if (p.equals("baoOrder/saveOrUpdateOrder")) return saveOrder(r);
		if (p.equals("baoOrder/getOrderPage")) return orderPage(r);
		if (p.equals("baoOrder/getOrderPayPageInfo")) return payInfo(r);
		if (p.equals("message/getMyCouponList")) return orderCoupons(r);
		if (p.equals("message/getCouponListAndActivateByCode")) return activateCoupon(r);
		if (p.equals("message/getLowestPrice")) return lowestPrice(r);
		if (p.equals("baoCoupon/getCoupon")) return myCoupons(r);
		return null;
	}

	// ---------------------------------------------------------------- data sets

	private Map<String, Object> dataFile(BackendServer.Request r) {
		List<Object> list = new ArrayList<Object>();
		for (String code : Data.CODES) {
			String mine = data.version(code);
			if (toInt(mine) > toInt(r.get(code))) {
				list.add(map("dataCode", code, "dataPath", r.base + "/dataset/" + code, "dataVersion", mine));
			}
		}
		return ok(map("list", list));
	}

	// ---------------------------------------------------------------- users

	private Map<String, Object> sendSms(String phone) {
		if (phone == null || !phone.matches(PHONE)) {
			return fail("10001", "手机号码格式不正确");
		}
		String code = String.format("%04d", random.nextInt(10000));
		smsCodes.put(phone, code);
		System.out.println("[BackendServer] SMS code for " + phone + ": " + code);
		return ok(null);
	}

	private boolean codeOk(String phone, String code) {
		return code != null && code.equals(smsCodes.get(phone));
	}

	private User userByPhone(String phone) {
		for (User u : users.values()) {
			if (phone != null && phone.equals(u.phone)) {
				return u;
			}
		}
		return null;
	}

	private User newUser(String phone) {
		User u = new User();
		u.id = String.valueOf(nextUser++);
		u.phone = phone;
		u.nickName = phone == null ? "用户" + u.id : "用户" + phone.substring(phone.length() - 4);
		users.put(u.id, u);
		return u;
	}

	private Map<String, Object> userJson(User u) {
		return map("id", u.id, "nickName", u.nickName, "sex", u.sex, "city", u.city, "headImage", u.headImage,
				"moblie", u.phone == null ? "" : u.phone, "thirdType", "0", "myCar", String.valueOf(userCars(u.id).size()),
				"myCoupon", String.valueOf(usableCoupons(u.id)), "myOrder", String.valueOf(userOrders(u.id).size()));
	}

	private Map<String, Object> userAnswer(User u) {
		Map<String, Object> info = userJson(u);
		return ok(map("userInfo", info, "user", info));
	}

	/** login and loginByCode: LoginResponse reads the error text from data.errorMessage */
	private Map<String, Object> login(BackendServer.Request r) {
		String phone = r.get("phone");
		Map<String, Object> f = null;
		if (phone == null || !phone.matches(PHONE)) {
			f = fail("10001", "手机号码格式不正确");
		} else if (!codeOk(phone, r.get("code"))) {
			f = fail("10003", "验证码错误");
		}
		if (f != null) {
			f.put("data", map("errorCode", f.get("errorCode"), "errorMessage", f.get("errorMessage")));
			return f;
		}
		User u = userByPhone(phone);
		if (u == null) {
			u = newUser(phone);
		}
		for (String k : new String[] { "imei", "imsi", "macAddr", "channelId", "baiduChannelId", "baiduUserId" }) {
			if (r.get(k) != null) {
				u.device.put(k, r.get(k));
			}
		}
		return userAnswer(u);
	}

	private Map<String, Object> register(BackendServer.Request r) {
		String phone = r.get("phone");
		if (phone == null || !phone.matches(PHONE)) {
			return fail("10001", "手机号码格式不正确");
		}
		if (userByPhone(phone) != null) {
			return fail("10005", "该手机号已注册");
		}
		if (!codeOk(phone, r.get("code"))) {
			return fail("10003", "验证码错误");
		}
		User u = users.get(r.get("userId"));
		if (u == null || u.phone != null) {
			u = newUser(phone);
		}
		u.phone = phone;
		u.password = r.get("password");
		if (r.get("channelId") != null) {
			u.device.put("channelId", r.get("channelId"));
		}
		return userAnswer(u);
	}

	/** ForgetActivity treats an errorCode ending in 0 as success: no error code here ends in 0 */
	private Map<String, Object> forgetPassword(BackendServer.Request r) {
		String phone = r.get("moblie");
		User u = userByPhone(phone);
		if (u == null) {
			return fail("10004", "该手机号未注册");
		}
		if (!codeOk(phone, r.get("code"))) {
			return fail("10003", "验证码错误");
		}
		String password = r.get("password");
		if (password == null || password.length() < 6 || password.length() > 20) {
			return fail("10007", "密码须为6-20位");
		}
		u.password = password;
		return ok(map("userId", u.id));
	}

	private Map<String, Object> bindMobile(BackendServer.Request r) {
		User u = users.get(r.get("userId"));
		String phone = r.get("moblie");
		if (u == null) {
			return fail("10009", "用户不存在");
		}
		if (phone == null || !phone.matches(PHONE)) {
			return fail("10001", "手机号码格式不正确");
		}
		User other = userByPhone(phone);
		if (other != null && other != u) {
			return fail("10006", "该手机号已绑定其他账号");
		}
		u.phone = phone;
		return userAnswer(u);
	}

	private Map<String, Object> updateUser(BackendServer.Request r) {
		User u = users.get(r.get("id"));
		if (u == null) {
			return fail("10009", "用户不存在");
		}
		if (r.get("sex") != null) {
			u.sex = r.get("sex");
		}
		if (r.get("city") != null) {
			u.city = r.get("city");
		}
		if (r.get("nickName") != null) {
			u.nickName = r.get("nickName");
		}
		return userAnswer(u);
	}

	private String keepFile(String folder, BackendServer.Upload f) {
		String name = f.fileName == null ? "" : f.fileName;
		String ext = name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
		String path = "/files/" + folder + "/" + (nextFile++) + ext;
		files.put(path, f.bytes);
		return path;
	}

	private Map<String, Object> uploadHead(BackendServer.Request r) {
		User u = users.get(r.get("userId"));
		if (u == null) {
			return fail("10009", "用户不存在");
		}
		if (r.file("file") == null) {
			return fail("10011", "请选择图片");
		}
		u.headImage = keepFile("head", r.file("file"));
		return userAnswer(u);
	}

	private Map<String, Object> active(BackendServer.Request r) {
		User u = users.get(r.get("userId"));
		if (u == null) {
			return fail("10009", "用户不存在");
		}
		for (String k : new String[] { "sysVer", "brandNo", "appVer", "baiduChannelId" }) {
			if (r.get(k) != null) {
				u.device.put(k, r.get(k));
			}
		}
		return ok(null);
	}

	private Map<String, Object> myData(BackendServer.Request r) {
		User u = users.get(r.get("userId"));
		if (u == null) {
			return fail("10009", "用户不存在");
		}
		return ok(map("myCar", userCars(u.id).size(), "myCoupon", usableCoupons(u.id), "myOrder", userOrders(u.id).size()));
	}

	// ---------------------------------------------------------------- cars

	private List<Car> userCars(String userId) {
		List<Car> list = new ArrayList<Car>();
		for (Car c : cars.values()) {
			if (c.userId.equals(userId)) {
				list.add(0, c); // newest first
			}
		}
		return list;
	}

	private Car userCar(String userId, String carNo) {
		for (Car c : userCars(userId)) {
			if (c.carNo.equals(carNo)) {
				return c;
			}
		}
		return null;
	}

	/** city codes of an illegalArea / city_id value like 'c1','c2' */
	static List<String> cityCodes(String area) {
		List<String> list = new ArrayList<String>();
		if (area != null) {
			for (String s : area.split(",")) {
				s = s.replace("'", "").trim();
				if (s.length() > 0) {
					list.add(s);
				}
			}
		}
		return list;
	}

	private String cityNames(String area) {
		StringBuilder sb = new StringBuilder();
		for (String code : cityCodes(area)) {
			JsonObject c = data.illegalCity(code);
			if (c != null) {
				sb.append(sb.length() > 0 ? "," : "").append(Data.s(c, "name"));
			}
		}
		return sb.toString();
	}

	/** the plate's violations in the given cities (all cities when none), newest first */
	private List<JsonObject> plateViolations(String plate, List<String> cities) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		JsonObject rec = plate == null ? null : data.violations.getAsJsonObject(plate);
		if (rec != null) {
			for (JsonElement e : rec.getAsJsonArray("list")) {
				if (cities.isEmpty() || cities.contains(Data.s(e.getAsJsonObject(), "cityId"))) {
					list.add(e.getAsJsonObject());
				}
			}
		}
		Collections.sort(list, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return Data.i(b, "id") - Data.i(a, "id");
			}
		});
		return list;
	}

	private Map<String, Object> carJson(Car c) {
		int fen = 0, money = 0;
		List<JsonObject> vs = plateViolations(c.carNo, cityCodes(c.illegalArea));
		for (JsonObject v : vs) {
			fen += Data.i(v, "fen");
			money += Data.i(v, "money");
		}
		return map("id", c.id, "userId", c.userId, "carNo", c.carNo, "engineNo", c.engineNo, "vinNo", c.vinNo,
				"carType", c.carType, "illegalArea", c.illegalArea, "insuranceDate", c.insuranceDate,
				"licenseImage", c.licenseImage, "auditFlag", c.auditFlag, "fenSum", fen, "moneySum", money, "wzCount", vs.size(),
				"registerDate", c.registerDate, "insurCompId", c.insurCompId, "carSeriesId", c.carSeriesId,
				"brandLogo", c.brandLogo, "auditRemarks", c.auditRemarks);
	}

	private Map<String, Object> carListAnswer(String userId) {
		List<Object> list = new ArrayList<Object>();
		for (Car c : userCars(userId)) {
			list.add(carJson(c));
		}
		return ok(map("carList", list, "userCar", list));
	}

	private Car newCar(String userId, String carNo) {
		Car c = new Car();
		c.id = nextCar++;
		c.userId = userId;
		c.carNo = carNo;
		cars.put(c.id, c);
		return c;
	}

	private static boolean has(String s) {
		return s != null && s.length() > 0;
	}

	/** brand logo of the car's series, else a logo path the app sent as carType */
	private void setLogo(Car c, String carType) {
		JsonObject brand = has(c.carSeriesId) ? data.brandOfSeries(c.carSeriesId) : null;
		if (brand != null) {
			c.brandLogo = Data.s(brand, "logo");
		} else if (has(carType) && (carType.startsWith("/") || carType.startsWith("http"))) {
			c.brandLogo = carType;
		}
	}

	private Map<String, Object> batchSaveCars(BackendServer.Request r) {
		String userId = r.get("userId");
		if (!users.containsKey(userId)) {
			return fail("10009", "用户不存在");
		}
		JsonArray list = null;
		if (r.get("carList") != null) {
			JsonObject o = JsonParser.parseString(r.get("carList")).getAsJsonObject();
			list = o.has("Data") ? o.getAsJsonArray("Data") : o.getAsJsonArray("data");
		}
		if (list != null) {
			for (JsonElement e : list) {
				JsonObject u = e.getAsJsonObject();
				String plate = Data.s(u, "car_number");
				if (!has(plate)) {
					continue;
				}
				Car c = cars.get(Data.i(u, "CarID"));
				if (c == null || !c.userId.equals(userId)) {
					c = userCar(userId, plate);
				}
				if (c == null) {
					c = newCar(userId, plate);
				}
				c.carNo = plate;
				if (has(Data.s(u, "engine_number"))) c.engineNo = Data.s(u, "engine_number");
				if (has(Data.s(u, "vin_number"))) c.vinNo = Data.s(u, "vin_number");
				if (has(Data.s(u, "cartype"))) c.carType = Data.s(u, "cartype");
				if (has(Data.s(u, "carSeriesId"))) c.carSeriesId = Data.s(u, "carSeriesId");
				if (has(Data.s(u, "registdate"))) c.registerDate = Data.s(u, "registdate");
				if (has(Data.s(u, "breakrule_city"))) {
					c.illegalArea = Data.s(u, "breakrule_city");
					c.querycity = cityNames(c.illegalArea);
				}
				if (Data.i(u, "InsuranceID") > 0) c.insurCompId = Data.i(u, "InsuranceID");
				if (has(Data.s(u, "buyDate"))) c.insuranceDate = Data.s(u, "buyDate");
				if (has(Data.s(u, "certifyImgUrl"))) c.licenseImage = Data.s(u, "certifyImgUrl");
				if (Data.i(u, "auditFlag") > c.auditFlag) c.auditFlag = Data.i(u, "auditFlag");
				if (has(Data.s(u, "auditRemarks"))) c.auditRemarks = Data.s(u, "auditRemarks");
				setLogo(c, Data.s(u, "logourl"));
			}
		}
		return carListAnswer(userId);
	}

	private Map<String, Object> findCars(BackendServer.Request r) {
		if (!users.containsKey(r.get("userId"))) {
			return fail("10009", "用户不存在");
		}
		return carListAnswer(r.get("userId"));
	}

	/** the car named by cid (or id); null when neither is given */
	private Car carOf(BackendServer.Request r) {
		int id = toInt(r.get("cid"));
		return cars.get(id > 0 ? id : toInt(r.get("id")));
	}

	private Map<String, Object> carAnswer(Car c) {
		Map<String, Object> m = ok(carJson(c));
		m.put("cid", c.id);
		return m;
	}

	private Map<String, Object> saveCar(BackendServer.Request r) {
		String userId = r.get("userId");
		String plate = r.get("carId");
		if (plate == null || plate.length() != 7) {
			return fail("20002", "请输入正确的车牌号");
		}
		Car c = carOf(r);
		if (c == null && (toInt(r.get("cid")) > 0 || toInt(r.get("id")) > 0)) {
			return fail("20001", "车辆不存在");
		}
		if (c == null) {
			if (!users.containsKey(userId)) {
				return fail("10009", "用户不存在");
			}
			c = userCar(userId, plate);
			if (c == null) {
				c = newCar(userId, plate);
			}
		} else if (userId != null && !userId.equals(c.userId)) {
			return fail("20001", "车辆不存在");
		}
		c.carNo = plate;
		if (r.get("engineNo") != null) c.engineNo = r.get("engineNo");
		if (r.get("vinNo") != null) c.vinNo = r.get("vinNo");
		if (r.get("carType") != null) c.carType = r.get("carType");
		if (r.get("carSeriesId") != null) c.carSeriesId = r.get("carSeriesId");
		if (r.get("registerDate") != null) c.registerDate = r.get("registerDate");
		if (r.get("illegalArea") != null) {
			c.illegalArea = r.get("illegalArea");
			c.querycity = has(r.get("querycity")) ? r.get("querycity") : cityNames(c.illegalArea);
		}
		if (toInt(r.get("insuranceId")) > 0) c.insurCompId = toInt(r.get("insuranceId"));
		if (r.get("insuranceDate") != null) c.insuranceDate = r.get("insuranceDate");
		setLogo(c, r.get("carType"));
		return carAnswer(c);
	}

	/** deleting a car that is already gone is not an error */
	private Map<String, Object> deleteCar(BackendServer.Request r) {
		cars.remove(toInt(r.get("id")));
		return ok(null);
	}

	private Map<String, Object> saveCarInsurance(BackendServer.Request r) {
		Car c = carOf(r);
		if (c == null) {
			return fail("20001", "车辆不存在");
		}
		JsonObject company = data.company(String.valueOf(toInt(r.get("insuranceId"))));
		if (company == null) {
			return fail("20004", "请选择保险公司");
		}
		if (!has(r.get("insuranceDate"))) {
			return fail("20005", "请选择购买日期");
		}
		c.insurCompId = Data.i(company, "id");
		c.insuranceDate = r.get("insuranceDate");
		return carAnswer(c);
	}

	/** UploadDriver reads data.carId before it looks at the error code */
	private Map<String, Object> uploadLicense(BackendServer.Request r) {
		Car c = cars.get(toInt(r.get("carId")));
		Map<String, Object> m;
		if (c == null) {
			m = fail("20001", "车辆不存在");
		} else if (r.file("file") == null) {
			m = fail("10011", "请选择图片");
		} else {
			c.licenseImage = keepFile("license", r.file("file"));
			c.auditFlag = 1;
			c.auditRemarks = "行驶证审核中";
			m = ok(null);
		}
		m.put("data", map("carId", String.valueOf(toInt(r.get("carId"))), "auditFlag", c == null ? 0 : c.auditFlag));
		return m;
	}

	private Map<String, Object> uploadImage(BackendServer.Request r) {
		if (r.file("pic") == null) {
			return fail("10011", "请选择图片");
		}
		return ok(map("fileName", keepFile("insur", r.file("pic"))));
	}

	// ---------------------------------------------------------------- violations

	private Map<String, Object> violations(BackendServer.Request r) {
		String plate = r.get("hphm");
		if (plate == null) {
			return fail("30001", "请输入车牌号");
		}
		List<String> cities = cityCodes(r.get("city_id"));
		JsonObject rec = data.violations.getAsJsonObject(plate);
		for (String code : cities) {
			JsonObject city = data.illegalCity(code);
			if (city == null) {
				continue;
			}
			String name = Data.s(city, "name");
			String check = numberCheck(name, "发动机号", Data.s(city, "engineno"), r.get("engineno"), rec == null ? null : Data.s(rec, "engineNo"));
			if (check == null) {
				check = numberCheck(name, "车架号", Data.s(city, "classno"), r.get("classno"), rec == null ? null : Data.s(rec, "vinNo"));
			}
			if (check != null) {
				return fail("30002", check);
			}
		}
		List<JsonObject> all = plateViolations(plate, cities);
		int fen = 0, money = 0;
		for (JsonObject v : all) {
			fen += Data.i(v, "fen");
			money += Data.i(v, "money");
		}
		int anchor = toInt(r.get("wzId"));
		List<JsonObject> rest = new ArrayList<JsonObject>();
		for (JsonObject v : all) {
			if (!"lt".equals(r.get("flag")) || anchor <= 0 || Data.i(v, "id") < anchor) {
				rest.add(v);
			}
		}
		List<JsonObject> page = rest.subList(0, Math.min(VIOLATION_PAGE, rest.size()));
		String uid = r.get("uid");
		String who = uid != null ? "u:" + uid : "d:" + r.get("deviceToken");
		Set<Integer> seen = seenViolations.get(who);
		if (seen == null) {
			seen = new HashSet<Integer>();
			seenViolations.put(who, seen);
		}
		int hasNew = 0;
		for (JsonObject v : all) {
			if (!seen.contains(Data.i(v, "id"))) {
				hasNew = 1;
			}
		}
		List<Object> items = new ArrayList<Object>();
		for (JsonObject v : page) {
			int id = Data.i(v, "id");
			items.add(map("id", id, "carId", plate, "wzId", "WZ" + id, "engineNo", r.get("engineno"),
					"provinceId", Data.s(v, "provinceId"), "cityId", Data.s(v, "cityId"), "status", Data.s(v, "status"),
					"fen", Data.i(v, "fen"), "money", Data.i(v, "money"), "occurDate", Data.s(v, "occurDate"),
					"occurArea", Data.s(v, "occurArea"), "code", Data.s(v, "code"), "info", Data.s(v, "info"),
					"userId", uid, "readFlag", seen.contains(id) ? "1" : "0"));
		}
		for (JsonObject v : page) {
			seen.add(Data.i(v, "id"));
		}
		return ok(map("wzCount", all.size(), "fenSum", fen, "moneySum", money, "hasNew", hasNew,
				"historyList", map("count", all.size(), "list", items, "lastPage", page.size() == rest.size())));
	}

	/** digits: "0" not needed, "100" the whole number, N the last N characters */
	private static String numberCheck(String city, String what, String digits, String given, String registered) {
		if (digits == null || digits.equals("0")) {
			return null;
		}
		if (!has(given)) {
			return city + "查询需要" + what;
		}
		int n = toInt(digits);
		if (registered != null) {
			String a = n >= 100 ? given : given.substring(Math.max(0, given.length() - n));
			String b = n >= 100 ? registered : registered.substring(Math.max(0, registered.length() - n));
			if (!a.equalsIgnoreCase(b)) {
				return what + "不正确";
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- weather, location, home

	private Map<String, Object> weather(BackendServer.Request r) {
		Map<String, String> node = data.weatherNodes.get(String.valueOf(toInt(r.get("cityCode"))));
		if (node == null) {
			return ok(null);
		}
		Map<String, String> city = node.get("level").equals("2") ? data.weatherNodes.get(node.get("parent")) : node;
		JsonArray days = data.weather.getAsJsonArray(city.get("code"));
		if (days == null) {
			return ok(null);
		}
		LocalDate d = LocalDate.now();
		JsonObject w = days.get(d.getDayOfYear() % days.size()).getAsJsonObject();
		return ok(map("date_y", d.getYear() + "年" + d.getMonthValue() + "月" + d.getDayOfMonth() + "日",
				"week", d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA), "city", node.get("tempName"),
				"city_en", node.get("en"), "city_sn", node.get("sn"), "cityCode", toInt(node.get("code")),
				"weather", Data.s(w, "weather"), "temp", Data.s(w, "temp"), "img", Data.s(w, "img"),
				"index_xc", Data.s(w, "index_xc")));
	}

	private Map<String, Object> location(BackendServer.Request r) {
		double lat, lng;
		try {
			lat = Double.parseDouble(r.get("x"));
			lng = Double.parseDouble(r.get("y"));
		} catch (Exception e) {
			return fail("40001", "位置不正确");
		}
		JsonObject c = data.nearestCity(lat, lng);
		return ok(map("location", map("city", Data.s(c, "weatherName"), "cityId", Data.s(c, "weatherCode"),
				"provinceShortName", Data.s(c.getAsJsonObject("province"), "shortName"))));
	}

	private static boolean inDays(String start, String end) {
		String t = today();
		return (!has(start) || start.compareTo(t) <= 0) && (!has(end) || end.compareTo(t) >= 0);
	}

	private Map<String, Object> homeButtons(BackendServer.Request r) {
		List<Object> list = new ArrayList<Object>();
		for (JsonElement e : data.home) {
			JsonObject b = e.getAsJsonObject();
			if ((r.get("type") == null || r.get("type").equals(Data.s(b, "type")))
					&& inDays(Data.s(b, "startDate"), Data.s(b, "endDate"))) {
				list.add(map("id", Data.i(b, "id"), "title", Data.s(b, "title"), "intro", Data.s(b, "intro"),
						"jumpType", Data.s(b, "jumpType"), "appCode", Data.s(b, "appCode"),
						"posterLink", r.url(Data.s(b, "posterLink")), "webLink", r.url(Data.s(b, "webLink")),
						"startDate", Data.s(b, "startDate"), "endDate", Data.s(b, "endDate"), "type", Data.s(b, "type")));
			}
		}
		return ok(map("userInfo", list));
	}

	/** StartupUrl = "image,id,link,title,seconds" as login/WelcomChange and AdvertisementActivity split it */
	private Map<String, Object> startupAd(BackendServer.Request r) {
		JsonObject ad = data.app.getAsJsonObject("startupAd");
		if (r.get("prodCode") != null && !r.get("prodCode").equals(Data.s(data.app.getAsJsonObject("product"), "prodCode"))) {
			return fail("50001", "产品不存在");
		}
		Map<String, Object> d = map("ServerUrl", r.base);
		if (ad != null && inDays(Data.s(ad, "startDate"), Data.s(ad, "endDate"))
				&& (r.get("prodCode") == null || r.get("prodCode").equals(Data.s(ad, "prodCode")))) {
			d.put("StartupUrl", r.url(Data.s(ad, "image")) + "," + Data.i(ad, "id") + "," + r.url(Data.s(ad, "link")) + ","
					+ Data.s(ad, "title") + "," + Data.i(ad, "seconds"));
		}
		return ok(d);
	}

	private Map<String, Object> product(BackendServer.Request r) {
		JsonObject p = data.app.getAsJsonObject("product");
		if (r.get("prodCode") != null && !r.get("prodCode").equals(Data.s(p, "prodCode"))) {
			return fail("50001", "产品不存在");
		}
		boolean newer = Data.i(p, "versionCode") > toInt(r.get("prodVersion"));
		return ok(map("isnew", newer ? 0 : 1,
				"product", map("prodCode", Data.s(p, "prodCode"), "prodUrl", r.base + "/download/" + Data.s(p, "file")),
				"productVersion", map("versionCode", Data.i(p, "versionCode"), "versionName", Data.s(p, "versionName"),
						"updateContent", Data.s(p, "updateContent"))));
	}

	/** the user's car whose policy (one year from its insurance date) ends soonest within the reminder window */
	private Map<String, Object> renewal(BackendServer.Request r) {
		int window = Data.i(data.app, "renewalRemindDays");
		Car best = null;
		long bestDays = 0;
		for (Car c : userCars(r.get("uId"))) {
			try {
				long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(c.insuranceDate).plusYears(1));
				if (days >= 0 && days <= window && (best == null || days < bestDays)) {
					best = c;
					bestDays = days;
				}
			} catch (Exception e) {
				// no insurance date
			}
		}
		if (best == null) {
			return ok(null);
		}
		List<Object> config = new ArrayList<Object>();
		config.add(map("remindDays", window));
		return ok(map("XUBAO_CONFIG", config, "XUBAO_DATA", map("day", String.valueOf(bestDays), "carNo", best.carNo)));
	}

	private Map<String, Object> news(BackendServer.Request r) {
		String type = r.get("type") == null ? "news" : r.get("type");
		int id = toInt(r.get("id"));
		boolean older = "lt".equals(r.get("flag"));
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (JsonElement e : data.news) {
			JsonObject n = e.getAsJsonObject();
			if (type.equals(Data.s(n, "type")) && Data.s(n, "date").compareTo(today()) <= 0) {
				all.add(n);
			}
		}
		Collections.sort(all, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return Data.i(b, "id") - Data.i(a, "id");
			}
		});
		List<Object> list = new ArrayList<Object>();
		int last = older && id > 0 ? id : Integer.MAX_VALUE;
		for (JsonObject n : all) {
			int nid = Data.i(n, "id");
			if (list.size() < NEWS_PAGE && (id <= 0 || (older ? nid < id : nid > id))) {
				String poster = r.url("/img/news/" + nid + ".png");
				list.add(map("id", nid, "title", Data.s(n, "title"), "intro", Data.s(n, "intro"), "jumpType", "1",
						"posterLink", poster, "truePosterLink", poster, "webLink", r.url("/web/news/" + nid),
						"startDate", Data.s(n, "date"), "endDate", "", "type", type, "shareTitle", Data.s(n, "title"),
						"shareDesc", Data.s(n, "intro"), "shareImg", poster));
				last = nid;
			}
		}
		boolean lastPage = true;
		for (JsonObject n : all) {
			if (Data.i(n, "id") < last) {
				lastPage = false;
			}
		}
		return ok(map("consultList", map("list", list, "lastPage", String.valueOf(lastPage))));
	}

	// ---------------------------------------------------------------- insurance

	private Map<String, Object> insurers(BackendServer.Request r) {
		List<Object> banners = new ArrayList<Object>();
		for (JsonElement e : data.insurers.getAsJsonArray("banners")) {
			JsonObject b = e.getAsJsonObject();
			banners.add(map("title", Data.s(b, "title"), "webLink", r.url(Data.s(b, "webLink")),
					"posterLink", r.url(Data.s(b, "posterLink")), "jumpType", Data.i(b, "jumpType")));
		}
		List<Object> list = new ArrayList<Object>();
		for (JsonElement e : data.insurers.getAsJsonArray("companies")) {
			JsonObject c = e.getAsJsonObject();
			if (c.has("rates")) { // sold online
				list.add(map("componyId", Data.s(c, "id"), "insurName", Data.s(c, "name"), "logo", r.url(Data.s(c, "logo")),
						"insurLogoUrl", r.url(Data.s(c, "logo")), "insurUrl", r.url("/web/insur/" + Data.s(c, "id")),
						"couponDesc", Data.s(c, "couponDesc"), "couponCity", Data.s(c, "couponCity"),
						"couponIcon", r.url(Data.s(c, "couponIcon"))));
			}
		}
		return ok(map("urlList", list, "titleUrl", banners.isEmpty() ? "" : ((Map<?, ?>) banners.get(0)).get("posterLink"),
				"titleListInfo", banners));
	}

	private JsonObject onlineCompany(BackendServer.Request r) {
		String id = r.get("insurCompId") != null ? r.get("insurCompId") : r.get("companyId");
		JsonObject c = id == null ? null : data.company(id);
		return c != null && c.has("rates") ? c : null;
	}

	private Map<String, Object> coverItems(BackendServer.Request r) {
		JsonObject c = onlineCompany(r);
		if (c == null) {
			return fail("60001", "请选择保险公司");
		}
		List<Object> list = new ArrayList<Object>();
		for (JsonElement e : data.insurers.getAsJsonArray("items")) {
			JsonObject it = e.getAsJsonObject();
			JsonArray rate = c.getAsJsonObject("rates").getAsJsonArray(Data.s(it, "id"));
			if (rate == null) {
				continue;
			}
			Map<String, Object> type = map("id", Data.i(it, "id"), "name", Data.s(it, "name"), "type", Data.i(it, "type"),
					"itemList", Data.s(it, "itemList"), "needItemid", Data.i(it, "needItemid"),
					"needItemRemarks", Data.s(it, "needItemRemarks"), "buyRemarks", Data.s(it, "buyRemarks"),
					"protect", Data.s(it, "protect"), "buyCas", "", "buyIndex", 0, "delFlag", 0, "sn", Data.s(it, "id"),
					"viewPrice", String.valueOf(rate.get(0).getAsDouble()), "sunshineId", "", "unionItemid", "");
			list.add(map("id", Data.i(c, "id") * 100 + Data.i(it, "id"), "itemId", Data.i(it, "id"), "type", Data.i(it, "type"),
					"insuranceItemValue", Data.s(it, "value"), "sn", Data.s(it, "id"), "isupdate", "1", "state", "1",
					"ischeck", false, "baoInsuranceType", type));
		}
		return ok(map("insurListTitle", Data.s(data.insurers, "listTitle"), "insuranceCase", map("baoInsuranceRelationList", list)));
	}

	private List<Order> userOrders(String userId) {
		List<Order> list = new ArrayList<Order>();
		for (Order o : orders.values()) {
			if (o.userId.equals(userId)) {
				list.add(0, o);
			}
		}
		return list;
	}

	/** saveOrUpdateOrder: without id a new order from the chosen cover items, with id the insured person or address */
	private Map<String, Object> saveOrder(BackendServer.Request r) {
		if (r.get("id") != null) {
			Order o = orders.get(toInt(r.get("id")));
			if (o == null) {
				return fail("60010", "订单不存在");
			}
			if (r.get("insurIdCard") != null && !r.get("insurIdCard").matches(ID_CARD)) {
				return fail("60005", "身份证号码不正确");
			}
			if (r.get("recipientMobileNo") != null && !r.get("recipientMobileNo").matches(PHONE)) {
				return fail("10001", "手机号码格式不正确");
			}
			if (r.get("insurName") != null) o.insurName = r.get("insurName");
			if (r.get("insurIdCard") != null) o.insurIdCard = r.get("insurIdCard");
			if (r.get("recipientName") != null) o.recipientName = r.get("recipientName");
			if (r.get("recipientMobileNo") != null) o.recipientMobileNo = r.get("recipientMobileNo");
			if (r.get("recipientState") != null) o.recipientState = r.get("recipientState");
			if (r.get("recipientCity") != null) o.recipientCity = r.get("recipientCity");
			if (r.get("recipientTown") != null) o.recipientTown = r.get("recipientTown");
			if (r.get("fullAddress") != null) o.fullAddress = r.get("fullAddress");
			return ok(map("order", orderJson(o, r)));
		}
		User u = users.get(r.get("userId"));
		if (u == null) {
			return fail("10009", "用户不存在");
		}
		if (!has(u.phone)) {
			return fail("60009", "请先绑定手机号");
		}
		JsonObject c = onlineCompany(r);
		if (c == null) {
			return fail("60001", "请选择保险公司");
		}
		if (!has(r.get("travelCardUrl")) || !has(r.get("idCardUrl"))) {
			return fail("60002", "请上传行驶证和身份证照片");
		}
		String bussi = r.get("bussiInsurEffecDate"), traffic = r.get("trafficInsurEffecDate");
		if (!has(bussi) || !has(traffic)) {
			return fail("60003", "请选择起保日期");
		}
		if (bussi.compareTo(today()) < 0 || traffic.compareTo(today()) < 0) {
			return fail("60004", "起保日期不能早于今天");
		}
		// chosen items: "id:name:value,..." with value "0" = not chosen
		Map<Integer, String> chosen = new LinkedHashMap<Integer, String>();
		for (String part : r.get("insurTypesList") == null ? new String[0] : r.get("insurTypesList").split(",")) {
			String[] f = part.split(":");
			if (f.length == 3 && !f[2].equals("0")) {
				chosen.put(toInt(f[0]), f[2]);
			}
		}
		if (chosen.isEmpty()) {
			return fail("60008", "请选择险种");
		}
		JsonObject rates = c.getAsJsonObject("rates");
		Map<Integer, Double> price = new LinkedHashMap<Integer, Double>();
		for (Map.Entry<Integer, String> e : chosen.entrySet()) {
			JsonObject it = data.coverItem(e.getKey());
			if (it == null || rates.getAsJsonArray(Data.s(it, "id")) == null) {
				return fail("60006", "该保险公司不提供此险种");
			}
			if (Data.i(it, "needItemid") != 0 && !chosen.containsKey(Data.i(it, "needItemid"))) {
				return fail("60007", Data.s(it, "name") + "：" + Data.s(it, "needItemRemarks"));
			}
			String list = "," + Data.s(it, "itemList") + ",";
			if (!e.getValue().equals("1") && !list.contains("," + e.getValue() + ",")) {
				return fail("60007", Data.s(it, "name") + "：保额不正确");
			}
			if (e.getValue().equals("1") && !Data.s(it, "itemList").equals("0")) {
				e.setValue(Data.s(it, "itemList").split(",")[0]); // "1" on an amount item: its first amount
			}
			JsonArray rate = rates.getAsJsonArray(Data.s(it, "id"));
			double amount = e.getValue().equals("1") ? 0 : Double.parseDouble(e.getValue());
			if (Data.i(it, "type") != 0) {
				price.put(e.getKey(), round(rate.get(0).getAsDouble() + rate.get(1).getAsDouble() * amount));
			}
		}
		for (Integer id : chosen.keySet()) {
			JsonObject it = data.coverItem(id);
			if (Data.i(it, "type") == 0) {
				double rate = rates.getAsJsonArray(Data.s(it, "id")).get(1).getAsDouble();
				price.put(id, round(rate * price.get(Data.i(it, "needItemid"))));
			}
		}
		Order o = new Order();
		o.id = nextOrder++;
		o.userId = u.id;
		o.company = c;
		o.created = millis();
		o.quoteReady = o.created + Data.i(data.insurers, "quoteSeconds") * 1000L;
		o.payUntil = o.quoteReady + Data.i(data.insurers, "payMinutes") * 60000L;
		o.insurTypesList = r.get("insurTypesList");
		o.travelCardUrl = r.get("travelCardUrl");
		o.idCardUrl = r.get("idCardUrl");
		o.bussiDate = bussi;
		o.trafficDate = traffic;
		StringBuilder pl = new StringBuilder();
		for (Map.Entry<Integer, String> e : chosen.entrySet()) {
			JsonObject it = data.coverItem(e.getKey());
			double p = price.get(e.getKey());
			pl.append(pl.length() > 0 ? "," : "").append(e.getKey()).append(':').append(Data.s(it, "name")).append(':')
					.append(e.getValue()).append(':').append(p).append(":0");
			if (Data.i(it, "type") == 1) {
				o.traffic += p;
			} else {
				o.bussi += p;
			}
		}
		o.traffic = round(o.traffic);
		o.bussi = round(o.bussi);
		o.tax = o.traffic > 0 ? Data.d(data.insurers, "vehicleTax") : 0;
		o.priceList = pl.toString();
		orders.put(o.id, o);
		return ok(map("order", orderJson(o, r)));
	}

	/** moves the order on with the clock: quoting (6) -> awaiting payment (1) -> payment time over (9) */
	private void refresh(Order o) {
		long now = millis();
		if (o.status == 6 && now >= o.quoteReady) {
			o.status = 1;
			List<Car> cs = userCars(o.userId); // the car on the licence: the user's newest car
			if (!cs.isEmpty()) {
				Car c = cs.get(0);
				o.carNo = c.carNo;
				o.engineNo = c.engineNo;
				o.vinNo = c.vinNo;
				o.registerDate = c.registerDate;
				o.brandNo = has(c.carSeriesId) ? data.seriesName(c.carSeriesId) : null;
			}
		}
		if (o.status == 1 && now >= o.payUntil) {
			o.status = 9;
			releaseCoupon(o);
		}
	}

	private double total(Order o) {
		return round(o.traffic + o.bussi + o.tax);
	}

	private Map<String, Object> orderJson(Order o, BackendServer.Request r) {
		refresh(o);
		long now = millis();
		boolean quoted = o.status != 6;
		String desc = o.status == 6 ? "报价中" : o.status == 1 ? "待支付" : "已失效";
		String color = o.status == 6 ? "255,140,0" : o.status == 1 ? "255,80,0" : "153,153,153";
		String remarks = o.status == 6 ? "正在为您报价，请稍候" : o.status == 1
				? "报价完成，请在" + Data.i(data.insurers, "payMinutes") + "分钟内完成支付" : "订单已超过支付时间，请重新投保";
		String logo = r.url(Data.s(o.company, "logo"));
		User u = users.get(o.userId);
		return map("id", o.id, "orderNo", "BX" + new SimpleDateFormat("yyyyMMdd").format(new Date(o.created)) + (100000 + o.id),
				"carNo", o.carNo, "userId", o.userId, "insurTypesList", o.insurTypesList, "insurCompId", Data.s(o.company, "id"),
				"channelId", "6", "bussiInsurEffecDate", o.bussiDate, "trafficInsurEffecDate", o.trafficDate,
				"orderStatus", o.status, "orderDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o.created)),
				"showCreateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(o.created)),
				"travelCardUrl", o.travelCardUrl, "idCardUrl", o.idCardUrl, "orderColor", color,
				"insurCompName", Data.s(o.company, "name"), "orderStatusDesc", desc, "insurLogoUrl", logo, "insurUrl", logo,
				"insurTrafficPrice", quoted ? o.traffic : 0, "insurBussiPrice", quoted ? o.bussi : 0,
				"insurCarPrice", quoted ? o.tax : 0, "insurTotalPrice", quoted ? total(o) : 0,
				"payPrice", quoted ? round(total(o) - o.discount) : 0, "discountAmount", o.discount,
				"insurPriceList", quoted ? o.priceList : null, "insurName", o.insurName, "insurIdCard", o.insurIdCard,
				"insurMobileNo", u == null ? null : u.phone, "recipientName", o.recipientName,
				"recipientMobileNo", o.recipientMobileNo, "recipientState", o.recipientState, "recipientCity", o.recipientCity,
				"recipientTown", o.recipientTown, "fullAddress", o.fullAddress,
				"stateCityTown", o.recipientState == null ? null // the address screen sends weather-city codes: names shown
						: (place(o.recipientState) + " " + place(o.recipientCity) + " " + place(o.recipientTown)).trim(),
				"registerDate", o.registerDate, "engineNo", o.engineNo, "vinNo", o.vinNo, "brandNo", o.brandNo,
				"remainReqTime", o.status == 6 ? (o.quoteReady - now + 999) / 1000 : 0,
				"remainPayTime", o.status == 1 ? (o.payUntil - now) / 1000 : 0, "remarks", remarks,
				"orderReqDesc", o.status == 6 ? "车辆识别中" : o.carNo == null ? "未识别到车辆" : o.carNo,
				"orderOfferDesc", quoted ? Data.s(o.company, "name") + "报价" + total(o) + "元" : null,
				"couponId", o.couponId == 0 ? null : String.valueOf(o.couponId), "couponUserId", o.couponUserId);
	}

	private String place(String code) {
		Map<String, String> n = code == null ? null : data.weatherNodes.get(code);
		return n != null ? n.get("name") : code == null ? "" : code;
	}

	private Map<String, Object> orderPage(BackendServer.Request r) {
		String userId = r.get("userId");
		int orderId = toInt(r.get("orderId"));
		if (orderId > 0) {
			Order o = orders.get(orderId);
			if (o == null || (userId != null && !userId.equals(o.userId))) {
				return fail("60010", "订单不存在");
			}
			return ok(map("order", orderJson(o, r)));
		}
		if (!users.containsKey(userId)) {
			return fail("10009", "用户不存在");
		}
		List<Order> all = userOrders(userId);
		int pageNo = Math.max(1, toInt(r.get("pageNo")));
		List<Object> list = new ArrayList<Object>();
		for (int i = (pageNo - 1) * ORDER_PAGE; i < Math.min(all.size(), pageNo * ORDER_PAGE); i++) {
			list.add(orderJson(all.get(i), r));
		}
		return ok(map("orderList", list, "islastpage", pageNo * ORDER_PAGE >= all.size()));
	}

	private Map<String, Object> payInfo(BackendServer.Request r) throws Exception {
		Order o = orders.get(toInt(r.get("orderId")));
		if (o == null) {
			return fail("60010", "订单不存在");
		}
		refresh(o);
		if (o.status != 1) {
			return fail("60011", o.status == 6 ? "订单正在报价，暂不能支付" : "订单已失效");
		}
		if (!"3".equals(r.get("type"))) {
			return fail("60012", "不支持的支付方式");
		}
		releaseCoupon(o);
		Coupon cp = r.get("couponUserId") == null ? null : coupons.get(r.get("couponUserId"));
		if (r.get("couponUserId") != null) {
			if (cp == null || !cp.userId.equals(o.userId) || !usable(cp, o)) {
				return fail("60013", "优惠券不可用");
			}
			cp.orderId = o.id;
			cp.useTime = now("yyyy-MM-dd HH:mm:ss");
			o.couponUserId = cp.id;
			o.couponId = Data.i(cp.batch, "id");
			o.discount = Data.d(cp.batch, "couponPrice");
		}
		o.prepayId = "wx" + now("yyyyMMddHHmmss") + hex(8);
		String appid = "YOUR_WECHAT_APP_ID", partnerid = "1230000109", noncestr = hex(16);
		String timestamp = String.valueOf(millis() / 1000);
		String signed = "appid=" + appid + "&noncestr=" + noncestr + "&package=Sign=WXPay&partnerid=" + partnerid
				+ "&prepayid=" + o.prepayId + "&timestamp=" + timestamp + "&key=nationillegalbackendreplacement0";
		StringBuilder sign = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(signed.getBytes("UTF-8"))) {
			sign.append(String.format("%02X", b));
		}
		return ok(map("payPrice", round(total(o) - o.discount), "payInfo", map("appid", appid, "partnerid", partnerid,
				"prepayid", o.prepayId, "noncestr", noncestr, "timestamp", timestamp, "sign", sign.toString())));
	}

	private String hex(int bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes; i++) {
			sb.append(String.format("%02x", random.nextInt(256)));
		}
		return sb.toString();
	}

	// ---------------------------------------------------------------- coupons

	private boolean expired(Coupon c) {
		return c.endDate.compareTo(today()) < 0;
	}

	/** usable for the order (any order when null): not expired, not taken by another order, order big enough */
	private boolean usable(Coupon c, Order o) {
		return !expired(c) && (c.orderId == 0 || (o != null && c.orderId == o.id))
				&& (o == null || total(o) >= Data.d(c.batch, "minPrice"));
	}

	private void releaseCoupon(Order o) {
		Coupon c = o.couponUserId == null ? null : coupons.get(o.couponUserId);
		if (c != null) {
			c.orderId = 0;
			c.useTime = null;
		}
		o.couponUserId = null;
		o.couponId = 0;
		o.discount = 0;
	}

	private int usableCoupons(String userId) {
		int n = 0;
		for (Coupon c : coupons.values()) {
			if (c.userId.equals(userId) && usable(c, null)) {
				n++;
			}
		}
		return n;
	}

	/** the user's coupons for the order (CouponListModel): usable ones first, best first and marked isBest */
	private List<Map<String, Object>> couponList(String userId, Order o) {
		List<Map<String, Object>> good = new ArrayList<Map<String, Object>>(), bad = new ArrayList<Map<String, Object>>();
		for (Coupon c : coupons.values()) {
			if (!c.userId.equals(userId) || (c.orderId != 0 && (o == null || c.orderId != o.id))) {
				continue;
			}
			boolean ok = usable(c, o);
			(ok ? good : bad).add(map("available", ok ? 1 : 0, "title", Data.s(c.batch, "title"),
					"content", Data.s(c.batch, "content"), "endDate", c.endDate, "postLink", "/img/coupon/" + Data.i(c.batch, "id") + ".png",
					"couponPrice", Data.d(c.batch, "couponPrice"), "couponId", Data.i(c.batch, "id"), "couponUserId", c.id));
		}
		Comparator<Map<String, Object>> byPrice = new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return Double.compare((Double) b.get("couponPrice"), (Double) a.get("couponPrice"));
			}
		};
		Collections.sort(good, byPrice);
		Collections.sort(bad, byPrice);
		if (!good.isEmpty()) {
			good.get(0).put("isBest", "1");
		}
		good.addAll(bad);
		return good;
	}

	private List<Map<String, Object>> withUrls(List<Map<String, Object>> list, BackendServer.Request r) {
		for (Map<String, Object> m : list) {
			m.put("postLink", r.url((String) m.get("postLink")));
		}
		return list;
	}

	private Map<String, Object> orderCoupons(BackendServer.Request r) {
		if (!users.containsKey(r.get("userId"))) {
			return fail("10009", "用户不存在");
		}
		Order o = orders.get(toInt(r.get("orderId")));
		return ok(map("info", 0, "couponList", withUrls(couponList(r.get("userId"), o), r)));
	}

	/** info: 1 activated, 2 wrong code (not 8 letters/digits), 3 expired, 4 no such code, -2 already used */
	private Map<String, Object> activateCoupon(BackendServer.Request r) {
		String userId = r.get("userId");
		if (!users.containsKey(userId)) {
			return fail("10009", "用户不存在");
		}
		String code = r.get("code") == null ? "" : r.get("code").trim().toUpperCase();
		JsonObject batch = null;
		for (JsonElement e : data.coupons) {
			for (JsonElement ce : e.getAsJsonObject().getAsJsonArray("codes")) {
				if (ce.getAsString().equals(code)) {
					batch = e.getAsJsonObject();
				}
			}
		}
		boolean used = false;
		for (Coupon c : coupons.values()) {
			used |= c.code.equals(code);
		}
		int info;
		String message;
		if (!code.matches("[A-Z0-9]{8}")) {
			info = 2;
			message = "激活码错误";
		} else if (batch == null) {
			info = 4;
			message = "激活码不存在";
		} else if (Data.s(batch, "endDate").compareTo(today()) < 0) {
			info = 3;
			message = "激活码已过期";
		} else if (used) {
			info = -2;
			message = "激活码已被使用";
		} else {
			Coupon c = new Coupon();
			c.id = String.valueOf(nextCoupon++);
			c.userId = userId;
			c.code = code;
			c.batch = batch;
			c.getTime = now("yyyy-MM-dd HH:mm:ss");
			String end = LocalDate.now().plusDays(Data.i(batch, "validDays")).toString();
			c.endDate = end.compareTo(Data.s(batch, "endDate")) < 0 ? end : Data.s(batch, "endDate");
			coupons.put(c.id, c);
			info = 1;
			message = "激活成功";
		}
		Order o = orders.get(toInt(r.get("orderId")));
		Map<String, Object> m = ok(map("info", info, "couponList", withUrls(couponList(userId, o), r)));
		m.put("errorMessage", message);
		return m;
	}

	private Map<String, Object> lowestPrice(BackendServer.Request r) {
		if (!users.containsKey(r.get("userId"))) {
			return fail("10009", "用户不存在");
		}
		Order o = orders.get(toInt(r.get("orderId")));
		if (o == null) {
			return fail("60010", "订单不存在");
		}
		List<Map<String, Object>> list = couponList(r.get("userId"), o);
		if (list.isEmpty() || !"1".equals(list.get(0).get("isBest"))) {
			return ok(map("info", 0, "couponPrice", 0));
		}
		Map<String, Object> best = list.get(0);
		return ok(map("info", 1, "couponPrice", best.get("couponPrice"), "couponUserId", best.get("couponUserId"),
				"couponId", best.get("couponId")));
	}

	/** baoCoupon/getCoupon (MyDatad): doing = usable, expire = expired or taken by an order */
	private Map<String, Object> myCoupons(BackendServer.Request r) {
		String userId = r.get("uid");
		if (!users.containsKey(userId)) {
			return fail("10009", "用户不存在");
		}
		List<Object> doing = new ArrayList<Object>(), expire = new ArrayList<Object>();
		for (Coupon c : coupons.values()) {
			if (c.userId.equals(userId)) {
				(usable(c, null) ? doing : expire).add(map("title", Data.s(c.batch, "title"), "content", Data.s(c.batch, "content"),
						"start_date", c.getTime.substring(0, 10), "end_date", c.endDate, "get_time", c.getTime,
						"use_time", c.useTime, "web_link", r.url("/web/coupon/" + Data.i(c.batch, "id") + "?uid=$uid$"),
						"poster_link", r.url("/img/coupon/" + Data.i(c.batch, "id") + ".png")));
			}
		}
		return ok(map("doing", doing, "expire", expire));
	}
}
