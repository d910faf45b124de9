/*
 * Reports whether a Wi-Fi or mobile data connection is up, and only these two network types are
 * queried.
 */
package com.ralnoren.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {

	public boolean isNetworkAvailable(Context ctx) {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    // A null NetworkInfo, for a type the device lacks, counts as not connected.
	    return (mobileInfo != null && mobileInfo.isConnected())
	    		|| (wifiInfo != null && wifiInfo.isConnected());
	}
}
