/*
 * Inflates the reel binding into itself and forwards open, close and the close callback to its
 * ReelLayout. It keeps an open flag that is set when the call is made, not when the animation
 * ends. The setters fill the title, the vertical description, the medal and light icons, and the
 * left and right rollers, taking either drawables or urls.
 */
package com.solrino.person.prinolia.view.reel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.solrino.base.imageloader.ImageLoader2;

import person.binding.ReelViewContainerBinding;

/**
 * The reel shown over the gift catalog: a vertical title and description on a paper between two
 * rollers. open unrolls it; close rolls it up and then calls the CloseFinishCallback.
 */
public class ReelContainer extends FrameLayout {
    private final ReelViewContainerBinding binding;
    /**
     * Flips at the start of open and close. isOpen therefore reports true while the paper is still
     * unrolling and false while it is still rolling up.
     */
    private boolean open;

    public ReelContainer(Context context) {
        this(context, null);
    }

    public ReelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated views as children of this FrameLayout, and the
        // binding keeps the references that every setter uses.
        binding = ReelViewContainerBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setCloseFinishCallback(ReelLayout.CloseFinishCallback callback) {
        binding.reelLayout.setCloseFinishCallback(callback);
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        open = true;
        binding.reelLayout.open();
    }

    public void close() {
        open = false;
        binding.reelLayout.close();
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    public void setDesc(String desc) {
        binding.tvVertical.setText(desc);
    }

    public void setMedalDrawable(Drawable drawable) {
        binding.ivTypeIcon.setImageDrawable(drawable);
    }

    public void setIconUrl(String url) {
        ImageLoader2.getInstance().display(binding.ivTypeLight, url);
    }

    public void setLeftBgDrawable(Drawable drawable) {
        binding.ivLeft.setBackground(drawable);
    }

    public void setRightBgDrawable(Drawable drawable) {
        binding.ivRight.setBackground(drawable);
    }

    public void setLeftFrameUrl(String url) {
        ImageLoader2.getInstance().display(binding.ivLeft, url);
    }

    public void setRightFrameUrl(String url) {
        ImageLoader2.getInstance().display(binding.ivRight, url);
    }
}
