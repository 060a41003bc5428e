package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the colour seek bar library (not served by any registry): a bar of colours from
 * black through the hues to white and, when shown, an alpha bar below it (position 0 opaque, 255
 * clear). Dragging or tapping a bar moves its thumb, and the listener is told the colour-bar
 * position, the alpha-bar position and the resulting colour. Sizes are in dp.
 */
public class ColorSeekBar extends View {
    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    public static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE};
    public static final int MAX_ALPHA_POSITION = 255;

    public int maxPosition = 100, colorBarPosition, alphaBarPosition, barHeight = 5, thumbHeight = 30, barMargin = 10;
    public boolean showAlphaBar, draggingAlpha;
    public OnColorChangeListener listener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The attributes reach only View, so the bar's own XML settings such as showAlphaBar or
     * barHeight are ignored in this stub, unlike the library, which reads them from the layout.
     */
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
        changed();
    }

    public void setColorBarPosition(int position) {
        colorBarPosition = Math.max(0, Math.min(maxPosition, position));
        changed();
    }

    public void setAlphaBarPosition(int position) {
        alphaBarPosition = Math.max(0, Math.min(MAX_ALPHA_POSITION, position));
        changed();
    }

    public void setShowAlphaBar(boolean show) {
        showAlphaBar = show;
        requestLayout();
    }

    public void setBarHeight(int dp) {
        barHeight = dp;
        requestLayout();
    }

    public void setThumbHeight(int dp) {
        thumbHeight = dp;
        requestLayout();
    }

    public void setBarMargin(int dp) {
        barMargin = dp;
        requestLayout();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /** The colour at the colour-bar position, with the alpha of the alpha-bar position. */
    public int getColor() {
        float segment = (COLORS.length - 1) * colorBarPosition / (float) maxPosition;
        int from = Math.min((int) segment, COLORS.length - 2);
        float t = segment - from;
        int a = COLORS[from], b = COLORS[from + 1];
        return Color.argb(MAX_ALPHA_POSITION - alphaBarPosition,
                Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
    }

    public void changed() {
        invalidate();
        if (listener != null) listener.onColorChangeListener(colorBarPosition, alphaBarPosition, getColor());
    }

    public float px(int dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float height = px(thumbHeight) + (showAlphaBar ? px(barMargin) + px(thumbHeight) : 0);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float left = px(thumbHeight) / 2, right = getWidth() - left;
        drawBar(canvas, left, right, px(thumbHeight) / 2, COLORS, colorBarPosition / (float) maxPosition);
        if (showAlphaBar) {
            int color = getColor() | 0xFF000000;
            drawBar(canvas, left, right, px(thumbHeight) * 1.5f + px(barMargin),
                    new int[]{color, color & 0x00FFFFFF}, alphaBarPosition / (float) MAX_ALPHA_POSITION);
        }
    }

    public void drawBar(Canvas canvas, float left, float right, float y, int[] colors, float thumb) {
        paint.setShader(new LinearGradient(left, 0, right, 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, y - px(barHeight) / 2, right, y + px(barHeight) / 2, paint);
        paint.setShader(null);
        paint.setColor(Color.GRAY);
        canvas.drawCircle(left + (right - left) * thumb, y, px(thumbHeight) / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            draggingAlpha = showAlphaBar && event.getY() > px(thumbHeight) + px(barMargin) / 2;
        }
        float left = px(thumbHeight) / 2, right = getWidth() - left;
        float fraction = Math.max(0, Math.min(1, (event.getX() - left) / (right - left)));
        if (draggingAlpha) {
            setAlphaBarPosition(Math.round(fraction * MAX_ALPHA_POSITION));
        } else {
            setColorBarPosition(Math.round(fraction * maxPosition));
        }
        return true;
    }
}
