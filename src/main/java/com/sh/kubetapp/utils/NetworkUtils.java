package com.sh.kubetapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static boolean haveNetwork(Context mContext) {
        boolean haveMobile = false;
        boolean haveWifi = false;
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null when the device lacks that network type, such as a Wi-Fi-only
        // tablet without a mobile radio; that type then counts as not connected.
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        haveMobile = mobile != null && mobile.isConnectedOrConnecting();
        haveWifi = wifi != null && wifi.isConnectedOrConnecting();
        // A connection that is still connecting counts as available.
        return haveMobile || haveWifi;
    }
}
