/*
 * Handles a touch that began on a sticker icon: StickerView forwards every event of that gesture
 * here with the touched sticker. ACTION_DOWN records the sticker's centre, its matrix and the
 * finger's distance and angle from that centre. ACTION_MOVE rebuilds the matrix from that snapshot
 * for kind 2. ACTION_UP deletes or flips the sticker for the other kinds. Because the snapshot
 * lives in fields, one instance serves one gesture at a time.
 */
package sticker;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.ixritro.stickerview.Sticker;
import com.ixritro.stickerview.StickerView;

/**
 * The event of a sticker icon, by kind: 0 deletes the sticker, 2 scales and rotates it about its
 * centre as the finger moves, any other kind (the default) flips it horizontally.
 */
public class FetchHolder {
    private final int kind;
    /**
     * Snapshot of the sticker's matrix at ACTION_DOWN. Moves are applied to a copy of it, so
     * changes do not pile up.
     */
    private final Matrix start = new Matrix();
    private float centerX;
    private float centerY;
    private float startDistance;
    private float startAngle;

    public FetchHolder() {
        this(1);
    }

    public FetchHolder(int kind) {
        this.kind = kind;
    }

    public void onTouch(StickerView view, Sticker sticker, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] center = sticker.center();
                centerX = center[0];
                centerY = center[1];
                start.set(sticker.matrix);
                // The finger's starting distance from the centre is the reference that later
                // distances are divided by.
                startDistance = (float) Math.hypot(x - centerX, y - centerY);
                startAngle = angle(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // A zero start distance (the finger exactly on the centre) would divide by zero,
                // so that gesture changes nothing.
                if (kind == 2 && startDistance > 0f) {
                    // Example: a start distance of 50 and a current distance of 100 give a scale
                    // of 2. An angle going from 0 to 90 degrees adds a 90-degree rotation, both
                    // about the centre.
                    float scale = (float) Math.hypot(x - centerX, y - centerY) / startDistance;
                    // Restoring the snapshot first makes each move absolute relative to
                    // ACTION_DOWN rather than cumulative.
                    sticker.matrix.set(start);
                    sticker.matrix.postScale(scale, scale, centerX, centerY);
                    sticker.matrix.postRotate(angle(x, y) - startAngle, centerX, centerY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Deleting and flipping happen on lift, wherever the finger ends up, and only once
                // per gesture.
                if (kind == 0) {
                    view.remove(sticker);
                } else if (kind != 2) {
                    sticker.flipped = !sticker.flipped;
                }
                break;
            default:
                break;
        }
    }

    private float angle(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
    }
}
