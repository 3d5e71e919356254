/*
 * Builds the personalized-ad settings page, which has two on/off rows and a formatted explanatory
 * text. bindViews reads both flags from PersonalizedAdSettings and draws each switch. It then
 * installs listeners that flip the in-memory flag, redraw the switch and write the new value back;
 * the info-ad toggle also passes 1 or 0 to AdManager.setLoadTimeout. The two boolean fields mirror
 * the stored settings while the view lives, so each toggle computes the next state from them
 * without re-reading storage.
 */
package com.solrino.person.setting.personaldata;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.utils.PersonalizedAdSettings;
import com.solrino.person.R;
import com.solrino.person.personal.view.PersonalSettingItemView;
import com.solrino.sharedbox.ad.core.AdManager;

public class ManageAdvFragment extends BaseFragment implements View.OnClickListener {
    private PersonalSettingItemView sharkAdvSwitch;
    private PersonalSettingItemView infoAdvSwitch;
    private boolean sharkAdvEnabled;
    private boolean infoAdvEnabled;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_fragment_manage_adv, container, false);

        bindViews(view);

        return view;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Concatenates four string resources into one styled text: two titles at 16dp and two bodies
     * at 14dp, converted to pixels by DensityUtils and applied as absolute pixel sizes. No
     * separators are inserted, so any line breaks have to come from the strings themselves.
     */
    private CharSequence buildDescription(Context context) {
        int mainSize = (int) DensityUtils.dp2px(context, 16);
        int subSize = (int) DensityUtils.dp2px(context, 14);

        String desc1Title = getString(R.string.person_setting_personalized_advertisement_desc_title_1);
        SpannableStringBuilder builder1st = new SpannableStringBuilder(desc1Title);
        // Each span covers its whole piece and is exclusive at both ends, so text appended next to
        // it does not take on this size.
        builder1st.setSpan(new AbsoluteSizeSpan(mainSize), 0, desc1Title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String desc1Content = getString(R.string.person_setting_personalized_advertisement_desc_content_1);
        SpannableStringBuilder builder2nd = new SpannableStringBuilder(desc1Content);
        builder2nd.setSpan(new AbsoluteSizeSpan(subSize), 0, desc1Content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String desc2Title = getString(R.string.person_setting_personalized_advertisement_desc_title_2);
        SpannableStringBuilder builder3rd = new SpannableStringBuilder(desc2Title);
        builder3rd.setSpan(new AbsoluteSizeSpan(mainSize), 0, desc2Title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String desc2Content = getString(R.string.person_setting_personalized_advertisement_desc_content_2);
        SpannableStringBuilder builder4th = new SpannableStringBuilder(desc2Content);
        builder4th.setSpan(new AbsoluteSizeSpan(subSize), 0, desc2Content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // append carries each piece's spans along, so builder1st ends up holding all four parts in
        // order, each with its own size.
        return builder1st.append(builder2nd).append(builder3rd).append(builder4th);
    }

    private void bindViews(View view) {
        // The flags are read before the switches are drawn, so the first images match the stored
        // state.
        infoAdvEnabled = PersonalizedAdSettings.isAdvShowEnabled(getContext());
        sharkAdvEnabled = PersonalizedAdSettings.isAdvSharkShowEnabled(getContext());
        infoAdvSwitch = view.findViewById(R.id.pstiv_info_adv);
        sharkAdvSwitch = view.findViewById(R.id.pstiv_shark_adv);

        TextView descriptionTextView = view.findViewById(R.id.tv_desc);
        descriptionTextView.setText(buildDescription(getContext()));

        updateInfoAdvSwitch(infoAdvEnabled);
        updateSharkAdvSwitch(sharkAdvEnabled);
        infoAdvSwitch.setOnSwitchClickListener(new PersonalSettingItemView.OnSwitchClickListener() {
            @Override
            public void onClick() {
                // The state flips first and the switch image and stored setting follow it;
                // AdManager receives 1 when the toggle is enabled and 0 when it is disabled.
                infoAdvEnabled = !infoAdvEnabled;
                AdManager.INSTANCE.setLoadTimeout(infoAdvEnabled ? 1 : 0);
                updateInfoAdvSwitch(infoAdvEnabled);
                PersonalizedAdSettings.setAdvShow(getContext(), infoAdvEnabled);
            }
        });

        sharkAdvSwitch.setOnSwitchClickListener(new PersonalSettingItemView.OnSwitchClickListener() {
            @Override
            public void onClick() {
                // This toggle only updates its image and its stored setting, with no AdManager
                // call.
                sharkAdvEnabled = !sharkAdvEnabled;
                updateSharkAdvSwitch(sharkAdvEnabled);
                PersonalizedAdSettings.setAdvSharkShow(getContext(), sharkAdvEnabled);
            }
        });
    }

    /**
     * Both update methods use the same pink open and closed drawables and differ only in the row
     * they draw on.
     */
    private void updateSharkAdvSwitch(boolean enabled) {
        if (enabled) {
            sharkAdvSwitch.setSwitchImageResource(R.drawable.icon_switch_open_pink);
        } else {
            sharkAdvSwitch.setSwitchImageResource(R.drawable.icon_switch_close_pink);
        }
    }

    private void updateInfoAdvSwitch(boolean enabled) {
        if (enabled) {
            infoAdvSwitch.setSwitchImageResource(R.drawable.icon_switch_open_pink);
        } else {
            infoAdvSwitch.setSwitchImageResource(R.drawable.icon_switch_close_pink);
        }
    }
}
