/*
 * Shows a user's gift-collection summary: the constructor inflates the layout and caches its child
 * views, then setData fills the header, the light-up and awakened counters with their totals, the
 * gift-level counter and up to four rarity slots from one DataPrinoLia. setData must follow
 * construction, since every child reference is looked up once in initViews. setAwakeProgress can
 * also be called on its own to update only the awakened ticker. refreshHeader stops the header's
 * status animation.
 */
package com.solrino.person.prinolia.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.data.gift.wall.DataPrinoLia;
import com.solrino.data.gift.wall.DataRarityCountInfo;
import com.solrino.person.R;
import com.solrino.sharedbox.person.view.CatalogTickerView;
import com.solrino.sharedbox.person.view.CatalogUserHeaderView;

import java.util.List;

public class PrinoLiaUserInfoView extends FrameLayout {

    private CatalogUserHeaderView headerView;
    private Group progressGroup;
    //点亮数量的滚动数字
    private CatalogTickerView lightUpTicker;
    private TextView lightUpTotalText;
    //觉醒数量的滚动数字
    private CatalogTickerView awakeTicker;
    private TextView awakeTotalText;
    private TextView mythCountText;
    private TextView legendCountText;
    private TextView rareCountText;
    private TextView godsCountText;
    private ImageView mythIcon;
    private ImageView legendIcon;
    private ImageView rareIcon;
    private ImageView godsIcon;
    /**
     * Parallel to rarityIcons. Slot i of both arrays shows entry i of the rarity list, in the
     * fixed order myth, legend, rare, gods, so at most four entries can be shown.
     */
    private TextView[] countTexts;
    private ImageView[] rarityIcons;
    private TextView giftTotalCountText;
    private CatalogTickerView maxLevelTicker;
    private ImageView giftLevelIcon;
    private Context context;

    public PrinoLiaUserInfoView(@NonNull Context context) {
        this(context, null);
    }

    public PrinoLiaUserInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrinoLiaUserInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Attaches the inflated layout directly to this FrameLayout, so the findViewById calls
        // below search its own children.
        LayoutInflater.from(context).inflate(R.layout.prinolia_user_info, this, true);

        headerView = findViewById(R.id.headerView);
        progressGroup = findViewById(R.id.group_progress);
        lightUpTicker = findViewById(R.id.ticker_light_up_progress);
        lightUpTotalText = findViewById(R.id.tv_light_up_total);
        awakeTicker = findViewById(R.id.ticker_awake_progress);
        awakeTotalText = findViewById(R.id.tv_awake_total);
        mythCountText = findViewById(R.id.tv_myth_count);
        legendCountText = findViewById(R.id.tv_legend_count);
        rareCountText = findViewById(R.id.tv_rare_count);
        godsCountText = findViewById(R.id.tv_gods_count);
        mythIcon = findViewById(R.id.iv_myth);
        legendIcon = findViewById(R.id.iv_legend);
        rareIcon = findViewById(R.id.iv_rare);
        godsIcon = findViewById(R.id.iv_gods);
        countTexts = new TextView[]{mythCountText, legendCountText, rareCountText, godsCountText};
        rarityIcons = new ImageView[]{mythIcon, legendIcon, rareIcon, godsIcon};
        giftTotalCountText = findViewById(R.id.tv_gift_leve_total_count);
        maxLevelTicker = findViewById(R.id.ticker_gift_max_level_num);
        giftLevelIcon = findViewById(R.id.iv_gift_leve);
    }

    //绑定稀有度对应的总数的布局
    private void bindRarityCounts(List<DataRarityCountInfo> dataRarityCountInfos) {
        // A null or empty list leaves every rarity slot as it was, because nothing is hidden or
        // cleared.
        if (dataRarityCountInfos == null || dataRarityCountInfos.isEmpty()) {
            return;
        }
        int dataRarityCountInfosSize = dataRarityCountInfos.size();
        // One options object is built per call and shared by every icon load in the loop.
        ImageOptions imageOptions = ImageOptions.builder().option(17).build();
        for (int i = 0; i < dataRarityCountInfosSize; i++) {
            DataRarityCountInfo dataRarityCountInfo = dataRarityCountInfos.get(i);
            // A null entry ends the loop, so its slot and every later slot stay unchanged.
            if (dataRarityCountInfo == null) {
                return;
            }
            String icon = dataRarityCountInfo.getIcon();
            int rarityCount = dataRarityCountInfo.getCount();
            // Entries without an icon, and entries past the fourth, are skipped without touching
            // their slot. For example, with five entries where the first has an empty icon, slot 0
            // keeps its old state, slots 1 to 3 get entries 1 to 3, and entry 4 is dropped.
            if (TextUtils.isEmpty(icon) || i >= countTexts.length || i >= rarityIcons.length) {
                continue;
            }
            countTexts[i].setText(String.valueOf(rarityCount));
            ImageLoader2.getInstance().load(rarityIcons[i], icon, imageOptions);
            // A slot becomes visible only when it is filled here, and this method never hides one
            // again.
            countTexts[i].setVisibility(VISIBLE);
            rarityIcons[i].setVisibility(VISIBLE);
        }

    }

    public void refreshHeader() {
        if (headerView != null) {
            headerView.stopStatusAnimation();
        }
    }


    /**
     * 设置觉醒的进度
     */
    public void setAwakeProgress(DataPrinoLia data) {
        if (data == null) {
            return;
        }
        if (awakeTicker != null) {
            // Caps the shown value at the total, so 12 awakened of 10 shows 10.
            awakeTicker.setText(Math.min(data.getAwakeCount(), data.getAwakeAllCount()));
        }
    }

    public void setData(String userName, DataPrinoLia data) {
        // context is set in the constructor. A null data leaves every view unchanged.
        if (context == null || data == null) {
            return;
        }
        headerView.setData(userName, data.getUserResp(), data.getRoomResp());
        lightUpTicker.setText(data.getLightCount());
        setAwakeProgress(data);
        // The light-up total and the gift total below both read getTotalCount, while the awakened
        // total reads getAwakeAllCount.
        lightUpTotalText.setText(context.getString(R.string.person_gift_card_total_number, data.getTotalCount()));
        awakeTotalText.setText(context.getString(R.string.person_gift_card_total_number, data.getAwakeAllCount()));
        // The progress group and the level icon are made visible only once data has been bound.
        progressGroup.setVisibility(VISIBLE);
        giftLevelIcon.setVisibility(VISIBLE);
        giftTotalCountText.setText(context.getString(R.string.person_gift_card_total_number, data.getTotalCount()));
        // Uses the same cap as the awakened ticker, so the reached-level count never shows above
        // the total; 7 reached of 5 shows 5.
        maxLevelTicker.setText((Math.min(data.getLevelReachCount(), data.getTotalCount())));
        // Rarity slots are bound last, and with an empty list they keep whatever they showed
        // before.
        bindRarityCounts(data.getRarityCountResp());
    }


}
