package com.sh.kubetapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

public class NetworkUtils {
    public static boolean haveNetwork(Context mContext) {
        boolean have_global = false;
        boolean have_local = false;
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null when the device lacks that network type, and requireNonNull
        // then throws.
        have_global = Objects.requireNonNull(cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)).isConnectedOrConnecting();
        have_local = Objects.requireNonNull(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).isConnectedOrConnecting();
        // A connection that is still connecting counts as available.
        return have_global || have_local;
    }
}
