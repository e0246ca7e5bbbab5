/*
 * Turns one- and two-finger touches on an ImageView into a pan, pinch-zoom and rotate transform,
 * and pushes that transform to both the touched view and the crop activity's photo view. A first
 * finger snapshots the current matrix and enters drag mode. A second finger more than 10 px away
 * snapshots again, records the pinch midpoint, spacing and angle, and enters zoom mode. Lifting
 * any finger leaves both modes. Each move rebuilds drawMatrix from savedMatrix plus the offset,
 * scale or angle measured since that snapshot, and every event is consumed with any exception
 * swallowed.
 */
package app.click;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class CropTouchListener implements View.OnTouchListener {
    /**
     * Mode values; 0 means no gesture, set at construction and whenever a finger lifts.
     */
    public static final int DRAG_MODE = 1;
    public static final int ZOOM_MODE = 2;
    /**
     * The transform shown on screen; static, so every instance of this class shares and continues
     * one transform.
     */
    public static Matrix drawMatrix = new Matrix();
    /**
     * Snapshot taken when a finger goes down; moves compute from it so their deltas never pile up.
     */
    public static Matrix savedMatrix = new Matrix();
    /**
     * Pinch centre recorded on the second touch; scaling pivots here while rotation pivots on the
     * view centre.
     */
    public final PointF midPoint;

    public final CropNavigator navigator;
    public final PointF startPoint;

    public int mode;
    /**
     * Finger spacing when the second finger landed; the divisor for the pinch scale.
     */
    public float oldDistance;
    /**
     * Finger angle in degrees when the second finger landed; zoom moves rotate by the change from
     * it.
     */
    public float oldRotation;

    /**
     * Positions of the first two pointers at the second touch, stored as x0, x1, y0, y1; reset to
     * zeros when a finger lifts and null until either happens.
     */
    public float[] lastEvent;

    public CropTouchListener(Context context, CropNavigator navigator) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.navigator = navigator;
        this.mode = 0;
        this.startPoint = new PointF();
        this.midPoint = new PointF();
        this.oldDistance = 1.0f;
    }

    /**
     * Masked action codes of 10 or more index past the name table; the exception is caught, so
     * this call never throws.
     */
    public static void logEvent(MotionEvent motionEvent) {
        try {
            // Reads the action name and pointer data without using them
            String actionName = new String[]{"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"}[motionEvent.getAction() & MotionEvent.ACTION_MASK];
            int pointerCount = motionEvent.getPointerCount();
            for (int i = 0; i < pointerCount; i++) {
                motionEvent.getPointerId(i);
                motionEvent.getX(i);
                motionEvent.getY(i);
                motionEvent.getPointerCount();
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        try {
            ImageView imageView = (ImageView) view;
            logEvent(motionEvent);
            // Masking with ACTION_MASK removes the pointer index. CANCEL and unlisted actions only
            // reapply the current matrix.
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    savedMatrix.set(drawMatrix);
                    this.startPoint.set(motionEvent.getX(), motionEvent.getY());
                    this.mode = DRAG_MODE;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // Any finger lifting stops both modes, so a finger still down moves nothing
                    // until another finger lands.
                    this.lastEvent = new float[4];
                    this.mode = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int i = this.mode;
                    if (i == DRAG_MODE) {
                        drawMatrix.set(savedMatrix);
                        // The offset is measured from where the first finger landed, e.g. start
                        // (100, 100) and now (130, 90) translates the snapshot by (30, -10).
                        drawMatrix.postTranslate(motionEvent.getX() - this.startPoint.x, motionEvent.getY() - this.startPoint.y);
                        break;
                    } else if (i == ZOOM_MODE) {
                        float spacing = spacing(motionEvent);
                        // Rebuilt from the snapshot on every move, so the rotation is not added again.
                        drawMatrix.set(savedMatrix);
                        // Fingers within 10 px skip scaling but rotation still applies; otherwise,
                        // e.g., 50 px apart at the second touch and 100 px now gives factor 2
                        // about the midpoint.
                        if (spacing > 10.0d) {
                            float f = spacing / this.oldDistance;
                            drawMatrix.postScale(f, f, this.midPoint.x, this.midPoint.y);
                        }
                        float[] fArr = this.lastEvent;
                        if (fArr == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("lastEvent");
                            throw null;
                        }
                        float angleBetween = angleBetween(motionEvent) - this.oldRotation;
                        // Width and height are halved as ints, so a 301 px wide view pivots at x =
                        // 150.
                        drawMatrix.postRotate(angleBetween, (float) (imageView.getMeasuredWidth() / 2), (float) (imageView.getMeasuredHeight() / 2));
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger within 10 px leaves the mode unchanged, but oldDistance,
                    // lastEvent and oldRotation are still overwritten.
                    float spacing2 = spacing(motionEvent);
                    this.oldDistance = spacing2;
                    if (spacing2 > 10.0d) {
                        // Snapshots again so the pinch starts from wherever a drag left the image.
                        savedMatrix.set(drawMatrix);
                        // Pinch midpoint, e.g. fingers at (0, 0) and (100, 40) give (50, 20).
                        float x = (motionEvent.getX(0) + motionEvent.getX(1)) / 2;
                        float y = (motionEvent.getY(0) + motionEvent.getY(1)) / 2;
                        this.midPoint.set(x, y);
                        this.mode = ZOOM_MODE;
                    }
                    this.lastEvent = new float[4];
                    float[] fArr2 = this.lastEvent;
                    if (fArr2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lastEvent");
                        throw null;
                    }
                    fArr2[0] = motionEvent.getX(0);
                    float[] fArr3 = this.lastEvent;
                    if (fArr3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lastEvent");
                        throw null;
                    }
                    fArr3[1] = motionEvent.getX(1);
                    float[] fArr4 = this.lastEvent;
                    if (fArr4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lastEvent");
                        throw null;
                    }
                    fArr4[2] = motionEvent.getY(0);
                    float[] fArr5 = this.lastEvent;
                    if (fArr5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lastEvent");
                        throw null;
                    }
                    fArr5[3] = motionEvent.getY(1);
                    // Baseline angle: pointer 0 at (100, 0) and pointer 1 at (0, 0) give 0, and if
                    // pointer 0 moves to (0, 100) the zoom move rotates by 90.
                    this.oldRotation = angleBetween(motionEvent);
                    break;
            }
            // Runs after every event, including the ones the switch ignores; an unassigned photo
            // throws only after the touched view already has the matrix, and the catch hides it.
            imageView.setImageMatrix(drawMatrix);
            Matrix matrix3 = drawMatrix;
            CropNavigator cropNavigator = this.navigator;
            Intrinsics.checkNotNullParameter(matrix3, "m");
            ImageView imageView2 = cropNavigator.activity.photo;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("photo");
                throw null;
            }
            imageView2.setImageMatrix(matrix3);
        } catch (Exception unused) {
        }
        return true;
    }

    /**
     * Throws until a second finger has touched or a finger has lifted.
     */
    public final float[] getLastEvent() {
        float[] fArr = this.lastEvent;
        if (fArr != null) {
            return fArr;
        }
        Intrinsics.throwUninitializedPropertyAccessException("lastEvent");
        throw null;
    }

    /**
     * Distance between pointers 0 and 1, e.g. 30 px apart horizontally and 40 px vertically gives
     * 50.
     */
    public static float spacing(MotionEvent motionEvent) {
        float f = motionEvent.getX(0) - motionEvent.getX(1);
        float f2 = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((f * f) + (f2 * f2));
    }

    /**
     * Degrees from -180 to 180 of the vector from pointer 1 to pointer 0.
     */
    public static float angleBetween(MotionEvent motionEvent) {
        return (float) Math.toDegrees(Math.atan2(motionEvent.getY(0) - motionEvent.getY(1), motionEvent.getX(0) - motionEvent.getX(1)));
    }
}
