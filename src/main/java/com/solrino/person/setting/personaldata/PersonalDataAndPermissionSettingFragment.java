/*
 * Shows the personal data and permissions menu, a list of rows that each open a settings screen or
 * start an action. initViews gives the five rows a skinned background and attaches one shared
 * click listener to all of them. It then hides rows based on state: data management when not
 * logged in, personalized recommendation and advertisement in every case, and privacy cancellation
 * when RouteManager says so. The listener routes by view id to fragments hosted in
 * ContainerActivity, to PersonalDataManagementActivity or to the privacy-cancel dialog. Confirming
 * that dialog clears the stored consent flag, sets AppState.privacyCancelled and starts the
 * logout.
 */
package com.solrino.person.setting.personaldata;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import listener.ViewClickListener;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.SpUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.route.RouteManager;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.person.R;
import common.AppState;
import app.shared.AppContextHolder;

public class PersonalDataAndPermissionSettingFragment extends BaseFragment {
    private TitleBar titleBar;
    /**
     * One listener serves every row and branches on the view id; ids without a branch are ignored.
     */
    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            if (v.getId() == R.id.psiv_app_permission) {
                Bundle bundle = new Bundle();
                // The permission and recommendation screens get fragment_is_mini_showing set to
                // true, while the advertisement screen is launched with no bundle.
                bundle.putBoolean("fragment_is_mini_showing", true);
                ContainerActivity.launch(getActivity(), PrivacySettingFragment.class, bundle);
            } else if (v.getId() == R.id.psiv_personalized_recommendation) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("fragment_is_mini_showing", true);
                ContainerActivity.launch(getActivity(), PersonalizedRecommendationSettingFragment.class, bundle);
            } else if (v.getId() == R.id.psiv_personal_data_management) {
                PersonalDataManagementActivity.start(getActivity());
            } else if (v.getId() == R.id.psiv_privacy_cancel) {
                showCancelPrivacyDialog();
            } else if (v.getId() == R.id.psiv_personalized_advertisement) {
                ContainerActivity.launch(getActivity(), ManageAdvFragment.class, null);
            }
        }
    };

    /**
     * The fully qualified class name, which is passed to cancelPrivacyLogout together with 1.
     */
    private static final String CLASS_NAME = PersonalDataAndPermissionSettingFragment.class.getName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_fragment_personal_data_and_permission_setting, container, false);

        initViews(view);

        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.id.ll_container;
    }

    @Override
    public String getStatisticsPage() {
        return "personal_data_permissions_page";
    }

    private void initViews(View view) {
        // Each of the five rows gets the same skin-aware rect_skin_f7f7f7_c9 background before its
        // listener and visibility are set.
        View psiv_app_permission = view.findViewById(R.id.psiv_app_permission);
        skin.support.SkinResourceHelper.setImageOrBackground(psiv_app_permission, R.drawable.rect_skin_f7f7f7_c9);

        View psiv_personalized_recommendation = view.findViewById(R.id.psiv_personalized_recommendation);
        skin.support.SkinResourceHelper.setImageOrBackground(psiv_personalized_recommendation, R.drawable.rect_skin_f7f7f7_c9);

        View psiv_personal_data_management = view.findViewById(R.id.psiv_personal_data_management);
        skin.support.SkinResourceHelper.setImageOrBackground(psiv_personal_data_management, R.drawable.rect_skin_f7f7f7_c9);

        View psiv_privacy_cancel = view.findViewById(R.id.psiv_privacy_cancel);
        skin.support.SkinResourceHelper.setImageOrBackground(psiv_privacy_cancel, R.drawable.rect_skin_f7f7f7_c9);

        View psiv_personalized_advertisement = view.findViewById(R.id.psiv_personalized_advertisement);
        skin.support.SkinResourceHelper.setImageOrBackground(psiv_personalized_advertisement, R.drawable.rect_skin_f7f7f7_c9);

        psiv_app_permission.setOnClickListener(clickListener);
        psiv_personalized_recommendation.setOnClickListener(clickListener);
        psiv_personal_data_management.setOnClickListener(clickListener);
        psiv_privacy_cancel.setOnClickListener(clickListener);
        psiv_personalized_advertisement.setOnClickListener(clickListener);

        // Login state is checked only when the view is created, so logging in while this page is
        // open does not show the data-management row.
        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            psiv_personal_data_management.setVisibility(View.GONE);
        }
        // The recommendation and advertisement rows are hidden here whatever the state.
        psiv_personalized_recommendation.setVisibility(View.GONE);
        // The privacy-cancel row is shown unless RouteManager.isHidePrivacyCancel returns true.
        psiv_privacy_cancel.setVisibility(RouteManager.getInstance().isHidePrivacyCancel() ? View.GONE : View.VISIBLE);
        psiv_personalized_advertisement.setVisibility(View.GONE);

        titleBar = view.findViewById(R.id.tb_setting);
    }

    private void showCancelPrivacyDialog() {
        // Only the confirm button gets a handler, and the title is hidden before the dialog is
        // shown.
        CommonUseDialog tipDialog = new CommonUseDialog(getActivity());
        tipDialog.setMessge(getString(R.string.person_privacy_cancel_tips))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // The consent key is written through the application context from
                        // AppContextHolder, so the write does not use the fragment's own context.
                        Context context = AppContextHolder.getInstance().getContext();
                        // The agreement flag is cleared, so it no longer reports consent.
                        SpUtils.put(context, "user_has_agree_policy", Boolean.FALSE);
                        SpUtils.put(AppContextHolder.getInstance().getContext(),
                                "user_has_agree_policy", Boolean.FALSE);
                        // Sets the process-wide flag and then requests the logout, passing this
                        // class name and 1.
                        AppState.privacyCancelled = true;
                        LoginFactory.getInstance().getLogoutUtil().cancelPrivacyLogout(CLASS_NAME, 1);
                    }
                }).hideTitleView().show();
    }
}
