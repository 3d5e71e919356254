/*
 * Binds the profile title bar layout into a parent that already exists, with no root view of its
 * own. The single inflate overload adds the layout's views directly to the given parent, then
 * calls bind on that parent. Bind finds six children — back, more and share images, an avatar, its
 * enclosing layout and a nickname text — and fails on the first one it cannot find. getRoot
 * therefore returns the caller's parent, not a view created by this class.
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

/**
 * 个人中心顶部标题栏
 */
public final class UserProfileTitleBarBinding2 implements ViewBinding {
    /**
     * Holds whatever view bind was given. Through inflate, that is the caller's parent, so it is
     * typed as plain View and never cast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final AppCompatImageView moreImage;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final AppCompatImageView shareImage;

    @NonNull
    public final LinearLayout topAvatarLayout;

    @NonNull
    public final AppCompatTextView nicknameText;

    /**
     * Three parameters are AppCompatImageView. Swapping them in bind's call compiles but exchanges
     * the back, more and share fields.
     */
    private UserProfileTitleBarBinding2(@NonNull View rootView,
                                        @NonNull AppCompatImageView backImage,
                                        @NonNull AppCompatImageView moreImage, @NonNull ShapeableImageView avatarImage,
                                        @NonNull AppCompatImageView shareImage,
                                        @NonNull LinearLayout topAvatarLayout,
                                        @NonNull AppCompatTextView nicknameText) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.moreImage = moreImage;
        this.avatarImage = avatarImage;
        this.shareImage = shareImage;
        this.topAvatarLayout = topAvatarLayout;
        this.nicknameText = nicknameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Unlike the other bindings, there is no inflater-only overload and no attach flag, because
     * the layout can only be placed inside an existing parent.
     */
    @NonNull
    public static UserProfileTitleBarBinding2 inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent up front with a message naming the argument, before the inflater
        // is touched.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent. The call's return value
        // is the parent itself, so parent is passed to bind.
        inflater.inflate(R.layout.person_layout_user_profile_title_bar_read, parent);
        // Bind searches parent's descendants. If the parent already holds other views with the
        // same IDs, the lookups may pick them instead of the newly added ones.
        return bind(parent);
    }

    @NonNull
    public static UserProfileTitleBarBinding2 bind(@NonNull View rootView) {
        int id;
        // Each break carries the ID just tried. For example, if iv_share_user_profile is missing,
        // the first three lookups succeed, the last two are skipped and the message names that
        // share ID.
        missingId: {
            id = R.id.iv_back_user_profile;
            AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.iv_more_user_profile;
            AppCompatImageView moreImage = ViewBindings.findChildViewById(rootView, id);
            if (moreImage == null) {
                break missingId;
            }

            id = R.id.iv_personal_avatar;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.iv_share_user_profile;
            AppCompatImageView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }

            id = R.id.ll_personal_top_avatar;
            LinearLayout topAvatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (topAvatarLayout == null) {
                break missingId;
            }

            id = R.id.tv_personal_nickname;
            AppCompatTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            // The root is stored as given, without a cast, so bind accepts any view type as long
            // as the six children are found beneath it.
            return new UserProfileTitleBarBinding2(rootView, backImage, moreImage, avatarImage,
                    shareImage, topAvatarLayout, nicknameText);
        }
        // getResourceName turns the failed numeric ID into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
