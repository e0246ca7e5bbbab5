package com.ixritro.stickerview;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * A sticker that StickerView holds: its content of getWidth() x getHeight() is placed on the view
 * by matrix, and mirrored horizontally inside its own bounds while flipped.
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    public boolean flipped;

    public abstract int getWidth();

    public abstract int getHeight();

    protected abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            canvas.scale(-1f, 1f, getWidth() / 2f, 0f);
        }
        drawContent(canvas);
        canvas.restore();
    }

    /** The corners on the view, as x,y pairs: top left, top right, bottom left, bottom right. */
    public float[] corners() {
        float[] points = {0f, 0f, getWidth(), 0f, 0f, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public float[] center() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        float[] point = {x, y};
        if (!matrix.invert(inverse)) {
            return false;
        }
        inverse.mapPoints(point);
        return point[0] >= 0f && point[1] >= 0f && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
