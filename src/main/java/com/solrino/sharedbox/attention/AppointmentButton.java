/*
 * Lets a follow button take its followed and not-followed icons, and optionally its follow
 * animation file, from XML attributes or setters instead of the base class constants. The
 * overridden icon getters feed the base class's setFollowed, so the stored resource ids decide
 * which image the button shows.
 */
package com.solrino.sharedbox.attention;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import res.R;

/**
 * 预约按钮
 *
 */
public class AppointmentButton extends AttentionButton {
    private int followIconRes;
    private int unfollowIconRes;

    public AppointmentButton(Context context) {
        this(context, null);
    }

    public AppointmentButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        loadAttributes(context, attrs);
    }

    public AppointmentButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    /**
     * Reads both icon ids, falling back to the same drawables the base class uses. It replaces the
     * animation file only when the attribute holds a non-empty name, and recycles the TypedArray
     * once it has been read.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppointmentButton);
        followIconRes = typedArray.getResourceId(R.styleable.AppointmentButton_follow_icon, R.drawable.base_live_recommendation_followed);
        unfollowIconRes = typedArray.getResourceId(R.styleable.AppointmentButton_unfollow_icon, R.drawable.base_live_recommendation_follow);

        String lottieJson = typedArray.getString(R.styleable.AppointmentButton_follow_lottie);
        if (!TextUtils.isEmpty(lottieJson)) {
            setLottieJson(lottieJson);
        }
        typedArray.recycle();
    }

    /**
     * The base class calls these two getters from setFollowed, so these overrides decide the image
     * for each state.
     */
    @Override
    public int getFollowIcon() {
        return followIconRes;
    }

    public int getResFollowIcon() {
        return followIconRes;
    }

    public int getResUnFollowIcon() {
        return unfollowIconRes;
    }

    @Override
    public int getUnFollowIcon() {
        return unfollowIconRes;
    }

    /**
     * Only stores the id; the shown image changes on the next setFollowed call.
     */
    public void setResFollowIcon(int followIcon) {
        this.followIconRes = followIcon;
    }

    public void setResUnFollowIcon(int unfollowIcon) {
        this.unfollowIconRes = unfollowIcon;
    }
}
