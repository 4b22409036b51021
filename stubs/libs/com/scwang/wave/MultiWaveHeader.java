// Stand-in for MultiWaveHeader (scwang90/MultiWaveHeader), which no registry here serves: a plain
// view painting a gradient from the start to the close colour with one still wave along its bottom
// edge; the setters the app calls.
package com.scwang.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Paints one wave that never moves, under a linear gradient whose colours share a single alpha,
 * whereas the library's header draws several moving waves.
 */
public class MultiWaveHeader extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int startColor = Color.parseColor("#00BBFF");
    private int closeColor = Color.parseColor("#1AE2FF");
    private float colorAlpha = 0.45f;
    private float velocity = 1f;
    private float progress = 1f;
    private int gradientAngle = 45;
    private int waveHeight = 50;
    private boolean running = true;

    public MultiWaveHeader(Context context) {
        this(context, null);
    }

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorAlpha(float colorAlpha) {
        this.colorAlpha = colorAlpha;
        invalidate();
    }

    public void setVelocity(float velocity) {
        // The velocity is stored but never read and triggers no redraw, so unlike the library it
        // changes no wave speed.
        this.velocity = velocity;
    }

    /** Fraction (0..1) of the view's height that the coloured part fills. */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public boolean isRunning() {
        // Always true here because nothing clears it, while the library reports whether its wave
        // animation is running.
        return running;
    }

    public void setGradientAngle(int gradientAngle) {
        this.gradientAngle = gradientAngle;
        invalidate();
    }

    /** Wave height in dp. */
    public void setWaveHeight(int waveHeight) {
        this.waveHeight = waveHeight;
        invalidate();
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        invalidate();
    }

    public void setCloseColor(int closeColor) {
        this.closeColor = closeColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float height = getHeight() * progress;
        if (width == 0 || height <= 0) {
            return;
        }
        double angle = Math.toRadians(gradientAngle);
        float dx = (float) (Math.cos(angle) * width);
        float dy = (float) (Math.sin(angle) * height);
        int alpha = (int) (colorAlpha * 255);
        paint.setShader(new LinearGradient(0, 0, dx, dy,
                Color.argb(alpha, Color.red(startColor), Color.green(startColor), Color.blue(startColor)),
                Color.argb(alpha, Color.red(closeColor), Color.green(closeColor), Color.blue(closeColor)),
                Shader.TileMode.CLAMP));
        float wave = Math.min(waveHeight * getResources().getDisplayMetrics().density, height) / 2;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height - wave);
        path.cubicTo(width * 0.75f, height - 2 * wave, width * 0.25f, height, 0, height - wave);
        path.close();
        canvas.drawPath(path, paint);
    }
}
