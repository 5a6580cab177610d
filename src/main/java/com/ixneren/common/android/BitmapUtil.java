/*
 * Static bitmap helpers. They decode resources at native pixel size, decode files with retries and
 * growing downsampling, draw a bitmap fitted into a canvas, rescale to a target width or height,
 * and build a mirrored, darkened reflection that addReflection stacks below the source.
 * Intermediate bitmaps are recycled once they have been copied.
 */
package com.ixneren.common.android;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtil {
	public static final int TRANSLUCENT_GREEN = Color.argb(80, 0, 255, 0);
	public static final int ORANGE = Color.rgb(255, 142, 0);

	public static Bitmap loadBitmap(Resources res, int resId) {
		return loadBitmap(res, resId, Bitmap.Config.ARGB_8888);
	}
	
	public static Bitmap loadBitmap(Resources res, int resId, Bitmap.Config preferredConfig) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = preferredConfig;
		// Scaling is turned off here and the density is cleared below, so the bitmap keeps the
		// resource's pixel dimensions and is drawn without density conversion.
		options.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
		bitmap.setDensity(0);
		return bitmap;
	}
	
	public static ScaledBitmap loadScaledBitmap(String pathName, int targetSampleSize, int nAttempts) {
		return loadScaledBitmap(new File(pathName), targetSampleSize, nAttempts);
	}
	
	/**
	 * Starts at targetSampleSize and makes up to nAttempts decodes. After a null result or an
	 * OutOfMemoryError it runs a collection, and from the third attempt on it raises the sample
	 * size by one. For example, size 2 with 5 attempts tries 2, 2, 2, 3, 4. The method returns
	 * null if every attempt fails, if nAttempts is below 1, or if the file cannot be opened.
	 */
	public static ScaledBitmap loadScaledBitmap(File file, int targetSampleSize, int nAttempts) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();

			options.inScaled=false;

			options.inSampleSize = targetSampleSize;
			for (int i = 0; i<nAttempts; i++) {
				// Each attempt decodes the file from its start, through a stream it closes.
				BufferedInputStream is = new BufferedInputStream(new FileInputStream(file));
				try {
					Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
					if (bitmap != null) {
						// The sample size actually used is returned with the bitmap, so the caller
						// knows how much the image was shrunk.
						return new ScaledBitmap(bitmap, options.inSampleSize);
					}
				} catch (OutOfMemoryError e) {
					// retry below after freeing memory
				} finally {
					is.close();
				}

				System.gc();
				if (i>1) {
					options.inSampleSize++;
				}
			}
		} catch (IOException e) {
			Logger.logError("ixneren.BitmapHelper", "IO err loading image " + file.getAbsolutePath(), e);			
		}
		Logger.logError("ixneren.BitmapHelper", "Image load failed for " + file.getAbsolutePath());
		return null;
	}
	
	/**
	 * Fills a canvas with a bitmap, assuming the bitmap is aligned to the center.
	 * The bitmap is scaled to fit within the canvas.
	 * @param bitmap
	 * @param canvas
	 */
	public static void drawCentered(Bitmap bitmap, Canvas canvas) {
		float bitmapWidth = bitmap.getWidth();
		float bitmapHeight = bitmap.getHeight();
		float canvasWidth = canvas.getWidth();
		float canvasHeight = canvas.getHeight();
		
		float widthRatio = bitmapWidth/canvasWidth;
		float heightRatio = bitmapHeight/canvasHeight;
		
		// The larger ratio makes the whole bitmap fit, and smaller bitmaps are scaled up. For
		// example, a 400x200 bitmap on a 200x200 canvas gives ratio 2 and scale 0.5, so it is
		// drawn at 200x100 and shifted 50 pixels down.
		float ratio = Math.max(widthRatio, heightRatio);
		float scale = 1/ratio;
		
		Matrix m = new Matrix();
		m.postScale(scale, scale);
		float dx = (canvasWidth - bitmapWidth*scale)/2;
		float dy = (canvasHeight - bitmapHeight*scale)/2;
		m.postTranslate(dx, dy);
		
		canvas.drawBitmap(bitmap, m, null);
	}
	
	public static Bitmap loadBitmapScaledToWidth(Resources res, int resId, int targetWidth) {
		// A width below 1 is raised to 1, because createBitmap rejects zero sizes. The height
		// follows the same ratio, so a 200x100 resource at width 50 becomes 50x25.
		targetWidth = (targetWidth<1) ? 1 : targetWidth;
		Bitmap imageBitmap = loadBitmap(res, resId);
	
		float scaleF = ((float)targetWidth)/((float)imageBitmap.getWidth());
		Bitmap scaledBitmap = Bitmap.createBitmap(targetWidth, (int)(imageBitmap.getHeight()*scaleF), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(scaledBitmap);
		Matrix matrix = new Matrix();

		matrix.postScale(scaleF, scaleF);
		c.drawBitmap(imageBitmap, matrix, null);

		// The full-size decode is freed once it has been drawn into the scaled copy.
		imageBitmap.recycle();
		return scaledBitmap;
	}

	public static Bitmap loadBitmapScaledToHeight(Resources res, int resId, int targetHeight) {
		targetHeight = (targetHeight<1) ? 1 : targetHeight;
		
		Bitmap imageBitmap = loadBitmap(res, resId);
	
		float scaleF = ((float)targetHeight)/((float)imageBitmap.getHeight());
		Bitmap scaledBitmap = Bitmap.createBitmap((int)(imageBitmap.getWidth()*scaleF), targetHeight, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(scaledBitmap);
		Matrix matrix = new Matrix();

		matrix.postScale(scaleF, scaleF);
		c.drawBitmap(imageBitmap, matrix, null);

		imageBitmap.recycle();
		return scaledBitmap;
	}

	public static Bitmap createReflection(Bitmap source, int targetHeight) {
		int width = source.getWidth();
		int sourceHeight = source.getHeight();

		
		Bitmap bitmap = Bitmap.createBitmap(width, targetHeight, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		Matrix matrix = new Matrix();
		// Flips vertically about the source's centre: move the centre to the origin, mirror y,
		// then move it back. The canvas keeps only the top targetHeight rows, so the reflection
		// starts with the bottom of the source.
		matrix.postTranslate(-width/2, -sourceHeight/2);
		matrix.postScale(1,-1);
		matrix.postTranslate(width/2,sourceHeight/2);
		
		canvas.drawBitmap(source, matrix, null);
		
		Paint fadeOutPainter = new Paint();
		// The overlay goes from alpha 100 at the top to 250 at the bottom, so the reflection fades
		// toward its lower edge.
		LinearGradient shader = new LinearGradient(0, 0, 0, targetHeight, Color.argb(100, 0, 0, 0), Color.argb(250,0,0,0), Shader.TileMode.CLAMP);
		fadeOutPainter.setShader(shader);
		canvas.drawRect(0,  0,  width, targetHeight, fadeOutPainter);
		
		return bitmap;
	}

	public static Bitmap addReflection(Bitmap source, int reflectionHeight,
			int gapHeight) {
		int width = source.getWidth();

		Bitmap reflection = createReflection(source, reflectionHeight);

		// The source, the gap and the reflection are stacked in that order; the gap rows are not
		// drawn on.
		int totalHeight = source.getHeight() + gapHeight + reflectionHeight;

		Bitmap result = Bitmap
		.createBitmap(width, totalHeight, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(source, 0, 0, null);
		canvas.drawBitmap(reflection, 0, source.getHeight()+gapHeight, null);

		// recycle reflection
		reflection.recycle();
		
		return result;
	}
	
}
