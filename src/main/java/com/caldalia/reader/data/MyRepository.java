/*
 * Routes every shown server request through one process-wide repository that implements both the
 * HTTP and the local data-source interfaces. Each shown method passes its arguments straight to
 * the HTTP source given to getInstance and returns that source's Observable as-is. No scheduler,
 * mapping, retry or error handling is added here, so subscribing and threading are the caller's
 * job. The first getInstance call fixes both sources until destroyInstance clears the singleton.
 */
package com.caldalia.reader.data;

import com.caldalia.reader.data.source.MyHttpDataSource;
import com.caldalia.reader.data.source.MyLocalDataSource;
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

/**
 * Extending MyBaseModel while implementing both source interfaces lets callers hold the repository
 * wherever either interface is expected.
 */
public class MyRepository extends MyBaseModel implements MyHttpDataSource, MyLocalDataSource {

    /**
     * Volatile is what makes the double-checked lock in getInstance work. Without it, another
     * thread could see a non-null reference before the constructor's field writes are visible.
     */
    private volatile static MyRepository INSTANCE = null;
    private final MyHttpDataSource mHttpDataSource;
    private final MyLocalDataSource mLocalDataSource;

    /**
     * Private so that instances come only from getInstance. Both sources are final and never
     * replaced afterwards.
     */
    private MyRepository(MyHttpDataSource httpDataSource,
                         MyLocalDataSource localDataSource) {
        this.mHttpDataSource = httpDataSource;
        this.mLocalDataSource = localDataSource;
    }

    /**
     * The first check skips locking once the instance exists, and the second check stops two
     * threads that both saw null from building two instances. Arguments passed after the first
     * successful call are ignored. For example, getInstance(a, b) followed by getInstance(c, d)
     * returns the repository still holding a and b.
     */
    public static MyRepository getInstance(MyHttpDataSource httpDataSource,
                                           MyLocalDataSource localDataSource) {
        if (INSTANCE == null) {
            synchronized (MyRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MyRepository(httpDataSource, localDataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Only clears the reference; objects already holding the old instance keep using it. The next
     * getInstance call builds a fresh repository with whatever sources it is given.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * This call sends only a body map, with no token argument.
     */
    @Override
    public Observable<MyBaseResponse<MyBaseModel>> getCode(Map<String, Object> body) {
        return mHttpDataSource.getCode(body);
    }

    @Override
    public Observable<MyBaseResponse<LoginEntity>> login(Map<String, Object> body) {
        return mHttpDataSource.login(body);
    }

    /**
     * Token-taking methods pass the token through as the first argument, unchanged. Nothing here
     * checks whether it is null or empty.
     */
    @Override
    public Observable<MyBaseResponse<UserInfoDataEntity>> userInfo(String token, Map<String, Object> body) {
        return mHttpDataSource.userInfo(token, body);
    }

    @Override
    public Observable<MyBaseResponse<MyBaseModel>> logout(Map<String, Object> body) {
        return mHttpDataSource.logout(body);
    }

    @Override
    public Observable<MyBaseResponse<MyBaseModel>> userSupport(String token, Map<String, Object> body) {
        return mHttpDataSource.userSupport(token, body);
    }

    @Override
    public Observable<MyBaseResponse<AuthEntity>> authOtc(String token, Map<String, Object> body) {
        return mHttpDataSource.authOtc(token, body);
    }

    @Override
    public Observable<MyBaseResponse<TransportEntity>> uploadStatus(String token, Map<String, Object> body) {
        return mHttpDataSource.uploadStatus(token, body);
    }

    @Override
    public Observable<MyBaseResponse<MyBaseModel>> authReset(String token, Map<String, Object> body) {
        return mHttpDataSource.authReset(token, body);
    }

    /**
     * Like getCode, upgrade takes only the body map, so it can be called before any login.
     */
    @Override
    public Observable<MyBaseResponse<UpgradeEntity>> upgrade(Map<String, Object> body) {
        return mHttpDataSource.upgrade(body);
    }

    @Override
    public Observable<MyBaseResponse<TaskStatusEntity>> taskStatus(String token, Map<String, Object> body) {
        return mHttpDataSource.taskStatus(token, body);
    }

    @Override
    public Observable<MyBaseResponse<StstokenEntity>> stsToken(String token, Map<String, Object> body) {
        return mHttpDataSource.stsToken(token, body);
    }

    @Override
    public Observable<MyBaseResponse<TaskStatusEntity>> taskResume(String token, Map<String, Object> body) {
        return mHttpDataSource.taskResume(token, body);
    }

    @Override
    public Observable<MyBaseResponse<MyBaseModel>> taskCancel(String token, Map<String, Object> body) {
        return mHttpDataSource.taskCancel(token, body);
    }

    /**
     * The payload is a list, so an empty plan list arrives as an empty or null data field
     * depending on the source, not as an error from this layer.
     */
    @Override
    public Observable<MyBaseResponse<List<PlanListEntity>>> planList(String token, Map<String, Object> body) {
        return mHttpDataSource.planList(token, body);
    }

    /**
     * The two payment calls share the PayOrderEntity result type and differ only in which source
     * method they reach. payStatus below polls the outcome separately.
     */
    @Override
    public Observable<MyBaseResponse<PayOrderEntity>> alipay(String token, Map<String, Object> body) {
        return mHttpDataSource.alipay(token, body);
    }

    @Override
    public Observable<MyBaseResponse<PayOrderEntity>> wxpay(String token, Map<String, Object> body) {
        return mHttpDataSource.wxpay(token, body);
    }

    @Override
    public Observable<MyBaseResponse<PayStatusEntity>> payStatus(String token, Map<String, Object> body) {
        return mHttpDataSource.payStatus(token, body);
    }

    @Override
    public Observable<MyBaseResponse<BannerEntity>> appBanner(String token, Map<String, Object> body) {
        return mHttpDataSource.appBanner(token, body);
    }

    @Override
    public Observable<MyBaseResponse<FileSyncInfoDTO>> fileRead(String token, Map<String, Object> body) {
        return mHttpDataSource.fileRead(token, body);
    }

    @Override
    public Observable<MyBaseResponse<FileSyncTokenDTO>> uploadToken(String token, Map<String, Object> body) {
        return mHttpDataSource.uploadToken(token, body);
    }

    /**
     * Takes a full URL and a prebuilt RequestBody instead of a token and map. The caller must
     * build the multipart or raw body itself.
     */
    @Override
    public Observable<MyBaseResponse<FileSyncInfoDTO>> uploadFileSync(String url, RequestBody body) {
        return mHttpDataSource.uploadFileSync(url, body);
    }

    /**
     * The download token payload is a plain String rather than a DTO.
     */
    @Override
    public Observable<MyBaseResponse<String>> downloadToken(String token, Map<String, Object> body) {
        return mHttpDataSource.downloadToken(token, body);
    }

    @Override
    public Observable<MyBaseResponse<ShareCreateDTO>> shareRead(String token, Map<String, Object> body) {
        return mHttpDataSource.shareRead(token, body);
    }

    @Override
    public Observable<MyBaseResponse<ShareCreateDTO>> shareCreate(String token, Map<String, Object> body) {
        return mHttpDataSource.shareCreate(token, body);
    }

    @Override
    public Observable<MyBaseResponse<ShareCreateDTO>> shareUpdate(String token, Map<String, Object> body) {
        return mHttpDataSource.shareUpdate(token, body);
    }

    @Override
    public Observable<MyBaseResponse<ShareCreateDTO>> shareDelete(String token, Map<String, Object> body) {
        return mHttpDataSource.shareDelete(token, body);
    }

    /**
     * The two delete variants take an identifier and a nonce as separate strings. The order is
     * token, then uid, then nonce, and swapping them would send the values in the wrong slots.
     */
    @Override
    public Observable<MyBaseResponse<ShareCreateDTO>> shareDelete3(String token, String shareUid, String nonce) {
        return mHttpDataSource.shareDelete3(token, shareUid, nonce);
    }

    @Override
    public Observable<MyBaseResponse<ShareCreateDTO>> shareDelete2(String token, String fileUid, String nonce) {
        return mHttpDataSource.shareDelete2(token, fileUid, nonce);
    }

    @Override
    public Observable<MyBaseResponse<CapacityDTO>> capacity(String token, Map<String, Object> body) {
        return mHttpDataSource.capacity(token, body);
    }

    /**
     * Returns the raw ResponseBody, not a MyBaseResponse wrapper, so the caller reads and closes
     * the stream itself.
     */
    @Override
    public Observable<ResponseBody> downloadFile(String fileUrl) {
        return mHttpDataSource.downloadFile(fileUrl);
    }

    /**
     * Takes both a token and an explicit URL, so the report endpoint is chosen by the caller.
     */
    @Override
    public Observable<MyBaseResponse<String>> logReport(String token, String url, Map<String, Object> body) {
        return mHttpDataSource.logReport(token, url, body);
    }

    /**
     * Email registration and code requests carry no token, like getCode.
     */
    @Override
    public Observable<MyBaseResponse<MyBaseModel>> emailRegister(Map<String, Object> body) {
        return mHttpDataSource.emailRegister(body);
    }

    @Override
    public Observable<MyBaseResponse<MyBaseModel>> emailCode(Map<String, Object> body) {
        return mHttpDataSource.emailCode(body);
    }

    /**
     * The three third-party login calls all yield the same LoginEntity as login, so callers can
     * treat their results the same way.
     */
    @Override
    public Observable<MyBaseResponse<LoginEntity>> thirdLogin(Map<String, Object> body) {
        return mHttpDataSource.thirdLogin(body);
    }

    @Override
    public Observable<MyBaseResponse<LoginEntity>> wxLogin(Map<String, Object> body) {
        return mHttpDataSource.wxLogin(body);
    }

    @Override
    public Observable<MyBaseResponse<LoginEntity>> qqLogin(Map<String, Object> body) {
        return mHttpDataSource.qqLogin(body);
    }

    /**
     * Account removal requires the token, unlike logout, which sends only a body.
     */
    @Override
    public Observable<MyBaseResponse<MyBaseModel>> userLogoff(String token, Map<String, Object> body) {
        return mHttpDataSource.userLogoff(token, body);
    }

    /**
     * The three password-reset steps take a URL instead of a token, and the first two return
     * ForgotPwdOneEntity. The caller decides their order; nothing here enforces it.
     */
    @Override
    public Observable<MyBaseResponse<ForgotPwdOneEntity>> forgotPwd1(String url, Map<String, Object> body) {
        return mHttpDataSource.forgotPwd1(url, body);
    }

    @Override
    public Observable<MyBaseResponse<ForgotPwdOneEntity>> forgotPwd2(String url, Map<String, Object> body) {
        return mHttpDataSource.forgotPwd2(url, body);
    }

    @Override
    public Observable<MyBaseResponse<MyBaseModel>> forgotPwd3(String url, Map<String, Object> body) {
        return mHttpDataSource.forgotPwd3(url, body);
    }

    /**
     * Order lookup, like the other shown calls, is a direct pass-through with token and body.
     */
    @Override
    public Observable<MyBaseResponse<PlanFindEntity>> findOrder(String token, Map<String, Object> body) {
        return mHttpDataSource.findOrder(token, body);
    }
}
