/*
 * Stickers sit in one ordered list, where later entries are drawn on top and are found first by
 * hit tests. addSticker centres a sticker at once if the view already has a size; otherwise it
 * queues the sticker until onSizeChanged. onTouchEvent picks its target on ACTION_DOWN and keeps
 * it in touched until UP or CANCEL. Each event of the gesture goes either to the icon's
 * FetchHolder or to a plain drag. dispatchDraw and iconAt both work from the selected sticker's
 * mapped corners and the same radius, so drawn icons and their hit circles coincide.
 */
package com.ixritro.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import sticker.StickerIcon;

/**
 * Draws its stickers over its children; the selected one gets a border and the icons at its
 * corners. A touch on an icon goes to the icon's event, a touch on a sticker selects and drags the
 * topmost one there, a touch elsewhere clears the selection and is left to the views below.
 * While locked it shows no selection and handles no touch.
 */
public class StickerView extends FrameLayout {
    /**
     * List order is both drawing order (first at the bottom) and reverse hit-test order.
     */
    final List<Sticker> stickers = new ArrayList<>();
    /**
     * Stickers added while the view had zero width or height; they are centred on the first real
     * size.
     */
    private final List<Sticker> pending = new ArrayList<>();
    private List<StickerIcon> icons = new ArrayList<>();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only this sticker gets the border and icons. It is package-visible, so code in the same
     * package can read or set it.
     */
    Sticker selected;
    private boolean locked;
    /**
     * The sticker that receives the current gesture; it is null between gestures or when
     * ACTION_DOWN hit nothing.
     */
    private Sticker touched;
    private StickerIcon touchedIcon;
    /**
     * Last pointer position, kept so each ACTION_MOVE drags by the change since the previous
     * event.
     */
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2f);
        border.setColor(Color.WHITE);
    }

    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        if (getWidth() > 0 && getHeight() > 0) {
            center(sticker);
        } else {
            pending.add(sticker);
        }
        // A new sticker becomes the selected one at once, so it shows its border and icons.
        selected = sticker;
        invalidate();
    }

    public void remove(Sticker sticker) {
        stickers.remove(sticker);
        // Dropping the selection keeps dispatchDraw and iconAt from using a sticker that is no
        // longer in the list.
        if (selected == sticker) {
            selected = null;
        }
        invalidate();
    }

    public void setIcons(List<StickerIcon> icons) {
        // The list is copied, so the caller's list can change later without affecting the icons
        // shown.
        this.icons = new ArrayList<>(icons);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void clearSelection() {
        selected = null;
        invalidate();
    }

    /** Places the sticker in the middle, shrunk to fit in four fifths of the view if larger. */
    private void center(Sticker sticker) {
        // Example: a 1000x800 view and a 2000x500 sticker give min(0.5, 1.6) = 0.5, times 0.8 =
        // 0.4. The sticker is then translated by ((1000-800)/2, (800-200)/2) = (100, 300). A
        // 100x100 sticker gives min(10, 8)*0.8 = 6.4, capped to 1, so small stickers are never
        // enlarged.
        float scale = Math.min(1f, 0.8f * Math.min(getWidth() / (float) sticker.getWidth(), getHeight() / (float) sticker.getHeight()));
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size is ignored and the queue is kept, so pending stickers wait for a real
        // layout.
        if (w > 0 && h > 0) {
            for (Sticker sticker : pending) {
                center(sticker);
            }
            pending.clear();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the stickers lie over them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || selected == null) {
            return;
        }
        float[] c = selected.corners();
        // Uses the corner order top-left, top-right, bottom-left, bottom-right to build four
        // segments: top-left to top-right, then to bottom-right, then to bottom-left, then back to
        // top-left. This outlines the sticker even when it is rotated.
        float[] lines = {c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7], c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]};
        canvas.drawLines(lines, border);
        for (StickerIcon icon : icons) {
            int r = (int) radius(icon);
            // Gravity picks the corner pair; for example, gravity 3 reads c[6] and c[7], the
            // bottom-right corner.
            int x = (int) c[icon.gravity * 2];
            int y = (int) c[icon.gravity * 2 + 1];
            icon.drawable.setBounds(x - r, y - r, x + r, y + r);
            icon.drawable.draw(canvas);
        }
    }

    private static float radius(StickerIcon icon) {
        // The radius is never under 20 pixels: a 36-pixel icon gets 20, while a 60-pixel one gets
        // 30.
        return Math.max(icon.drawable.getIntrinsicWidth(), 40) / 2f;
    }

    private StickerIcon iconAt(float x, float y) {
        if (selected == null) {
            return null;
        }
        float[] c = selected.corners();
        for (StickerIcon icon : icons) {
            // The hit test is a circle of the same radius the icon is drawn with. The first icon
            // in list order wins where circles overlap.
            if (Math.hypot(x - c[icon.gravity * 2], y - c[icon.gravity * 2 + 1]) <= radius(icon)) {
                return icon;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false hands the whole gesture to the views below.
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Icons are checked before stickers, so touching an icon keeps the current selection
            // even when another sticker lies under it.
            touchedIcon = iconAt(x, y);
            if (touchedIcon == null) {
                selected = null;
                // Walks from the end so the topmost sticker under the finger wins. The loop stops
                // at the first hit.
                for (int i = stickers.size() - 1; i >= 0 && selected == null; i--) {
                    if (stickers.get(i).contains(x, y)) {
                        selected = stickers.get(i);
                    }
                }
            }
            touched = selected;
            invalidate();
            // When ACTION_DOWN is declined, Android sends the rest of that gesture elsewhere, so
            // the touch falls through to the views below.
            if (touched == null) {
                return false;
            }
        } else if (touched == null) {
            // Later events of a gesture that started on nothing are declined too.
            return false;
        }
        if (touchedIcon != null) {
            if (touchedIcon.iconEvent != null) {
                touchedIcon.iconEvent.onTouch(this, touched, event);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // lastX and lastY were set on ACTION_DOWN, so the first move already drags by a true
            // change in position.
            touched.matrix.postTranslate(x - lastX, y - lastY);
        }
        lastX = x;
        lastY = y;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Ending the gesture clears the target, so the next gesture must start with a fresh
            // ACTION_DOWN.
            touched = null;
        }
        invalidate();
        return true;
    }
}
