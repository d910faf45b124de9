/*
 * decodeStream composites every frame up front and records the cumulative end time of each one, so
 * the getters and draw only read those lists; setTime just stores the time that draw later looks
 * up.
 */
package com.ralnoren.stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for android.graphics.Movie, whose GIF decoder is native and missing under Robolectric.
 * This shadow, named in robolectric.properties, decodes the GIF's frames with javax.imageio, takes
 * the width, height and duration (the sum of the frame delays) from its bytes, and draws the frame
 * at the time set.
 */
@Implements(Movie.class)
public class ShadowMovie {

	private final ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
	private final ArrayList<Integer> frameEnds = new ArrayList<Integer>();
	private int width;
	private int height;
	private int time;

	/** Returns null, as the native decoder does, when the bytes are not a GIF. */
	@Implementation
	protected static Movie decodeStream(InputStream is) {
		try {
			ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
			reader.setInput(ImageIO.createImageInputStream(is));
			Movie movie = ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, 1L));
			ShadowMovie shadow = Shadow.extract(movie);
			IIOMetadata stream = reader.getStreamMetadata();
			shadow.width = attribute(stream, "LogicalScreenDescriptor", "logicalScreenWidth");
			shadow.height = attribute(stream, "LogicalScreenDescriptor", "logicalScreenHeight");
			// Each frame is laid over the ones before it at its own offset.
			BufferedImage screen = new BufferedImage(shadow.width, shadow.height, BufferedImage.TYPE_INT_ARGB);
			Graphics2D graphics = screen.createGraphics();
			int end = 0;
			for (int i = 0; i < reader.getNumImages(true); i++) {
				IIOMetadata frame = reader.getImageMetadata(i);
				// Each frame is drawn over the last one without applying the GIF's per-frame
				// disposal method, unlike Android's native decoder, which clears or restores the
				// area between frames as the file asks.
				graphics.drawImage(reader.read(i), attribute(frame, "ImageDescriptor", "imageLeftPosition"),
						attribute(frame, "ImageDescriptor", "imageTopPosition"), null);
				int[] pixels = screen.getRGB(0, 0, shadow.width, shadow.height, null, 0, shadow.width);
				shadow.frames.add(Bitmap.createBitmap(pixels, shadow.width, shadow.height, Bitmap.Config.ARGB_8888));
				// Delays are in hundredths of a second; a frame without one is shown for 100 ms.
				int delay = attribute(frame, "GraphicControlExtension", "delayTime") * 10;
				end += delay > 0 ? delay : 100;
				shadow.frameEnds.add(end);
			}
			graphics.dispose();
			return shadow.frames.isEmpty() ? null : movie;
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	private static int attribute(IIOMetadata metadata, String nodeName, String attributeName) {
		Node root = metadata.getAsTree(metadata.getNativeMetadataFormatName());
		for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeName().equals(nodeName)) {
				return Integer.parseInt(((Element) node).getAttribute(attributeName));
			}
		}
		return 0;
	}

	@Implementation
	protected int width() {
		return width;
	}

	@Implementation
	protected int height() {
		return height;
	}

	@Implementation
	protected int duration() {
		return frameEnds.get(frameEnds.size() - 1);
	}

	@Implementation
	protected boolean setTime(int relativeMilliseconds) {
		time = relativeMilliseconds;
		return true;
	}

	@Implementation
	protected void draw(Canvas canvas, float x, float y) {
		int index = 0;
		while (index < frames.size() - 1 && time >= frameEnds.get(index)) {
			index++;
		}
		canvas.drawBitmap(frames.get(index), x, y, null);
	}
}
