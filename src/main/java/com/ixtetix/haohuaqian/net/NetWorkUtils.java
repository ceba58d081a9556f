/*
 * Reports whether the device currently has a usable network, using the application context and the
 * system connectivity service.
 */
package com.ixtetix.haohuaqian.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixtetix.haohuaqian.MyApplication;

/**
 * 检测网络是否连接类
 */

public class NetWorkUtils {

    /**
     * 检测网络是否连接
     *
     * @return 为true是连接网络
     */
    public static boolean isConnection() {

        ConnectivityManager mManager = (ConnectivityManager) MyApplication
                .getContext().getSystemService(
                        MyApplication.getContext().CONNECTIVITY_SERVICE);

        NetworkInfo info = mManager.getActiveNetworkInfo();

        // All three checks must pass. With no active network, getActiveNetworkInfo returns null,
        // and that case reports false.
        if (info != null && info.isConnected() && info.isAvailable()) {

            return true;
        }
        return false;

    }

}
