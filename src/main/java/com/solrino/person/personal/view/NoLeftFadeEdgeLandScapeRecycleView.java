/*
 * A LandScapeRecycleView whose left fading edge has zero strength, so no fade is drawn on the left
 * while the other edges keep whatever the base class draws.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.ui.rv.LandScapeRecycleView;

public class NoLeftFadeEdgeLandScapeRecycleView extends LandScapeRecycleView {

    public NoLeftFadeEdgeLandScapeRecycleView(@NonNull Context context) {
        // The shorter constructors chain to the three-argument one with null attributes and a zero
        // default style.
        this(context, null);
    }

    public NoLeftFadeEdgeLandScapeRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoLeftFadeEdgeLandScapeRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        return 0;
    }
}
