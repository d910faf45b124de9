/*
 * Draws the view button bitmap at a fixed spot near the lower right of the screen; the engine
 * draws it on each frame, after the shade band.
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

public class ButtonOverlay {
	public float x;
	public float y;
	public Paint paint;
	Bitmap button;
	
	public ButtonOverlay(){
		
	}
	
	public ButtonOverlay(Context context){
		Display display = 
				((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		// Position is a fraction of the default display, so 1080x1920 gives x 939.6 and y 1555.2.
		this.x = display.getWidth() * 0.87F;
		this.y = display.getHeight() * 0.81F;
		
		button = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.view_btn);
		
		button = Bitmap.createScaledBitmap(
				button, button.getWidth(), button.getHeight(), true);
		
		this.paint = new Paint();
	}
	
	public void draw(Canvas canvas){
		canvas.drawBitmap(button, x, y, paint);
	}
}
