package b6

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.click.EffectTouchListener
import com.ixritro.photo.blender.image.mixture.SecondActivity

/**
 * SecondActivity's photo gestures: one finger drags, two fingers that start over 10 px apart
 * scale and rotate about their midpoint. Any touch hides the panels. The pinch math is
 * EffectTouchListener's; the matrices are this screen's own.
 */
class ImageTouchListener(
    context: Context,
    val listener: SecondActivity.FrameSelectionListener
) : View.OnTouchListener {

    private var mode = NONE
    private val startPoint = PointF()
    private val midPoint = PointF()
    private var oldDistance = 1f
    private var oldRotation = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        listener.onLayersHidden()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Each move rebuilds from this snapshot, so the shift is the total since DOWN.
                savedMatrix.set(matrix)
                startPoint.set(event.x, event.y)
                mode = DRAG
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                oldDistance = EffectTouchListener.spacing(event)
                if (oldDistance > 10f) {
                    savedMatrix.set(matrix)
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2)
                    oldRotation = EffectTouchListener.angleBetween(event)
                    mode = ZOOM
                }
            }
            MotionEvent.ACTION_MOVE -> if (mode == DRAG) {
                matrix.set(savedMatrix)
                matrix.postTranslate(event.x - startPoint.x, event.y - startPoint.y)
            } else if (mode == ZOOM) {
                matrix.set(savedMatrix)
                val scale = EffectTouchListener.spacing(event) / oldDistance
                matrix.postScale(scale, scale, midPoint.x, midPoint.y)
                matrix.postRotate(EffectTouchListener.angleBetween(event) - oldRotation, midPoint.x, midPoint.y)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> mode = NONE
        }
        (v as ImageView).imageMatrix = matrix
        return true
    }

    companion object {
        const val NONE = 0
        const val DRAG = 1
        const val ZOOM = 2

        /** Shared by every listener; SecondActivity replaces both with fresh ones for a new photo. */
        @JvmField
        var matrix = Matrix()
        @JvmField
        var savedMatrix = Matrix()
    }
}
