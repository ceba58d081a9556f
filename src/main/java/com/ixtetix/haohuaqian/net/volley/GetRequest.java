/*
 * Builds a GET variant of the base request, leaving headers, parsing and delivery to BaseRequest.
 */
package com.ixtetix.haohuaqian.net.volley;

/**
 * Volley Get 请求方式
 * @param <T>
 */
public class GetRequest<T> extends BaseRequest<T> {

    public GetRequest(String url, Class<T> clazz,
                      OnVolleyResponseListener<T> onVolleyResponseListener) {
        super(Method.GET, url, clazz, onVolleyResponseListener);
    }
}
