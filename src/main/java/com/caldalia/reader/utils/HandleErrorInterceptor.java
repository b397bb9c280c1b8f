/*
 * Rewrites failed API responses. When the body text parses as JSON and its success flag is false
 * or missing, the original body is re-read and a data field whose value is an empty string or
 * "nil" is renamed to data2. Unparsable and successful responses pass through unchanged.
 */
package com.caldalia.reader.utils;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HandleErrorInterceptor extends ResponseBodyInterceptor {
    @Override
    Response intercept(Response oriRsp, String url, String mResponse) {
        JSONObject jo = null;
        try {
            jo = new JSONObject(mResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jo != null && !jo.optBoolean("success") && oriRsp.body() != null) {
            try {
                String rspStr = oriRsp.body().string();
                // Matches only the exact text "data":"" with no spaces. The response body can be
                // read only once, so the edited text is wrapped in a new body with the original
                // content type.
                rspStr = rspStr.replace("\"data\":\"\"", "\"data2\":\"\"");
                rspStr = rspStr.replace("\"data\":\"nil\"", "\"data2\":\"\"");
                ResponseBody newBody = ResponseBody.create(oriRsp.body().contentType(),
                        rspStr);
                return oriRsp.newBuilder().body(newBody).build();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return oriRsp;
    }
}
