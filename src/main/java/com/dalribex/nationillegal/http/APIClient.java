/*
 * Static gateway from screens to the server. Each method takes a request object and an
 * AsyncHttpResponseHandler, and hands both to AsyncHttpManager with a fixed relative endpoint
 * path. Nothing is returned, so any result reaches the caller only through the handler. Most
 * methods first write the App instance's IMEI field into the request's device token. The
 * exceptions are the methods that build their own empty BaseRequest, CheckVersionInfo, and
 * getVseionCode. Several endpoints are reachable through more than one method with different
 * request types.
 */
package com.dalribex.nationillegal.http;

import com.dalribex.nationillegal.App;
import com.dalribex.nationillegal.base.BaseRequest;
import com.dalribex.nationillegal.http.request.AppPayRequest;
import com.dalribex.nationillegal.http.request.AskRequest;
import com.dalribex.nationillegal.http.request.BindingRequest;
import com.dalribex.nationillegal.http.request.CarInfoRequest;
import com.dalribex.nationillegal.http.request.CertificateUpRequest;
import com.dalribex.nationillegal.http.request.ChangeUserRequest;
import com.dalribex.nationillegal.http.request.CouentRequest;
import com.dalribex.nationillegal.http.request.CouponListRequest;
import com.dalribex.nationillegal.http.request.DeleteCarRequest;
import com.dalribex.nationillegal.http.request.DrivingRequest;
import com.dalribex.nationillegal.http.request.ForgmentRequest;
import com.dalribex.nationillegal.http.request.InsuranceRequest;
import com.dalribex.nationillegal.http.request.LocationRequest;
import com.dalribex.nationillegal.http.request.LoginRequest;
import com.dalribex.nationillegal.http.request.MessRequest;
import com.dalribex.nationillegal.http.request.MyDataRequest;
import com.dalribex.nationillegal.http.request.ObtainCarInfoRequest;
import com.dalribex.nationillegal.http.request.ObtainOrderRequest;
import com.dalribex.nationillegal.http.request.PhoneInfoRequest;
import com.dalribex.nationillegal.http.request.RegisterRequest;
import com.dalribex.nationillegal.http.request.RequestType;
import com.dalribex.nationillegal.http.request.ShowMessICORequest;
import com.dalribex.nationillegal.http.request.SubmitInsurReuquest;
import com.dalribex.nationillegal.http.request.UpHeadRequest;
import com.dalribex.nationillegal.http.request.UserIdRequest;
import com.dalribex.nationillegal.http.request.UserloginRequest;
import com.dalribex.nationillegal.http.request.ViolationsRequest;
import com.dalribex.nationillegal.http.request.VserionUpdateRequest;
import com.dalribex.nationillegal.http.request.WeatherRequest;
import com.dalribex.nationillegal.http.request.WelcomRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Map;

/**
 * Holds no fields and no state, so calls from any screen are independent of each other apart from
 * the shared App instance they read.
 */
public class APIClient {
    public static void WeatherQuery(WeatherRequest mode, AsyncHttpResponseHandler handler) {
        // setDeviceToken changes the caller's object in place, so a request reused across calls
        // carries whatever IMEI value App held at the latest call.
        mode.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("/client/baoWeatherCity/getWeatherByCity", mode, handler);
    }

    /**
     * Posts to the same sendSms path as getVerCodeForPhone, but with a UserloginRequest instead of
     * a RegisterRequest.
     */
    public static void RegisterQuery(UserloginRequest mode, AsyncHttpResponseHandler handler) {
        mode.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("/client/baoUser/sendSms", mode, handler);
    }

    public static void UseRegisterQuery(RegisterRequest mode,
                                        AsyncHttpResponseHandler handler) {
        mode.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("/client/baoUser/registerUser", mode, handler);
    }

    public static void ServiceLoginQuery(LoginRequest mode, AsyncHttpResponseHandler handler) {
        mode.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("/client/baoUser/login", mode, handler);
    }

    public static void getLocation(LocationRequest model, AsyncHttpResponseHandler handler) {
        model.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("/client/baoDictarea/getLocation", model, handler);
    }

    public static void CheckVersionInfo(Map<String, String> params,
                                        AsyncHttpResponseHandler handler) {
        // The map becomes form parameters as given; unlike the typed methods, no device token is
        // added here.
        RequestParams requestParams = new RequestParams(params);
        AsyncHttpManager.post("/client/baoIndex/getDataFile", requestParams, handler);
    }

    public static void getDataServer(String url, AsyncHttpResponseHandler handler) {
        // Unlike every other method, the target is the caller's url rather than a fixed path, and
        // it goes through postDownload with an empty BaseRequest and no device token.
        AsyncHttpManager.postDownload(url, new BaseRequest(), handler);
    }

    /**
     * Despite its name, this posts to batchSaveCarInfo, the same endpoint UploadCarInfo uses with
     * an ObtainCarInfoRequest.
     */
    public static void UserLoginQuery(AskRequest model, AsyncHttpResponseHandler handler) {
        model.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("/client/baoCar/batchSaveCarInfo", model, handler);
    }

    public static void ForgmentQuery(ForgmentRequest mode,
                                     AsyncHttpResponseHandler handler) {
        mode.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("/client/baoUser/forgetPassword", mode, handler);
    }

    /**
     * Shares the findCarList endpoint with downLoadCarInfo; only the request type differs.
     */
    public static void UserDownQuery(UserIdRequest model, AsyncHttpResponseHandler handler) {
        model.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("/client/baoCar/findCarList", model, handler);
    }

    public static void upHeadQuery(UpHeadRequest mode, AsyncHttpResponseHandler handler) {
        mode.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("/client/baoUser/uploadHeadImage", mode, handler);
    }

    /**
     * The RequestType instance is stamped and sent directly, so whatever fields the caller set on
     * it form the query.
     */
    public static void getConcessionsInfo(RequestType requestType, AsyncHttpResponseHandler handler) {
        requestType.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("/client/baoIndex/findIndexList", requestType, handler);
    }

    public static void ChangeUserQuery(ChangeUserRequest mode,
                                       AsyncHttpResponseHandler handler) {
        mode.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("/client/baoUser/updateUser", mode, handler);
    }

    /**
     * 保存或更新车辆信息
     */
    public static void saveOrUpdateCar(CarInfoRequest model,
                                       AsyncHttpResponseHandler handler) {
        // Same CarInfoRequest type as updateCarInsurance; the endpoint alone decides whether car
        // details or insurance details are saved.
        model.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("/client/baoCar/saveOrUpdateCar", model, handler);
    }

    public static void IllegalQuery(ViolationsRequest mode, AsyncHttpResponseHandler handler) {
        mode.setDeviceToken(App.getMyApp().IMEI);
        // The violations query is the only call besides isShowNewMessageIco under the weizhang
        // path.
        AsyncHttpManager.post("/client/weizhang/queryByTime", mode, handler);
    }

    public static void deleteMyCarForUserId(DeleteCarRequest mode,
                                            AsyncHttpResponseHandler handler) {
        mode.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("/client/baoCar/delete", mode, handler);
    }

    public static void updateCarInsurance(CarInfoRequest model, AsyncHttpResponseHandler handler) {
        model.setDeviceToken(App.getMyApp().IMEI);
        // Takes the same request type as saveOrUpdateCar, so callers pick the operation by method,
        // not by what they put in the object.
        AsyncHttpManager.post("/client/baoCar/saveOrUpdateInsurance", model, handler);
    }

    public static void getCityDics(AsyncHttpResponseHandler handler) {
        // Needs no input from the caller: a fresh BaseRequest is sent and no device token is set
        // on it.
        AsyncHttpManager.post("/client/dictInit/getCityDict", new BaseRequest(), handler);
    }

    public static void isShowNewMessageIco(ShowMessICORequest model, AsyncHttpResponseHandler handler) {
        model.setDeviceToken(App.getMyApp().IMEI);
        // Posts to queryWzCount, which the method name ties to showing a new-message icon.
        AsyncHttpManager.post("/client/weizhang/queryWzCount", model, handler);
    }

    public static void getInsurInfo(AsyncHttpResponseHandler handler) {
        // Like getCityDics, sends an empty BaseRequest without a device token.
        AsyncHttpManager.post("/client/dictInit/getInsuranceDict", new BaseRequest(), handler);
    }

    /**
     * 获取版本数据（获取服务器端Apk版本号）
     */
    public static void getVseionCode(VserionUpdateRequest model, AsyncHttpResponseHandler handler) {
        // The only typed-request method that skips setDeviceToken, so the model is sent with
        // whatever token it already holds.
        AsyncHttpManager.post("/client/baoProduct/findProduct", model, handler);
    }

    public static void InsuranceInfo(InsuranceRequest model, AsyncHttpResponseHandler handler) {
        model.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("/client/baoIndex/findXubaoWebView", model, handler);
    }

    public static void Changewelcom(WelcomRequest mode,
                                    AsyncHttpResponseHandler handler) {
        mode.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("/client/baoIndex/findStartupUrl", mode, handler);
    }

    public static void upLoadDriving(DrivingRequest mode,
                                     AsyncHttpResponseHandler handler) {
        mode.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("/client/baoCar/uploadLicenseImage", mode, handler);
    }

    public static void getMainpageBanner(RegisterRequest model, AsyncHttpResponseHandler handler) {
        model.setDeviceToken(App.getMyApp().IMEI);
        // Reuses RegisterRequest as its request type even though it posts to findIndexPage.
        AsyncHttpManager.post("/client/baoIndex/findIndexPage", model, handler);
    }

    public static void getInsurCompanyList(AsyncHttpResponseHandler handler) {
        // Sends an empty BaseRequest with no token.
        AsyncHttpManager.post("/client/baoInsuranceProps/getInsuranceUrlList", new BaseRequest(), handler);
    }

    public static void BindingQuery(BindingRequest mode,
                                    AsyncHttpResponseHandler handler) {
        mode.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("/client/baoUser/bindingMobile", mode, handler);
    }

    public static void getVerCodeForPhone(RegisterRequest model, AsyncHttpResponseHandler handler) {
        model.setDeviceToken(App.getMyApp().IMEI);
        // Second route to sendSms, taking a RegisterRequest.
        AsyncHttpManager.post("/client/baoUser/sendSms", model, handler);
    }

    public static void UploadCarInfo(ObtainCarInfoRequest mode,
                                     AsyncHttpResponseHandler handler) {
        mode.setDeviceToken(App.getMyApp().IMEI);
        // Same batchSaveCarInfo endpoint as UserLoginQuery.
        AsyncHttpManager.post("/client/baoCar/batchSaveCarInfo", mode, handler);
    }

    public static void downLoadCarInfo(ObtainCarInfoRequest mode, AsyncHttpResponseHandler handler) {
        mode.setDeviceToken(App.getMyApp().IMEI);
        // Same findCarList endpoint as UserDownQuery.
        AsyncHttpManager.post("/client/baoCar/findCarList", mode, handler);
    }

    public static void uploadImage(CertificateUpRequest mode, AsyncHttpResponseHandler handler) {
        mode.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("/client/baoCar/uploadImage", mode, handler);
    }

    public static void findInsurModelByCompanyId(SubmitInsurReuquest model,
                                                 AsyncHttpResponseHandler handler) {
        model.setDeviceToken(App.getMyApp().IMEI);
        // SubmitInsurReuquest also feeds saveOrUpdateOrder, so one object can be filled once and
        // sent to both endpoints in turn.
        AsyncHttpManager.post("/client/baoInsuConcep/findInsurModelByCompanyId", model, handler);
    }

    public static void saveOrUpdateOrder(SubmitInsurReuquest mode, AsyncHttpResponseHandler handler) {
        mode.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("/client/baoOrder/saveOrUpdateOrder", mode, handler);
    }

    public static void findCouponListByUserId(CouponListRequest mode,
                                              AsyncHttpResponseHandler handler) {
        mode.setDeviceToken(App.getMyApp().IMEI);
        // CouponListRequest is shared by this method, getCouponListAndActivate and
        // findLowestPrice; each call restamps the token before posting.
        AsyncHttpManager.post("/client/message/getMyCouponList", mode, handler);
    }

    public static void getCouponListAndActivate(CouponListRequest mode, AsyncHttpResponseHandler handler) {
        mode.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("/client/message/getCouponListAndActivateByCode", mode, handler);
    }

    public static void getOrderPageFromUser(ObtainOrderRequest request, AsyncHttpResponseHandler handler) {
        request.setDeviceToken(App.getMyApp().IMEI);
        // Order paging input comes from ObtainOrderRequest; the device token is the only field set
        // here.
        AsyncHttpManager.post("/client/baoOrder/getOrderPage", request, handler);
    }

    public static void findLowestPrice(CouponListRequest model, AsyncHttpResponseHandler handler) {
        model.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("/client/message/getLowestPrice", model, handler);
    }

    public static void appPayMethod(AppPayRequest request,
                                    AsyncHttpResponseHandler handler) {
        request.setDeviceToken(App.getMyApp().IMEI);
        // Posts to getOrderPayPageInfo with the caller's AppPayRequest after stamping the token.
        AsyncHttpManager.post("/client/baoOrder/getOrderPayPageInfo", request, handler);
    }

    public static void CouperForId(CouentRequest request,
                                   AsyncHttpResponseHandler handler) {
        request.setDeviceToken(App.getMyApp().IMEI);
        // Posts to getCoupon, under the baoCoupon path rather than the message path that the other
        // coupon calls use.
        AsyncHttpManager.post("/client/baoCoupon/getCoupon", request, handler);
    }

    public static void MyDataQuery(MyDataRequest mode,
                                   AsyncHttpResponseHandler handler) {
        mode.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("/client/baoIndex/findMyData", mode, handler);
    }

    public static void senPhoneInfo(PhoneInfoRequest request, AsyncHttpResponseHandler handler) {
        request.setDeviceToken(App.getMyApp().IMEI);
        // Posts to active with the PhoneInfoRequest after stamping the token.
        AsyncHttpManager.post("/client/baoUser/active", request, handler);
    }

    /**
     * 验证码登录
     */
    public static void loginByCode(LoginRequest mode, AsyncHttpResponseHandler handler) {
        // Uses the same LoginRequest type as ServiceLoginQuery but posts to loginByCode instead of
        // login.
        mode.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("/client/baoUser/loginByCode", mode, handler);
    }

    /**
     * 用户咨询
     */
    public static void messConsult(MessRequest mode, AsyncHttpResponseHandler handler) {
        mode.setDeviceToken(App.getMyApp().IMEI);
        AsyncHttpManager.post("client/baoIndex/getConsult", mode, handler);
    }

}
