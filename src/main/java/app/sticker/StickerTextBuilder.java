/*
 * Draws text as a sticker through a StaticLayout that is rebuilt whenever the text, alignment or
 * paint changes. The sticker base gets its width and height from that layout, and drawContent
 * paints the layout onto the canvas it is given. The constructor sets a 24 sp black paint and a
 * width cap, then builds the first layout, so the layout exists before any size query. Assigning
 * text or alignment alone does not re-layout; applyText or applyAlignment must follow.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.ixritro.stickerview.Sticker;

/**
 * A text sticker: text laid out with alignment, at most four fifths of the screen wide. Each
 * apply/enable call lays the text out again.
 */
public class StickerTextBuilder extends Sticker {
    public String text;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int maxWidth;
    private StaticLayout layout;

    public StickerTextBuilder(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, metrics));
        paint.setColor(Color.BLACK);
        // Integer math: on a 1080 px wide screen the cap is 1080 * 4 / 5 = 864 px.
        maxWidth = metrics.widthPixels * 4 / 5;
        applyText();
    }

    public void applyText() {
        // Null text is laid out as an empty string.
        String s = text == null ? "" : text;
        // Layout width is the one-line text width rounded up and capped, so longer text wraps. For
        // example, 300.2 px becomes 301; 2000 px becomes 864 on a 1080 px screen. The floor of 1
        // keeps empty text from getting width 0.
        int width = (int) Math.ceil(Layout.getDesiredWidth(s, paint));
        layout = StaticLayout.Builder.obtain(s, 0, s.length(), paint, Math.max(1, Math.min(width, maxWidth)))
                .setAlignment(alignment).build();
    }

    public void applyAlignment() {
        applyText();
    }

    public void textColorEnable() {
        paint.setColor(Color.WHITE);
        applyText();
    }

    public void shadowEnable() {
        paint.setShadowLayer(4f, 2f, 2f, Color.BLACK);
        applyText();
    }

    @Override
    public int getWidth() {
        return layout.getWidth();
    }

    @Override
    public int getHeight() {
        return layout.getHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        layout.draw(canvas);
    }
}
