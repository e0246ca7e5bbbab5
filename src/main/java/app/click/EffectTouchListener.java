/*
 * Turns one- and two-finger touches on an ImageView into a pan, pinch-zoom and rotate transform,
 * and mirrors it onto the photo view of the activity held by a BgOpacityHelper. A first finger
 * snapshots the matrix and enters drag mode. A second finger more than 10 px away snapshots again
 * and enters zoom mode with the pinch midpoint, spacing and angle stored. Each move rebuilds
 * drawMatrix from that snapshot, and any finger lift ends the gesture. Down, lift, drag, pinch and
 * second-finger events each call showOpacityLayout on the helper; a cancel or a move with no
 * active mode does not.
 */
package app.click;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class EffectTouchListener implements View.OnTouchListener {
    /**
     * Mode values; 0 is idle, set at construction and on any finger lift.
     */
    public static final int DRAG_MODE = 1;
    public static final int ZOOM_MODE = 2;
    /**
     * Static, so every EffectTouchListener continues one shared transform.
     */
    public static Matrix drawMatrix = new Matrix();
    /**
     * Snapshot from the last finger-down; each move rebuilds from it instead of stacking deltas.
     */
    public static Matrix savedMatrix = new Matrix();
    public final PointF midPoint;

    /**
     * Receives showOpacityLayout calls and supplies the activity whose photo view also gets the
     * matrix.
     */
    public final BgOpacityHelper navigator;
    public final PointF startPoint;

    public int mode;
    public float oldDistance;
    public float oldRotation;

    /**
     * x0, x1, y0, y1 of the first two pointers at the second touch; zeros after a lift, null
     * before either.
     */
    public float[] lastEvent;

    public EffectTouchListener(Context context, BgOpacityHelper navigator) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.navigator = navigator;
        this.mode = 0;
        this.startPoint = new PointF();
        this.midPoint = new PointF();
        this.oldDistance = 1.0f;
    }

    /**
     * Masked codes of 10 or more overrun the name array; the catch absorbs that, so the call has
     * no effect either way.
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
            // Masking with ACTION_MASK drops the pointer index, so POINTER_DOWN and POINTER_UP match
            // for any finger. CANCEL falls to default and changes nothing.
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    savedMatrix.set(drawMatrix);
                    this.startPoint.set(motionEvent.getX(), motionEvent.getY());
                    this.mode = DRAG_MODE;
                    this.navigator.showOpacityLayout();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // Any lift ends the gesture, so a finger still down moves nothing until
                    // another finger lands.
                    this.lastEvent = new float[4];
                    this.mode = 0;
                    this.navigator.showOpacityLayout();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int i = this.mode;
                    if (i == DRAG_MODE) {
                        drawMatrix.set(savedMatrix);
                        // Example: landing at (200, 50) and moving to (180, 90) shifts the
                        // snapshot by (-20, 40).
                        drawMatrix.postTranslate(motionEvent.getX() - this.startPoint.x, motionEvent.getY() - this.startPoint.y);
                        this.navigator.showOpacityLayout();
                    } else if (i == ZOOM_MODE) {
                        float spacing = spacing(motionEvent);
                        // Rebuilt from the snapshot on every move, so the rotation is not added again.
                        drawMatrix.set(savedMatrix);
                        // Scaling is skipped for fingers within 10 px; otherwise, e.g., 80 px at
                        // the second touch and 120 px now scales by 1.5 about the stored midpoint.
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
                        // Rotation pivots on the view centre, taken from integer halves of the
                        // measured size, not on the pinch midpoint.
                        drawMatrix.postRotate(angleBetween, (float) (imageView.getMeasuredWidth() / 2), (float) (imageView.getMeasuredHeight() / 2));
                        this.navigator.showOpacityLayout();
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // oldDistance is overwritten even when the fingers are too close to start
                    // zooming.
                    float spacing2 = spacing(motionEvent);
                    this.oldDistance = spacing2;
                    // Only a spread over 10 px enters zoom mode; showOpacityLayout then runs here
                    // and again at the end of this case.
                    if (spacing2 > 10.0d) {
                        savedMatrix.set(drawMatrix);
                        float x = (motionEvent.getX(0) + motionEvent.getX(1)) / 2;
                        float y = (motionEvent.getY(0) + motionEvent.getY(1)) / 2;
                        this.midPoint.set(x, y);
                        this.mode = ZOOM_MODE;
                        this.navigator.showOpacityLayout();
                    }
                    // Pointer positions and the baseline angle are recorded for every second
                    // touch, whatever the spacing.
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
                    // Rotation baseline, e.g. pointer 0 at (0, 0) and pointer 1 at (100, 0) give
                    // 180 degrees.
                    this.oldRotation = angleBetween(motionEvent);
                    this.navigator.showOpacityLayout();
                    break;
                default:
                    break;
            }
            // The touched view gets the matrix first; an unassigned photo then throws and is
            // swallowed, leaving that first update in place.
            imageView.setImageMatrix(drawMatrix);
            Matrix matrix3 = drawMatrix;
            BgOpacityHelper bgOpacityHelper = this.navigator;
            Intrinsics.checkNotNullParameter(matrix3, "m");
            ImageView imageView2 = bgOpacityHelper.activity.photo;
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
     * Distance between pointers 0 and 1, e.g. (0, 0) and (60, 80) give 100.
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
