/*
 * Uploads zipped files to Aliyun OSS and asks OSS to call the app's backend when an upload
 * finishes. init must run first, because it builds the OSS client from STS temporary credentials
 * with timeout and retry limits. getObjectKeys picks a storage path by conversion type.
 * getCallbackParams packs that path and the conversion details into a JSON callback body aimed at
 * the backend. uploadFile then sends the file asynchronously with both, and forwards progress and
 * the outcome to optional caller callbacks.
 */
package com.caldalia.reader.manager.oss;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.Gson;
import com.caldalia.reader.entity.event.ConvertRequestEvent;
import com.caldalia.reader.utils.ConvertUtil;
import com.caldalia.reader.utils.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

public class AliyunManager {

    /**
     * Set by init and used by uploadFile, so calling uploadFile before init throws a
     * NullPointerException.
     */
    private OSS oss;
    /**
     * Each call replaces the earlier client. The three strings are the STS access key, secret and
     * session token given to the credential provider, and OSS logging is switched on globally
     * here.
     */
    public void init(final Context context,String accessKeyId,String secretKeyId,String securityToken) {

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSLog.enableLog();

        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, secretKeyId, securityToken);

        // This is the accelerated endpoint; the bucket is named in each request, not here. The
        // system property reader.oss points it elsewhere (a run points it at the server stand-in).
        String endpoint = System.getProperty("reader.oss", "oss-accelerate.aliyuncs.com");
        oss = new OSSClient(context, endpoint, credentialProvider, conf);

    }

    /**
     * Key layout is a per-conversion prefix, the lower-case hex MD5 of uid, then tempFileName with
     * .zip added; for example uid "u1" and name "t" give p2o/xdan/, then the hash of u1, then
     * /t.zip.
     */
    public String getObjectKey(String uid,String tempFileName){
       String path = "p2o/xdan/" + EncryptUtils.encryptMD5ToString(uid).toLowerCase() + "/" + tempFileName+".zip";
       return path;
    }
    public String getObjectKey2(String uid,String tempFileName){
        String path = "compress/xdan/" + EncryptUtils.encryptMD5ToString(uid).toLowerCase() + "/" + tempFileName+".zip";
        return path;
    }
    public String getObjectKey3(String uid,String tempFileName){
        String path = "o2p/xdan/" + EncryptUtils.encryptMD5ToString(uid).toLowerCase() + "/"+ tempFileName+".zip";
        return path;
    }
    public String getObjectKey4(String uid,String tempFileName){
        String path = "cad2pdf/xdan/" + EncryptUtils.encryptMD5ToString(uid).toLowerCase()+"/" + tempFileName+".zip";
        return path;
    }
    /**
     * Maps the conversion type to a key: 1 gives the p2o prefix, 2 compress, 3 o2p, and both 4 and
     * 5 share the cad2pdf prefix.
     */
    public String getObjectKeys(int cType,String uid,String tempFileName){

        if(cType == 1){
            return getObjectKey(uid,tempFileName);
        }else if(cType == 2){
            return getObjectKey2(uid,tempFileName);
        } else if(cType == 3){
            return getObjectKey3(uid,tempFileName);
        }else if(cType == 4){
            return getObjectKey4(uid,tempFileName);
        }else if(cType == 5){
            return getObjectKey4(uid,tempFileName);
        }
        // Any other type yields an empty key, which getCallbackParams then places in the body's
        // object field as it is.
        return "";
    }
    /**
     * Returns the two entries OSS expects, callbackUrl and callbackBody. lang and level reach the
     * body only through the ConvertRequestEvent handed to getXcfs.
     */
    public Map<String,String> getCallbackParams(int cType, String tempFileName,long size, String uid, String fileName, String ftpKey, int lang, int level){
        Map<String,Object> params = new HashMap<>();

        params.put("mimeType", "application/zip");
        params.put("object", getObjectKeys(cType,uid,tempFileName));
        // The etag entry carries tempFileName, not a hash computed from the file.
        params.put("etag",tempFileName);
        params.put("size", size);

        // Must name the same bucket that uploadFile puts into its PutObjectRequest.
        params.put("bucket","xd-storage");

        // The x.* entries carry app data to the backend beside the OSS object details: the
        // conversion action for the type, uid, the app name, the original file name, the
        // conversion config and ftpKey.
        params.put("x.tk",ConvertUtil.getActs(cType));


        params.put("x.fk",uid);
        params.put("x.pn","xdan");
        params.put("x.ft",fileName);
        params.put("x.cf",ConvertUtil.getXcfs(cType,new ConvertRequestEvent(lang,level)));
        params.put("x.ky",ftpKey);

        // Gson serializes the mixed map, so size becomes a JSON number while the fixed text
        // entries become strings.
        String jsonStr = new Gson().toJson(params);
        Map<String,String> param2 = new HashMap<>();
        param2.put("callbackUrl", RetrofitClient.baseUrl + "/uoss/client/upload/callback");
        param2.put("callbackBody",jsonStr);
        return param2;
    }
    /**
     * sdf should be the map from getCallbackParams, and objKey the key from getObjectKeys, both
     * built with the same cType, uid and tempFileName. The call returns at once, and both
     * callbacks may be null.
     */
    public void uploadFile(String uid, String tempFileName, String filePath, Map sdf, String objKey, OSSCompletedCallback<PutObjectRequest, PutObjectResult> ossCompletedCallback, OSSProgressCallback<PutObjectRequest> ossProgressCallback) {

        // tempFileName only seeds the key here; setObjectKey replaces it with objKey before
        // sending.
        PutObjectRequest put = new PutObjectRequest("xd-storage", tempFileName, filePath);
        put.setObjectKey(objKey);
        put.setCallbackParam(sdf);
        // The wrapper lets the caller pass a null progress callback.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>(){
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                if (ossProgressCallback != null) {
                    ossProgressCallback.onProgress(request,currentSize,totalSize);

                }
            }

        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>()
        {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");

                if (ossCompletedCallback != null) {
                    ossCompletedCallback.onSuccess(request,result);

                }
            }
            // Either exception may be null. The OSS error details are logged first, then the
            // failure is passed on unchanged.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }



                if (ossCompletedCallback != null) {
                    ossCompletedCallback.onFailure(request, clientExcepion, serviceException);

                }



            }
        });

    }


}
