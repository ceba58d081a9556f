package com.ixtetix.haohuaqian.net.volley;

import com.android.volley.VolleyError;

/**
 * Volley网络请求 成功 和失败的监听
 * @param <T>
 */
public interface OnVolleyResponseListener<T> {
	/**
	 * Receives the parsed body, or the raw string when JSON parsing is turned off.
	 */
	public void onSuccess(T response);

	/**
	 * Receives network failures and the ParseError raised while decoding the body.
	 */
	public void onError(VolleyError error);
}
