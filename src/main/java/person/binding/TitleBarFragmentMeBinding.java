/*
 * Binds a FrameLayout-rooted title bar layout holding a background view, an avatar, a nickname, a
 * LinearLayout row and three image views. inflate creates the root and attaches it if asked, and
 * bind resolves all seven children by id. A binding therefore either has every view or is never
 * built.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class TitleBarFragmentMeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as a plain View, so callers get only View methods for this element unless they cast
     * it.
     */
    @NonNull
    public final View bgTitleBar;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final ImageView ivTitleBarCustomerService;

    @NonNull
    public final ImageView ivTitleBarSetting;

    @NonNull
    public final ImageView ivTitleShare;

    @NonNull
    public final LinearLayout llUserInformation;

    @NonNull
    public final TextView tvNickname;

    private TitleBarFragmentMeBinding(@NonNull FrameLayout rootView, @NonNull View bgTitleBar,
            @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivTitleBarCustomerService,
            @NonNull ImageView ivTitleBarSetting, @NonNull ImageView ivTitleShare,
            @NonNull LinearLayout llUserInformation, @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.bgTitleBar = bgTitleBar;
        this.ivAvatar = ivAvatar;
        this.ivTitleBarCustomerService = ivTitleBarCustomerService;
        this.ivTitleBarSetting = ivTitleBarSetting;
        this.ivTitleShare = ivTitleShare;
        this.llUserInformation = llUserInformation;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarFragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned detached and without layout params derived from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleBarFragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the layout's root rather than
        // parent, which is the view bind expects.
        View root = inflater.inflate(R.layout.include_title_bar_fragment_me, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleBarFragmentMeBinding bind(@NonNull View rootView) {

        int id;
        // Seven checks run in field order. For example, when bg_title_bar and iv_avatar exist but
        // iv_title_bar_customer_service does not, id stays at that value and the remaining four
        // lookups are skipped.
        missingId: {
            id = R.id.bg_title_bar;
            View bgTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (bgTitleBar == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_title_bar_customer_service;
            ImageView ivTitleBarCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleBarCustomerService == null) {
                break missingId;
            }

            id = R.id.iv_title_bar_setting;
            ImageView ivTitleBarSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleBarSetting == null) {
                break missingId;
            }

            id = R.id.iv_title_share;
            ImageView ivTitleShare = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleShare == null) {
                break missingId;
            }

            id = R.id.ll_user_information;
            LinearLayout llUserInformation = ViewBindings.findChildViewById(rootView, id);
            if (llUserInformation == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // Construction requires the root to be a FrameLayout; any other root type throws
            // ClassCastException after all seven lookups pass.
            return new TitleBarFragmentMeBinding((FrameLayout) rootView, bgTitleBar, ivAvatar, ivTitleBarCustomerService, ivTitleBarSetting, ivTitleShare, llUserInformation, tvNickname);
        }
        // getResourceName turns the stored numeric id into a readable name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
