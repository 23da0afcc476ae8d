-- cars.sqlite 的表结构，DataBaseUtil.copyDataBase() 逐条执行
-- 读写见 utils/CookieDBManager.java（cookie 表在另一个库 cookie.db，由 CookieDBManager 自己建）

-- 数据版本：WelcomActivity 上传各数据集版本号，下载后只 UPDATE 对应行
CREATE TABLE PlistTable (
    plistCode TEXT PRIMARY KEY,
    plistversion TEXT
);
INSERT INTO PlistTable (plistCode, plistversion) VALUES ('xianxing', '0');
INSERT INTO PlistTable (plistCode, plistversion) VALUES ('InsurComp', '0');
INSERT INTO PlistTable (plistCode, plistversion) VALUES ('IllegalCity', '0');
INSERT INTO PlistTable (plistCode, plistversion) VALUES ('CarBrand', '0');
INSERT INTO PlistTable (plistCode, plistversion) VALUES ('WeatherCity', '0');

-- 违章查询城市（数据集 IllegalCity），省份 parentCode 为 0
CREATE TABLE citys (
    cityId INTEGER PRIMARY KEY AUTOINCREMENT,
    cityCode TEXT,
    parentCode TEXT,
    cityName TEXT,
    carHead TEXT,
    provinceShortName TEXT,
    showOrder INTEGER,
    canSearch INTEGER,
    canInsure INTEGER,
    isHot INTEGER,
    hotOrder INTEGER,
    engineno TEXT,
    classno TEXT,
    registno TEXT
);

-- 天气城市（数据集 WeatherCity）
CREATE TABLE weathercitys (
    cityID INTEGER PRIMARY KEY AUTOINCREMENT,
    cityCode INTEGER,
    parentCode INTEGER,
    cityName TEXT,
    cityTempName TEXT,
    citylevel INTEGER,
    hotOrder INTEGER,
    isHot INTEGER,
    isShow INTEGER
);

-- 车辆品牌（数据集 CarBrand）
CREATE TABLE CarBrand (
    SysID INTEGER PRIMARY KEY AUTOINCREMENT,
    BrandID INTEGER,
    ParentID INTEGER,
    BrandName TEXT,
    BrandLogoUrl TEXT,
    GroupFlag TEXT,
    IsHot INTEGER
);

-- 保险公司（数据集 InsurComp）
CREATE TABLE InsuranceCompany (
    SysID INTEGER PRIMARY KEY,
    InsuranceID INTEGER,
    InsuranceName TEXT,
    InsurancePhone TEXT,
    sn INTEGER
);

-- 限行城市、限行日期段、限号规则（数据集 xianxing）
CREATE TABLE limitcity (
    cityId TEXT,
    cityname TEXT,
    isrotate TEXT,
    pushTime TEXT
);
CREATE TABLE daterule (
    dateId INTEGER PRIMARY KEY AUTOINCREMENT,
    cityId TEXT,
    beginDate TEXT,
    endDate TEXT,
    legalholidays TEXT,
    description TEXT
);
CREATE TABLE limtrule (
    limtId INTEGER PRIMARY KEY AUTOINCREMENT,
    dateId INTEGER,
    odd TEXT,
    even TEXT,
    monday TEXT,
    tuesday TEXT,
    thirday TEXT,
    thursday TEXT,
    friday TEXT
);

-- 用户车辆
CREATE TABLE Car_list (
    CarSysID INTEGER PRIMARY KEY AUTOINCREMENT,
    CarID INTEGER,
    car_number TEXT,
    cartype TEXT,
    registdate TEXT,
    vin_number TEXT,
    brand_no TEXT,
    brandecode TEXT,
    breakrule_city TEXT,
    engine_number TEXT,
    createtime TEXT,
    userid TEXT,
    compect TEXT,
    certifyStatus TEXT,
    logo TEXT,
    carSeriesId TEXT,
    InsuranceID INTEGER,
    buyDate TEXT,
    certifyImgUrl TEXT,
    auditFlag INTEGER,
    auditRemarks TEXT,
    IllegalCount INTEGER,
    TotalScore INTEGER,
    TotalMoney INTEGER,
    querycity TEXT
);

-- 车辆违章（carID 为车牌号）
CREATE TABLE illegal (
    illId INTEGER,
    carID TEXT,
    cityID TEXT,
    provinceID TEXT,
    code TEXT,
    score INTEGER,
    money INTEGER,
    info TEXT,
    occurArea TEXT,
    occurDate TEXT,
    status TEXT,
    UserID TEXT,
    wzId TEXT
);

-- 违章记录
CREATE TABLE illsegaRecord (
    id INTEGER,
    carId TEXT,
    engineNo TEXT,
    provinceId TEXT,
    cityId TEXT,
    status TEXT,
    fen INTEGER,
    money INTEGER,
    occurDate TEXT,
    occurArea TEXT,
    code TEXT,
    info TEXT,
    userId TEXT,
    wzId TEXT,
    readFlag TEXT
);

-- 消息列表
CREATE TABLE mwssage_list (
    id INTEGER,
    title TEXT,
    intro TEXT,
    jumpType TEXT,
    posterLink TEXT,
    webLink TEXT,
    startDate TEXT,
    endDate TEXT,
    type TEXT
);

-- 发现界面缓存
CREATE TABLE cache_table (
    id INTEGER,
    title TEXT,
    jumpType TEXT,
    posterLink TEXT,
    webLink TEXT,
    startDate TEXT,
    endDate TEXT,
    type TEXT
);
