package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the circular progress bar library (not served by any registry): the bar's battery
 * gauge. It draws the progress out of 100 as a circle in one of three styles: 0 a ring of ticks,
 * 1 a solid pie inside a ring, 2 a solid pie.
 */
public class CircleProgressBar extends View {
    public interface ProgressFormatter {
        CharSequence format(int progress, int max);
    }

    public static final int LINE = 0, SOLID_LINE = 1, SOLID = 2;
    public static final int MAX = 100;

    public int progress, style = LINE;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF bounds = new RectF();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(4);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setStyle(int style) {
        this.style = style;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f - 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float sweep = 360f * progress / MAX;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        if (style == LINE) {
            paint.setStyle(Paint.Style.STROKE);
            for (int tick = 0; tick * 9 < sweep; tick++) {
                double angle = Math.toRadians(tick * 9 - 90);
                canvas.drawLine(cx + (float) (radius * 0.6 * Math.cos(angle)), cy + (float) (radius * 0.6 * Math.sin(angle)),
                        cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), paint);
            }
            return;
        }
        if (style == SOLID_LINE) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(cx, cy, radius, paint);
            bounds.inset(6, 6);
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawArc(bounds, -90, sweep, true, paint);
    }
}
