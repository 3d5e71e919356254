/*
 * Shows the personalized recommendation switch and a three-part explanation below it. The switch
 * state is read from PersonalizedAdSettings when the view is built and kept in a field. A tap
 * first reports a click event. Turning the switch on is persisted and drawn at once. Turning it
 * off goes through a confirmation dialog whose callback persists false. The presenter created here
 * reports the page-show event on resume.
 */
package com.solrino.person.setting.personaldata;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.utils.PersonalizedAdSettings;
import com.solrino.common.analytics.Analytics;
import com.solrino.person.R;
import com.solrino.person.personal.view.PersonalSettingItemView;

import java.util.HashMap;
import java.util.Map;

/**
 * 个性化推荐设置页面
 */
public class PersonalizedRecommendationSettingFragment extends BaseMVPFragment<PersonalizedRecommendationPresenter>
        implements PersonalizedRecommendationView {
    /**
     * In-memory copy of the persisted switch state, read once in initViews. The click handler
     * branches on it, and it is only written together with PersonalizedAdSettings, so the two stay
     * in step.
     */
    private boolean recommendEnabled;
    /**
     * Built on the first request to turn the switch off and reused for later taps, so its
     * listeners are created once per fragment instance.
     */
    private CommonUseDialog dialog;
    private PersonalSettingItemView switchView;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_fragment_personalized_recommendation_setting, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        switchView = view.findViewById(R.id.pstiv_personalized_recommendation);
        recommendEnabled = PersonalizedAdSettings.isRecommendationEnabled(getContext());
        switchView.setSwitchImageResource(recommendEnabled
                ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
        switchView.setOnClickPersonalSettingItemListener(new PersonalSettingItemView.OnItemClickListener() {
            @Override
            public void onClick() {
                HashMap<String, String> map = new HashMap<>(2);
                // The type reflects the state before the tap: 2 when the switch is on and the tap
                // asks to turn it off, 1 when it is off and the tap turns it on.
                map.put("type", String.valueOf(recommendEnabled ? 2 : 1));
                reportEvent("click_individualization_switch", map);
                // Turning off waits for the dialog callback, so state and icon stay unchanged
                // unless that callback runs. Turning on is applied and persisted right away.
                if (recommendEnabled) {
                    // 关闭前弹窗确认
                    showDialog();
                } else {
                    // 开启开关
                    recommendEnabled = true;
                    PersonalizedAdSettings.setRecommendationEnabled(getContext(), recommendEnabled);
                    switchView.setSwitchImageResource(R.drawable.icon_switch_open_pink);
                }
            }
        });
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        tvDesc.setText(buildDescription(getContext()));
    }

    /**
     * Sends a click-type analytics event (type "1") with optional extras. The dialog callbacks
     * pass null for the extras.
     */
    private void reportEvent(String key, Map<String, String> map) {
        Analytics.getInstance().buildEvent(getContext(), "default", key)
                .setType("1")
                .setExtras(map)
                .report();
    }

    private void showDialog() {
        // Skips the dialog when the fragment has no context, for example once it is detached,
        // because building the dialog needs one.
        if (getContext() == null) {
            return;
        }
        if (dialog == null) {
            dialog = CommonUseDialog.showCommonDialog(getContext(),
                    R.string.person_personalized_recommendation_dialog_title,
                    R.string.person_personalized_recommendation_dialog_message,
                    R.string.person_personalized_recommendation_dialog_confirm,
                    R.string.person_personalized_recommendation_dialog_cancel,
                    new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            reportEvent("click_individualization_cancel", null);
                        }
                    },
                    new CommonUseDialog.OnCancelClickListener() {
                        // This callback is the one that disables recommendations: it reports its
                        // event, then persists false and shows the closed icon, mirroring the
                        // enable path in initViews.
                        @Override
                        public void onCancelClickListener(View view) {
                            reportEvent("click_individualization_ok", null);
                            recommendEnabled = false;
                            PersonalizedAdSettings.setRecommendationEnabled(getContext(), recommendEnabled);
                            switchView.setSwitchImageResource(R.drawable.icon_switch_close_pink);
                        }
                    })
                    .setMessageGravity(Gravity.START);
        }
        // Runs on every tap made while the switch is on, whether the dialog was just built or
        // reused.
        dialog.show();
    }

    @Override
    public String getStatisticsPage() {
        return "individualization_switch_page";
    }

    @Override
    public int getLayoutResId() {
        return R.id.ll_container;
    }

    @Override
    protected PersonalizedRecommendationPresenter createPresenter() {
        return new PersonalizedRecommendationPresenter();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    /**
     * Builds three title/content pairs from string resources and joins them in the order title1,
     * content1, title2, content2, title3, content3. Titles are sized at 18dp and content at 15dp,
     * both converted to pixels. At a density of 3.0, for example, titles get 54px and content
     * 45px, and the int cast drops any fraction.
     */
    private CharSequence buildDescription(Context context) {
        // 主要的字体大小
        int mainSize = (int) DensityUtils.dip2px(context, 18);
        // 描述信息的字体大小
        int richSize = (int) DensityUtils.dip2px(context, 15);
        // 第一段的标题部分
        String titleText1 = getString(R.string.person_setting_personalized_recommendation_desc_title_1);
        SpannableStringBuilder title1 = new SpannableStringBuilder(titleText1);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each size span from growing over text appended after it,
        // so every piece keeps its own size once they are joined.
        title1.setSpan(new AbsoluteSizeSpan(mainSize), 0, titleText1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String contentText1 = getString(R.string.person_setting_personalized_recommendation_desc_content_1);
        SpannableStringBuilder content1 = new SpannableStringBuilder(contentText1);
        content1.setSpan(new AbsoluteSizeSpan(richSize), 0, contentText1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String titleText2 = getString(R.string.person_setting_personalized_recommendation_desc_title_2);
        SpannableStringBuilder title2 = new SpannableStringBuilder(titleText2);
        title2.setSpan(new AbsoluteSizeSpan(mainSize), 0, titleText2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String contentText2 = getString(R.string.person_setting_personalized_recommendation_desc_content_2);
        SpannableStringBuilder content2 = new SpannableStringBuilder(contentText2);
        content2.setSpan(new AbsoluteSizeSpan(richSize), 0, contentText2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String titleText3 = getString(R.string.person_setting_personalized_recommendation_desc_title_3);
        SpannableStringBuilder title3 = new SpannableStringBuilder(titleText3);
        title3.setSpan(new AbsoluteSizeSpan(mainSize), 0, titleText3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String contentText3 = getString(R.string.person_setting_personalized_recommendation_desc_content_3);
        SpannableStringBuilder content3 = new SpannableStringBuilder(contentText3);
        content3.setSpan(new AbsoluteSizeSpan(richSize), 0, contentText3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append mutates and returns title1, so the result is title1 holding all six pieces, with
        // their spans carried in.
        return title1.append(content1).append(title2).append(content2).append(title3).append(content3);
    }
}
