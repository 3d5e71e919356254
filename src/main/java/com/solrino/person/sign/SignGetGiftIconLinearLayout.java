/*
 * Custom LinearLayout that inflates a row of two gift slots, each with a count label and a small
 * image, and fills them from a check-in response. The view references are looked up once at
 * construction and reused by every setReceiveGift call. Each call switches both slots together,
 * either to a selected state with color images or to an unselected state with gray images.
 */
package com.solrino.person.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.user.DataCheckInContentResp;
import com.solrino.person.R;

/**
 * <p>可领取礼物view</p>
 */
public class SignGetGiftIconLinearLayout extends LinearLayout {

    private AppCompatTextView textOneGift;
    private AppCompatTextView textTwoGift;
    private AppCompatImageView imageOneGift;
    private AppCompatImageView imageTwoGift;
    /**
     * Built once in initView with size 10 by 10 and shared by all four image loads in
     * setReceiveGift.
     */
    private ImageOptions imageOptions;

    public SignGetGiftIconLinearLayout(Context context) {
        this(context, null);
    }

    public SignGetGiftIconLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignGetGiftIconLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {

        // With attachToRoot set to true, this layout becomes the parent and the returned view is
        // this layout itself, so the lookups below search its children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.person_layout_sign_get_gift_icon, this, true);

        textOneGift = rootView.findViewById(R.id.tv_one_gift);
        textTwoGift = rootView.findViewById(R.id.tv_two_gift);
        imageOneGift = rootView.findViewById(R.id.iv_one_gift);
        imageTwoGift = rootView.findViewById(R.id.iv_two_gift);

        imageOptions = ImageOptions.create().setSize(10, 10);
    }

    /**
     * A null response returns early and leaves the previous texts and images as they were. Each
     * label uses the same format string with its own count, getNumber1() for the first slot and
     * getNumber2() for the second.
     */
    public void setReceiveGift(DataCheckInContentResp responseData, boolean getStatus) {
        if (responseData == null) {
            return;
        }
        textOneGift.setText(ResourceUtils.getString(R.string.person_sign_get_free_gift_number, responseData.getNumber1()));
        textTwoGift.setText(ResourceUtils.getString(R.string.person_sign_get_free_gift_number, responseData.getNumber2()));
        textOneGift.setSelected(getStatus);
        textTwoGift.setSelected(getStatus);
        // True loads the color URLs for both slots and false loads the gray ones, matching the
        // selected flag just set on the labels.
        if (getStatus) {
            ImageLoader2.getInstance().loadImage(imageOneGift, responseData.getLittleImgUrl1(),imageOptions);
            ImageLoader2.getInstance().loadImage(imageTwoGift, responseData.getLittleImgUrl2(),imageOptions);
        } else {
            ImageLoader2.getInstance().loadImage(imageOneGift, responseData.getLittleGrayImgUrl1(),imageOptions);
            ImageLoader2.getInstance().loadImage(imageTwoGift, responseData.getLittleGrayImgUrl2(),imageOptions);
        }
    }
}
