package com.ralnoren.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	@Test
	public void serviceBuildsEngineThatDrawsTheGifAndOverlays() throws Exception {
		GifMovingWallpaper wallpaper = Robolectric.buildService(GifMovingWallpaper.class).create().get();
		GifWallpaperEngine engine = (GifWallpaperEngine) wallpaper.onCreateEngine();
		engine.frameTask.cancel();
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 144, 256);
		assertEquals(2.0f, engine.scaleX, 0.001f);
		Bitmap bitmap = Bitmap.createBitmap(144, 256, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		engine.drawMovie(canvas);
		engine.drawShade(canvas);
		System.out.println(Integer.toHexString(bitmap.getPixel(10, 10)) + " " + Integer.toHexString(bitmap.getPixel(100, 210)));
	}
}
