/*
 * Rebuilds 20 PathParticle objects, all in the start-left mode, whenever the view's size changes,
 * and draws them over the image. Each draw requests the next frame while the view is shown and has
 * particles. The loop therefore stops once the view is hidden and resumes the next time it is
 * drawn.
 */
package com.solrino.person.prinolia.view.particle;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * An image with points of light flying over it along PathParticle paths, redrawn every frame
 * while the view is shown.
 */
public class FlyParticleView extends AppCompatImageView {
    private static final int PARTICLE_COUNT = 20;
    private static final int MODE_START_LEFT = 0;

    private final List<PathParticle> particles = new ArrayList<>();

    public FlyParticleView(Context context) {
        this(context, null);
    }

    public FlyParticleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlyParticleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Particles are built for one size, so the old ones are dropped. A zero width or height
        // leaves the list empty, and the frame loop then stops.
        particles.clear();
        if (w > 0 && h > 0) {
            for (int i = 0; i < PARTICLE_COUNT; i++) {
                particles.add(new PathParticle(w, h, MODE_START_LEFT));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (PathParticle particle : particles) {
            particle.draw(canvas);
        }
        if (!particles.isEmpty() && isShown()) {
            // postInvalidateOnAnimation schedules the next draw for the next display frame, which
            // keeps the particles moving.
            postInvalidateOnAnimation();
        }
    }
}
