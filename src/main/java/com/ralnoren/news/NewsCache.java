package com.ralnoren.news;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds news state in static fields, so every NewsCache instance shares the same list, network
 * flag and image map.
 */
public class NewsCache {
	static ArrayList newsList = new ArrayList();
	static boolean networkAvailable = false;
	
	public static HashMap imageCache = new HashMap();
	public static boolean firstLaunch = true;
	
	public static boolean fetching = false;

	public void setNewsList(ArrayList list){
		newsList = list;
	}

	public void setNetworkAvailable(boolean isAvailable){
		networkAvailable = isAvailable;
	}

	public boolean isNetworkAvailable(){
		return networkAvailable;
	}

	public ArrayList getNewsList(){
		return newsList;
	}
	
	public void clearNewsList(){
		newsList.clear();
	}
}
