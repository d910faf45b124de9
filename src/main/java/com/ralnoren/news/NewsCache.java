package com.ralnoren.news;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds news state in static fields, so every NewsCache instance shares the same list, loading
 * flag and image map.
 */
public class NewsCache {
	static ArrayList newsList = new ArrayList();
	static boolean loading = false;
	
	public static HashMap imageCache = new HashMap();
	public static boolean firstLaunch = true;
	
	public static boolean debugMode = false;

	public void setNewsList(ArrayList list){
		newsList = list;
	}

	public void setLoading(boolean isLoading){
		loading = isLoading;
	}

	public boolean getLoading(){
		return loading;
	}

	public ArrayList getNewsList(){
		return newsList;
	}
	
	public void clearNewsList(){
		newsList.clear();
	}
}
