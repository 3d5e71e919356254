package com.solrino.base.baseclass.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's list view: a RecyclerView that the layouts name under this package.
 */
public class UxinRecyclerView extends RecyclerView {

    public UxinRecyclerView(@NonNull Context context) {
        super(context);
    }

    public UxinRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UxinRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
