/*
 * Shows a borderless dialog that fills most of the screen with a web page and closes when its
 * button is pressed. The constructor sizes the window from the display, wires the button to this
 * class's click handler and loads the page whose address comes from a string resource.
 */
package com.ralnoren.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.ralnoren.ft.lhk_01.R;

public class AdDialog extends Dialog implements View.OnClickListener{

	Button button;
	WebView webView;
	
	@SuppressLint("SetJavaScriptEnabled")
	public AdDialog(Context context) {
		super(context);
		/*Aqui estamos modificando el tamano y la ventana*/
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Must follow requestWindowFeature, since Android rejects window features requested after
		// content has been set.
		setContentView(R.layout.alertdialog_layout);
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
		// Pixel margins come off the display size, so a 720 by 1280 display gives a 620 by 1130
		// dialog.
		int width = display.getWidth() - 100;
		int height = display.getHeight() - 150;
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = width;
		params.height = height;
		getWindow().setAttributes(params);
		button = (Button) findViewById(R.id.alertdialog_layout_button);
		webView = (WebView) findViewById(R.id.alertdialog_layout_webView);
		button.setOnClickListener(this);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(false);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.loadUrl(context.getString(R.string.url_adv));
	}

	@Override
	public void onClick(View v) {
		this.dismiss();		
	}
	
}
