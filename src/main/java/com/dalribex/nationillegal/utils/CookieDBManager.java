/*
 * Stores HTTP cookies and the app's cached data in two SQLite databases reached through one
 * singleton made on first use. A helper-managed cookie database keeps one row per cookie and turns
 * rows back into Apache BasicClientCookie objects. A prebuilt file in the app's databases folder
 * holds cars, violations, cities, weather cities, car brands, insurers, driving-restriction rules,
 * messages and discover-page items. Callers pass SQL, usually one of the public constants, plus
 * bind arguments; each query method copies named columns into model objects and closes its cursor.
 * The restriction-city, insurer, city, brand and weather-city saves then write the given data
 * version into the PlistTable row named after that data set.
 */
package com.dalribex.nationillegal.utils;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalribex.nationillegal.App;
import com.dalribex.nationillegal.http.request.DBCarListModel;
import com.dalribex.nationillegal.http.request.LimtRule;
import com.dalribex.nationillegal.http.request.VersionInfoModel;
import com.dalribex.nationillegal.http.request.WeatherCityModel;
import com.dalribex.nationillegal.http.response.CarBrandGroup;
import com.dalribex.nationillegal.http.response.CarInfoModel;
import com.dalribex.nationillegal.http.response.CarModel;
import com.dalribex.nationillegal.http.response.DBCarTypeListModel;
import com.dalribex.nationillegal.http.response.DateRule;
import com.dalribex.nationillegal.http.response.InsurancesResponse;
import com.dalribex.nationillegal.http.response.LimitCity;
import com.dalribex.nationillegal.http.response.MainButtonItem;
import com.dalribex.nationillegal.http.response.MessItem;
import com.dalribex.nationillegal.http.response.ProvinceModel;
import com.dalribex.nationillegal.http.response.ViolationsHistoryItem;
import com.dalribex.nationillegal.http.response.WeatherCity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * Cookie Based on Sqlite
 *
 */
@SuppressLint("SdCardPath")
public class CookieDBManager {

    /**
     * Log tag used only by saveCookie and saveCookies.
     */
    private static final String TAG = CookieDBManager.class.getSimpleName();

    /**
     * Set by the first getInstance call and returned by every later one, so both database handles
     * below are shared by every caller in the process.
     */
    private static CookieDBManager instance;
    //数据库存放的目录路径
    private static  String DATABASE_PATH;
    //数据库名称
    public static String dbName ="cars.sqlite";
    //Cookie数据库名称
    private final String DB_NAME = "cookie.db";

    /**
     * 车辆列表
     * **/
    public static final String CAR_TABLE = "Car_list";
    /**
     * 缓存数据表
     * **/
    public static final String CACHE_TABLE = "cache_table";// 缓存数据表
    /*********************************Sql语句*************************************************/
    /**
     * 查询消息列表，无条件
     * **/
    public static final String QUERT_TABLE_MESSAGE = "select * from mwssage_list"; // 消息列表
    /**
     * 查询发现界面表，通过id查询
     * **/
    public  static final String  QUERY_ViewInformatio_EXEC = "select * from  cache_table  where id=?";// 条件语句
    /**
     * 查询车辆信息表，通过车辆的ID:carSysID——平台的唯一识别码,车牌号：carNo查询
     * **/
    public  static final String  QUERY_CAR_EXEC = "select * from  Car_list  where  CarSysID=?  or  car_number =?";// 条件语句
    /**
     * Matches on CarSysID only, unlike QUERY_CAR_EXEC, which also matches the plate and is the one
     * saveCarInfo uses to decide between update and insert.
     */
    public  static final String  QUERY_CAR_EXECS = "select * from  Car_list  where  CarSysID=?";// 条件语句
    /**
     * Returns every stored car, highest CarSysID first.
     */
    public  static final String  QUERY_CAR_INFO = "select * from  Car_list  order by  CarSysID  desc";// 条件语句
    /**
     * Looks a car up by plate alone; takes one argument, the car_number text.
     */
    public  static final String  QUERY_CAR_INFOS = "select * from  Car_list  where car_number=?";// 条件语句
    /**
     * Takes no arguments. Each versioned save method runs it through queryCarBrandBySQL to find
     * the PlistTable row whose plistCode names its data set before writing the new plistversion.
     */
    public  static final String  QUERY_CAR_VERSION = "select plistversion,plistCode from  PlistTable";// 条件语句
    /**
     * 查询违章车辆信息表，通过违章车辆ID：carID查询
     * **/
    public  static final String  QUERT_TABLE_ILLEG_BALY_ID = "select * from  illegal  where carID =?";
    /**
     * 查询保险公司表，通过保险公司ID查询
     * **/
    public  static final String  QUERT_TABLE_INSUR_BY_ID = "select * from  InsuranceCompany  where InsuranceID =?";// 条件语句
    /**
     * 查询保险公司表，通过保险公司名称查询
     * **/
    public  static final String  QUERT_TABLE_INSUR_BY_NAME = "select * from  InsuranceCompany  where InsuranceName =?";// 条件语句
    /**
     * 判断保险公司表是否存在数据
     * **/
    public  static final String  QUERY_TABLE_INSUR_EXIST = "select  *  from  InsuranceCompany  order by sn desc";// 条件语句
    /**
     * saveInsurInfo numbers SysID 1, 2, 3 in list order, so ascending SysID gives back insurers in
     * the order they were last saved.
     */
    public  static final String  QUERY_TABLE_INSUR_EXISTS = "select  *  from  InsuranceCompany  order by SysID asc";// 条件语句

    /**
     * 查询省份
     * **/
    public  static final String QUERY_PROV = " select * from citys where parentCode=0 order by showOrder desc"; // 查询省份

    /**
     * The argument is the level value; results come in ascending cityCode order.
     */
    public  static final String QUERY_MYCITY = " select * from weathercitys where citylevel=? order by cityCode asc"; // 按级别查询天气城市
    /**
     * Children of one parent code, limited to rows with isShow = 1.
     */
    public  static final String QUERY_MYCITY_A = " select * from weathercitys where parentCode=? and isShow =1 order by cityCode asc"; // 按上级查询显示的天气城市
    /**
     * Children of one parent code, shown or not.
     */
    public  static final String QUERY_MYCITY_B = " select * from weathercitys where parentCode=? order by cityCode asc"; // 按上级查询天气城市

    /**
     * Takes no arguments; returns only brands whose IsHot column is 1.
     */
    public  static final String QUERY_TABLE_CARBRAND_ISHOT = "select *  from CarBrand where IsHot =1";// 条件语句
    /**
     * saveCarBrandInfo copies each group's flag onto every brand row in that group, so this lists
     * the brand rows with a group flag, in ascending BrandID order.
     */
    public  static final String QUERY_TABLE_CARBRAND_PAREN = "select *  from CarBrand where GroupFlag <>\"\" order by BrandID asc";// 条件语句

    /**
     * One argument, the cityId value, matched exactly.
     */
    public  static final String QUERY_CITY_SQL = "select * from citys where cityId=?";// 按城市ID查询
    /**
     * Children of one parent code in ascending showOrder; QUERY_PROV uses parentCode 0 for the top
     * level.
     */
    public  static final String QUERY_CITY_BY_PAR_CODE = " select * from citys where parentCode =? order by showOrder asc";// 按上级编码查询
    /**
     * Same text saveDateInfo passes inline. The three arguments must come in the order beginDate,
     * endDate, cityId.
     */
    public  static final String QUERY_DATE_SQL = "select * from daterule where beginDate=? and endDate=? and cityId=? ";// 按时间段查询限行日期
    /**
     * One argument, the dateId. The LimtRule overload of saveDateInfo uses it to find an existing
     * rule before choosing update or insert.
     */
    public  static final String QUERY_LIMIT_SQL = "select *from limtrule where dateId=?";// 按日期ID查询限行规则
    /**
     * Meant for queryEngineData, which reads only the cityCode, engineno and classno columns from
     * the rows it matches.
     */
    public  static final String QUERY_ENGINE = "select * from citys where cityCode=?";// 按城市编码查询
    /**
     * Rows must be both hot and shown; the highest hotOrder comes first.
     */
    public  static final String QUERY_WEATHER_CITY_SQL = "select * from weathercitys where isHot=1 and isShow =1 order by hotOrder desc"; // 热门天气城市
    /**
     * Matches a name in cityTempName, only among level-1 rows.
     */
    public  static final String QUERY_WEATHER_SQL = "select * from weathercitys where cityTempName=? and citylevel=1 ";// 按名称查询天气城市

    /**
     * One argument, the BrandID value.
     */
    public  static final String QUERY_BRAND_SQL = "select * from CarBrand where BrandID=? ";// 根据ID查询品牌
    /**
     * Hot rows whose parentCode is not 0, so top-level rows are left out even when marked hot.
     * Ordered by hotOrder, highest first.
     */
    public  static final String QUERY_HOT_CITY = "select * from citys where isHot=1 and  parentCode <>0 order by hotOrder desc";// 热门城市
    /**
     * Reads the illsegaRecord table that saveRecord fills; pair it with queryIllegalRecord, whose
     * column names match that table.
     */
    public static final String ILLEGAL_RECORD = "select * from illsegaRecord where carId=?";// 查询指定车辆的所有违章记录
    /*********************************表名*****************************************************/

    private final String CITY_TABLE = "limitcity"; // 限行城市
    /**
     * Child of the limitcity rows. Each row is keyed by beginDate, endDate and cityId, and its
     * dateId links it to one limtrule row.
     */
    private final String DATERULE_TABLE = "daterule"; // 限行日期规则
    /**
     * Holds one row per dateId, written by the LimtRule overload of saveDateInfo.
     */
    private final String LIMTRULE_TABLE = "limtrule"; // 限行规则
    /**
     * Wiped and refilled in full by saveInsurInfo on every non-empty save.
     */
    private final String INSURANCES = "InsuranceCompany"; // 保险公司
    /**
     * Wiped and refilled in full by saveRecord on every non-empty save.
     */
    private final String RECORD = "illsegaRecord";//违章记录
    /**
     * saveMessageData only adds rows and messageClear empties the table.
     */
    private final String MESSAGE = "mwssage_list";//消息列表
    /**
     * The only table in the helper-managed cookie database. Its schema is SQL_CAREATE_DB in
     * DBHelper.
     */
    private final String TABLE_NAME = "cookie";

    /**
     * Owns the cookie database file; its onCreate builds the cookie table the first time the file
     * is made.
     */
    private DBHelper dbHelper;
    /**
     * Writable handle on the cookie database. Only the cookie methods and isExists use it.
     */
    private SQLiteDatabase db;
    /**
     * Handle on the prebuilt data file. Every data method reads and writes through it, and
     * isOPenDB reopens it when it has been closed.
     */
    private SQLiteDatabase ndb;

    /**
     * Goes up by one for each row saveWeatherCityInfo inserts. Nothing resets it, so it counts
     * across all calls on this instance.
     */
    private int weatherCityCount=0;


    /**
     * The order matters: DATABASE_PATH must be built from the package name before openDatabase
     * runs below. App.getAppContext() must already return a context when this runs.
     */
    private CookieDBManager() {
        dbHelper = new DBHelper(App.getAppContext(), DB_NAME, null, 1);
        // 获得包名
        String packageName = App.getAppContext().getPackageName();
        // 初始化
        DATABASE_PATH = "/data/data/"+packageName+"/"+ "databases/";
        // Opening for writing creates the cookie file and runs DBHelper.onCreate the first time,
        // so the cookie table exists before any cookie method runs.
        db = dbHelper.getWritableDatabase();
        // The flags do not include CREATE_IF_NECESSARY, so the data file must already exist at
        // this path or openDatabase throws and no manager is made. NO_LOCALIZED_COLLATORS skips
        // the locale setup SQLiteDatabase would otherwise do on the file.
        ndb = SQLiteDatabase.openDatabase(DATABASE_PATH+dbName,null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    /**
     * Has no locking. The manager and both database handles are built only on the first call, and
     * every later call returns that same object.
     */
    public static CookieDBManager getInstance(){
        if(instance==null){
            instance = new CookieDBManager();
        }
        return instance;
    }


    /**
     * Exposes the shared data handle so callers can run their own statements on the same
     * connection.
     */
    public SQLiteDatabase getNdb() {
        return ndb;
    }

    /**
     * Replaces the handle every data method uses, including the isOpen check in isOPenDB. The old
     * handle is not closed here.
     */
    public void setNdb(SQLiteDatabase ndb) {
        this.ndb = ndb;
    }

    /**
     * 登出时清除车辆表和违章表
     */
    public void loginOut(){
        // Runs only on the data database. Stored cookies stay; clear() removes those separately.
        ndb.delete(CAR_TABLE, null,null);
        // Same illegal table that saveIllegaData writes and getIllegaByCarID reads.
        ndb.delete("illegal", null,null);

    }


    /**
     * 是否存在数据
     * @param SQL 筛选条件
     * @param KEYWORD 必填 筛选条件--必须有值
     * @return
     */
    public  boolean isExists(String SQL,String [] KEYWORD){
        // Runs on the cookie database, not the data one, so SQL must name a table held in
        // cookie.db.
        Cursor mCursor = db.rawQuery(SQL, KEYWORD);
        boolean isExists = false;
        // 移动到首位
        if (mCursor.moveToFirst()) {
            // One row is enough for true. An empty result leaves the flag false.
            isExists= true;
        }
        // Closed before returning so the cursor is not kept open.
        mCursor.close();
        // 返回
        return isExists;
    }

    /**
     * 从数据库中获取所有Cookie
     * org.apache.http.cookie.Cookie
     * org.apache.http.impl.cookie.BasicClientCookie
     */
    public List<Cookie> getAllCookies() {
        // A fresh list is returned on each call. An empty cookie table gives an empty list.
        List<Cookie> list = new ArrayList<Cookie>();
        // Reads every column of every stored row, in no set order.
        Cursor mCursor = db.query(TABLE_NAME, null, null, null, null, null, null);
        // On an empty table the cursor is already after the last row once this runs, so the loop
        // body is skipped.
        mCursor.moveToFirst();
        while (!mCursor.isAfterLast()) {
            String name = mCursor.getString(mCursor.getColumnIndex(Column.NAME));
            String value = mCursor.getString(mCursor.getColumnIndex(Column.VALUE));
            BasicClientCookie cookie = new BasicClientCookie(name, value);
            cookie.setComment(mCursor.getString(mCursor.getColumnIndex(Column.COMMENT)));
            cookie.setDomain(mCursor.getString(mCursor.getColumnIndex(Column.DOMAIN)));
            // A NULL EXPIRY_DATE reads back as 0. saveCookie leaves the column NULL for cookies
            // with no expiry, so those come back with no expiry date.
            long date = mCursor.getLong(mCursor.getColumnIndex(Column.EXPIRY_DATE));
            if (date != 0) {
                cookie.setExpiryDate(new Date(date));
            }
            cookie.setPath(mCursor.getString(mCursor.getColumnIndex(Column.PATH)));
            // Stored as 1 or 0 by saveCookie; any value other than 1 reads back as not secure.
            cookie.setSecure(mCursor.getInt(mCursor.getColumnIndex(Column.SECURE)) == 1);
            // The column is declared TEXT, but saveCookie writes the int version and getInt reads
            // it back as a number.
            cookie.setVersion(mCursor.getInt(mCursor.getColumnIndex(Column.VERSION)));
            list.add(cookie);
            // Moving before adding would skip rows; the loop ends when the cursor passes the last
            // row.
            mCursor.moveToNext();
        }
        mCursor.close();
        return list;
    }

    /**
     * 保存一条Cookie
     *
     * @param cookie
     */
    public void saveCookie(Cookie cookie) {
        // 只记录名称，不把Cookie值写入日志
        LogUtil.d(TAG, "saveCookie:" + (cookie != null ? cookie.getName() : null));
        // 如果Cookie为空就不处理了
        if (null != cookie) {
            // The name alone is the key. A cookie with the same name but another domain or path
            // replaces the stored one instead of sitting beside it.
            String[] sql = { cookie.getName() };
			// 删除在插入 保证数据最新
			db.delete(TABLE_NAME, "NAME = ? ", sql);
			ContentValues values = new ContentValues();
			values.put(Column.VALUE, cookie.getValue());
			values.put(Column.NAME, cookie.getName());
			values.put(Column.COMMENT, cookie.getComment());
			values.put(Column.DOMAIN, cookie.getDomain());
			// Left unset for session cookies so the column stays NULL, which getAllCookies reads
			// as 0 and treats as no expiry.
			if (cookie.getExpiryDate() != null) {
				values.put(Column.EXPIRY_DATE, cookie.getExpiryDate().getTime());
			}
			values.put(Column.PATH, cookie.getPath());
			// Stored as 1 or 0; getAllCookies reads exactly 1 as secure.
			values.put(Column.SECURE, cookie.isSecure() ? 1 : 0);
			values.put(Column.VERSION, cookie.getVersion());
            db.insert(TABLE_NAME, null, values);
        }
    }

    /**
     * 保存Cookie
     *
     * @param cookies
     */
    public void saveCookies(Cookie[] cookies) {
        // Logs the array object itself, not the names or values inside it.
        LogUtil.d(TAG, "saveCookies:" + cookies);
        // A null array does nothing. An empty array opens and commits an empty transaction.
        if (null != cookies) {
            // 开始事务
            db.beginTransaction();
            // 循环处理
            for (Cookie cookie : cookies) {
                // Null elements pass through saveCookie, which ignores them.
                saveCookie(cookie);
            }
            // 标记事务成功 结束
            db.setTransactionSuccessful();
            // Commits only because setTransactionSuccessful ran first. Without it, endTransaction
            // would roll back every delete and insert made in the loop.
            db.endTransaction();
        }
    }

    /**
     * 清空所有的Cookie
     */
    public void clear() {
        // A null where-clause removes every cookie row.
        db.delete(TABLE_NAME, null, null);
    }

    /**
     * 删除所有过期的Cookie
     */
    public void clearExpired() {
        long now = System.currentTimeMillis();
        // Deletes rows whose expiry is earlier than now, in milliseconds, and not 0. Example: with
        // now at 1,000,000 a row at 999,999 is removed, while rows at 0, NULL or above 1,000,000
        // stay. A NULL expiry makes the comparison NULL, so that row is not deleted.
        db.delete(TABLE_NAME, Column.EXPIRY_DATE + " < ? AND " + Column.EXPIRY_DATE + " != 0", new String[] { String.valueOf(now) });
    }

    /**
     * 自定义SQL语句
     * @param SQL	sql语句
     * @param KEYWORD  查询参数，必填字段
     * @param TITLE   标识
     * @param POSITON 标识
     */
    public  List<WeatherCityModel>  getWeatherCity(String SQL, String[] KEYWORD, String TITLE, int  POSITON){
        // Maps rows from any query on the data database into WeatherCityModel. SQL must return
        // every column read below, so it suits the weathercitys queries.
        List<WeatherCityModel> pList = new ArrayList<WeatherCityModel>();
        Cursor mCursor = ndb.rawQuery(SQL, KEYWORD);
        WeatherCityModel model = null;
        // 移动到首位
        while (mCursor.moveToNext()) {
            model = new WeatherCityModel();
            // 得到对象信息
            model.setCityID(mCursor.getInt(mCursor.getColumnIndex("cityID")));
            model.setCityCode(mCursor.getInt(mCursor.getColumnIndex("cityCode")));
            model.setParentCode(mCursor.getInt(mCursor.getColumnIndex("parentCode")));
            model.setCityName(mCursor.getString(mCursor.getColumnIndex("cityName")));
            model.setHotOrder(mCursor.getInt(mCursor.getColumnIndex("hotOrder")));
            model.setIsHot(mCursor.getInt(mCursor.getColumnIndex("isHot")));
            model.setIsShow(mCursor.getInt(mCursor.getColumnIndex("isShow")));
            model.setCityTempName(mCursor.getString(mCursor.getColumnIndex("cityTempName")));
            model.setCitylevel(mCursor.getInt(mCursor.getColumnIndex("citylevel")));
            // 对象放入集合
            model.setTitil(TITLE);
            model.setCode(POSITON);
            pList.add(model);
        }
        // 关闭，防止内存泄漏
        mCursor.close();
        // 返回
        return pList;
    }
    /**
     * 自定义SQL语句
     * @param SQL	sql语句
     * @param KEYWORD  查询参数，必填字段
     * @param CODE 主键
     * @param TITLE 标识
     */
    public  List<VersionInfoModel> queryCarBrandBySQL(String SQL, String[] KEYWORD, int CODE, String TITLE){
        // CODE and TITLE are taken but not read. Only plistversion and plistCode are copied, so
        // SQL must return those two columns, as QUERY_CAR_VERSION does.
        ArrayList<VersionInfoModel> carList = new ArrayList<VersionInfoModel>();
        Cursor mCursor = ndb.rawQuery(SQL, KEYWORD);
        VersionInfoModel carmode = null;
        // 移动到首位
        while (mCursor.moveToNext()) {
            carmode = new VersionInfoModel();
            // 得到对象信息
            carmode.setPlistversion(mCursor.getString(mCursor.getColumnIndex("plistversion")));
            carmode.setPlistCode(mCursor.getString(mCursor.getColumnIndex("plistCode")));
            carList.add(carmode);
        }
        // 关闭，防止内存泄漏
        mCursor.close();
        // 返回
        return carList;
    }
    /**
     * 保存限行城市数据
     * @param limitList 数据实体
     * @param dataVersion 数据版本号
     */
    public void saveLimitInfo(List<LimitCity>limitList,String dataVersion) {
        // Null or empty input returns early, so the stored xianxing version is not changed either.
        if (limitList == null || limitList.size() == 0) {
            return;
        }
        // Each city is an upsert keyed on cityId: one existing row is updated in place, and a
        // missing one is inserted.
        for (int i = 0; i < limitList.size(); i++) {
            ContentValues values = new ContentValues();
            LimitCity res = limitList.get(i);
            List<DateRule> dateList = res.getDate_rule();
            values.put("cityId", res.getCityId());
            values.put("pushTime", res.getPushTime());
            values.put("cityname", res.getCityname());
            values.put("isrotate", res.getIsrotate());
            // Uses the literal query rather than a constant; it runs isOPenDB through
            // queryCityData before reading.
            List<LimitCity> cList = queryCityData("select * from limitcity where cityId=?", new String[] { res.getCityId() });
            if (cList.size() > 0) {
                upData(CITY_TABLE, values, " cityId =? ", new String[] { res.getCityId() }, ndb);
            } else {
                ndb.insert(CITY_TABLE, null, values);
            }
            // Runs for updated and newly inserted cities alike, so their date rules are upserted
            // under the same cityId.
            saveDateInfo(dateList, res.getCityId(), dataVersion);
            values.clear();
        }
        // Runs only after every city and its rules are written. It stamps the PlistTable row whose
        // plistCode is "xianxing" with dataVersion.
        List<VersionInfoModel> pList = queryCarBrandBySQL(QUERY_CAR_VERSION, null, 0, "");
        ContentValues value = new ContentValues();
        for (int i = 0; i < pList.size(); i++) {
            VersionInfoModel plistInfoModel = pList.get(i);
            String plistCode = plistInfoModel.getPlistCode();
            if (plistCode.equals("xianxing")) {
                value.put("plistversion", dataVersion);
                upData("PlistTable", value, " plistCode=? ", new String[] {plistCode  }, ndb);
                // Stops at the first matching row, so only one PlistTable row is changed.
                return;
            }
        }
    }

    /**
     * Upserts each date rule keyed on beginDate, endDate and cityId, then saves its single limit
     * rule under that rule's dateId.
     */
    private void saveDateInfo(List<DateRule> dateList,String id, String dataVersion) {
        if (dateList == null || dateList.size() == 0) {
            return;
        }
        for (int i = 0; i < dateList.size(); i++) {
            DateRule dateres = dateList.get(i);
            List<DateRule> dList = queryDateData("select * from daterule where beginDate=? and endDate=? and cityId=? ",
                    new String[] { dateres.getBeginDate(), dateres.getEndDate(), id });
            ContentValues values = new ContentValues();
            LimtRule limitList = dateres.getLimit_rule();
            values.put("cityId", id);

            values.put("beginDate", dateres.getBeginDate());
            values.put("endDate", dateres.getEndDate());
            values.put("legalholidays", dateres.getLegalholidays());
            values.put("description", dateres.getDescription());
            if (dList.size() > 0) {
                upData(DATERULE_TABLE, values, " beginDate = ? and endDate=? and cityId=?",
                        new String[] { dateres.getBeginDate(), dateres.getEndDate(), id}, ndb);
                // On update, the dateId already stored in the first matching row is parsed back to
                // a long. This keeps the child limit rule tied to the existing parent row.
                saveDateInfo(limitList, Long.parseLong(dList.get(0).getDateId()), dataVersion);
            } else {
                // On insert, the row ID returned by insert is used as the dateId for the child
                // rule. Insert returns -1 if it fails, and that value is then passed on.
                long resId = ndb.insert(DATERULE_TABLE, null, values);
                saveDateInfo(limitList, resId,dataVersion);
            }
        }
    }

    /**
     * Writes one limtrule row per dateId, updating the row if one exists for that dateId and
     * inserting it otherwise. A null rule writes nothing.
     */
    private void saveDateInfo(LimtRule limitList,long  id ,String dataVersion) {
        if (limitList == null) {
            return;
        }
            ContentValues values = new ContentValues();
            values.put("odd", limitList.getOdd());
            values.put("even", limitList.getEven());
            values.put("monday", limitList.getMonday());
            values.put("tuesday", limitList.getTuesday());
            values.put("thirday", limitList.getThirday());
            values.put("thursday", limitList.getThursday());
            values.put("friday", limitList.getFriday());
            values.put("dateId", id);
            // The long dateId is turned into text here because rawQuery bind arguments are
            // strings.
            List<LimtRule> lList = queryLimtData(QUERY_LIMIT_SQL, new String[] {id + ""});
            if (lList.size() > 0) {
                upData(LIMTRULE_TABLE, values, " dateId=? ", new String[] {id + "" }, ndb);
            } else {
                ndb.insert(LIMTRULE_TABLE, null, values);
            }
            values.clear();

    }

    /**
     * 更新数据
     * @param table  表名
     * @param values 内容
     * @param whereClause 更新条件
     * @param whereArgs 条件字段
     * @param ndb1 数据库实体对象
     */
    public void  upData(String table, ContentValues values, String whereClause, String[] whereArgs, SQLiteDatabase ndb1) {
        // A thin wrapper over SQLiteDatabase.update on the handle passed in. Every caller in this
        // class passes ndb.
        ndb1.update(table, values, whereClause, whereArgs);
    }
    /**
     * 查询限行城市
     * @param SQL sql语句
     * @param KEYWORD 查询条件
     * @return
     */
    public List<LimitCity> queryCityData(String SQL, String[] KEYWORD) {
        // Reopens the data handle first if it was closed, then maps the four limitcity columns.
        isOPenDB();
        Cursor mCursor =ndb.rawQuery(SQL, KEYWORD);
        List<LimitCity> cityList = new ArrayList<>();
        while (mCursor.moveToNext()) {
            LimitCity city = new LimitCity();
            city.setCityId(mCursor.getString(mCursor.getColumnIndex("cityId")));
            city.setPushTime(mCursor.getString(mCursor.getColumnIndex("pushTime")));
            city.setCityname(mCursor.getString(mCursor.getColumnIndex("cityname")));
            city.setIsrotate(mCursor.getString(mCursor.getColumnIndex("isrotate")));
            cityList.add(city);
        }
        mCursor.close();
        return cityList;
    }
    /**
     * 查询城市的发动机号、车架号要求
     * @param SQL sql语句
     * @param KEYWORD 查询条件
     * @return
     */
    public List<ProvinceModel> queryEngineData(String SQL, String[] KEYWORD) {

        // Unlike queryCityData, this does not call isOPenDB first. It reads only cityCode,
        // engineno and classno, so SQL must return those columns.
        Cursor mCursor =ndb.rawQuery(SQL, KEYWORD);
        List<ProvinceModel> cityList = new ArrayList<>();
        while (mCursor.moveToNext()) {
            ProvinceModel city = new ProvinceModel();
            city.setCityCode(mCursor.getString(mCursor.getColumnIndex("cityCode")));
            city.setEngineno(mCursor.getString(mCursor.getColumnIndex("engineno")));
            city.setClassno(mCursor.getString(mCursor.getColumnIndex("classno")));
            cityList.add(city);
        }
        mCursor.close();
        return cityList;
    }

    /**
     * 查询限行时间表，通过限号时间段查询
     * @param SQL sql语句
     * @param KEYWORD 查询条件
     * @return
     */
    public List<DateRule> queryDateData(String SQL, String[] KEYWORD) {
        // Reopens the data handle first if it was closed. dateId is read as text, which is why
        // saveDateInfo parses it back to a long.
        isOPenDB();
        Cursor mCursor =ndb.rawQuery(SQL, KEYWORD);
        List<DateRule> dateList = new ArrayList<>();
        while (mCursor.moveToNext()) {
            DateRule dateRule = new DateRule();
            dateRule.setDateId(mCursor.getString(mCursor.getColumnIndex("dateId")));
            dateRule.setCityId(mCursor.getString(mCursor.getColumnIndex("cityId")));
            dateRule.setBeginDate(mCursor.getString(mCursor.getColumnIndex("beginDate")));
            dateRule.setEndDate(mCursor.getString(mCursor.getColumnIndex("endDate")));
            dateRule.setLegalholidays(mCursor.getString(mCursor.getColumnIndex("legalholidays")));
            dateRule.setDescription(mCursor.getString(mCursor.getColumnIndex("description")));
            dateList.add(dateRule);
        }
        mCursor.close();
        return dateList;
    }

    /**
     * 查询限行规则
     * @param SQL sql语句
     * @param KEYWORD 查询条件
     * @return
     */
    public List<LimtRule> queryLimtData(String SQL, String[] KEYWORD) {
        // Reopens the data handle first if it was closed, then maps every limtrule column,
        // including limtId.
        isOPenDB();
        Cursor mCursor =ndb.rawQuery(SQL, KEYWORD);
        List<LimtRule> limtList = new ArrayList<>();
        while (mCursor.moveToNext()) {
            LimtRule limtRule = new LimtRule();
            limtRule.setLimtId(mCursor.getString(mCursor.getColumnIndex("limtId")));
            limtRule.setDateId(mCursor.getString(mCursor.getColumnIndex("dateId")));
            limtRule.setOdd(mCursor.getString(mCursor.getColumnIndex("odd")));
            limtRule.setEven(mCursor.getString(mCursor.getColumnIndex("even")));
            limtRule.setMonday(mCursor.getString(mCursor.getColumnIndex("monday")));
            limtRule.setTuesday(mCursor.getString(mCursor.getColumnIndex("tuesday")));
            limtRule.setThirday(mCursor.getString(mCursor.getColumnIndex("thirday")));
            limtRule.setThursday(mCursor.getString(mCursor.getColumnIndex("thursday")));
            limtRule.setFriday(mCursor.getString(mCursor.getColumnIndex("friday")));
            limtList.add(limtRule);
        }
        mCursor.close();
        return limtList;
    }
    /**
     * 保险公司保存
     * @param insurList 保险公司实体
     * @param dataVersion 最新的数据版本号
     */
    public void saveInsurInfo(List<InsurancesResponse> insurList, String dataVersion) {
        // Null or empty input returns early, so the current insurer rows are not wiped.
        if (insurList == null || insurList.size() == 0) {
            return;
        }
        // 先删除原有数据
         ndb.delete(INSURANCES, null, null);
        for (int i = 0; i < insurList.size(); i++) {
            ContentValues values = new ContentValues();
            InsurancesResponse res = insurList.get(i);
            // SysID is the 1-based list position. Example: the third insurer gets SysID 3, which
            // QUERY_TABLE_INSUR_EXISTS orders by.
            values.put("SysID",  i+1);
            values.put("InsuranceID", res.getId());
            values.put("InsuranceName", res.getName());
            values.put("InsurancePhone", res.getReportPhone());
            values.put("sn", res.getSn());
            ndb.insert(INSURANCES, null, values);
        }
        // A null version still replaces the insurer rows but leaves the InsurComp PlistTable row
        // untouched.
        if (dataVersion == null) {
           return;
        }
        List<VersionInfoModel> pList = queryCarBrandBySQL(QUERY_CAR_VERSION, null, 0, "");
        for (int i = 0; i < pList.size(); i++) {
            VersionInfoModel plistInfoModel = pList.get(i);
            ContentValues value = new ContentValues();
            String plistCode = plistInfoModel.getPlistCode();
            value.put("plistversion", dataVersion);
            // Only the InsurComp row is stamped, and the method returns at the first match.
            if (plistCode.equals("InsurComp")) {
                upData("PlistTable", value, " plistCode=? ", new String[] { plistCode }, ndb);
                return;
            }
        }
    }

    /**
     * 自定义SQL语句
     * @param SQL sql语句
     * @param KEYWORD 查询条件
     * @return
     */
    public List<InsurancesResponse> queryInsuranInfo(String SQL, String[] KEYWORD) {
        // Returns null, not an empty list, when SQL is null, so callers must check for it.
        if (SQL == null) {
            return null;
        }
        List<InsurancesResponse> resList = new ArrayList<>();
        Cursor mCursor =  ndb.rawQuery(SQL, KEYWORD);
        InsurancesResponse res;
        // 移动到首位
        while (mCursor.moveToNext()) {
            res = new InsurancesResponse();
            // 得到对象信息
            res.setSysID(mCursor.getInt(mCursor.getColumnIndex("SysID")));
            res.setId(mCursor.getInt(mCursor.getColumnIndex("InsuranceID")));
            res.setName(mCursor.getString(mCursor.getColumnIndex("InsuranceName")));
            res.setReportPhone(mCursor.getString(mCursor.getColumnIndex("InsurancePhone")));
            // 对象放入集合
            resList.add(res);
        }
        // 关闭，防止内存泄漏
        mCursor.close();
        // 返回
        return resList;
    }
    /**
     * 保存车辆违章限制城市数据到本数据
     * @param cityList 车辆违章限制城市数据
     * @param dataVersion 数据版本号
     */
    public void savecitysInfo(List<ProvinceModel> cityList, String dataVersion) {
        // Null or empty input returns early, so the current citys rows are not wiped.
        if (cityList == null || cityList.size() == 0) {
            return;
        }
        // 先删除原有数据
         ndb.delete("citys", null, null);
        for (int i = 0; i < cityList.size(); i++) {
            ProvinceModel model = cityList.get(i);
            ContentValues values = new ContentValues();
            values.put("cityCode", model.getCityCode());
            values.put("parentCode", model.getParentCode());
            values.put("cityName", model.getCityName());
            values.put("carHead", model.getCarHead());
            values.put("provinceShortName", model.getProvinceShortName());
            values.put("showOrder", model.getShowOrder());
            values.put("canSearch", model.getCanSearch());
            values.put("canInsure", model.getCanInsure());
            values.put("isHot", model.getIsHot());
            values.put("engineno", model.getEngineno());
            values.put("classno", model.getClassno());
            values.put("registno", model.getRegistno());
            values.put("hotOrder", model.getHotOrder());
            ndb.insert("citys", null, values);
        }
        // After the refill, the IllegalCity row in PlistTable is stamped with dataVersion.
        List<VersionInfoModel> plist = queryCarBrandBySQL(QUERY_CAR_VERSION, null, 0, "");
        ContentValues value = new ContentValues();
        for (int i = 0; i < plist.size(); i++) {
            VersionInfoModel plistInfoModel = plist.get(i);
            String plistCode = plistInfoModel.getPlistCode();
            if (plistCode.equals("IllegalCity")) {
                value.put("plistversion", dataVersion);
                upData("PlistTable", value, " plistCode=? ", new String[] { plistCode }, ndb);
                return;
            }
        }
    }
    /**
     * Replaces the whole illsegaRecord table with itemData, numbering id 1, 2, 3 in list order. No
     * PlistTable version is written, and null or empty input leaves the table as it is.
     */
    public void saveRecord(List<ViolationsHistoryItem> itemData) {
        if (itemData == null || itemData.size() == 0) {
            return;
        }
        // 先删除原有数据 后插入数据
         ndb.delete(RECORD, null, null);
        for (int i = 0; i < itemData.size(); i++) {
            ContentValues values = new ContentValues();
            ViolationsHistoryItem res = itemData.get(i);
            values.put("id", i + 1);
            values.put("carId", res.getCarId());
            values.put("engineNo", res.getEngineNo());
            values.put("provinceId", res.getProvinceId());
            values.put("cityId", res.getCityId());
            values.put("status", res.getStatus());
            values.put("fen", res.getFen());
            values.put("occurDate", res.getOccurDate());
            values.put("occurArea", res.getOccurArea());
            values.put("code", res.getCode());
            values.put("info", res.getInfo());
            values.put("money", res.getMoney());
            values.put("userId", res.getUserId());
            values.put("wzId", res.getWzId());
            values.put("readFlag", res.getReadFlag());
            ndb.insert(RECORD, null, values);
        }
    }

    /**
     * 自定义SQL语句
     * @param SQL sql语句
     * @param KEYWORD 查询条件
     * @return
     */
    public List<ViolationsHistoryItem> queryIllegalRecord(String SQL, String[] KEYWORD) {
        // Maps rows with illsegaRecord column names, such as fen and readFlag. That is unlike
        // getIllegaByCarID, which reads the illegal table's score and illId.
        List<ViolationsHistoryItem> itemData = new ArrayList<>();
        Cursor mCursor = ndb.rawQuery(SQL, KEYWORD);
        ViolationsHistoryItem mode;
        // 移动到首位
        while (mCursor.moveToNext()) {
            mode = new ViolationsHistoryItem();
            // 得到对象信息
            mode.setCarId(mCursor.getString(mCursor.getColumnIndex("carId")));
            mode.setEngineNo(mCursor.getString(mCursor.getColumnIndex("engineNo")));
            mode.setProvinceId(mCursor.getString(mCursor.getColumnIndex("provinceId")));
            mode.setCityId(mCursor.getString(mCursor.getColumnIndex("cityId")));
            mode.setStatus(mCursor.getString(mCursor.getColumnIndex("status")));
            mode.setFen(mCursor.getInt(mCursor.getColumnIndex("fen")));
            mode.setOccurDate(mCursor.getString(mCursor.getColumnIndex("occurDate")));
            mode.setOccurArea(mCursor.getString(mCursor.getColumnIndex("occurArea")));
            mode.setCode(mCursor.getString(mCursor.getColumnIndex("code")));
            mode.setInfo(mCursor.getString(mCursor.getColumnIndex("info")));
            mode.setMoney(mCursor.getInt(mCursor.getColumnIndex("money")));
            mode.setUserId(mCursor.getString(mCursor.getColumnIndex("userId")));
            mode.setWzId(mCursor.getString(mCursor.getColumnIndex("wzId")));
            mode.setReadFlag(mCursor.getString(mCursor.getColumnIndex("readFlag")));
            // 对象放入集合
            itemData.add(mode);
        }
        // 关闭，防止内存泄漏
        mCursor.close();
        // 返回
        return itemData;
    }
    /**
     * 自定义SQL语句
     * @param SQL sql语句
     * @param KEYWORD 查询条件
     * @param CODE 主键
     * @param TITLE 标识
     * @return
     */
    public List<ProvinceModel> queryCityBySQL(String SQL, String[] KEYWORD, int CODE, String TITLE) {
        // Maps citys rows into ProvinceModel. CODE is set on every row, and TITLE is set only when
        // it is not null and not the literal text "null".
        List<ProvinceModel> proList = new ArrayList<ProvinceModel>();
        Cursor mCursor = ndb.rawQuery(SQL, KEYWORD);
        ProvinceModel mode;
        // 移动到首位
        while (mCursor.moveToNext()) {
            mode = new ProvinceModel();
            // 得到对象信息
            mode.setCityCode(mCursor.getString(mCursor.getColumnIndex("cityCode")));
            mode.setParentCode(mCursor.getString(mCursor.getColumnIndex("parentCode")));
            mode.setCityName(mCursor.getString(mCursor.getColumnIndex("cityName")));
            mode.setCarHead(mCursor.getString(mCursor.getColumnIndex("carHead")));
            mode.setProvinceShortName(mCursor.getString(mCursor.getColumnIndex("provinceShortName")));
            mode.setShowOrder(mCursor.getString(mCursor.getColumnIndex("showOrder")));
            mode.setCanSearch(mCursor.getInt(mCursor.getColumnIndex("canSearch")));
            mode.setCanInsure(mCursor.getInt(mCursor.getColumnIndex("canInsure")));
            mode.setIsHot(mCursor.getInt(mCursor.getColumnIndex("isHot")));
            mode.setHotOrder(mCursor.getInt(mCursor.getColumnIndex("hotOrder")));
            mode.setEngineno(mCursor.getString(mCursor.getColumnIndex("engineno")));
            mode.setClassno(mCursor.getString(mCursor.getColumnIndex("classno")));
            mode.setRegistno(mCursor.getString(mCursor.getColumnIndex("registno")));
            // 对象放入集合
            if (TITLE != null && !TITLE.equals("null")) {
                mode.setTitil(TITLE);
            }
            mode.setCode(CODE);
            proList.add(mode);
        }
        // 关闭，防止内存泄漏
        mCursor.close();
        // 返回
        return proList;
    }
    /**
     * 保存车辆品牌列表
     * @param carList 车辆品牌实体
     * @param dataVersion 品牌数据版本号
     */
    public void saveCarBrandInfo(List<CarBrandGroup> carList, String dataVersion) {
        // Null or empty input returns early, so the current CarBrand rows are not wiped.
        if (carList == null || carList.size() == 0) {
            return;
        }
        // 先删除原有数据
         ndb.delete("CarBrand", null, null);
        for (int i = 0; i < carList.size(); i++) {
            ContentValues values;
            CarBrandGroup carGroup = carList.get(i);
            values = new ContentValues();
            // Set once per group. The brand fields below overwrite the same values object for each
            // car, so every row in the group shares this flag.
            values.put("GroupFlag", carGroup.getGroupFlag());
            List<CarModel> carInfoList = carGroup.getCar();
            // Each CarModel becomes one row. Example: a group with three cars inserts three rows
            // with the same GroupFlag and their own BrandID values.
            for (CarModel carModel : carInfoList) {
                values.put("BrandID", carModel.getCategoryCode());
                values.put("ParentID", carModel.getParentId());
                values.put("BrandName", carModel.getCategoryName());
                values.put("BrandLogoUrl", carModel.getCategoryLogo());
                values.put("IsHot", carModel.getIsHot());
                ndb.insert("CarBrand", null, values);
            }
        }
        // After all groups are written, the CarBrand row in PlistTable is stamped with
        // dataVersion.
        List<VersionInfoModel> plist = queryCarBrandBySQL(QUERY_CAR_VERSION, null, 0, "");
        ContentValues value = new ContentValues();
        for (int j = 0; j < plist.size(); j++) {
            VersionInfoModel plistInfoModel = plist.get(j);
            String plistCode = plistInfoModel.getPlistCode();
            if (plistCode.equals("CarBrand")) {
                value.put("plistversion", dataVersion);
                upData("PlistTable", value, " plistCode=? ", new String[] { plistCode }, ndb);
                return;
            }
        }
    }

    /**
     * 自定义SQL语句
     * @param SQL sql语句
     * @param KEYWORD 查询条件
     * @return
     */
    public List<DBCarTypeListModel> queryCarBrandData(String SQL, String[] KEYWORD){
        // Maps CarBrand rows with every brand column, including SysID, so SQL must return those
        // columns, as the CarBrand query constants do.
        Cursor mCursor = ndb.rawQuery(SQL, KEYWORD);
        List<DBCarTypeListModel> CarBrandList = new ArrayList<DBCarTypeListModel>();
        // 移动到首位
        while (mCursor.moveToNext()) {
            DBCarTypeListModel dbCarTypeListModel = new DBCarTypeListModel();
            // 得到对象信息
            dbCarTypeListModel.setSysID(mCursor.getInt(mCursor.getColumnIndex("SysID")));
            dbCarTypeListModel.setBrandID(mCursor.getInt(mCursor.getColumnIndex("BrandID")));
            dbCarTypeListModel.setParentID(mCursor.getInt(mCursor.getColumnIndex("ParentID")));
            dbCarTypeListModel.setBrandName(mCursor.getString(mCursor.getColumnIndex("BrandName")));
            dbCarTypeListModel.setBrandLogoUrl(mCursor.getString(mCursor.getColumnIndex("BrandLogoUrl")));
            dbCarTypeListModel.setIsHot(mCursor.getInt(mCursor.getColumnIndex("IsHot")));
            dbCarTypeListModel.setGroupFlag(mCursor.getString(mCursor.getColumnIndex("GroupFlag")));
            // 对象放入集合
            CarBrandList.add(dbCarTypeListModel);
        }
        // 关闭，防止内存泄漏
        mCursor.close();
        // 返回
        return CarBrandList;
    }

    /**
     * Replaces the weathercitys table with cityList, counts each inserted row in weatherCityCount,
     * then stamps the WeatherCity row in PlistTable. Null or empty input changes nothing.
     */
    public void saveWeatherCityInfo(List<WeatherCity> cityList, String dataVersion) {
        if (cityList == null || cityList.size() == 0) {
            return;
        }
        // 先删除原有数据
         ndb.delete("weathercitys", null, null);
        for (int i = 0; i < cityList.size(); i++) {
            WeatherCity city = cityList.get(i);
            ContentValues values = new ContentValues();
            values.put("cityCode", city.getCityCode());
            values.put("cityName", city.getCityName());
            values.put("cityTempName", city.getCityTempName());
            values.put("citylevel", city.getCitylevel());
            values.put("parentCode", city.getParentCode());
            values.put("hotOrder", city.getHotOrder());
            values.put("isHot", city.getIsHot());
            values.put("isShow", city.getIsShow());
            values.put("parentCode", city.getParentCode());

            ndb.insert("weathercitys", null, values);
            // Goes up per insert call whether or not that insert succeeded.
            weatherCityCount++;
        }
        List<VersionInfoModel> plist = queryCarBrandBySQL(QUERY_CAR_VERSION, null, 0, "");
        ContentValues value = new ContentValues();
        for (int j = 0; j < plist.size(); j++) {
            VersionInfoModel plistInfoModel = plist.get(j);
            String plistCode = plistInfoModel.getPlistCode();
            // Only the WeatherCity row is updated, and the method returns at the first match.
            if (plistCode.equals("WeatherCity")) {
                value.put("plistversion", dataVersion);
                upData("PlistTable", value, " plistCode=? ", new String[] { plistCode }, ndb);
                return;
            }
        }
    }

    /**
     * 自定义SQL语句
     * @param SQL sql语句
     * @param KEYWORD 查询条件
     * @return
     */
    public  List<DBCarListModel>  getCarInfo(String SQL, String[] KEYWORD){
        // Reopens the data handle first if it was closed. saveCarInfo relies on this when it
        // checks for an existing car.
        isOPenDB();
        List<DBCarListModel> dataList = new ArrayList<DBCarListModel>();
        DBCarListModel model = null;
        // 数据库操作
        Cursor mCursor = ndb.rawQuery(SQL, KEYWORD);
        // 移动到首位
        while (mCursor.moveToNext()) {
            model = new DBCarListModel();
            // 得到对象信息
            model.setCarSysID(mCursor.getInt(mCursor.getColumnIndex("CarSysID")));
            model.setCarID(mCursor.getInt(mCursor.getColumnIndex("CarID")));
            model.setCar_number(mCursor.getString(mCursor.getColumnIndex("car_number")));
            model.setCartype(mCursor.getString(mCursor.getColumnIndex("cartype")));
            model.setRegistdate(mCursor.getString(mCursor.getColumnIndex("registdate")));
            model.setVin_number(mCursor.getString(mCursor.getColumnIndex("vin_number")));
            model.setBrand_no(mCursor.getString(mCursor.getColumnIndex("brand_no")));
            model.setBreakrule_city(mCursor.getString(mCursor.getColumnIndex("breakrule_city")));
            model.setEngine_number(mCursor.getString(mCursor.getColumnIndex("engine_number")));
            model.setCreatetime(mCursor.getString(mCursor.getColumnIndex("createtime")));
            model.setUserid(mCursor.getString(mCursor.getColumnIndex("userid")));
            model.setCompect(mCursor.getString(mCursor.getColumnIndex("compect")));
            model.setCertifyStatus(mCursor.getString(mCursor.getColumnIndex("certifyStatus")));
            model.setBrandecode(mCursor.getString(mCursor.getColumnIndex("brandecode")));
            model.setLogo(mCursor.getString(mCursor.getColumnIndex("logo")));
            model.setCarSeriesId(mCursor.getString(mCursor.getColumnIndex("carSeriesId")));
            model.setInsuranceID(mCursor.getInt(mCursor.getColumnIndex("InsuranceID")));
            model.setBuyDate(mCursor.getString(mCursor.getColumnIndex("buyDate")));
            model.setCertifyImgUrl(mCursor.getString(mCursor.getColumnIndex("certifyImgUrl")));
            model.setAuditFlag(mCursor.getInt(mCursor.getColumnIndex("auditFlag")));
            model.setAuditRemarks(mCursor.getString(mCursor.getColumnIndex("auditRemarks")));
            model.setIllegalCount(mCursor.getInt(mCursor.getColumnIndex("IllegalCount")));
            model.setTotalScore(mCursor.getInt(mCursor.getColumnIndex("TotalScore")));
            model.setTotalMoney(mCursor.getInt(mCursor.getColumnIndex("TotalMoney")));
            model.setQuerycity(mCursor.getString(mCursor.getColumnIndex("querycity")));
            model.setQuerycity(mCursor.getString(mCursor.getColumnIndex("querycity")));

            dataList.add(model); }

        mCursor.close();
        return  dataList;
    }

    /**
     * 添加车辆表
     */
    public void saveCarInfo(DBCarListModel carListModel) {
        if (carListModel == null) {
            return;
        }
        // Finds rows whose CarSysID equals the model's id or whose car_number equals its plate.
        List<DBCarListModel> list = getCarInfo(QUERY_CAR_EXEC, new String[] { carListModel.getCarSysID() + "", carListModel.getCar_number() });
        // Exactly one match means update; zero or several matches mean insert. Example: if one row
        // shares the id and another shares the plate, two rows are found and a new row is
        // inserted.
        if (list.size() == 1) {
            // 更新数据
            updateCarInfo(carListModel, " car_number=?  or  CarSysID =?",
                    new String[] { carListModel.getCar_number(), carListModel.getCarSysID() + "" });
        } else{
            // The insert path writes every field, nulls included, and never sets CarSysID itself.
            ContentValues values = new ContentValues();
            values.put("CarID", carListModel.getCarID());
            values.put("car_number", carListModel.getCar_number());
            values.put("cartype", carListModel.getCartype());
            values.put("registdate", carListModel.getRegistdate());
            values.put("vin_number", carListModel.getVin_number());
            values.put("brand_no", carListModel.getBrand_no());
            values.put("brandecode", carListModel.getBrandecode());
            values.put("userid", carListModel.getUserid());
            values.put("breakrule_city", carListModel.getBreakrule_city());
            values.put("engine_number", carListModel.getEngine_number());
            values.put("compect", carListModel.getCompect());
            values.put("logo", carListModel.getLogo());
            values.put("carSeriesId", carListModel.getCarSeriesId());
            values.put("InsuranceID", carListModel.getInsuranceID());
            values.put("buyDate", carListModel.getBuyDate());
            values.put("certifyImgUrl", carListModel.getCertifyImgUrl());
            values.put("auditRemarks", carListModel.getAuditRemarks());
            values.put("certifyStatus", carListModel.getCertifyStatus());
            values.put("IllegalCount",  carListModel.getIllegalCount());
            values.put("TotalScore", carListModel.getTotalScore());
            values.put("TotalMoney", carListModel.getTotalMoney());
            values.put("auditFlag", carListModel.getAuditFlag());
            values.put("querycity", carListModel.getQuerycity());
            ndb.insert(CAR_TABLE, null, values);
        }
    }
    /**
     * 更新当前用户车辆表
     * @param model 要更新的实体
     */
    public void updateUserCar(DBCarListModel model) {
        if (model == null) {
            return;
        }
        // The target row comes from the stored "sysId" preference, not from the model. When the
        // preference is missing, the bind argument is an empty string.
        String sysId = new BasePerferencesManager(App.getAppContext()).getString("sysId","");
        updateCarInfo(model, "CarSysID =?", new String[] { sysId });
    }

    /**
     * 更新发现界面
     * @param findView  实体
     */
    public void saveFindView(MainButtonItem findView) {
        if (findView == null) {
            return;
        }
        // Looks up the discover-page cache row by the item's id, turned into text.
        List<MainButtonItem> list = getViewInformatio(QUERY_ViewInformatio_EXEC, new String[] {findView.getId()+""});
        if (list.size() == 1) {
            // Removes the existing row only when exactly one is found, then inserts a fresh one.
            // This keeps the cached item current without an update statement.
            deleltTableInfoByWhere(CACHE_TABLE, " id =?", new String[] {findView.getId()+""});
        }
        // saveViewInformatio always inserts; the where arguments passed here are not used in its
        // insert.
        saveViewInformatio(findView," id =?", new String[] {findView.getId()+""});
    }

    /**
     * 保存发现界面缓存
     * @param findView  实体
     * @param whereClause 更新条件
     * @param whereArgs 条件字段
     */
    private void saveViewInformatio(MainButtonItem findView, String whereClause, String[] whereArgs) {
        if (findView != null) {
            ContentValues values = new ContentValues();
            // An id of 0 and null fields are left out of the insert, so those columns take the
            // table's defaults.
            if (findView.getId() != 0) {
                values.put("id", findView.getId());
            }
            if (findView.getTitle() != null) {
                values.put("title", findView.getTitle());
            }
            if (findView.getJumpType() != null) {
                values.put("jumpType", findView.getJumpType());

            }
            if (findView.getPosterLink() != null) {
                values.put("posterLink", findView.getPosterLink());
            }
            if (findView.getStartDate() != null ) {
                values.put("startDate", findView.getStartDate());
            }
            if (findView.getEndDate() != null) {
                values.put("endDate", findView.getEndDate());
            }
            if (findView.getType() != null) {
                values.put("type", findView.getType());
            }
            ndb.insert(CACHE_TABLE, null, values);
        }
    }

    /**
     * 自定义SQL语句
     * @param SQL sql语句
     * @param KEYWORD 查询条件
     * @return
     */
    private List<MainButtonItem> getViewInformatio(String SQL, String [] KEYWORD) {
        // Maps cache_table rows into MainButtonItem, reading webLink as well as the columns that
        // saveViewInformatio writes.
        List<MainButtonItem> dataList = new ArrayList<MainButtonItem>();
        Cursor mCursor = ndb.rawQuery(SQL, KEYWORD);
        MainButtonItem mode;
        // 移动到首位
        while (mCursor.moveToNext()) {
            mode = new MainButtonItem();
            // 得到对象信息
            mode.setId(mCursor.getInt(mCursor.getColumnIndex("id")));
            mode.setTitle(mCursor.getString(mCursor.getColumnIndex("title")));
            mode.setJumpType(mCursor.getString(mCursor.getColumnIndex("jumpType")));
            mode.setWebLink(mCursor.getString(mCursor.getColumnIndex("webLink")));
            mode.setPosterLink(mCursor.getString(mCursor.getColumnIndex("posterLink")));
            mode.setStartDate(mCursor.getString(mCursor.getColumnIndex("startDate")));
            mode.setEndDate(mCursor.getString(mCursor.getColumnIndex("endDate")));
            mode.setType(mCursor.getString(mCursor.getColumnIndex("type")));
            // 对象放入集合
            dataList.add(mode);
        }
        // 关闭，防止内存泄漏
        mCursor.close();
        // 返回
        return dataList;
    }
    /**
     * 更新车辆表
     * @param model 更新实体
     * @param whereClause 更新条件
     * @param whereArgs 条件字段
     */
    public void updateCarInfo(DBCarListModel model, String whereClause, String[] whereArgs) {
        // Builds a partial update. String fields are written only when not null, ids and auditFlag
        // only when not 0, and the three totals when 0 or above.
        if (model == null) {
            return;
        }
        ContentValues values = new ContentValues();
        // 0 is the skip value, so an update cannot set CarID to 0.
        if (model.getCarID() != 0) {
            values.put("CarID", model.getCarID());
        }
        if (model.getCar_number() != null) {
            values.put("car_number", model.getCar_number());
        }
        if (model.getCartype() != null) {
            values.put("cartype", model.getCartype());

        }
        if (model.getRegistdate() != null) {
            values.put("registdate", model.getRegistdate());
        }
        if (model.getVin_number() != null ) {
            values.put("vin_number", model.getVin_number());
        }
        if (model.getBrand_no() != null) {
            values.put("brand_no", model.getBrand_no());
        }
        if (model.getBrandecode() != null) {
            values.put("brandecode", model.getBrandecode());
        }
        if (model.getUserid() != null) {
            values.put("userid", model.getUserid());
        }
        if (model.getBreakrule_city() != null) {
            values.put("breakrule_city", model.getBreakrule_city());
        }
        if (model.getEngine_number() != null) {
            values.put("engine_number", model.getEngine_number());
        }
        if (model.getCompect() != null) {
            values.put("compect", model.getCompect());
        }
        if (model.getLogo() != null) {
            values.put("logo", model.getLogo());
        }
        if (model.getCarSeriesId() != null) {
            values.put("carSeriesId", model.getCarSeriesId());
        }
        if (model.getInsuranceID() != 0) {
            values.put("InsuranceID", model.getInsuranceID());
        }
        if (model.getBuyDate() != null) {
            values.put("buyDate", model.getBuyDate());
        }
        if (model.getCertifyImgUrl() != null) {
            values.put("certifyImgUrl", model.getCertifyImgUrl());
        }
        if (model.getAuditRemarks() != null) {
            values.put("auditRemarks", model.getAuditRemarks());
        }
        if (model.getCertifyStatus() != null) {
            values.put("certifyStatus", model.getCertifyStatus());
        }
        // Zero counts are written but negative ones are skipped. Example: IllegalCount 0 clears
        // the stored count, while -1 leaves it unchanged.
        if (model.getIllegalCount()>= 0) {
            values.put("IllegalCount", model.getIllegalCount());
        }
        if (model.getTotalScore() >= 0) {
            values.put("TotalScore", model.getTotalScore());
        }
        if (model.getTotalMoney()>= 0) {
            values.put("TotalMoney", model.getTotalMoney());
        }
        // 0 is the skip value, so an update cannot set auditFlag to 0.
        if (model.getAuditFlag() != 0) {
            values.put("auditFlag", model.getAuditFlag());
        }
        if (model.getQuerycity() != null) {
            values.put("querycity", model.getQuerycity());
        }
        // Updates every row matching whereClause. If no field passed its check, values is empty.
        ndb.update(CAR_TABLE, values, whereClause, whereArgs);
    }

    /**
     * 按条件删除某表数据
     *
     * @param table  表名
     * @param whereClause 删除条件
     * @param whereArgs 条件字段
     */

    public  void deleltTableInfoByWhere(String table, String whereClause, String[] whereArgs) {
        // Passing a null whereClause deletes every row in the named table.
        ndb.delete(table, whereClause, whereArgs);
    }
    /**
     * 自定义SQL语句
     * @param SQL sql语句
     * @param KEYWORD 查询条件
     * @return
     */
    public List<DBCarTypeListModel> queryCarTypeInfo(String SQL, String[] KEYWORD) {
        // Same column set as queryCarBrandData; SQL must return every CarBrand column read below.
        List<DBCarTypeListModel> carTypeList = new ArrayList<>();
        Cursor mCursor = ndb.rawQuery(SQL, KEYWORD);
        DBCarTypeListModel mode;
        // 移动到首位
        while (mCursor.moveToNext()) {
            mode = new DBCarTypeListModel();
            // 得到对象信息
            mode.setSysID(mCursor.getInt(mCursor.getColumnIndex("SysID")));
            mode.setBrandName(mCursor.getString(mCursor.getColumnIndex("BrandName")));
            mode.setParentID(mCursor.getInt(mCursor.getColumnIndex("ParentID")));
            mode.setBrandLogoUrl(mCursor.getString(mCursor.getColumnIndex("BrandLogoUrl")));
            mode.setGroupFlag(mCursor.getString(mCursor.getColumnIndex("GroupFlag")));
            mode.setIsHot(mCursor.getInt(mCursor.getColumnIndex("IsHot")));
            mode.setBrandID(mCursor.getInt(mCursor.getColumnIndex("BrandID")));
            // 对象放入集合
            carTypeList.add(mode);
        }
        // 关闭，防止内存泄漏
        mCursor.close();
        // 返回
        return carTypeList;
    }

    /**
     * 根据SQL语句查询城市列表
     * @param SQL SQL语句
     * @param KEYWORD 要筛选条件
     * @param TITLE 标识
     * @param code 标识码
     */
    public List<WeatherCityModel>  queryCitySQL(String SQL, String[] KEYWORD, String TITLE, int code){
        // Same mapping as getWeatherCity: every row gets the given TITLE and code.
        List<WeatherCityModel> proList = new ArrayList<>();
        // 数据库操作
        Cursor mCursor = ndb.rawQuery(SQL, KEYWORD);
        WeatherCityModel mode;
        // 移动到首位
        while (mCursor.moveToNext()) {
            mode = new WeatherCityModel();
            // 得到对象信息
            mode.setCityID(mCursor.getInt(mCursor.getColumnIndex("cityID")));
            mode.setCityCode(mCursor.getInt(mCursor.getColumnIndex("cityCode")));
            mode.setParentCode(mCursor.getInt(mCursor.getColumnIndex("parentCode")));
            mode.setCityName(mCursor.getString(mCursor.getColumnIndex("cityName")));
            mode.setHotOrder(mCursor.getInt(mCursor.getColumnIndex("hotOrder")));
            mode.setIsHot(mCursor.getInt(mCursor.getColumnIndex("isHot")));
            mode.setIsShow(mCursor.getInt(mCursor.getColumnIndex("isShow")));
            mode.setCityTempName(mCursor.getString(mCursor.getColumnIndex("cityTempName")));
            mode.setCitylevel(mCursor.getInt(mCursor.getColumnIndex("citylevel")));
            // 对象放入集合
            mode.setTitil(TITLE);
            mode.setCode(code);
            proList.add(mode);
        }
        // 关闭，防止内存泄漏
        mCursor.close();
        // 返回
        return proList;
    }
    /**
     * 保存车辆违章数据到本地数据库
     *
     * @param itemData 车辆违章数据实体
     * @param count 与本地已有条数相同时不再保存
     * @param size 未使用
     */
    public void saveIllegaData(List<ViolationsHistoryItem> itemData, int count, int size) {
        if (itemData == null || itemData.size() == 0) {
            return;
        }
        // Counts the illegal rows stored for the first item's carID, which assumes the whole batch
        // belongs to one car.
        List<ViolationsHistoryItem> itemList = CookieDBManager.getInstance().getIllegaByCarID(QUERT_TABLE_ILLEG_BALY_ID,
                new String[] { itemData.get(0).getCarId() + "" });
        // The save is skipped when the stored row count already equals count. Example: count 5
        // with 5 stored rows writes nothing, while 3 stored rows causes every item to be
        // rewritten.
        if (itemList.size() != count) {
            // 保存数据
            for (int i = 0; i < itemData.size(); i++) {
                ContentValues values;
                ViolationsHistoryItem item = itemData.get(i);
                synchronized (item) {
                    // Deleting by wzId before inserting keeps one row per violation when the same
                    // batch is saved again.
                    deleteItemById("illegal", " wzId=? ", new String[] { item.getWzId() + "" });
                    values = new ContentValues();
                    values.put("illId", item.getId());
                    values.put("carID", item.getCarId());
                    values.put("cityID", item.getCityId());
                    values.put("code", item.getCode());
                    // The item's fen value is stored in the illegal table's score column, and
                    // getIllegaByCarID maps it back the same way.
                    values.put("score", item.getFen());
                    values.put("info", item.getInfo());
                    values.put("money", item.getMoney());
                    values.put("occurArea", item.getOccurArea());
                    values.put("occurDate", item.getOccurDate());
                    values.put("provinceID", item.getProvinceId());
                    values.put("status", item.getStatus());
                    values.put("UserID", item.getUserId());
                    values.put("wzId", item.getWzId());
                    ndb.insert("illegal", null, values);
                }
            }
        }
    }

    /**
     * 通过id删除实体
     * @param table 删除表名
     * @param whereClause 删除条件
     * @param whereArgs 条件字段
     */
    public void  deleteItemById(String table,String whereClause, String[] whereArgs ) {
        ndb.delete(table, whereClause, whereArgs);
    }

    /**
     * 根据车辆编号查询对应车辆违章数据
     * @param SQL SQL语句
     * @param KEYWORD 查询参数
     * @return 违章数据列表
     */
    public List<ViolationsHistoryItem>  getIllegaByCarID(String SQL, String[] KEYWORD){
        // Reads the illegal table's own column names, such as illId, carID and score, which differ
        // from the illsegaRecord columns.
        List<ViolationsHistoryItem> item = new ArrayList<>();
        // 数据库操作
        Cursor mCursor =ndb.rawQuery(SQL, KEYWORD);
        ViolationsHistoryItem model;
        // 移动到首位
        while (mCursor.moveToNext()) {
            model = new ViolationsHistoryItem();
            // 得到对象信息
            model.setId(mCursor.getInt(mCursor.getColumnIndex("illId")));
            model.setCarId(mCursor.getString(mCursor.getColumnIndex("carID")));
            model.setCityId(mCursor.getString(mCursor.getColumnIndex("cityID")));
            model.setCode(mCursor.getString(mCursor.getColumnIndex("code")));
            model.setFen(mCursor.getInt(mCursor.getColumnIndex("score")));
            model.setMoney(mCursor.getInt(mCursor.getColumnIndex("money")));
            model.setInfo(mCursor.getString(mCursor.getColumnIndex("info")));
            model.setWzId(mCursor.getString(mCursor.getColumnIndex("wzId")));
            model.setOccurArea(mCursor.getString(mCursor.getColumnIndex("occurArea")));
            model.setOccurDate(mCursor.getString(mCursor.getColumnIndex("occurDate")));
            model.setProvinceId(mCursor.getString(mCursor.getColumnIndex("provinceID")));
            model.setStatus(mCursor.getString(mCursor.getColumnIndex("status")));
            model.setUserId(mCursor.getString(mCursor.getColumnIndex("UserID")));
            // 对象放入集合
            item.add(model);
        }
        // 关闭，防止内存泄漏
        mCursor.close();
        // 返回
        return item;
    }
    /**
     * 保存车辆列表到本地数据库
     * @param carList 车辆列表
     */
    public void saveCarList(List<CarInfoModel> carList) {
        // Converts each server car to a DBCarListModel and upserts it through saveCarInfo. Null or
        // empty input does nothing.
        if (carList == null || carList.size() == 0) {
            return;
        }
        for (int i = 0; i < carList.size(); i++) {
            CarInfoModel userCarDo = carList.get(i);
            DBCarListModel dbCarListModel = new DBCarListModel();
            dbCarListModel.setCarID(userCarDo.getId());
            dbCarListModel.setUserid(userCarDo.getUserId());
            dbCarListModel.setCar_number(userCarDo.getCarNo());
            dbCarListModel.setEngine_number(userCarDo.getEngineNo());
            dbCarListModel.setVin_number(userCarDo.getVinNo());
            dbCarListModel.setCartype(userCarDo.getCarType());
            dbCarListModel.setBreakrule_city(userCarDo.getIllegalArea());
            dbCarListModel.setBuyDate(userCarDo.getInsuranceDate());
            dbCarListModel.setCertifyImgUrl(userCarDo.getLicenseImage());
            dbCarListModel.setAuditFlag(userCarDo.getAuditFlag());
            // The fen, money and violation-count sums must be decimal integer strings. Otherwise
            // parseInt throws, and cars later in the list are not saved.
            dbCarListModel.setTotalScore(Integer.parseInt(userCarDo.getFenSum()));
            dbCarListModel.setTotalMoney(Integer.parseInt(userCarDo.getMoneySum()));
            dbCarListModel.setIllegalCount(Integer.parseInt(userCarDo.getWzCount()));
            dbCarListModel.setRegistdate(userCarDo.getRegisterDate());
            dbCarListModel.setInsuranceID(userCarDo.getInsurCompId());// 保险公司ID
            dbCarListModel.setBuyDate(userCarDo.getInsuranceDate());
            dbCarListModel.setCarSeriesId(userCarDo.getCarSeriesId());
            dbCarListModel.setLogo(userCarDo.getBrandLogo());
            // 保存数据
            saveCarInfo(dbCarListModel);
        }
    }

    /**
     * 保存消息列表到本地
     * @param itemData 消息列表
     */
    public void saveMessageData(List<MessItem> itemData) {
        // Rows are only added here; nothing is deleted first, so call messageClear to replace the
        // list instead of extending it.
        if (itemData == null || itemData.size() == 0) {
            return;
        }
        // 保存数据
        for (int i = 0; i < itemData.size(); i++) {
            ContentValues values;
            MessItem item = itemData.get(i);
            synchronized (item) {
                values = new ContentValues();
                values.put("id", item.getId());
                values.put("title", item.getTitle());
                values.put("intro", item.getIntro());
                values.put("jumpType", item.getJumpType());
                values.put("posterLink", item.getPosterLink());

                values.put("startDate", item.getStartDate());
                values.put("webLink", item.getWebLink());
                values.put("endDate", item.getEndDate());
                values.put("type", item.getType());
                ndb.insert(MESSAGE, null, values);
            }
        }
    }
    /**
     * 获取消息列表
     * @param SQL SQL语句
     * @param KEYWORD 查询条件
     * @return
     */
    public List<MessItem> getMessageList(String SQL, String[] KEYWORD) {
        // Maps every mwssage_list column into MessItem. QUERT_TABLE_MESSAGE returns them all
        // without a condition.
        List<MessItem> itemList = new ArrayList<MessItem>();
        Cursor mCursor =ndb.rawQuery(SQL, KEYWORD);
        MessItem mode;
        // 移动到首位
        while (mCursor.moveToNext()) {
            mode = new MessItem();
            synchronized (mode) {
                // 得到对象信息
                mode.setId(mCursor.getInt(mCursor.getColumnIndex("id")));
                mode.setTitle(mCursor.getString(mCursor.getColumnIndex("title")));
                mode.setIntro(mCursor.getString(mCursor.getColumnIndex("intro")));
                mode.setJumpType(mCursor.getString(mCursor.getColumnIndex("jumpType")));
                mode.setPosterLink(mCursor.getString(mCursor.getColumnIndex("posterLink")));
                mode.setStartDate(mCursor.getString(mCursor.getColumnIndex("startDate")));
                mode.setWebLink(mCursor.getString(mCursor.getColumnIndex("webLink")));
                mode.setEndDate(mCursor.getString(mCursor.getColumnIndex("endDate")));
                mode.setType(mCursor.getString(mCursor.getColumnIndex("type")));
                // 对象放入集合
                itemList.add(mode);
            }
        }
        // 关闭，防止内存泄漏
        mCursor.close();
        // 返回
        return itemList;
    }
    /**
     * 清空消息列表
     *
     */
    public void messageClear() {
         // Empties the message table on the data database.
         ndb.delete(MESSAGE, null,null);
    }
    /**
     * 判断db是否开启，如果没开启则开启
     */
    private void isOPenDB(){
        // Reopens the data file with the same path and flags the constructor used, so the methods
        // that call this keep working after the handle is closed.
        if(!ndb.isOpen()){
            ndb = SQLiteDatabase.openDatabase(DATABASE_PATH+dbName,null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }
        if(!db.isOpen()){
            getInstance();
        }
    }
    /**
     * 数据库操作类
     */
    private class DBHelper extends SQLiteOpenHelper {

        /**
         * NAME has no unique constraint; one row per name comes only from saveCookie deleting
         * before it inserts. VERSION is declared TEXT but holds the int cookie version.
         */
        private String SQL_CAREATE_DB = "CREATE TABLE IF NOT EXISTS "
                + TABLE_NAME+" (AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,VALUE TEXT,NAME TEXT,COMMENT TEXT,DOMAIN TEXT,EXPIRY_DATE INTEGER,PATH TEXT,SECURE INTEGER,VERSION TEXT)";;;

        public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);

        }

        /**
         * Runs only when the cookie file is first created, at version 1.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SQL_CAREATE_DB);
        }

        /**
         * Drops the table and rebuilds it empty, so every stored cookie is lost. It runs only if
         * the version passed to the constructor rises above 1.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            db.execSQL(SQL_CAREATE_DB);

        }

    }

    /**
     * 字段
     */
    private static class Column {

        /**
         * 自增ID
         */
        public static final String AUTO_ID = "AUTO_ID";
        /**
         * These names must match the columns in SQL_CAREATE_DB exactly; the getColumnIndex lookups
         * in getAllCookies and the puts in saveCookie depend on them.
         */
        public static final String VALUE = "VALUE";
        public static final String NAME = "NAME";
        public static final String COMMENT = "COMMENT";
        public static final String DOMAIN = "DOMAIN";
        public static final String EXPIRY_DATE = "EXPIRY_DATE";
        public static final String PATH = "PATH";
        public static final String SECURE = "SECURE";
        public static final String VERSION = "VERSION";
    }
}
