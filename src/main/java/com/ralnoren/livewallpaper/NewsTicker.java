/*
 * Holds and draws the single line of ticker text on the shade band; the engine's constructor and
 * FrameTask set the text through setTextAndColor.
 */
package com.ralnoren.livewallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Display;
import android.view.WindowManager;

public class NewsTicker {
	public float textX;
	public float textY;
	
	public Paint paint;
	public String text;
	
	public NewsTicker(){
		
	}
	
	public NewsTicker(Context context, int color, int size, String text){
		Display display = 
				((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		this.textX = display.getWidth() * 0.05F;
		// The baseline is at 82.5% of height, e.g. 1584 on a 1920-pixel display.
		this.textY = display.getHeight() * 0.825F;
		
		this.paint = new Paint();
		this.paint.setTextSize(size);

		this.text = new String();
		
		setTextAndColor(text, color);
	}
	
	public void draw(Canvas canvas){
		canvas.drawText(text, textX, textY, paint);
	}

	public void setTextAndColor(String text, int color){
		String output = text;
		
		// Text over 32 characters is cut to 32 plus "...", so a 40-character title draws as 35
		// characters.
		if(output.length() > 32){
			output = output.substring(0, 32)+"...";
		}
		
		this.paint.setColor(color);
		this.text = output;
	}
}
