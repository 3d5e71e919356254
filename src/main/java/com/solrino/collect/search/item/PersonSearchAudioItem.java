/*
 * A search-result row that shows one drama set: its cover, an optional mark image, and a title and
 * singer name with the search word highlighted. A click opens the set and reports a "consume"
 * analytics event. setData copies the set and the search context into fields, and the click
 * listeners and reportConsume read those fields later, when a click happens. setPageName supplies
 * the page name used by the jumps and the purchase dialog. Voice sets split the clicks: the cover
 * opens a purchase dialog and the row opens the detail page. Every other set makes the whole row
 * jump through jumpToRadioExtra.
 */
package com.solrino.collect.search.item;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.ui.view.HighlightUtils;

import click.ViewClickListener;

import helper.SkinSupportable;

import res.R;

import java.util.HashMap;

import skin.support.widget.SkinBackgroundHelper;

public class PersonSearchAudioItem extends ConstraintLayout implements SkinSupportable {

    /**
     * The drama taken from the bound set; the non-voice click listener checks it for null and
     * passes its biz type along.
     */
    private DataRadioDrama drama;
    /**
     * Options for the mark image, built once in initView and reused on every bind.
     */
    private ImageOptions imageOptions;
    private ImageView coverImage;
    private ImageView markImage;
    private TextView titleView;
    private TextView detailsView;

    @Override
    public void applySkin() {
        if (null != skinDelegate) {
            skinDelegate.applySkin();
        }
        // Sets color_background after the delegate has run.
        skin.support.SkinResourceHelper.setBackgroundColor(this,  R.color.color_background);
    }

    private String pageName;
    private String searchWord;
    private String searchType;
    private String clickEvent;
    private int bizType;
    /**
     * The field initializer runs after the superclass constructor, so an overridden setter called
     * from inside that constructor would see null here; the null checks in the setters guard
     * against that.
     */
    private SkinBackgroundHelper skinDelegate = new SkinBackgroundHelper(this);

    /**
     * Only records the colour id with the skin delegate; this method does not change the
     * background itself.
     */
    public void setBackgroundColorId(int resid) {
        if (null != skinDelegate) {
            skinDelegate.onSetBackgroundColorId(resid);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // The super call applies the resource first; the delegate then keeps the id so a later
        // applySkin can apply it again.
        super.setBackgroundResource(resid);
        if (null != skinDelegate) {
            skinDelegate.onSetBackgroundResource(resid);
        }
    }

    private String moduleType;
    private DataRadioDramaSet dramaSet;

    public PersonSearchAudioItem(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PersonSearchAudioItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only the two constructors that receive attributes load skin attributes; the one-argument
        // constructor skips this.
        skinDelegate.loadFromAttributes(attrs, 0);
        initView(context);
    }

    public PersonSearchAudioItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinDelegate.loadFromAttributes(attrs, defStyleAttr);
        initView(context);
    }


    private void initView(final Context context) {
        // attachToRoot is true, so the inflated views become children of this layout, and the
        // findViewById calls below find them directly.
        LayoutInflater.from(context).inflate(R.layout.person_item_search_record, this, true);
        setLayoutParams(new ViewGroup.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        coverImage = (ImageView) findViewById(R.id.iv_cover);
        titleView = (TextView) findViewById(R.id.tv_title);
        markImage = (ImageView) findViewById(R.id.iv_mark);
        detailsView = (TextView) findViewById(R.id.tv_details);
        // The skin background is applied here only when is14() returns false.
        if (!com.solrino.sharedbox.utils.ClientStatusChecker.getInstance().is14()) {
            skin.support.SkinResourceHelper.setBackgroundColor(this,  R.color.color_background);
            skin.support.SkinResourceHelper.applySkin(context, this);
        }

        // Fixed height of 18 with autoWidth.
        imageOptions = ImageOptions.create().height(18).autoWidth();
    }

    public void setData(DataRadioDramaSet setResp, DataRadioDrama radioStory, String word, String type,
                        int biz, String moduleType, String clickEvent) {
        // Rebinding the same set instance returns early, so images and listeners are not reloaded.
        // It also means a new word, type or event name passed with that same instance is ignored.
        if (setResp == null || this.dramaSet == setResp) {
            return;
        }
        this.dramaSet = setResp;
        this.drama = setResp.getRadioDramaResp();
        this.searchWord = word;
        this.searchType = type;
        this.bizType = biz;
        this.moduleType = moduleType;
        this.clickEvent = clickEvent;

        ImageLoader2.getInstance().load(coverImage, dramaSet.getSetPic(),
                ImageOptions.create()
                        .size(120, 120)
                        .placeholder(R.drawable.bg_placeholder_160_222_manbo));

        // The mark is hidden when there is no URL, so a reused row does not keep a mark from an
        // earlier set.
        if (!TextUtils.isEmpty(setResp.getMarkUrl())) {
            markImage.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().load(markImage, setResp.getMarkUrl(), imageOptions);
        } else {
            markImage.setVisibility(View.GONE);
        }

        SpannableStringBuilder title = HighlightUtils.highlightWithTheme(dramaSet.getSetTitle(),
                word,  com.solrino.sharedbox.utils.ClientStatusChecker.getInstance().is14());
        // A null highlight result clears the text instead of leaving the previous row's title.
        if (null == title) {
            titleView.setText("");
        } else {
            titleView.setText(title);
        }

        SpannableStringBuilder details;
        details = HighlightUtils.highlightWithTheme(dramaSet.getSingerName(),
                word,  com.solrino.sharedbox.utils.ClientStatusChecker.getInstance().is14());
        if (null == details) {
            detailsView.setText("");
        } else {
            detailsView.setText(details);
        }

        // Voice sets get split cover and row clicks. Other sets clear the cover listener and its
        // clickable flag first, because an earlier voice bind on this reused view may have set
        // them.
        if (setResp.getBizType() == BizType.VOICE.getCode()) {
            bindVoiceClick(setResp);
        } else {
            coverImage.setOnClickListener(null);
            coverImage.setClickable(false);
            setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    // The fields are read at click time, so the jump always targets the set bound
                    // most recently.
                    if (dramaSet == null || drama == null) {
                        return;
                    }
                    JumpServiceHub.getInstance().getRadioJumpService().jumpToRadioExtra(view.getContext(),
                            pageName, dramaSet.getSetId(), dramaSet.getRadioDramaId(),
                            RadioJumpExtra.build()
                                    .setBizType(drama.getBizType()));
                    // The analytics event is sent after the jump has been requested.
                    reportConsume();
                }
            });
        }

    }


    /**
     * The listeners capture the set parameter, but reportConsume still reads the fields set in
     * setData; both refer to the same set after a voice bind.
     */
    private void bindVoiceClick(DataRadioDramaSet set) {
        if (set == null) {
            return;
        }

        coverImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Opens the purchase dialog for the set with the current pageName; this click
                // sends no analytics event.
                ServiceLocator.getInstance().getRadioModuleService().showPurchaseDialog(
                        getContext(), pageName, null, set, false, true, true);
            }
        });

        setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // The detail jump always carries the VOICE biz code, whatever bizType was passed
                // to setData.
                DataRadioDetailJump jump = new DataRadioDetailJump.Builder()
                        .radioSetId(set.getSetId())
                        .radioDramaId(set.getRadioDramaId())
                        .bizType(BizType.VOICE.getCode())
                        .build();
                JumpServiceHub.getInstance().getRadioJumpService()
                        .jumpToRadioDetailPage(getContext(), jump);
                reportConsume();
            }
        });
    }

    /**
     * Builds the event parameters from the fields stored in setData; nothing is sent before a set
     * has been bound. For example, bizType 3 becomes "biz_type"="3", and module_type is added only
     * when it is non-null.
     */
    private void reportConsume() {
        if (null == dramaSet) {
            return;
        }

        HashMap<String, String> params = new HashMap<>(8);
        params.put("search_word", searchWord);
        params.put("search_type", searchType);
        params.put("biz_type", String.valueOf(bizType));
        params.put("content_id", String.valueOf(dramaSet.getRadioDramaId()));
        params.put("radiosetId", String.valueOf(dramaSet.getSetId()));
        if (moduleType != null) {
            params.put("module_type", moduleType);
        }
        // The event name is the clickEvent given to setData, and the event type is always "1".
        Analytics.getInstance().newEvent(getContext(), "consume", clickEvent)
                .eventType("1")
                .params(params)
                .report();
    }

    /**
     * pageName is read only when a click happens, so it can be set before or after setData.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

}
