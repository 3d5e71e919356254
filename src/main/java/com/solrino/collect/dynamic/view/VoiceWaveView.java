/*
 * Draws 24 vertical bars, spaced evenly across the width and centred vertically, each as tall as
 * its fraction in levels times the view height. The bars start at 30%. Each updateWave call gives
 * every bar a new random height and redraws.
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Random;

/**
 * The audio card's wave: a row of bars whose heights change on every updateWave while the audio
 * plays.
 */
public class VoiceWaveView extends View {

    private static final int BAR_COUNT = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] levels = new float[BAR_COUNT];
    private final Random random = new Random();

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF8383"));
        for (int i = 0; i < BAR_COUNT; i++) {
            levels[i] = 0.3f;
        }
    }

    public void updateWave() {
        for (int i = 0; i < BAR_COUNT; i++) {
            // nextFloat lies in [0, 1), so each level lies in [0.2, 1.0).
            levels[i] = 0.2f + random.nextFloat() * 0.8f;
        }
        // Uses invalidate, so call this on the UI thread.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each bar takes half of its slot and is centred in it: a width of 480 gives 20 px slots
        // and 10 px bars, the first bar starting at x = 5.
        float slot = getWidth() / (float) BAR_COUNT;
        float barWidth = slot / 2f;
        int height = getHeight();
        for (int i = 0; i < BAR_COUNT; i++) {
            float barHeight = height * levels[i];
            float left = i * slot + (slot - barWidth) / 2f;
            float top = (height - barHeight) / 2f;
            canvas.drawRect(left, top, left + barWidth, top + barHeight, paint);
        }
    }
}
