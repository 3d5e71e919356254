/*
 * Shows a row of overlapping round avatars for a user list, plus a count label when the reported
 * total is more than the row can hold. The constructor reads the item size and overlap from
 * attributes, inflates the layout and passes both values to the OverlayView, which does the
 * positioning. setSelfWidth must run before setData, because refreshImages compares the total
 * against the maxDisplayCount it computes. setData then stores the list and total and rebuilds the
 * avatars.
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.DensityUtils;
import com.solrino.live.network.entity.data.DataLogin;

import logging.Logger2;

import java.util.List;

import res.R;

public class OnlineChatImagesView extends FrameLayout {

    private static final String TAG = "OnlineChatImagesView";
    private OverlayView imageOverlay;
    private TextView moreText;
    /**
     * 每张图片的长度.
     */
    private int itemLength;

    /**
     * 相邻图片重叠的宽度.
     */
    private int pressedLength;

    /**
     * 最多显示的人数.
     */
    private int maxDisplayCount;

    private List<DataLogin> loginList;

    private int totalCount;

    public OnlineChatImagesView(Context context) {
        this(context, null);
    }

    public OnlineChatImagesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnlineChatImagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OnlineChatImagesView);
        // When the attributes are absent, each avatar defaults to 44dp and neighbours overlap by
        // 12dp.
        itemLength = a.getDimensionPixelOffset(R.styleable.OnlineChatImagesView_item_length,
                DensityUtils.dip2px(context, 44));
        pressedLength = a.getDimensionPixelOffset(
                R.styleable.OnlineChatImagesView_item_pressed_length, DensityUtils.dip2px(context,
                        12));
        a.recycle();

        LayoutInflater.from(context).inflate(R.layout.online_chat_image_list, this, true);
        imageOverlay = (OverlayView) findViewById(R.id.image_list);
        moreText = (TextView) findViewById(R.id.more_tv);
        // These calls replace OverlayView's own attribute defaults, so its layout matches the
        // sizes used here for the avatars and the count label.
        imageOverlay.setItemLength(itemLength);
        imageOverlay.setPressedWidth(pressedLength);
        imageOverlay.setAvatarColoring(true);
    }

    /**
     * Rebuilds the avatar row from scratch on each call. When totalCount exceeds maxDisplayCount,
     * the last slot goes to moreText, so at most maxDisplayCount - 1 avatars are added; with
     * maxDisplayCount 9, a total of 20 and 10 users, 8 avatars are added.
     */
    private void refreshImages() {
        int count = loginList.size();
        imageOverlay.removeAllViews();
        if (totalCount > maxDisplayCount) {
            int displayCount = maxDisplayCount - 1;
            int num = Math.min(count, displayCount);

            for (int i = 0; i < num; i++) {
                DataLogin login = loginList.get(i);
                imageOverlay.addView(createAvatarView(login));
            }
            moreText.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemLength, itemLength);
            // Places the label where the next avatar would start: with 44px items and 12px
            // overlap, 8 avatars give a margin of 8 * 32 = 256px.
            params.leftMargin = num * (itemLength - pressedLength);
            // The label shows the full total, not the number of users left out.
            moreText.setText(String.valueOf(totalCount));
            moreText.setLayoutParams(params);
        } else {
            int num = Math.min(count, maxDisplayCount);
            for (int i = 0; i < num; i++) {
                DataLogin login = loginList.get(i);
                imageOverlay.addView(createAvatarView(login));
            }
            // Hiding the label when everything fits stops a label from an earlier bind from
            // staying on screen.
            moreText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one circular avatar of itemLength with a 1.5dp stroke whose color depends on the
     * gender code: 1 and 2 each get their own color, while 0 and any other value share one.
     */
    private View createAvatarView(DataLogin login) {
        UxinRCImageView view = new UxinRCImageView(getContext());
        view.setRoundAsCircle(true);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setStrokeWidthPx(DensityUtils.dip2px(getContext(),1.5f));
        switch (login.getGender()){
            case 0:
                view.setStrokeColorValue(getResources().getColor(R.color.color_E9E8E8));
                break;
            case 1:
                view.setStrokeColorValue(getResources().getColor(R.color.color_7EA6FD));
                break;
            case 2:
                view.setStrokeColorValue(getResources().getColor(R.color.color_FF85A4));
                break;
            default:
                view.setStrokeColorValue(getResources().getColor(R.color.color_E9E8E8));
        }

        view.setLayoutParams(new ViewGroup.LayoutParams(itemLength, itemLength));
        // The loader is given itemLength so the request matches the drawn size, and it shows a
        // placeholder until the image loads.
        ImageLoader2.getInstance().displayImage(view, login.getHeadPortraitUrl(), ImageOptions.create().placeholder(R.drawable.pic_me_avatar).avatarSize(itemLength));
        return view;
    }

    /**
     * A null or empty list hides the whole view and leaves the earlier data in place; otherwise
     * the view is shown and rebuilt from the given list and total.
     */
    public void setData(List<DataLogin> list, int total) {
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.loginList = list;
        this.totalCount = total;
        refreshImages();
    }

    public void setSelfWidth(int width) {
        // Counts how many avatars fit: the first takes itemLength and each further one adds
        // itemLength - pressedLength. With a 300px width, 44px items and 12px overlap, (300 - 44)
        // / 32 + 1 = 9.
        maxDisplayCount = (width - itemLength) / (itemLength - pressedLength) + 1;
        Logger2.info(TAG, "max display count = " + maxDisplayCount);
    }
}
