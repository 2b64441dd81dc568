/*
 * Center-crops a bitmap to the requested size and then rounds its corners by a fixed pixel radius,
 * for Glide. The radius alone decides equality, hash and disk-cache key, so two transforms with
 * the same radius share cached results.
 */
package com.talvedor.sample.mvp.ui.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

// Glide transformation: center-crop, then round the corners by a radius given in dp.
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.talvedor.sample.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(int dp) {
        // Converts dp to pixels with the system display density, rounded to nearest: 3 dp at
        // density 2.625 is 7.875 + 0.5, truncated to 8 px.
        radius = (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The radius follows the ID as four big-endian bytes, so changing either the ID or the
        // radius gives a different disk key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
