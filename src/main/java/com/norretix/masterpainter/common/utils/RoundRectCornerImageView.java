/*
 * Clips the image view's drawing to a rectangle with 8dp rounded corners, rebuilt on each draw
 * from the view's current size.
 */
package com.norretix.masterpainter.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture is clipped to a rectangle with rounded corners.
 */
public class RoundRectCornerImageView extends AppCompatImageView {

    private static final float RADIUS_DP = 8f;

    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is converted to pixels on each draw; on a screen of density 3, 8dp gives a
        // radius of 24px.
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip has to be set before super.onDraw so that the picture is drawn inside it.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
