package com.solrino.ui.rv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that runs across the screen; its edges fade where more items scroll out of sight.
 */
public class LandScapeRecycleView extends RecyclerView {

    public LandScapeRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public LandScapeRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LandScapeRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalFadingEdgeEnabled(true);
    }
}
