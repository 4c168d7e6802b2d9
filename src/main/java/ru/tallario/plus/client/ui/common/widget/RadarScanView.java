/*
 * Draws an animated radar: a white mask with a cleared circle, a radial vignette, concentric
 * rings, a filled inner disc and blue dots with blinking pulse rings. A Handler task started in
 * the constructor and restarted on attach adds 2 to angle every 50 ms and invalidates the view.
 * onDraw derives a phase from angle to decide which pulse rings appear. computeLayout builds the
 * geometry, dots, mask bitmap and shaders once onSizeChanged reports a positive size, and the
 * ready flag keeps onDraw from drawing before that.
 */
package ru.tallario.plus.client.ui.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

import org.taxi42.client.R;

public class RadarScanView extends View {

    private int radius;
    private int centerX, centerY;
    /**
     * ARGB colours; only the ring, sweep and gradient colours can be overridden from XML
     * attributes.
     */
    private int ringColor = 0xffcecece, sweepColor = 0x99a2a2a2, fillColor = 0x9bffffff,
            maskColor = 0xffffffff, dotColor = 0xff0037ff, gradientColor = 0x50aaaaaa,
            outerPulseColor = 0x3d0037ff, midPulseColor = 0x7b0037ff;

    private Paint ringPaint, sweepPaint, fillPaint, midPulsePaint, outerPulsePaint,
            clearPaint, vignettePaint, dotPaint;

    /**
     * A value below 1 is replaced with a third of the radius in computeLayout.
     */
    private int innerRadius;
    private int gradientRadius;


    /**
     * Rotation in degrees, raised by 2 per tick with no wrap-around; phase is derived from it on
     * each draw.
     */
    private int angle;
    private int phase;

    /**
     * Bitmap covering the whole measured view, reused and repainted on every frame.
     */
    private Bitmap maskBitmap;
    private SweepGradient sweepGradient;
    private RadialGradient radialGradient;
    private Matrix rotationMatrix;

    private Point[] blips;
    private boolean ready;

    public RadarScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, context);
    }


    /**
     * The no-argument Handler binds to the looper of the thread that creates the view, so the task
     * runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable rotateTask = new Runnable() {
        @Override
        public void run() {
            // 2 degrees every 50 ms comes to 40 degrees per second; the task reposts itself, so
            // the loop runs until its callbacks are removed.
            angle += 2;
            rotationMatrix = new Matrix();
            rotationMatrix.postRotate(angle, centerX, centerY);

            postInvalidate();
            handler.postDelayed(rotateTask, 50);

        }
    };

    private void readAttributes(AttributeSet attrs, Context context) {
        if (attrs != null) {
            // Attributes are read by index, so these indices must match the order of the declared
            // styleable attributes.
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadarScanView);
            ringColor = a.getColor(0, ringColor);
            sweepColor = a.getColor(2, sweepColor);
            gradientColor = a.getColor(3, gradientColor);
            innerRadius = a.getDimensionPixelSize(1, 0);

            a.recycle();
        }

        initPaints();
        rotationMatrix = new Matrix();
        // Starts the loop at construction; onAttachedToWindow removes the callback before posting
        // again, so only one loop runs.
        handler.post(rotateTask);
    }

    private void initPaints() {
        ringPaint = new Paint();
        ringPaint.setColor(ringColor);
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(1);

        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        sweepPaint = new Paint();
        sweepPaint.setColor(sweepColor);
        sweepPaint.setAntiAlias(true);

        dotPaint = new Paint();
        dotPaint.setColor(dotColor);
        dotPaint.setStyle(Paint.Style.FILL);

        midPulsePaint = new Paint();
        midPulsePaint.setColor(midPulseColor);
        midPulsePaint.setAntiAlias(true);
        midPulsePaint.setStyle(Paint.Style.STROKE);
        midPulsePaint.setStrokeWidth(2);

        outerPulsePaint = new Paint();
        outerPulsePaint.setColor(outerPulseColor);
        outerPulsePaint.setAntiAlias(true);
        outerPulsePaint.setStyle(Paint.Style.STROKE);
        outerPulsePaint.setStrokeWidth(2);

        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        vignettePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        vignettePaint.setDither(true);

    }

    private void computeLayout(int w, int h) {
        centerX = w / 2;
        centerY = h / 2;
        // Example: a 400 by 300 view with 10 px padding on every side gives min(380, 280) / 2 =
        // 140.
        radius = Math.min(w - getPaddingStart() - getPaddingEnd(), h - getPaddingTop() - getPaddingBottom()) / 2;

        // The -90 degree turn is applied only while no tick has run yet, since each tick replaces
        // the matrix.
        if (angle == 0) {
            rotationMatrix.postRotate(-90, centerX, centerY);
        }
        int halfRadius = radius / 2;
        int quarterRadius = radius / 4;
        if (innerRadius < 1) innerRadius = radius / 3;

        Random rand = new Random();

        // The first dot sits half a radius up and left of centre; the others are jittered by up to
        // a quarter radius. With radius 140 the second dot has x from centerX+70 to centerX+104.
        // Random.nextInt needs a positive bound, so a radius below 4 throws
        // IllegalArgumentException.
        blips = new Point[]{
                new Point(centerX - halfRadius, centerY - halfRadius),
                new Point(centerX + halfRadius + (rand.nextInt(quarterRadius)),
                        centerY - halfRadius - (rand.nextInt(quarterRadius))),
                new Point(centerX + halfRadius - (rand.nextInt(quarterRadius)),
                        centerY + halfRadius - (rand.nextInt(quarterRadius))),
                new Point(centerX - halfRadius + (rand.nextInt(quarterRadius)),
                        centerY + halfRadius + (rand.nextInt(quarterRadius))),
                new Point(centerX + (rand.nextInt(halfRadius) - halfRadius),
                        centerY + (rand.nextInt(halfRadius) - halfRadius))
        };

        // Sized from the measured dimensions rather than the w and h passed in.
        maskBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        gradientRadius = Math.max(getMeasuredHeight(), getMeasuredWidth()) / 2;

        sweepGradient = new SweepGradient(centerX, centerY, 0, gradientColor);
        sweepPaint.setShader(sweepGradient);

        // Runs from fully transparent at the centre to maskColor at gradientRadius, and CLAMP
        // keeps maskColor beyond it.
        radialGradient = new RadialGradient(centerX, centerY, gradientRadius, new int[]{0x00ffffff, maskColor},
                null, Shader.TileMode.CLAMP);
        vignettePaint.setShader(radialGradient);
        ready = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(rotateTask);
        handler.post(rotateTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes every pending callback, which stops the rotation loop until the view is attached
        // again.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (ready) {
            // The mask is refilled opaque, and then the CLEAR paint punches a transparent circle
            // into it, so only the area outside that circle stays covered.
            maskBitmap.eraseColor(maskColor);
            new Canvas(maskBitmap).drawCircle(centerX, centerY, gradientRadius, clearPaint);
            canvas.drawBitmap(maskBitmap, 0, 0, null);
            canvas.drawRect(0, 0, getWidth(), getHeight(), vignettePaint);
            canvas.drawCircle(centerX, centerY, radius, ringPaint);
            // Middle ring sits halfway between the inner and outer radius: inner 46 and radius 140
            // give 46 + 47 = 93.
            canvas.drawCircle(centerX, centerY, innerRadius + (radius - innerRadius) / 2, ringPaint);
            canvas.drawCircle(centerX, centerY, innerRadius, fillPaint);
            canvas.drawCircle(centerX, centerY, innerRadius, ringPaint);
            // Pulse rings around the blips depend on the animation phase
            phase = angle % 24;
            for (Point blip : blips) {
                canvas.drawCircle(blip.x, blip.y, 3, dotPaint);

                if (phase / 6 > 0) canvas.drawCircle(blip.x, blip.y, 7, midPulsePaint);
                if (phase / 16 > 0) canvas.drawCircle(blip.x, blip.y, 11, outerPulsePaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;

        final int specModeW = MeasureSpec.getMode(widthMeasureSpec);
        final int specSizeW = MeasureSpec.getSize(widthMeasureSpec);

        // Only an EXACTLY spec gives a non-zero size: w starts at 0, so min(0, size) under AT_MOST
        // stays 0, as does UNSPECIFIED.
        if (specModeW == MeasureSpec.EXACTLY) {
            w = specSizeW;
        } else if (specModeW == MeasureSpec.AT_MOST) {
            w = Math.min(w, specSizeW);
        }

        final int specModeH = MeasureSpec.getMode(heightMeasureSpec);
        final int specSizeH = MeasureSpec.getSize(heightMeasureSpec);

        if (specModeH == MeasureSpec.EXACTLY) {
            h = specSizeH;
        } else if (specModeH == MeasureSpec.AT_MOST) {
            h = Math.min(h, specSizeH);
        }

        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A zero size skips layout, leaving ready false so that nothing is drawn.
        if (w > 0 && h > 0) {
            computeLayout(w, h);
        }
    }
}
