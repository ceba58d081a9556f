/*
 * Holds the API base address, the user-info endpoint built from it, the success status code, and a
 * user-id lookup helper.
 */
package com.ixtetix.haohuaqian.net;

import android.content.Context;

/**
 * 系统相关的接口地址
 */
public class NetConstantParams {
    private static final String host = "http://loanapi.example/api";
    /**
     * 用户信息接口
     */
    public static  String GET_USER_INFO = host +"/sys/userinfo";
    /**
     * 请求成功状态代码
     */
    public static final int SUCCESS_CODE = 1000;


    /**
     * 获取用户ID，当前总是返回空字符串
     */
    public static String getUid(Context context) {
        return "";
    }

}
