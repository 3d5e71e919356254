/*
 * A single goods tile. setData stores the item and login, then fills the name, a formatted price
 * and a 108dp icon. The tile-wide click listener from initView opens the stored item's scheme and
 * then reports an analytics event built from the stored login. Taps before setData do nothing
 * because the item is still null.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.content.res.Resources;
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
import com.solrino.base.utils.ResourceUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.radio.DataRadioDramaSurround;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;

import java.util.HashMap;

import listener.ViewClickListener;
import userparams.UserParamsHelper;

/**
 * 周边商品 itemView
 */
public class PersonNoblePeripheralGoodsItemView extends ConstraintLayout {

    private TextView titleView;
    private TextView priceView;
    private static final int ICON_SIZE_DP = 108;
    private ImageView iconView;
    private DataRadioDramaSurround surround;
    private DataLogin login;

    public PersonNoblePeripheralGoodsItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PersonNoblePeripheralGoodsItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonNoblePeripheralGoodsItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_person_noble_periferal_item, this, true);
        // The background and the click listener both sit on the tile itself, not on the inflated
        // children, so the whole tile is the tappable area.
        setBackgroundResource(R.drawable.bg_noble_products_item);
        titleView = view.findViewById(R.id.tv_item_title);
        priceView = view.findViewById(R.id.tv_item_price);
        iconView = view.findViewById(R.id.iv_symbol);
        setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (surround == null) {
                    return;
                }
                JumpUtils.openScheme(getContext(),surround.getScheme());
                // Reporting runs after the jump and uses the login captured by the last setData
                // call.
                reportGoodsClick();
            }
        });
    }

    private void reportGoodsClick() {
        // 获取共用参数
        final HashMap<String, String> commonParams =
                UserParamsHelper.buildUserParams(login);
        Analytics
                .getInstance()
                .newEvent(getContext(), "consume", "click_member_goods")
                .setType("1")
                .setParams(commonParams)
                .report();
    }

    /**
     * A null item returns early and keeps the previous item, login and texts, so the tile goes on
     * showing and opening what it had before.
     */
    public void setData(DataRadioDramaSurround dataRadioDramaSurround, DataLogin login) {
        if (dataRadioDramaSurround == null) {
            return;
        }
        this.surround = dataRadioDramaSurround;
        this.login = login;
        titleView.setText(dataRadioDramaSurround.getName());
        Context context = getContext();
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                // The pattern puts the currency label, a space and the price to two decimals, so a
                // price of 12.5 shows as the label followed by 12.50. The price line is left
                // unchanged, not cleared, when context or resources are null.
                priceView.setText(ResourceUtils.formatString("%s %.2f",resources.getString(R.string.person_rmb), dataRadioDramaSurround.getPrice()));
            }
        }
        // The load size is given in dp here, matching the icon constant, while the other sections
        // pass pixel sizes.
        ImageOptions imageOptions =
                ImageOptions.create().setSizeDp(
                        ICON_SIZE_DP, ICON_SIZE_DP)
                        .setPlaceholder(R.drawable.bg_placeholder_94_53);
        ImageLoader2.getInstance().displayImage(iconView,
                dataRadioDramaSurround.getHeadPic(), imageOptions);
    }
}
