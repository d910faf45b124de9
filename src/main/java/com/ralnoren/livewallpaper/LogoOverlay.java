/*
 * Draws the logo bitmap near the lower middle of the screen at a third of its decoded size.
 */
package com.ralnoren.livewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Display;
import android.view.WindowManager;

import com.ralnoren.ft.lhk_01.R;

public class LogoOverlay {
	public float x;
	public float y;
	public Paint paint;
	Bitmap logo;
	
	public LogoOverlay(){
		
	}
	
	public LogoOverlay(Context context){
		Display display = 
				((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		// On a 1080x1920 display, the logo's top-left corner is at 594, 1632.
		this.x = display.getWidth() * 0.55F;
		this.y = display.getHeight() * 0.85F;
		
		logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.topstarnewslogo);
		// This uses integer division, so a 301x151 image becomes 100x50.
		logo = Bitmap.createScaledBitmap(logo, logo.getWidth()/3, logo.getHeight()/3, true);
		
		this.paint = new Paint();
	}
	
	public void draw(Canvas canvas){
		canvas.drawBitmap(logo, x, y, paint);
	}
}
