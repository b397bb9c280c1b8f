/*
 * Routes every remote call through one shared object that forwards each request, argument for
 * argument, to the MyApiService it was built with. A lazily built singleton holds that service.
 * getInstance creates it under a class lock on the first call and returns the same object
 * afterwards. destroyInstance clears it, so the next getInstance builds a fresh one around
 * whatever service it is given. No method subscribes, transforms or adds headers; each returns the
 * service's Observable unchanged, and callers subscribe to it themselves.
 */
package com.caldalia.reader.data.source.http;

import com.caldalia.reader.data.source.MyHttpDataSource;
import com.caldalia.reader.data.source.http.service.MyApiService;
import com.caldalia.reader.entity.server.AuthEntity;
import com.caldalia.reader.entity.server.BannerEntity;
import com.caldalia.reader.entity.server.CapacityDTO;
import com.caldalia.reader.entity.server.FileSyncInfoDTO;
import com.caldalia.reader.entity.server.FileSyncTokenDTO;
import com.caldalia.reader.entity.server.ForgotPwdOneEntity;
import com.caldalia.reader.entity.server.LoginEntity;
import com.caldalia.reader.entity.server.MyBaseModel;
import com.caldalia.reader.entity.server.MyBaseResponse;
import com.caldalia.reader.entity.server.PayOrderEntity;
import com.caldalia.reader.entity.server.PayStatusEntity;
import com.caldalia.reader.entity.server.PlanFindEntity;
import com.caldalia.reader.entity.server.PlanListEntity;
import com.caldalia.reader.entity.server.ShareCreateDTO;
import com.caldalia.reader.entity.server.StstokenEntity;
import com.caldalia.reader.entity.server.TaskStatusEntity;
import com.caldalia.reader.entity.server.TransportEntity;
import com.caldalia.reader.entity.server.UpgradeEntity;
import com.caldalia.reader.entity.server.UserInfoDataEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class MyHttpDataSourceImpl implements MyHttpDataSource {

    /**
     * volatile makes the assignment in getInstance and the reset in destroyInstance visible to the
     * unlocked null check, so another thread cannot observe a partly constructed object through
     * this field.
     */
    private static volatile MyHttpDataSourceImpl INSTANCE = null;
    /**
     * Set once by the constructor and never reassigned; a null service given at first creation
     * shows up only later, as a NullPointerException on the first forwarded call.
     */
    private MyApiService apiService;

    /**
     * The argument matters only when no instance exists: getInstance(a) followed by getInstance(b)
     * returns the same object both times, forwarding to a, until destroyInstance runs.
     */
    public static MyHttpDataSourceImpl getInstance(MyApiService apiService) {
        // First check lets callers skip the lock entirely once the instance exists.
        if (INSTANCE == null) {
            synchronized (MyHttpDataSourceImpl.class) {
                // Second check, under the lock, stops two threads that both passed the first check
                // from each building an instance.
                if (INSTANCE == null) {
                    INSTANCE = new MyHttpDataSourceImpl(apiService);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Objects already handed out keep forwarding to their old service; only later getInstance
     * calls see the cleared field and build anew.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private MyHttpDataSourceImpl(MyApiService apiService) {
        this.apiService = apiService;
    }


    /**
     * This and the other forwards without a cookie (login, logout, upgrade, the email and
     * third-party logins, the forgot-password steps) reach the service with no session header
     * added at this layer.
     */
    @Override
    public Observable<MyBaseResponse<MyBaseModel>> getCode(Map<String, Object> params) {
        return apiService.getCode(params);
    }

    @Override
    public Observable<MyBaseResponse<LoginEntity>> login(Map<String, Object> params) {
        return apiService.login(params);
    }

    /**
     * The cookie string passes through untouched and MyApiService sends it as the whole Cookie
     * header value, so callers must supply it already formatted.
     */
    @Override
    public Observable<MyBaseResponse<UserInfoDataEntity>> userInfo(String cookie, Map<String, Object> params) {
        return apiService.userInfo(cookie, params);
    }

    @Override
    public Observable<MyBaseResponse<MyBaseModel>> logout(Map<String, Object> params) {
        return apiService.logout(params);
    }

    @Override
    public Observable<MyBaseResponse<MyBaseModel>> userSupport(String cookie, Map<String, Object> params) {
        return apiService.userSupport(cookie, params);
    }

    @Override
    public Observable<MyBaseResponse<com.caldalia.reader.entity.server.AuthEntity>> authOtc(String cookie, Map<String, Object> params) {
        return apiService.authOtc(cookie, params);
    }

    @Override
    public Observable<MyBaseResponse<TransportEntity>> uploadStatus(String cookie, Map<String, Object> params) {
        return apiService.uploadStatus(cookie, params);
    }

    @Override
    public Observable<MyBaseResponse<MyBaseModel>> authReset(String cookie, Map<String, Object> params) {
        return apiService.authReset(cookie, params);
    }

    @Override
    public Observable<MyBaseResponse<UpgradeEntity>> upgrade(Map<String, Object> params) {
        return apiService.upgrade(params);
    }

    @Override
    public Observable<MyBaseResponse<TaskStatusEntity>> taskStatus(String cookie, Map<String, Object> params) {
        return apiService.taskStatus(cookie, params);
    }

    @Override
    public Observable<MyBaseResponse<StstokenEntity>> stsToken(String cookie, Map<String, Object> params) {
        return apiService.stsToken(cookie, params);
    }

    @Override
    public Observable<MyBaseResponse<TaskStatusEntity>> taskResume(String cookie, Map<String, Object> params) {
        return apiService.taskResume(cookie, params);
    }

    @Override
    public Observable<MyBaseResponse<MyBaseModel>> taskCancel(String cookie, Map<String, Object> params) {
        return apiService.taskCancel(cookie, params);
    }

    /**
     * The whole list arrives inside a single MyBaseResponse emission, not as one emission per
     * plan.
     */
    @Override
    public Observable<MyBaseResponse<List<PlanListEntity>>> planList(String cookie, Map<String, Object> params) {
        return apiService.planList(cookie, params);
    }

    /**
     * Both payment-order calls are GET requests whose params travel in the query string, whereas
     * payStatus below sends its params as a request body.
     */
    @Override
    public Observable<MyBaseResponse<PayOrderEntity>> alipay(String cookie, Map<String, Object> params) {
        return apiService.alipay(cookie, params);
    }

    @Override
    public Observable<MyBaseResponse<PayOrderEntity>> wxpay(String cookie, Map<String, Object> params) {
        return apiService.wxpay(cookie, params);
    }

    @Override
    public Observable<MyBaseResponse<PayStatusEntity>> payStatus(String cookie, Map<String, Object> params) {
        return apiService.payStatus(cookie, params);
    }

    @Override
    public Observable<MyBaseResponse<BannerEntity>> appBanner(String cookie, Map<String, Object> params) {
        return apiService.appBanner(cookie, params);
    }

    @Override
    public Observable<MyBaseResponse<FileSyncInfoDTO>> fileRead(String cookie, Map<String, Object> params) {
        return apiService.fileRead(cookie, params);
    }

    @Override
    public Observable<MyBaseResponse<FileSyncTokenDTO>> uploadToken(String cookie, Map<String, Object> query) {
        return apiService.uploadToken(cookie, query);
    }

    /**
     * No cookie here: uploadUrl is used as the complete request address, and the RequestBody is
     * sent exactly as the caller built it.
     */
    @Override
    public Observable<MyBaseResponse<FileSyncInfoDTO>> uploadFileSync(String uploadUrl, RequestBody body) {
        return apiService.uploadFileSync(uploadUrl, body);
    }

    /**
     * The payload is a bare String inside MyBaseResponse rather than an entity type.
     */
    @Override
    public Observable<MyBaseResponse<String>> downloadToken(String cookie, Map<String, Object> query) {
        return apiService.downloadToken(cookie, query);
    }

    @Override
    public Observable<MyBaseResponse<ShareCreateDTO>> shareRead(String cookie, Map<String, Object> query) {
        return apiService.shareRead(cookie, query);
    }

    /**
     * shareCreate and shareUpdate send their maps as form-encoded fields, not as the converted
     * body object most other calls use.
     */
    @Override
    public Observable<MyBaseResponse<ShareCreateDTO>> shareCreate(String cookie, Map<String, Object> bodyParam) {
        return apiService.shareCreate(cookie, bodyParam);
    }

    @Override
    public Observable<MyBaseResponse<ShareCreateDTO>> shareUpdate(String cookie, Map<String, Object> body) {
        return apiService.shareUpdate(cookie, body);
    }

    /**
     * The parameter named token is what MyApiService sends as the Cookie header; the params map
     * goes into the query string.
     */
    @Override
    public Observable<MyBaseResponse<ShareCreateDTO>> shareDelete(String token, Map<String, Object> params) {
        return apiService.shareDelete(token, params);
    }

    /**
     * param becomes the form field shareUid and nonce a second form field, both carried in the
     * body of a DELETE request.
     */
    @Override
    public Observable<MyBaseResponse<ShareCreateDTO>> shareDelete3(String token, String param, String nonce) {
        return apiService.shareDelete3(token, param, nonce);
    }

    /**
     * param is substituted into the URL path as fileUid, and nonce is appended as a query
     * parameter.
     */
    @Override
    public Observable<MyBaseResponse<ShareCreateDTO>> shareDelete2(String token, String param, String nonce) {
        return apiService.shareDelete2(token, param, nonce);
    }

    @Override
    public Observable<MyBaseResponse<CapacityDTO>> capacity(String cookie, Map<String, Object> query) {
        return apiService.capacity(cookie, query);
    }

    /**
     * Returns the raw response body instead of a MyBaseResponse, so no wrapper decoding happens;
     * the subscriber reads the bytes itself.
     */
    @Override
    public Observable<ResponseBody> downloadFile(String fileUrl) {
        return apiService.downloadFile(fileUrl);
    }

    /**
     * url is the full request address, so the caller picks the log endpoint, while the cookie and
     * params still go in the header and body.
     */
    @Override
    public Observable<MyBaseResponse<String>> logReport(String cookie, String url, Map<String, Object> params) {
        return apiService.logReport(cookie, url, params);
    }

    @Override
    public Observable<MyBaseResponse<MyBaseModel>> emailRegister(Map<String, Object> params) {
        return apiService.emailRegister(params);
    }

    @Override
    public Observable<MyBaseResponse<MyBaseModel>> emailCode(Map<String, Object> params) {
        return apiService.emailCode(params);
    }

    @Override
    public Observable<MyBaseResponse<LoginEntity>> thirdLogin(Map<String, Object> params) {
        return apiService.thirdLogin(params);
    }

    @Override
    public Observable<MyBaseResponse<LoginEntity>> wxLogin(Map<String, Object> params) {
        return apiService.wxLogin(params);
    }

    @Override
    public Observable<MyBaseResponse<LoginEntity>> qqLogin(Map<String, Object> params) {
        return apiService.qqLogin(params);
    }

    @Override
    public Observable<MyBaseResponse<MyBaseModel>> userLogoff(String cookie, Map<String, Object> params) {
        return apiService.userLogoff(cookie, params);
    }

    /**
     * Each forgot-password call takes its entire target URL from the caller instead of a fixed
     * path.
     */
    @Override
    public Observable<MyBaseResponse<ForgotPwdOneEntity>> forgotPwd1(String url, Map<String, Object> params) {
        return apiService.forgotPwd1(url, params);
    }

    @Override
    public Observable<MyBaseResponse<ForgotPwdOneEntity>> forgotPwd2(String url, Map<String, Object> params) {
        return apiService.forgotPwd2(url, params);
    }

    @Override
    public Observable<MyBaseResponse<MyBaseModel>> forgotPwd3(String url, Map<String, Object> params) {
        return apiService.forgotPwd3(url, params);
    }

    /**
     * Unlike planList, alipay and wxpay, this order lookup posts its params as a body rather than
     * a query string.
     */
    @Override
    public Observable<MyBaseResponse<PlanFindEntity>> findOrder(String cookie, Map<String, Object> params) {
        return apiService.findOrder(cookie, params);
    }
}
