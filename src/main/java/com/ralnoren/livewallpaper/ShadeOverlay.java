/*
 * Draws the semi-transparent gray band behind the ticker text, sized from the default display.
 */
package com.ralnoren.livewallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Display;
import android.view.WindowManager;

public class ShadeOverlay {
	public float left;
	public float bottom;
	public float right;
	public float top;
	
	public Paint paint;
	
	public ShadeOverlay(){
		
	}
	
	public ShadeOverlay(Context context){
		Display display = 
				((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		this.left = display.getWidth() * 0.05F;
		this.bottom = display.getHeight() * 0.84F;
		this.right = display.getWidth();
		this.top = display.getHeight() * 0.79F;
		
		this.paint = new Paint();
		this.paint.setColor(0xAA969696);
	}
	
	public void draw(Canvas canvas){
		// The band spans x 0 to full width and 79% to 84% of height, e.g. y 1516.8 to 1612.8 on a
		// 1920-pixel display.
		canvas.drawRect(0.0F, top, right, bottom, paint);
	}
}
