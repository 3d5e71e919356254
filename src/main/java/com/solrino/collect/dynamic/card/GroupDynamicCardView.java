/*
 * Extends DynamicCardView with a content title and an optional image gallery. The title comes from
 * image-text, video or audio items. The swipeable gallery, with a page counter and dot indicators,
 * shows only for image-text items whose first tag has data style 2. setData runs the parent
 * binding, then the title, then the gallery. Gallery views are inflated the first time they are
 * needed and reused after that. The pager is sized from the first image's dimensions clamped to
 * the available width.
 */
package com.solrino.collect.dynamic.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.collect.dynamic.flow.utils.DisplaySizeHelper;
import com.solrino.collect.dynamic.view.MatcherUrlTextView;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.publish.ImgInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.sharedbox.utils.DensityUtils;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import app.config.AppResources;
import page.source.PageSource;
import app.shared.AppContextHolder;

public class GroupDynamicCardView extends DynamicCardView {

    private MatcherUrlTextView titleTextView;
    private TextView dynamicTitleView2;


    public GroupDynamicCardView(Context context) {
        this(context, null);
    }

    public GroupDynamicCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupDynamicCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // super.findViews runs first, then the two title views are looked up in this card's own
        // hierarchy.
        dynamicTitleView2 = (TextView) findViewById(AppResources.IdRes.tv_dynamic_title);
        titleTextView = (MatcherUrlTextView) findViewById(AppResources.IdRes.tv_title);
    }

    /**
     * These gallery fields stay null until initDoubleImageView runs.
     */
    private FrameLayout imageContainer;
    private TextView imageIndexView;
    private LinearLayout indicatorLayout;
    private ViewPager2 imageViewPager;
    private DynamicImageAdapter imagePagerAdapter;
    private int imageMaxSize;// 图片显示的最大宽高
    /**
     * Images of the current image-text item. The page callback and updatePagerSize read the field
     * at the time they run.
     */
    private List<ImgInfo> imageList;

    /**
     * Takes the title from whichever content type the item is. Any other type, or an empty title,
     * hides the title view.
     */
    private void setDynamicTitle(TimelineItemResp resp) {
        if (resp == null) {
            return;
        }
        String dynamicTitle = "";
        if (resp.isItemTypeImgtxt()) {
            DataImgTxtResp imgTxtResp = resp.getImgTxtResp();
            if (imgTxtResp != null) {
                dynamicTitle = imgTxtResp.getTitle();
            }
        } else if (resp.isItemTypeVideo()) {
            DataHomeVideoContent videoResp = resp.getVideoResp();
            if (videoResp != null) {
                dynamicTitle = videoResp.getTitle();
            }
        } else if (resp.isItemTypeAudio()) {
            DataAudioResp audioResp = resp.getAudioResp();
            if (audioResp != null) {
                dynamicTitle = audioResp.getTitle();
            }
        }

        if (!TextUtils.isEmpty(dynamicTitle)) {
            dynamicTitleView2.setText(dynamicTitle);
            dynamicTitleView2.setVisibility(VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)dynamicTitleView2.getLayoutParams();
            if (layoutParams != null) {
                // The bottom margin is 24 dp while titleTextView is visible and 10 dp otherwise,
                // read from its visibility at this moment.
                if (titleTextView.getVisibility() == VISIBLE) {
                    layoutParams.bottomMargin = ScreenUtils.dip2px(AppContextHolder.getInstance().getContext(), 24.0F);
                } else {
                    layoutParams.bottomMargin = ScreenUtils.dip2px(AppContextHolder.getInstance().getContext(), 10.0F);
                }
                dynamicTitleView2.setLayoutParams(layoutParams);
            }
        } else {
            dynamicTitleView2.setVisibility(GONE);
        }
    }


    /**
     * Inflating attaches a new copy of the gallery layout to the container, so setDoubleStyleImage
     * calls this only while any of the gallery fields is still null.
     */
    public void initDoubleImageView() {
        imageContainer = (FrameLayout) findViewById(AppResources.IdRes.double_style_image_container);
        imageContainer.setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.dynamic_detail_double_image, imageContainer);
        imageIndexView = (TextView) imageContainer.findViewById(AppResources.IdRes.tv_dynamic_index);
        imageViewPager = (ViewPager2) imageContainer.findViewById(AppResources.IdRes.vp_dynamic_image);
        imageViewPager.setClipToOutline(true);
        indicatorLayout = (LinearLayout) imageContainer.findViewById(AppResources.IdRes.ll_dynamic_indicator);
        imagePagerAdapter = new DynamicImageAdapter();
        // Keeps up to two pages on each side of the current one alive.
        imageViewPager.setOffscreenPageLimit(2);
        imageViewPager.setAdapter(imagePagerAdapter);
        imageViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // With one image the counter and dots stay hidden, so page changes update nothing.
                if (imageList.isEmpty() || imageList.size() <= 1) {
                    return;
                }
                // The position is 0-based. Page 2 of 5 images fills the template with 3 and 5.
                imageIndexView.setText(String.format(ResourceUtils2.getString(AppResources.StringRes.group_image_index), position + 1, imageList.size()));
                for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                    // Selects only the dot whose index matches the page.
                    indicatorLayout.getChildAt(i).setSelected(position == i);
                }
            }
        });
    }

    public void refreshImageMaxSize(boolean hasNavigationBar) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Recomputes the usable width for the given navigation bar state, then resizes the pager
        // to fit it.
        imageMaxSize = DisplaySizeHelper.Companion.getInstance().getAvailableWidth(hasNavigationBar, context);
        updatePagerSize();
    }

    private void updatePagerSize() {
        // Does nothing before the gallery exists or when there are no images.
        if (imageViewPager == null || imageList == null || imageList.isEmpty()) {
            return;
        }
        // Only the first image sets the frame; every page shares that size. Images with unknown
        // dimensions leave the pager as it was.
        ImgInfo imgInfo = imageList.get(0);
        int imageWidth = imgInfo.getWidth();
        int imageHeight = imgInfo.getHeight();
        if (imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        int[] clampSize = DisplaySizeHelper.Companion.getInstance()
                .clampAspectSize(imageMaxSize, imageWidth, imageHeight);
        // clampAspectSize returns a width and height pair. A non-positive value in either leaves
        // the current layout unchanged.
        if (clampSize[0] > 0 && clampSize[1] > 0) {
            ViewGroup.LayoutParams layoutParams = imageViewPager.getLayoutParams();
            //根据宽度设置viewpager高度
            layoutParams.width = clampSize[0];
            layoutParams.height = clampSize[1];
            imageViewPager.setLayoutParams(layoutParams);
            // The adapter is given the same final size that the pager uses.
            imagePagerAdapter.setImageSize(layoutParams.width, layoutParams.height);
        }

    }


    @Override
    public void setData(TimelineItemResp resp, String moduleName, PageSource pageSource, String pageName, long roomId, long actorId) {
        super.setData(resp, moduleName, pageSource, pageName, roomId, actorId);
        setDynamicTitle(resp);
        setDoubleStyleImage(resp);
    }

    public void setDoubleStyleImage(TimelineItemResp resp) {
        if (resp == null) {
            return;
        }
        DataImgTxtResp imgTxtResp = resp.getImgTxtResp();
        // Hides the gallery up front, so a recycled card whose new item does not qualify drops any
        // stale images.
        if (imageContainer != null) {
            imageContainer.setVisibility(GONE);
        }

        if (resp.isItemTypeImgtxt() && imgTxtResp != null) {
            imageList = imgTxtResp.getImgList();
            // imageList is already replaced at this point, even when it is empty and the method
            // returns.
            if (imageList == null || imageList.isEmpty()) {
                return;
            }
            List<DataTag> tagList = imgTxtResp.getTagList();
            int styleTag = 0;
            if (tagList != null && !tagList.isEmpty()) {
                DataTag dataTag = tagList.get(0);
                if (dataTag != null) {
                    styleTag = dataTag.getDataStyle();
                }
            }

            // Only the first tag's data style is read. Any style other than 2 returns with the
            // gallery hidden.
            if (styleTag != 2) {
                return;
            }
            int size = imageList.size();
            // Builds the gallery views on first use.
            if (imageContainer == null || imageViewPager == null || imagePagerAdapter == null) {
                initDoubleImageView();
            }
            imageContainer.setVisibility(VISIBLE);
            // The container is shown before sizing, and the pager is sized before its data is set.
            refreshImageMaxSize(DeviceUtils.hasNavigationBar(getContext()));
            imagePagerAdapter.setData(resp, imageList);
            // A single image hides the counter and the dots.
            if (size <= 1) {
                imageIndexView.setVisibility(GONE);
                indicatorLayout.setVisibility(GONE);
                return;
            }

            imageIndexView.setVisibility(VISIBLE);
            indicatorLayout.setVisibility(VISIBLE);
            // The counter starts at page 1 of the image count.
            imageIndexView.setText(String.format(ResourceUtils2.getString(AppResources.StringRes.group_image_index), 1, size));

            // One params object is shared by every dot: 8 dp square with 2 dp on each side, so
            // each dot takes 12 dp and 4 images make a 48 dp row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(8), DensityUtils.dp2px(8));
            params.leftMargin = DensityUtils.dp2px(2);
            params.rightMargin = DensityUtils.dp2px(2);
            // Clears the old dots so a rebound card does not pile them up.
            indicatorLayout.removeAllViews();
            for (int i = 0; i < size; i++) {
                View item = new View(getContext());
                item.setLayoutParams(params);
                item.setBackground(ResourceUtils2.getDrawable(AppResources.DrawableRes.dynamic_detail_image_indicator));
                // The first dot starts selected to match the counter's initial page 1.
                if (i == 0) {
                    item.setSelected(true);
                }
                indicatorLayout.addView(item);

            }
        }
    }
}
