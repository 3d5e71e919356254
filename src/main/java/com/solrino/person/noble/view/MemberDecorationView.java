/*
 * Shows a titled list of decoration images taken from a partition's content list, capped at
 * MAX_DECORATIONS entries. Item size and gap are fixed dp constants that the constructor converts
 * to pixels once. setData collapses and hides the view when there is nothing to show. Otherwise it
 * rebuilds the container with one CENTER_CROP ImageView per entry.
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

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionContentResp;
import com.solrino.person.network.data.DataMemberPartitionResp;

import java.util.List;

public class MemberDecorationView extends ConstraintLayout {

    /**
     * Entries beyond this count are ignored by setData.
     */
    public static final int MAX_DECORATIONS = 10;

    /**
     * These are dp values: converted to pixels for view sizes, but passed unchanged to
     * ImageOptions as width and height.
     */
    private static final int DECORATION_WIDTH = 110;
    private static final int DECORATION_HEIGHT = 148;
    private static final int DECORATION_MARGIN_END = 10;
    private LinearLayout listContainer;

    private ImageOptions imageOptions;
    private int itemWidth;
    private int itemHeight;
    private int itemMarginEnd;
    private TextView titleView;

    public MemberDecorationView(Context context) {
        this(context, null);
    }

    public MemberDecorationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberDecorationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemMarginEnd = DensityUtils.dip2px(context, DECORATION_MARGIN_END);
        itemWidth = DensityUtils.dip2px(context, DECORATION_WIDTH);
        itemHeight = DensityUtils.dip2px(context, DECORATION_HEIGHT);
        View rootView = LayoutInflater.from(context).inflate(R.layout.person_layout_member_decoration, this);
        initViews(rootView);
        // Gives this view layout params from construction onward, so setData can write their
        // height even when the view is created in code.
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void initViews(View rootView) {
        titleView = rootView.findViewById(R.id.tv_decoration_title);
        listContainer = rootView.findViewById(R.id.ll_decoration_list);
    }

    public void setData(DataMemberPartitionResp data) {
        // Null data, or a null or empty content list, leave the view at zero height and GONE.
        if (data == null) {
            getLayoutParams().height = 0;
            setVisibility(GONE);
            return;
        }
        List<DataMemberPartitionContentResp> partitionContentRespList = data.getPartitionContentRespList();
        if (null == partitionContentRespList || partitionContentRespList.size() == 0) {
            getLayoutParams().height = 0;
            setVisibility(GONE);
            return;
        }
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        setVisibility(VISIBLE);
        titleView.setText(data.getTitle());
        // Clears earlier images so repeated setData calls replace the list instead of appending to
        // it.
        listContainer.removeAllViews();
        if (partitionContentRespList.size() > MAX_DECORATIONS) {
            partitionContentRespList = partitionContentRespList.subList(0, MAX_DECORATIONS);
        }
        // Rebuilt on every call with the same size and placeholder.
        imageOptions = ImageOptions.create()
                .setWidthHeight(DECORATION_WIDTH, DECORATION_HEIGHT)
                .setPlaceholder(R.drawable.bg_placeholder_94_53);
        // One params object is shared by every image, so all images get the same pixel size and
        // end margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        params.setMarginEnd(itemMarginEnd);
        for (DataMemberPartitionContentResp contentResp : partitionContentRespList) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader2.getInstance().loadImage(imageView, contentResp.getImgUrl(), imageOptions);
            listContainer.addView(imageView);
        }
    }
}
