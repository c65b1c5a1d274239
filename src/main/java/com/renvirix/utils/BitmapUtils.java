/*
 * Stretches a bitmap with filtering onto a new ARGB_8888 bitmap of exactly maxW by maxH, without
 * keeping its aspect ratio.
 */
package com.renvirix.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class BitmapUtils {

    private BitmapUtils() {
    }

    public static Bitmap resize(Bitmap bitmap, int maxW, int maxH) {
        Bitmap out = Bitmap.createBitmap(maxW, maxH, Bitmap.Config.ARGB_8888);

        float ratioX = (float) maxW / bitmap.getWidth();
        float ratioY = (float) maxH / bitmap.getHeight();
        float middleX = maxW / 2.0f;
        float middleY = maxH / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(out);
        canvas.setMatrix(scaleMatrix);
        // The source is drawn centred, then scaled about the centre. For example, 200x100 into
        // 100x100 draws at x -50, and a ratio of 0.5 about x 50 maps it to 0..100.
        canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2, middleY - bitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        return out;
    }
}
