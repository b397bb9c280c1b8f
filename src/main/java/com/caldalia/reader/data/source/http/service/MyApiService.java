/*
 * Declares the app's remote endpoints for Retrofit: each method becomes one HTTP call whose result
 * arrives through an RxJava Observable, and most replies are decoded into a MyBaseResponse
 * wrapping a payload type. Fixed paths resolve against the Retrofit base URL, while methods taking
 * an @Url argument send to whatever address the caller gives. Session state is passed explicitly
 * as a Cookie header string on each call that needs it; none is stored here. Map arguments go out
 * as a converted body, as query parameters or as form fields depending on the annotation, and
 * Retrofit rejects a null key or value in a @QueryMap or @FieldMap.
 */
package com.caldalia.reader.data.source.http.service;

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

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface MyApiService {

    //验证短信
    @POST("/third/phone/sms/code")
    Observable<MyBaseResponse<MyBaseModel>> getCode(
            @Body Map<String, Object> params
    );

    //登录
    @POST("/third/phone/sms/login")
    Observable<MyBaseResponse<LoginEntity>> login(@Body Map<String, Object> params);

    //查询用户信息
    @GET("/account/v1/api/user/info")
    Observable<MyBaseResponse<UserInfoDataEntity>> userInfo(@Header("Cookie") String cookie, @QueryMap Map<String, Object> params);

    //退出登录
    @POST("/account/v1/api/passport/logout")
    Observable<MyBaseResponse<MyBaseModel>> logout(@Body Map<String, Object> params);

    //客户支持
    @POST("/customer/support")
    Observable<MyBaseResponse<MyBaseModel>> userSupport(@Header("Cookie") String cookie, @Body Map<String, Object> params);

    //授权码
    @POST("/third/auth/otc")
    Observable<MyBaseResponse<AuthEntity>> authOtc(@Header("Cookie") String cookie, @Body Map<String, Object> params);

    //上传状态
    @POST("/uoss/web/upload/status")
    Observable<MyBaseResponse<TransportEntity>> uploadStatus(@Header("Cookie") String cookie, @Body Map<String, Object> params);

    //授权重置
    @POST("/third/auth/reset")
    Observable<MyBaseResponse<MyBaseModel>> authReset(@Header("Cookie") String cookie, @Body Map<String, Object> params);

    //判断是否需要更新  get 请求
    @GET("/cloud/v1/api/upgrade")
    Observable<MyBaseResponse<UpgradeEntity>> upgrade(@QueryMap Map<String, Object> params);

    //任务状态
    @POST("/uoss/client/task/status")
    Observable<MyBaseResponse<TaskStatusEntity>> taskStatus(@Header("Cookie") String cookie, @Body Map<String, Object> params);

    // 临时凭证 Stsoken
    @POST("/uoss/client/sts/token")
    Observable<MyBaseResponse<StstokenEntity>> stsToken(@Header("Cookie") String cookie, @Body Map<String, Object> params);

    //任务恢复
    @POST("/uoss/client/task/resume")
    Observable<MyBaseResponse<TaskStatusEntity>> taskResume(@Header("Cookie") String cookie, @Body Map<String, Object> params);

    //任务取消
    @POST("/uoss/client/task/cancel")
    Observable<MyBaseResponse<MyBaseModel>> taskCancel(@Header("Cookie") String cookie, @Body Map<String, Object> params);

    //方案列表
    @GET("/payment/v1/plan/list")
    Observable<MyBaseResponse<List<PlanListEntity>>> planList(@Header("Cookie") String cookie, @QueryMap Map<String, Object> params);

    // 支付宝获取订单信息
    @GET("/payment/v1/trade/alipay/create")
    Observable<MyBaseResponse<PayOrderEntity>> alipay(@Header("Cookie") String cookie, @QueryMap Map<String, Object> params);

    //微信获取订单信息
    @GET("/payment/v1/trade/wxpay/create")
    Observable<MyBaseResponse<PayOrderEntity>> wxpay(@Header("Cookie") String cookie, @QueryMap Map<String, Object> params);

    //查询订单状态
    @POST("/order/v1/status")
    Observable<MyBaseResponse<PayStatusEntity>> payStatus(@Header("Cookie") String cookie, @Body Map<String, Object> params);

    //首屏获取弹窗信息
    @POST("/app/banner")
    Observable<MyBaseResponse<BannerEntity>> appBanner(@Header("Cookie") String cookie, @Body Map<String, Object> params);

    //阅读读取
    @GET("/xdcs/v1/api/file/read")
    Observable<MyBaseResponse<FileSyncInfoDTO>> fileRead(@Header("Cookie") String cookie, @QueryMap Map<String, Object> params);

    //同步上传凭证
    @GET("/xdcs/v1/api/upload/token")
    Observable<MyBaseResponse<FileSyncTokenDTO>> uploadToken(@Header("Cookie") String cookie, @QueryMap Map<String, Object> params);

    //同步上传文件
    @Headers("noPrint: uploadFile")
    @POST
    Observable<MyBaseResponse<FileSyncInfoDTO>> uploadFileSync(@Url String uploadUrl, @Body RequestBody body);

    //同步下载凭证
    @GET("/xdcs/v1/api/download/token")
    Observable<MyBaseResponse<String>> downloadToken(@Header("Cookie") String cookie, @QueryMap Map<String, Object> params);

    //获取分享链接
    @GET("/xdcs/v1/api/share/read")
    Observable<MyBaseResponse<ShareCreateDTO>> shareRead(@Header("Cookie") String cookie, @QueryMap Map<String, Object> params);

    //创建分享链接
    @FormUrlEncoded
    @POST("/xdcs/v1/api/share/create")
    Observable<MyBaseResponse<ShareCreateDTO>> shareCreate(@Header("Cookie") String cookie, @FieldMap Map<String, Object> bodyParam);

    //更新分享链接
    @FormUrlEncoded
    @PATCH("/xdcs/v1/api/share/update")
    Observable<MyBaseResponse<ShareCreateDTO>> shareUpdate(@Header("Cookie") String cookie, @FieldMap Map<String, Object> params);

    //删除分享链接
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @HTTP(method = "DELETE", path = "/xdcs/v1/api/share/delete", hasBody = true)
    Observable<MyBaseResponse<ShareCreateDTO>> shareDelete(@Header("Cookie") String cookie, @QueryMap Map<String, Object> params);

    //删除分享链接
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "/xdcs/v1/api/share/delete", hasBody = true)
    Observable<MyBaseResponse<ShareCreateDTO>> shareDelete3(@Header("Cookie") String cookie, @Field("shareUid") String shareUid, @Field("nonce") String nonce);

    //删除分享链接
    @DELETE("/xdcs/v1/api/share/delete/{fileUid}")
    Observable<MyBaseResponse<ShareCreateDTO>> shareDelete2(@Header("Cookie") String cookie, @Path("fileUid") String fileUid, @Query("nonce") String nonce);

    //查询空间信息
    @GET("/xdcs/v1/api/user/capacity")
    Observable<MyBaseResponse<CapacityDTO>> capacity(@Header("Cookie") String cookie, @QueryMap Map<String, Object> params);

    //分享文件下载
    @Headers("noPrint: downloadFile")
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * 上传日志信息
     */
    @POST
    Observable<MyBaseResponse<String>> logReport(@Header("Cookie") String cookie, @Url String url, @Body Map<String, Object> params);

    /**
     * 1.邮箱注册
     */
    @POST("/third/email/register")
    Observable<MyBaseResponse<MyBaseModel>> emailRegister(@Body Map<String, Object> params);

    /**
     * 2.邮箱注册发送验证码
     */
    @POST("/third/email/code")
    Observable<MyBaseResponse<MyBaseModel>> emailCode(@Body Map<String, Object> params);

    /**
     * 3.第三方登录
     */
    @POST("/third/login")
    Observable<MyBaseResponse<LoginEntity>> thirdLogin(@Body Map<String, Object> params);

    //3. 微信登录
    @POST("/third/wx/login")
    Observable<MyBaseResponse<LoginEntity>> wxLogin(@Body Map<String, Object> params);

    //4. QQ登录
    @POST("/third/qq/login")
    Observable<MyBaseResponse<LoginEntity>> qqLogin(@Body Map<String, Object> params);

    /**
     * 注销用户
     */
    @POST("/account/logoff")
    Observable<MyBaseResponse<MyBaseModel>> userLogoff(@Header("Cookie") String cookie, @Body Map<String, Object> params);

    /**
     * 忘记密码第1步
     */
    @POST
    Observable<MyBaseResponse<ForgotPwdOneEntity>> forgotPwd1(@Url String url, @Body Map<String, Object> params);

    /**
     * 忘记密码第2步
     */
    @POST
    Observable<MyBaseResponse<ForgotPwdOneEntity>> forgotPwd2(@Url String url, @Body Map<String, Object> params);

    /**
     * 忘记密码第3步
     */
    @POST
    Observable<MyBaseResponse<MyBaseModel>> forgotPwd3(@Url String url, @Body Map<String, Object> params);

    /**
     * 通过订单号查询订单是否有效
     */
    @POST("/payment/v1/plan/order")
    Observable<MyBaseResponse<PlanFindEntity>> findOrder(@Header("Cookie") String cookie, @Body Map<String, Object> params);
}
