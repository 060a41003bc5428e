/*
 * A view that renders the byte array in waveform in one of three styles picked by drawMode: a
 * connected line trace, a ring of radial spokes, or vertical bars rising from the bottom edge.
 * Each onDraw pass turns the bytes into line endpoints (four floats per segment) in points and
 * draws them with paint. A null waveform draws nothing, except the ring outline in circle mode.
 */
package com.evnoto.customnavigationbar.Custom_Navigation_List.Music_Visualizer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class Color_NavBarMusicVisualizer extends View {

    public static final  int DRAW_WAVE = 0x00;
    public static final  int DRAW_BARS = 0x01;
    public static final  int DRAW_CIRCLE_WAVE = 0x02;
    public int drawMode = DRAW_WAVE;
    public int circleRadius;
    public int lastMode;


    public Paint circlePaint = new Paint();

    /**
     * Clamps the bar count to 10..256, so 5 becomes 10 and 300 becomes 256.
     */
    public void setDensity(float density) {
        barCount = density;
        if (barCount > 256) barCount = 256;
        if (barCount < 10) barCount = 10;
    }

    public float barCount = 50;
    public int barGap = 4;

    public Paint paint = new Paint();

    public Rect bounds = new Rect();

    public byte[] waveform = null;
    public float[] points;



    public Color_NavBarMusicVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(1f);
        paint.setAntiAlias(true);
        paint.setColor(getResources().
                getColor(android.R.color.black));
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (drawMode == DRAW_WAVE) {
            int y;

            paint.setStrokeWidth(1f);

            if (waveform == null) return;
            // The buffer is reused and only grown, holding four floats per segment.
            if (points == null || points.length < waveform.length * 4) {
                points = new float[waveform.length * 4];
            }

            bounds.set(0, 0, getWidth(), getHeight());

            for (int x = 0; x < waveform.length - 1; x++) {
                points[x * 4] = bounds.width() * x / (waveform.length - 1);
                y = bounds.height() / 2;
                // The sum is cast back to byte. With height 100, a sample of -128 gives 0, so the
                // point sits at mid-height. A sample of 0 gives (byte)128 = -128, so the offset is
                // -50 and the point sits on the top edge.
                points[(x * 4) + 1] = y + (byte) (128 + waveform[x]) * (bounds.height() / 2) / 128;
                points[(x * 4) + 2] = bounds.width() * (x + 1) / (waveform.length - 1);
                y = bounds.height() / 2;
                points[(x * 4) + 3] = y + (byte) (128 + waveform[x + 1]) * (bounds.height() / 2) / 128;
            }

            canvas.drawLines(points, paint);

        } else if (drawMode == DRAW_CIRCLE_WAVE) {
            paint.setStyle(Paint.Style.STROKE);
            circleRadius = -1;
            if (getHeight() < getWidth()) {
                circleRadius = getHeight();
            } else {
                circleRadius = getWidth();
            }
            // circleRadius is an int, so the compound assignments truncate: a smaller side of 100
            // gives 65, then 32.
            circleRadius *= 0.65;
            circleRadius /= 2;
            // Circumference divided by 120 makes the 120 spokes roughly fill the ring.
            paint.setStrokeWidth((float) (2 * Math.PI * circleRadius / 120));
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(4f);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, circlePaint);

            if (waveform == null) {
                return;
            }

            points = null;
            points = new float[waveform.length * 4];
            int y;
            for (int i = 0; i < 120; i += 1) {
                // At i=119 the index reaches ceil(119*8.5)=1012, so waveform needs at least 1013
                // entries. With height 100, a sample of 0 gives 25*(-128)/128 = -25, a spoke
                // reaching 25 px inward.
                y = getHeight() / 4 * (byte) (-Math.abs(waveform[(int)Math.ceil(i*(255/30.0))]) + 128) / 128 ;
                points[i * 4] = (float)(getWidth()/2 + circleRadius * Math.cos(Math.toRadians((float)i * 3)));
                points[i * 4 + 1] = (float)(getHeight()/2 + circleRadius * Math.sin(Math.toRadians((float)i * 3)));
                points[i * 4 + 2] = (float)(getWidth()/2 + (circleRadius + y) * Math.cos(Math.toRadians((float)i * 3)));
                points[i * 4 + 3] = (float)(getHeight()/2 + (circleRadius + y) * Math.sin(Math.toRadians((float)i * 3)));
            }

            canvas.drawLines(points, paint);

        } else if (drawMode == DRAW_BARS) {


            if (waveform == null) return;

            paint.setStyle(Paint.Style.FILL);
            // With width 1000 and 50 bars, each bar is 20 px wide with a 16 px stroke. A 1024-byte
            // waveform gives div 20.48.
            float barWidth = getWidth() / barCount;
            float div = waveform.length / barCount;



            paint.setStrokeWidth(barWidth - barGap);

            float cX;

            for (int i = 0; i < barCount; i++) {
                cX = (barWidth) / 2 + i * (barWidth);

                // A sample of 0 maps to (byte)128 = -128, so the bar reaches the top edge. A
                // sample of ±128 gives (byte)256 = 0, a bar of zero length.
                canvas.drawLine(cX, getHeight(), cX,
                        getHeight() +
                                (byte) (128 + Math.abs(waveform[(int)Math.ceil(i * div)])) *
                                        (getHeight()) / 128, paint);







            }



        }



    }
}
