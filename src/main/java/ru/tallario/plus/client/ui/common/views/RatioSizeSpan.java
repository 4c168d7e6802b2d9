/*
 * Text span that multiplies the current text size by a fixed ratio both when text is measured and
 * when it is drawn, so layout and drawing agree; a ratio of 0.5 turns 20 px into 10 px.
 */
package ru.tallario.plus.client.ui.common.views;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class RatioSizeSpan extends MetricAffectingSpan
{
    private float ratio;

    public RatioSizeSpan(float ratio)
    {
        this.ratio = ratio;
    }

    private void applyRatio(Paint paint)
    {
        paint.setTextSize(paint.getTextSize() * ratio);
    }

    @Override
    public void updateDrawState(TextPaint textPaint)
    {
        applyRatio(textPaint);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint)
    {
        applyRatio(textPaint);
    }
}
