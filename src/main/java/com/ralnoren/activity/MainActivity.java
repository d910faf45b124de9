/*
 * Title screen. On creation it starts AdvFetchTask, adds a banner AdView to its layout and wires
 * the wallpaper and mother buttons to their listeners. The Back key opens a popup holding an ad
 * web page with exit and cancel buttons instead of closing the screen. The AdView is paused,
 * resumed and destroyed together with the activity.
 */
package com.ralnoren.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ralnoren.ft.lhk_01.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 *
 * 메인 액티비티
 * <p>타이틀화면.
 *
 */
public class MainActivity extends Activity {
	
	AdView adView = null;
	
	Button wallpaperButton = null;
	ImageButton motherButton = null;

	/**
	 * Back does not finish the activity here. Only ExitClickListener in the popup does, while
	 * CancelClickListener just dismisses the popup.
	 */
	@Override
	public void onBackPressed() {
	    final Dialog dialog = new Dialog(this);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(R.layout.activity_main_back_popup);
	    
	    WebView webView = (WebView) dialog.findViewById(R.id.activity_main_back_popup_webview);
	    WebSettings wSet = webView.getSettings();
	    wSet.setJavaScriptEnabled(true);
	    wSet.setBuiltInZoomControls(false);
	    wSet.setUseWideViewPort(true);
	    wSet.setLoadWithOverviewMode(true);
	    wSet.setJavaScriptCanOpenWindowsAutomatically(true);
	    
	    dialog.findViewById(R.id.activity_main_back_popup_exit_button).setOnClickListener(new ExitClickListener(this));
	    dialog.findViewById(R.id.activity_main_back_popup_cancel_button).setOnClickListener(new CancelClickListener(this, dialog));
	    
	    webView.loadUrl(getString(R.string.url_adv_back));
	    
	    dialog.show();
	    
	    // The popup is sized from the display in pixels once it is shown. On a 1080x1920 display
	    // it becomes 1020 wide and 1720 high.
	    Display display = ((WindowManager)this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	    
	    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
	    params.width = display.getWidth() - 60;
	    params.height = display.getHeight() - 200;    	
		
	    dialog.getWindow().setAttributes(params);
	    // The transparent window background lets only the popup layout's own views show.
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);		
		
		wallpaperButton = (Button) findViewById(R.id.activity_main_btnSetL);
		motherButton = (ImageButton) findViewById(R.id.activity_main_btnMother);
		
		// AdvFetchTask ignores the three nulls and reads its address from a resource.
		new AdvFetchTask(this).execute(new String[]{null, null, null});
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.activity_main_adviewlayout);

		// Create the adView.
		adView = new AdView(this);
		adView.setAdSize(AdSize.g);
		adView.setAdUnitId(getString(R.string.MY_AD_UNIT_ID));
		
		layout.addView(adView);

		// Initiate a generic request to load it with an ad.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		findViewById(R.id.activity_main_btnSetL).setOnClickListener(new WallpaperClickListener(this));
		findViewById(R.id.activity_main_btnMother).setOnClickListener(new MotherButtonClickListener(this));
	}

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/** Called when leaving the activity */
	@Override
	public void onPause() {
		// The ad is paused before the activity pauses and resumed only after it resumes, the
		// mirror order of onResume.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
}
