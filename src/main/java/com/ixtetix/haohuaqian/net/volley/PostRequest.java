/*
 * POST request whose body is a form map holding a single "data" field. One setParams overload
 * fills it with encrypted JSON and the other with plain JSON, and getParams hands this map to
 * Volley when the body is built.
 */
package com.ixtetix.haohuaqian.net.volley;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.ixtetix.haohuaqian.utils.AESUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Volley Post 请求方式
 * @param <T>
 */
public class PostRequest<T> extends BaseRequest<T> {
    private Map<String, String> params;
    private String param;

	public PostRequest(String url, Class<T> clazz,
			OnVolleyResponseListener<T> onVolleyResponseListener) {
        super(com.android.volley.Request.Method.POST,
        		"" + url, clazz, onVolleyResponseListener);
		params = new HashMap<String, String>();
		// Sets a timeout of 100000 ms with zero retries and no backoff, so a slow call waits long
		// but is never resent.
		setRetryPolicy(new DefaultRetryPolicy(100000, 0, 0f));
	}

	@Override
	public Map<String, String> getParams() throws AuthFailureError {
		return params;
	}

    @Override
    protected String getPostParamsEncoding() {
        return param;
    }

    /**
     * Serialises the map to JSON, encrypts that text with AESUtil under the given key, and stores
     * it as "data". If encryption throws, the exception is printed and the field is still written.
     */
    public void setParams(String key, Map<String, Object> params) {
        JSONObject jsonParams = new JSONObject(params);
        String s = "";
        try {
            s = AESUtil.getInstance().encrypt(key,jsonParams.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.put("data",s);
        System.out.println("加密后的数据＝"+s);

	}
    /**
     * Both overloads write the same "data" key, so whichever runs last decides the body.
     */
    public void setParams(Map<String, Object> params) {
        JSONObject jsonParams = new JSONObject(params);
        Log.d("不需加密的数据：",jsonParams.toString());
        this.params.put("data",jsonParams.toString());
    }

    public void setParam(String param){
        this.param = param;

    }


}
