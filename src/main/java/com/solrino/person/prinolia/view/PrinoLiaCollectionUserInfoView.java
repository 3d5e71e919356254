/*
 * Shows the owner section of a gift collection. setData hides the whole view when the data is
 * null; otherwise it passes user and room data to the header, writes the lit count into a ticker,
 * and fills in the total text formatted from the size of the collectible list. refreshHeader only
 * stops the header's status animation.
 */
package com.solrino.person.prinolia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.person.R2;
import com.solrino.person.network.data.DataGiftsCollectionTab;
import com.solrino.sharedbox.person.view.CatalogTickerView;
import com.solrino.sharedbox.person.view.CatalogUserHeaderView;

public class PrinoLiaCollectionUserInfoView extends FrameLayout {

    private Context context;
    private CatalogUserHeaderView headerView;
    private CatalogTickerView lightProgressTicker;
    private TextView lightUpTotalText;

    public PrinoLiaCollectionUserInfoView(@NonNull Context context) {
        this(context, null);
    }

    public PrinoLiaCollectionUserInfoView(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrinoLiaCollectionUserInfoView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is kept for the null check and string lookup in setData.
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R2.layout.prinolia_collection_user_info, this, true);

        headerView = findViewById(R2.id.headerView);
        lightProgressTicker = findViewById(R2.id.ticker_light_up_progress);
        lightUpTotalText = findViewById(R2.id.tv_light_up_total);
    }

    public void refreshHeader() {
        if (headerView != null) {
            headerView.stopStatusAnimation();
        }
    }

    /**
     * Null data hides the whole view. Valid data always makes it visible again, so the view can be
     * reused across loads.
     */
    public void setData(String hostName, DataGiftsCollectionTab data) {
        if (context == null || data == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        headerView.setData(hostName, data.getUserResp(), data.getRoomResp());

        //设置已经点亮数
        Integer integer = data.getLightNum();
        // A null lit count leaves the ticker showing its previous text.
        if (integer != null) {
            lightProgressTicker.setText(integer.toString());
        }

        //设置点亮总数
        if (data.getCollectibleGoodRespList() != null) {
            // The total is the number of entries in the collectible list. For example, 12 entries
            // format the total string with 12. A null list leaves the old total in place.
            int total = data.getCollectibleGoodRespList().size();
            lightUpTotalText.setText(context.getString(R2.string.person_gift_card_total_number, total));
        }
    }
}
