package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the colour-picker library's wheel view (not served by any registry). It draws a
 * wheel of colour dots in rings, as many rings as the density: the hue turns with the angle and
 * the saturation grows outward. A touch picks the colour of the dot under it and tells the
 * listeners.
 */
public class ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER }

    public List<OnColorSelectedListener> listeners = new ArrayList<>();
    public int density = 10;
    public WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    public int selectedColor = Color.WHITE;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    /** Dots in ring i: one in the middle, then six more for each ring outward. */
    public int dotsInRing(int ring) {
        return Math.max(1, 6 * ring);
    }

    public int dotColor(int ring, int dot) {
        float saturation = density > 1 ? ring / (float) (density - 1) : 0;
        return Color.HSVToColor(new float[]{360f * dot / dotsInRing(ring), saturation, 1f});
    }

    @Override
    public void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float step = radius / density;
        for (int ring = 0; ring < density; ring++) {
            for (int dot = 0; dot < dotsInRing(ring); dot++) {
                double angle = 2 * Math.PI * dot / dotsInRing(ring);
                paint.setColor(dotColor(ring, dot));
                canvas.drawCircle((float) (getWidth() / 2f + ring * step * Math.cos(angle)),
                        (float) (getHeight() / 2f + ring * step * Math.sin(angle)), step / 2, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        double dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        int ring = (int) Math.round(Math.hypot(dx, dy) / (radius / density));
        if (radius <= 0 || ring >= density) return false;
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
        int dot = (int) Math.round(angle / 360 * dotsInRing(ring)) % dotsInRing(ring);
        selectedColor = dotColor(ring, dot);
        for (OnColorSelectedListener listener : listeners) listener.onColorSelected(selectedColor);
        invalidate();
        return true;
    }
}
