/*
 * Shows one privilege item as an icon above a name. setData loads the icon and sets the name, and
 * the other setters adjust the name width, icon size and text colour after inflation.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.person.R2;
import com.solrino.person.network.data.DataMemberPartitionContentResp;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.sharedbox.utils.DensityUtils;

/**
 * 贵族权益 view
 */
public class MemberImageTitleView extends ConstraintLayout {
    private ImageView topImage;
    private TextView nameText; //权益名称
    /**
     * Starts at 45 dp in pixels and is replaced by setTopImageDp; no shown method reads it.
     */
    private int topImageSize;

    public MemberImageTitleView(@NonNull Context context) {
        this(context, null);
    }

    public MemberImageTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberImageTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View content = inflater.inflate(R2.layout2.person_layout_member_image_view, this);
        bindViews(content);
        topImageSize = com.solrino.base.utils.DensityUtils.dip2px(context, 45);
    }

    private void bindViews(View content) {
        topImage = content.findViewById(R2.id.iv_top_image);
        nameText = content.findViewById(R2.id.tv_bottom_name);
    }

    public void setData(DataMemberPartitionContentResp content) {
        // A null item leaves the icon and name unchanged.
        if (null != content) {
            // The image is requested at 45 by 45, with a fallback drawable used when loading
            // fails.
            ImageLoader2.getInstance().display(topImage, content.getImgUrl(), ImageOptions.create().size(45, 45).defaultImage(R2.drawable.icon_mis_default_error));
            nameText.setText(content.getName());
        }
    }

    /**
     * 根据权益个数调整名称宽度
     *
     * @param bannerCount 权益个数
     */
    public void setMemberPrivilegeNumber(int bannerCount) {
        if (nameText == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = nameText.getLayoutParams();
        if (null != layoutParams) {
            // Five items get 62 dp only when is801 is true, four items get 76 dp, and any other
            // count gets 45 dp, e.g. five items without is801 fall back to 45 dp.
            if (ClientStatusChecker.getInstance().is801() && bannerCount == 5) {
                layoutParams.width = DensityUtils.dp2px(62);
            } else if (bannerCount == 4) {
                layoutParams.width = DensityUtils.dp2px(76);
            } else {
                layoutParams.width = DensityUtils.dp2px(45);
            }
            nameText.setLayoutParams(layoutParams);
        }
    }

    /**
     * The argument is written straight into layout params, which are in pixels;
     * MemberPrivilegeSmallView passes a size already converted from 38 dp.
     */
    public void setTopImageDp(int dp) {
        topImageSize = dp;
        if (null != topImage) {
            ViewGroup.LayoutParams layoutParams = topImage.getLayoutParams();
            layoutParams.width = dp;
            layoutParams.height = dp;
            topImage.setLayoutParams(layoutParams);
        }
    }

    public void setTvColor(int color) {
        if (nameText != null) {
            nameText.setTextColor(color);
        }
    }
}
