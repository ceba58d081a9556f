/*
 * Base Volley request that turns a response body into text using the charset from the response
 * headers. It then either maps that text with Gson onto the class given at construction or hands
 * back the raw string. Both results and failures are forwarded to the OnVolleyResponseListener
 * passed in. Volley calls parseNetworkResponse first and the deliver methods afterwards with its
 * outcome. Subclasses only fix the HTTP method.
 */
package com.ixtetix.haohuaqian.net.volley;

import android.content.SharedPreferences;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley 请求基类
 *
 * @param <T>
 */
public class BaseRequest<T> extends Request<T> {
    private static final String TAG = "Request";
    protected OnVolleyResponseListener<T> onResponseListener;
    protected Class<T> mClazz;
    protected Gson mGson;
    /**
     * When true, the body is decoded with Gson into mClazz. When false, the raw string is
     * delivered as is.
     */
    protected boolean isParseJson = true;

    public BaseRequest(int method, String url, Class<T> clazz,
                       OnVolleyResponseListener<T> onVolleyResponseListener) {
        // Volley's own error listener is given as null. Callers get both outcomes through
        // onResponseListener instead.
        super(method, url, null);
        if (mGson == null)
            mGson = new Gson();
        mClazz = clazz;
        onResponseListener = onVolleyResponseListener;
    }

    public void setIsParseJson(boolean type) {
        isParseJson = type;
    }

    String session;
    SharedPreferences sp;
    SharedPreferences.Editor editor;

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        // The PHPSESSID header is sent only when session holds a value. Otherwise the request goes
        // out with no extra headers.
        if(session!=null) {
            headers.put("PHPSESSID", session);
        }
        return headers;
    }

    @Override
    protected void deliverResponse(T response) {
        onResponseListener.onSuccess(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        // The super call runs first, and then the same error reaches the caller's onError.
        super.deliverError(error);
        onResponseListener.onError(error);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            int state = 0;
            try {
                JSONObject jObj = new JSONObject(jsonStr);
                state = jObj.optInt("rs_code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The raw-string branch relies on an unchecked cast, so it only fits requests whose T
            // is String. A mismatch shows up only when the listener uses the value.
            if (isParseJson)
                return Response.success(mGson.fromJson(jsonStr, mClazz),
                        HttpHeaderParser.parseCacheHeaders(response));
            else
                return Response.success((T) jsonStr,
                        HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            // A bad charset or JSON that Gson cannot map becomes a ParseError, which Volley then
            // routes to deliverError.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }
}
