/*
 * Extends AvatarImageView only to load the decoration image URL into the inherited decorIv through
 * the ImageLoader2 singleton; its constructors just pass their arguments through to the parent.
 */
package com.solrino.basemodule.view;

import android.content.Context;
import android.util.AttributeSet;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public class DecorAvatarImageView extends AvatarImageView {

    public DecorAvatarImageView(Context context) {
        super(context);
    }

    public DecorAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DecorAvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void loadDecorImage(String decorUrl) {
        ImageLoader2.getInstance().display(decorIv, decorUrl);
    }
}
