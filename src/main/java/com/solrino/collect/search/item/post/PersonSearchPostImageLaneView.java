/*
 * Lays out up to three equal square image cells in a horizontal row for a post in search results,
 * sized so that three cells and two gaps fill the screen width minus 12dp on each side. The cells
 * are created once and reused. setData shows one cell per image up to three, hides the unused
 * cells, and gives the third cell a badge with the number of images beyond three. A click on a
 * cell opens a preview at that cell's index, using the images and author stored by the latest
 * setData, and then notifies the optional callback. A configuration change recomputes the cell
 * size.
 */
package com.solrino.collect.search.item.post;

import click.ViewClickListener;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.publish.ImgInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.dynamic.ImagePreviewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索动态图片组件，外部可直接引用
 */
public class PersonSearchPostImageLaneView extends LinearLayout {

    // item之间的默认的右边距 单dp
    private static final int ITEM_RIGHT_MARGIN_DP = 7;
    //最多展示的图片数
    private static final int MAX_IMAGE_COUNT = 3;
    //默认位置
    private static final int DEFAULT_INDEX = 0;

    private DataLogin author;
    private List<ImgInfo> images;
    private ArrayList<PersonSearchPostImageItemView> itemViews;
    /**
     * Kept in pixels from the first initViews call, so onConfigurationChanged reuses these values
     * and does not recompute them for the new configuration.
     */
    private int horizontalPadding;
    private int itemSpacing;
    private ImagePreviewHelper imageClickHandler;
    private PostItemCallback listener;

    public PersonSearchPostImageLaneView(Context context) {
        super(context);
        initViews(context);
    }

    public PersonSearchPostImageLaneView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PersonSearchPostImageLaneView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * All cells except the last get a 7dp right margin, so the two gaps match the two itemSpacing
     * values subtracted in the size formula.
     */
    private LayoutParams createItemLayoutParams(int size, boolean lastOne) {
        LayoutParams layoutParams = new LayoutParams(size, size);
        int rightMargin = ITEM_RIGHT_MARGIN_DP;
        if (lastOne) {
            rightMargin = 0;
        }
        layoutParams.rightMargin = DensityUtils.dip2px(getContext(), rightMargin);
        return layoutParams;
    }

    private void initViews(Context context) {
        //横向内边距
        horizontalPadding = DensityUtils.dip2px(getContext(), 12);
        //动态item之间的间距
        itemSpacing = DensityUtils.dip2px(getContext(), ITEM_RIGHT_MARGIN_DP);
        //横向排列
        setOrientation(HORIZONTAL);
        itemViews = new ArrayList<>();
        //算出单个item的尺寸
        int size = (DensityUtils.getScreenWidth(getContext()) - horizontalPadding * 2 - itemSpacing * 2) / 3;
        imageClickHandler = new ImagePreviewHelper();
        for (int i = 0; i < MAX_IMAGE_COUNT; i++) {
            PersonSearchPostImageItemView imageView = new PersonSearchPostImageItemView(context);
            // The tag stores the cell's position, which the shared click listener reads as the
            // preview start index.
            imageView.setTag(i);
            imageView.setViewWidth(size);
            itemViews.add(imageView);
            // Index 2 is the last of the MAX_IMAGE_COUNT cells, so it gets no right margin.
            LayoutParams layoutParams = createItemLayoutParams(size, i == 2);
            addView(imageView, layoutParams);
            imageView.setOnClickListener(onImageClickListener);
        }
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //算出单个item的尺寸
        int size = (DensityUtils.getScreenWidth(getContext()) - horizontalPadding * 2 - itemSpacing * 2) / 3;
        if (itemViews != null) {
            for (int i = 0; i < MAX_IMAGE_COUNT; i++) {
                PersonSearchPostImageItemView imageView = itemViews.get(i);
                imageView.setViewWidth(size);
                LayoutParams layoutParams = createItemLayoutParams(size, i == 2);
                imageView.setLayoutParams(layoutParams);
            }
        }
    }


    private final ViewClickListener onImageClickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            Object obj = v.getTag();
            // Falls back to the first image if a cell's tag is missing or not an Integer.
            int index = DEFAULT_INDEX;
            if (obj != null && obj instanceof Integer) {
                index = (int) obj;
            }
            String nickName = "";
            if (author != null) {
                nickName = author.getNickname();
            }
            // Uses the full image list, not only the three shown, so the preview can page past the
            // third image.
            imageClickHandler.showImagePreview(v, index, images, nickName);
            if (listener != null) {
                listener.onImageClick();
            }
        }
    };

    public void setData(List<ImgInfo> images, DataLogin author, PostItemCallback listener) {
        // A null or empty list hides the whole row and returns early, so the stored images, author
        // and listener stay from any earlier call.
        if (images == null || images.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.images = images;
        this.author = author;
        this.listener = listener;
        int length = MAX_IMAGE_COUNT;
        for (int i = 0; i < length; i++) {
            if (i < images.size()) {
                //展示图片
                itemViews.get(i).setVisibility(VISIBLE);
                if (i == MAX_IMAGE_COUNT - 1) {
                    // The last visible cell passes images.size() - 3. With exactly three images
                    // this is 0 and the badge stays hidden.
                    itemViews.get(i).setData(images.get(i), images.size() - MAX_IMAGE_COUNT);
                } else {
                    itemViews.get(i).setData(images.get(i));
                }
            } else {
                //其余组件不显示
                itemViews.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

}
