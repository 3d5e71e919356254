/*
 * Single privilege tile: inflates a layout holding a title and a cover image, then fills them from
 * one partition content entry. Every constructor calls initView, so both child views exist before
 * setData can be called.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.person.R2;
import com.solrino.person.network.data.DataMemberPartitionContentResp;

/**
 * 会员特权item view
 */
public class PersonNoblePrivilegeItemView extends ConstraintLayout {

    private TextView titleView;

    private ImageView coverView;

    private static final int COVER_SIZE = 52;

    public PersonNoblePrivilegeItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PersonNoblePrivilegeItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonNoblePrivilegeItemView(@NonNull Context context,
                                        @Nullable AttributeSet attrs,
                                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R2.Layout2.item_noble_privillege_item
                , this, true);
        titleView = view.findViewById(R2.Id.title);
        coverView = view.findViewById(R2.Id.cover);
    }

    /**
     * A null entry returns early and leaves the previous title and cover unchanged.
     */
    public void setData(DataMemberPartitionContentResp data) {
        if (data == null) {
            return;
        }
        titleView.setText(data.getName());
        // The cover is requested at COVER_SIZE on both sides, and a placeholder drawable is shown
        // while it loads.
        ImageOptions options = ImageOptions.create().resize(COVER_SIZE, COVER_SIZE)
                .placeholder(R2.DrawableRes.bg_placeholder_94_53);
        ImageLoader2.getInstance().load(coverView, data.getImgUrl(), options);
    }

}
