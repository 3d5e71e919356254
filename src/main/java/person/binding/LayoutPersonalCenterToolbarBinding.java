/*
 * Binds the personal-center toolbar: an avatar, a nickname, a LinearLayout row and four icon image
 * views. Its views are inflated directly into a caller-owned parent, which then becomes the root
 * that bind searches and getRoot returns. bind checks all seven views in declaration order and
 * throws on the first one it cannot find, so a constructed binding never holds a null field.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class LayoutPersonalCenterToolbarBinding implements ViewBinding {
    /**
     * Refers to the parent passed to inflate, or to whatever view the caller handed to bind.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ShapeableImageView ivPersonalAvatar;

    @NonNull
    public final AppCompatImageView ivScanPersonalCenter;

    @NonNull
    public final AppCompatImageView ivSearchPersonalCenter;

    @NonNull
    public final AppCompatImageView ivServicePersonalCenter;

    @NonNull
    public final AppCompatImageView ivSettingPersonalCenter;

    @NonNull
    public final LinearLayout llPersonalTopAvatar;

    @NonNull
    public final AppCompatTextView tvPersonalNickname;

    private LayoutPersonalCenterToolbarBinding(@NonNull View rootView,
            @NonNull ShapeableImageView ivPersonalAvatar, @NonNull AppCompatImageView ivScanPersonalCenter,
            @NonNull AppCompatImageView ivSearchPersonalCenter,
            @NonNull AppCompatImageView ivServicePersonalCenter,
            @NonNull AppCompatImageView ivSettingPersonalCenter, @NonNull LinearLayout llPersonalTopAvatar,
            @NonNull AppCompatTextView tvPersonalNickname) {
        this.rootView = rootView;
        this.ivPersonalAvatar = ivPersonalAvatar;
        this.ivScanPersonalCenter = ivScanPersonalCenter;
        this.ivSearchPersonalCenter = ivSearchPersonalCenter;
        this.ivServicePersonalCenter = ivServicePersonalCenter;
        this.ivSettingPersonalCenter = ivSettingPersonalCenter;
        this.llPersonalTopAvatar = llPersonalTopAvatar;
        this.tvPersonalNickname = tvPersonalNickname;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPersonalCenterToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check rejects a null parent up front with a message naming the argument,
        // since both inflation and binding depend on it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this inflate call adds the layout's views to parent. The returned
        // view is dropped and parent is bound instead, so the lookups below must find all seven
        // views among parent's descendants.
        inflater.inflate(R.layout.layout_personal_center_toolbar, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutPersonalCenterToolbarBinding bind(@NonNull View rootView) {

        int id;
        // Worked case: if the avatar, scan and search icons are found but
        // iv_service_personal_center is not, id is left at that id, the last three lookups never
        // run, and the exception message carries its full resource name.
        missingId: {
            id = R.id.iv_personal_avatar;
            ShapeableImageView ivPersonalAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivPersonalAvatar == null) {
                break missingId;
            }

            id = R.id.iv_scan_personal_center;
            AppCompatImageView ivScanPersonalCenter = ViewBindings.findChildViewById(rootView, id);
            if (ivScanPersonalCenter == null) {
                break missingId;
            }

            id = R.id.iv_search_personal_center;
            AppCompatImageView ivSearchPersonalCenter = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchPersonalCenter == null) {
                break missingId;
            }

            id = R.id.iv_service_personal_center;
            AppCompatImageView ivServicePersonalCenter = ViewBindings.findChildViewById(rootView, id);
            if (ivServicePersonalCenter == null) {
                break missingId;
            }

            id = R.id.iv_setting_personal_center;
            AppCompatImageView ivSettingPersonalCenter = ViewBindings.findChildViewById(rootView, id);
            if (ivSettingPersonalCenter == null) {
                break missingId;
            }

            id = R.id.ll_personal_top_avatar;
            LinearLayout llPersonalTopAvatar = ViewBindings.findChildViewById(rootView, id);
            if (llPersonalTopAvatar == null) {
                break missingId;
            }

            id = R.id.tv_personal_nickname;
            AppCompatTextView tvPersonalNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalNickname == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The argument order must match the
            // constructor's parameter order, because four arguments share the AppCompatImageView
            // type and would be silently swapped otherwise.
            return new LayoutPersonalCenterToolbarBinding(rootView, ivPersonalAvatar, ivScanPersonalCenter, ivSearchPersonalCenter, ivServicePersonalCenter, ivSettingPersonalCenter, llPersonalTopAvatar, tvPersonalNickname);
        }
        // getResourceName gives the package:type/entry form of the id, which makes the missing
        // view easy to locate in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
