/*
 * Shows a centred text link below a block of person search results and, on tap, routes by the
 * stored item's jump type: most codes switch the hosting SearchView to a tab, while others open a
 * radio category or a URL. setData must run before the link is tapped, since the click handler
 * reads the item it stores. Each handled tap, matched or not, ends in trackClick, which reports a
 * click event with the search word, search type and module code. Background changes are passed to
 * a SkinBackgroundHelper so skin passes can reapply them.
 */
package com.solrino.collect.search.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.config.AppResources;
import app.jump.JumpServiceHub;

import searchpage.SearchView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.search.data.DataSearchIp;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.sharedbox.utils.ClientStatusChecker;

import listener.ViewClickListener;

import helper.SkinSupportable;

import java.util.HashMap;

import skin.support.SkinResourceHelper;
import skin.support.widget.SkinBackgroundHelper;

public class SearchPersonLookMoreView extends LinearLayout implements SkinSupportable {

    private Context context;
    private DataSearchItem item;
    private TextView moreTextView;
    private SkinBackgroundHelper skinHelper;

    public SearchPersonLookMoreView(Context context) {
        this(context, null);
    }

    public SearchPersonLookMoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * skinHelper is created and loaded from the attributes before initView and the skin pass; the
     * is14 background colour id is set last, after that skin pass.
     */
    public SearchPersonLookMoreView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        skinHelper = new SkinBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initView();
        SkinResourceHelper.applySkin(context, this);

        if (ClientStatusChecker.getInstance().is14()) {
            setBackgroundColorId(AppResources.Color2.color_FCF7FF);
        }
    }

    private void initView() {
        this.setGravity(Gravity.CENTER);
        SkinResourceHelper.setBackgroundColor(this, AppResources.Color2.color_background);

        // Default top padding is 30 dp; setData replaces it when the item carries a positive top
        // margin.
        int padding = DensityUtils.dpToPx(context, 30.0f);

        this.setPadding(0, padding, 0, 0);

        LayoutInflater.from(context)
                .inflate(AppResources.LayoutRes.layout_person_search_result_more, this, true);
        moreTextView = (TextView) findViewById(AppResources.IdRes.tv_more);
        // clickListener is set by its field initializer, which runs right after the superclass
        // constructor and before this constructor's body, so it is already non-null when initView
        // runs.
        moreTextView.setOnClickListener(clickListener);
    }

    ViewClickListener clickListener =
            new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Open the page that matches the module's jump type
                    switch (item.getJumpItemType()) {
                        // The first nine cases each map a jump type code to a fixed tab index on
                        // the hosting view; these casts need the view to be created with a
                        // SearchView context.
                        case 212:
                            ((SearchView) context).switchToTab(2);
                            break;
                        case 211:
                            ((SearchView) context).switchToTab(3);
                            break;
                        case 210:
                            ((SearchView) context).switchToTab(5);
                            break;
                        case 213:
                            ((SearchView) context).switchToTab(20);
                            break;
                        case 214:
                            ((SearchView) context).switchToTab(21);
                            break;
                        case 215:
                            ((SearchView) context).switchToTab(22);
                            break;
                        case 223:
                            ((SearchView) context).switchToTab(27);
                            break;
                        case 216:
                            ((SearchView) context).switchToTab(25);
                            break;
                        case 218:
                            ((SearchView) context).switchToTab(26);
                            break;
                        // Opens a radio category from the item's level-one and category ids;
                        // trackClick also adds the category id as label_id for this code only.
                        case 206:
                            JumpServiceHub.getInstance()
                                    .getRadioJumpService()
                                    .jumpToRadioCategory(
                                            context,
                                            item.getCategoryLevelOneId(),
                                            item.getCategoryId());
                            break;
                        // Both codes share the jump to the item's schema URL.
                        case 205:
                        case 225:
                            JumpUtils.jumpByUrl(context, item.getSchemaUrl());
                            break;
                        case 222:
                            // Both the IP state and its info must be present; if either is null,
                            // the break leaves the switch without jumping, but trackClick below
                            // still runs. The is11 check then picks which of the two jump URLs to
                            // open.
                            if (null == item.getResultIpState()
                                    || null == item.getResultIpState().getIpInfo()) {
                                break;
                            }
                            DataSearchIp ipInfo = item.getResultIpState().getIpInfo();
                            if (ClientStatusChecker.getInstance().is11()) {
                                JumpUtils.jumpByUrl(context, ipInfo.getAppResourceStateJumpUrl());
                            } else {
                                JumpUtils.jumpByUrl(context, ipInfo.getResourceStateJumpUrl());
                            }
                            break;
                    }
                    // Reached after every case, including the early break for 222 and any code
                    // with no case, so every tap is reported even when nothing opens.
                    trackClick(item);
                }
            };

    /**
     * Returns early on a null item. The map capacity of 4 covers the three fixed keys plus
     * label_id, which is added only for code 206.
     */
    public void trackClick(DataSearchItem item) {
        if (null == item) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(4);
        params.put("search_word", ((SearchView) context).getSearchWord());
        params.put("search_type", ((SearchView) context).getSearchType());
        params.put("module_type", String.valueOf(item.getJumpItemType()));
        if (item.getJumpItemType() == 206) {
            params.put("label_id", String.valueOf(item.getCategoryId()));
        }
        Analytics.getInstance()
                .createEvent(context, "consume", "click_more_recommend")
                .setEventType("1")
                .setParams(params)
                .report();
    }

    @Override
    public void applySkin() {
        // The helper's background is reapplied first, then color_background is set again on top of
        // it.
        if (this.skinHelper != null) {
            this.skinHelper.applySkin();
        }
        SkinResourceHelper.setBackgroundColor(this, AppResources.Color2.color_background);
    }

    public void setBackgroundColorId(int resId) {
        if (this.skinHelper != null) {
            this.skinHelper.onSetBackgroundColorId(resId);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // super runs first so the view shows the resource, then the helper records the id for
        // later skin passes; skinHelper is still null while the superclass constructor runs, which
        // the check covers.
        super.setBackgroundResource(resId);
        if (this.skinHelper != null) {
            this.skinHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * A null item is ignored, leaving the previous item and padding. Example: a titleTopMargin of
     * 12 gives dpToPx(12) top padding, while 0 or a negative value falls back to 30 dp.
     */
    public void setData(DataSearchItem item) {
        if (null == item) {
            return;
        }
        this.item = item;
        int topMargin = item.getTitleTopMargin();
        if (topMargin > 0) {
            this.setPadding(0, DensityUtils.dpToPx(context, topMargin), 0, 0);
        } else {
            this.setPadding(0, DensityUtils.dpToPx(context, 30.0f), 0, 0);
        }
        moreTextView.setText(item.getItemName());
    }
}
