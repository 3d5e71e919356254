/*
 * A vertical, horizontally centred tile showing one wake privilege as an icon and a description.
 * The create factory gives the tile zero width and weight 1, so tiles added to a horizontal
 * LinearLayout share its width equally, and then binds the data.
 */
package com.solrino.collect.prinolia.wake;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.AppResources;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.data.gift.awake.DataGiftAwakePrivilegeResp;
import org.jetbrains.annotations.NotNull;

public class CardWalePrivilegeView extends LinearLayout {

    private TextView titleView;
    private ImageView iconView;

    public CardWalePrivilegeView(@NonNull @NotNull Context context) {
        super(context);
        initViews();
    }

    public CardWalePrivilegeView(@NonNull @NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CardWalePrivilegeView(@NonNull @NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Layout params are applied before setData, and a null privilege leaves the tile with its
     * inflated defaults.
     */
    public static CardWalePrivilegeView create(Context context, DataGiftAwakePrivilegeResp data) {
        CardWalePrivilegeView view = new CardWalePrivilegeView(context);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        view.setLayoutParams(layoutParams);
        view.setData(data);
        return view;
    }

    /**
     * Orientation and gravity are set in code before the tile layout is inflated and attached to
     * this view.
     */
    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.base_view_card_wake_privilege, this, true);
        titleView = findViewById(AppResources.IdRes.tv_title);
        iconView = findViewById(AppResources.IdRes.iv_icon);
    }


    public void setData(DataGiftAwakePrivilegeResp privilegeResp) {
        if (privilegeResp == null) {
            return;
        }
        titleView.setText(privilegeResp.getPrivilegeDesc());
        // The icon is requested at 50x50 and falls back to the default error drawable if loading
        // fails.
        ImageLoader2.getInstance().loadImageWithError(iconView, privilegeResp.getPrivilegeIcon(), AppResources.DrawableRes.icon_mis_default_error, 50 , 50);
    }
}
