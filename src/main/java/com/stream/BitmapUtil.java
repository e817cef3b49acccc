/*
 * Decodes raw resources into bitmaps and returns rotated copies of bitmaps.
 */
package com.stream;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public class BitmapUtil {
	public static Bitmap readBitMap(Context context, int resId) {
		return BitmapFactory.decodeStream(context.getResources().openRawResource(resId));
	}

	public static Bitmap adjustPhotoRotation(Bitmap bitmap, int degree) {
		Matrix matrix = new Matrix();
		matrix.setRotate(degree);
		// The whole bitmap is drawn through the rotation matrix with filtering; at 90 degrees a
		// 640x480 input gives 480x640.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
