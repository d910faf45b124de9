package com.ralnoren.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {

	/**
	 * True when Wi-Fi or mobile data is connected. Any other network type counts as unavailable.
	 */
	public boolean isNetworkAvailable(Context ctx) {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo1 = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    NetworkInfo activeNetworkInfo2 = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    return (activeNetworkInfo2 != null && activeNetworkInfo2.isConnected())
	    		|| (activeNetworkInfo1 != null && activeNetworkInfo1.isConnected());
	}
}
