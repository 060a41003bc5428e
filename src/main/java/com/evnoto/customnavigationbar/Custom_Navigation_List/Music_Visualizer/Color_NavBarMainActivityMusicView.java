/*
 * Custom View that draws the last waveform byte array it was given, in one of three modes picked
 * by drawMode: 0 joins the samples into a line across the full width, 1 draws maxFreq vertical
 * bars rising from the bottom edge, and 2 draws 120 spokes around a circle. Callers set waveform,
 * drawMode and paint's colour and then invalidate, and onDraw reads those fields on the next
 * frame. Mode 0 keeps linePoints across frames and grows it only when a longer waveform arrives.
 */
package com.evnoto.customnavigationbar.Custom_Navigation_List.Music_Visualizer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class Color_NavBarMainActivityMusicView extends View {
    public Paint circlePaint = new Paint();

    /**
     * Segment buffer for drawLines, four floats (x0, y0, x1, y1) per segment.
     */
    public float[] linePoints;
    public int circleRadius;
    /**
     * 0 waveform line, 1 bars, 2 circle; any other value draws nothing.
     */
    public int drawMode;

    public int base = 0;
    /**
     * Bar count for mode 1, kept in 10..256 when set through setDensity.
     */
    public float maxFreq = 50;
    public int pointGap = 4;//gap between two spectrum
    public Paint paint = new Paint();
    public Rect bounds = new Rect();
    public byte[] waveform = null;

    public Color_NavBarMainActivityMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(1f);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(android.R.color.black));
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer math on the bounds places sample i at x = width*i/(len-1). With width 1000 and
        // 1024 samples, i=1 gives 0.
        if (drawMode == 0) {
            paint.setStrokeWidth(1f);
            if (waveform != null) {
                if (linePoints == null || linePoints.length < waveform.length * 4) {
                    linePoints = new float[waveform.length * 4];
                }

                bounds.set(0, 0, getWidth(), getHeight());
                for (int i = 0; i < waveform.length - 1; i++) {
                    linePoints[i * 4] = bounds.width() * i / (waveform.length - 1);
                    // The unsigned 8-bit sample is recentred by adding 128 and casting back to
                    // byte. The midline byte -128 becomes 0, so y = h/2, and byte 0 becomes -128,
                    // so y = 0 (the top edge).
                    linePoints[i * 4 + 1] = (bounds.height() / 2
                            + ((byte) (waveform[i] + 128)) * (bounds.height() / 2) / 128);
                    linePoints[i * 4 + 2] = bounds.width() * (i + 1) / (waveform.length - 1);;
                    linePoints[i * 4 + 3] = (bounds.height() / 2
                            + ((byte) (waveform[i + 1] + 128)) * (bounds.height() / 2) / 128);

                }
                canvas.drawLines(linePoints, paint);

            }
        } else if (drawMode == 1) {
            // Modes 1 and 2 return or skip when no waveform has arrived yet.
            if (waveform == null) return;
            paint.setStyle(Paint.Style.FILL);

            // With width 500 and maxFreq 50, each slot is 10 px and the stroke is 10-4 = 6. With
            // 1024 samples, divisions is 20.48, so bar 49 reads index ceil(1003.52) = 1004.
            float width = getWidth() / maxFreq;
            float divisions = waveform.length / maxFreq;
            paint.setStrokeWidth(width - pointGap);
            for (int j = 0; j < maxFreq; j++) {
                float x = j * width + width / 2;
                int baseLine = getHeight();
                int spectrumHeight= getHeight();
                // abs gives 0..128, so abs+128 lies in 128..256. The byte cast turns 128 into
                // -128, 255 into -1 and 256 into 0, so baseHeight runs from -height up to 0 and
                // the bar is drawn upward from the bottom edge.
                int baseHeight = ((byte) (Math.abs(waveform[(int) Math.ceil(j * divisions)]) + 128))
                        * spectrumHeight / 128;
                canvas.drawLine(x, baseLine, x, baseLine + baseHeight, paint);
            }
        }
        else if (drawMode == 2) {

            paint.setStyle(Paint.Style.STROKE);
            circleRadius = -1;
            // The radius is 65% of the shorter side, halved. For 200x1000, 200*0.65 = 130 and then
            // 65; the stroke 2π*65/120 ≈ 3.4 is one spoke's share of the circumference.
            circleRadius = getHeight() < getWidth() ? getHeight() : getWidth();
            circleRadius *= 0.65;
            circleRadius /= 2;
            paint.setStrokeWidth((float) (2 * Math.PI * circleRadius / 120));
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(4);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, circlePaint);

            if (waveform != null) {
                linePoints = null;
                linePoints = new float[waveform.length * 4];
                double angle = 0;
                // 120 spokes 3 degrees apart make a full 360. The sample index reaches
                // ceil(119*8.5) = 1012, so the waveform must hold at least 1013 bytes.
                for (int i = 0; i < 120; i++) {
                    double x = i * 8.5;
                    // With abs in 0..128, 128-abs is cast to byte. The midline byte -128 gives 0,
                    // so the spoke stays on the circle; abs 1 gives 127, nearly h/4 outward; abs 0
                    // gives -128, h/4 inward.
                    int waveheightvalue = (byte) (-Math.abs(waveform[(int) Math.ceil(x)]) + 128);
                    int wavedrawheight = (getHeight() / 4) * waveheightvalue / 128;
                    linePoints[i * 4] = (float) (getWidth() / 2 + circleRadius * Math.cos(Math.toRadians(angle)));
                    linePoints[i * 4 + 1] = (float) (getHeight() / 2 + circleRadius * Math.sin(Math.toRadians(angle)));
                    linePoints[i * 4 + 2] = (float) (getWidth() / 2 + (circleRadius + wavedrawheight) * Math.cos(Math.toRadians(angle)));
                    linePoints[i * 4 + 3] = (float) (getHeight() / 2 + (circleRadius + wavedrawheight) * Math.sin(Math.toRadians(angle)));
                    angle += 3;
                }
                canvas.drawLines(linePoints, paint);
            }
        }
    }
    /**
     * Clamps the requested bar count: 300 becomes 256 and 5 becomes 10.
     */
    public void setDensity(float frequency) {
        maxFreq = frequency;
        if(maxFreq > 256)
        {
            maxFreq = 256;
        }
        else if(maxFreq < 10)
            maxFreq = 10;
    }
}
