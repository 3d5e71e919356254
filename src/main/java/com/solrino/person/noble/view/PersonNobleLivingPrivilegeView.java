/*
 * Renders a section of rounded image banners. setData hides it when the partition or its content
 * list is null or empty. Otherwise it rebuilds the container with one CustomSizeShapeableImageView
 * per entry, capped at five. Each banner takes its aspect ratio and load size from the entry's
 * width and height, or from a 352:82 default, and shares the corner shape and top spacing computed
 * once in initView.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.DensityUtils;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionContentResp;
import com.solrino.person.network.data.DataMemberPartitionResp;
import com.solrino.ui.image.CustomSizeShapeableImageView;

import java.util.ArrayList;

public class PersonNobleLivingPrivilegeView extends ConstraintLayout {

    private LinearLayout livingContainer;
    private TextView titleView;
    /**
     * Built once and set on every banner, so all of them get the same 9dp corners.
     */
    private ShapeAppearanceModel shapeAppearanceModel;
    /** 宽度定义 */
    private static final int DEFAULT_WIDTH_DP = 352;
    /** 高度定义 */
    private static final int DEFAULT_HEIGHT_DP = 82;
    /** 默认宽度px */
    private int defaultWidthPx;
    /** 默认高度px */
    private int defaultHeightPx;
    private static final int TOP_MARGIN_DP = 10;
    private int itemTopMarginPx;
    private static final int PADDING_DP = 12;
    private int horizontalPaddingPx;
    /**
     * Entries past the fifth are ignored; with eight entries, only indices 0 to 4 are shown.
     */
    private static final int MAX_ITEM_COUNT = 5;
    private static final int CORNER_RADIUS_DP = 9;
    public PersonNobleLivingPrivilegeView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PersonNobleLivingPrivilegeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonNobleLivingPrivilegeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_person_noble_living_privillege, this, true);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(0, DensityUtils.dip2px(context, 10f), 0, DensityUtils.dip2px(context, 20f));
        horizontalPaddingPx = DensityUtils.dip2px(context, PADDING_DP);
        titleView = view.findViewById(R.id.title);
        itemTopMarginPx = DensityUtils.dip2px(getContext(), TOP_MARGIN_DP);
        livingContainer = view.findViewById(R.id.living_container);
        shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setAllCornerSizes(DensityUtils.dip2px(context, CORNER_RADIUS_DP)).build();
        defaultWidthPx = DensityUtils.dip2px(context, DEFAULT_WIDTH_DP);
        defaultHeightPx = DensityUtils.dip2px(context, DEFAULT_HEIGHT_DP);
    }

    /**
     * Requires existing layout params, because it writes getLayoutParams().height. Hiding uses
     * height 0 plus GONE, and a later non-empty list restores WRAP_CONTENT and VISIBLE.
     */
    public void setData(DataMemberPartitionResp dataMemberPartitionResp) {
        if (dataMemberPartitionResp == null) {
            getLayoutParams().height = 0;
            setVisibility(View.GONE);
            return;
        }
        if (dataMemberPartitionResp.getPartitionContentRespList() == null || dataMemberPartitionResp.getPartitionContentRespList().size() <= 0) {
            //无内容时隐藏
            getLayoutParams().height = 0;
            setVisibility(View.GONE);
            return;
        }
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        setVisibility(View.VISIBLE);

        // Clearing first makes each call replace the banners rather than append to them, so
        // repeated setData calls do not accumulate images.
        livingContainer.removeAllViews();
        titleView.setText(dataMemberPartitionResp.getTitle());
        ArrayList<DataMemberPartitionContentResp>  memberPartitionContentRespList =
                dataMemberPartitionResp.getPartitionContentRespList();
        final int size = Math.min(memberPartitionContentRespList.size(), MAX_ITEM_COUNT);
        int loadWidth,loadHeight;
        // One params object, with MATCH_PARENT width and a 10dp top margin, is passed for every
        // banner. Each banner, the first included, therefore sits 10dp below whatever precedes it.
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        itemLayoutParams.topMargin = itemTopMarginPx;
        for (int i = 0; i < size; i++) {
            CustomSizeShapeableImageView imageView = new CustomSizeShapeableImageView(getContext());
            imageView.setShapeAppearanceModel(shapeAppearanceModel);
            DataMemberPartitionContentResp dataMemberPartitionContentResp = memberPartitionContentRespList.get(i);
            // Both dimensions must be non-zero; an entry with width 0 gets the default ratio and
            // the pixel default load size. Server dimensions are used unconverted: 690 by 160 both
            // sets the ratio and requests a 690x160 load.
            if (dataMemberPartitionContentResp.getWidth() != 0 && dataMemberPartitionContentResp.getHeight() != 0) {
                imageView.setAspectRatio(dataMemberPartitionContentResp.getWidth(), dataMemberPartitionContentResp.getHeight());
                loadWidth = dataMemberPartitionContentResp.getWidth();
                loadHeight = dataMemberPartitionContentResp.getHeight();
            } else {
                imageView.setAspectRatio(DEFAULT_WIDTH_DP, DEFAULT_HEIGHT_DP);
                loadWidth = defaultWidthPx;
                loadHeight = defaultHeightPx;
            }

             // CENTER_CROP fills the ratio-sized view and crops any image whose own proportions
             // differ from the set ratio.
             imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
             ImageOptions imageOptions = ImageOptions.create().setSize(loadWidth, loadHeight)
                    .setPlaceholder(R.drawable.bg_placeholder_94_53) ;
             ImageLoader2.getInstance().displayImage(imageView,
                    dataMemberPartitionContentResp.getImgUrl(), imageOptions);
            livingContainer.addView(imageView, itemLayoutParams);
        }
    }
}
