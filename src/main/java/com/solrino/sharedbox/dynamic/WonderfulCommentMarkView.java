package com.solrino.sharedbox.dynamic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The mark shown on a comment that was picked as a wonderful comment.
 */
public class WonderfulCommentMarkView extends AppCompatImageView {

    public WonderfulCommentMarkView(Context context) {
        super(context);
    }

    public WonderfulCommentMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WonderfulCommentMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
