/*
 * Inflates the account and authentication screen and binds twelve of its descendants: a title bar,
 * an image view, a LinearLayout container, three RelativeLayout rows and six text views. inflate
 * builds the tree from the layout resource and passes its root to bind. bind resolves each child
 * id in a fixed order and, at the first miss, stops and throws with that id's resource name. The
 * root must be a LinearLayout, because bind casts it without checking.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountAuthinfoBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; every public field below is a view found beneath it.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final RelativeLayout beautifulNumberLayout;

    @NonNull
    public final RelativeLayout copyUidLayout;

    @NonNull
    public final RelativeLayout pwdManageLayout;

    @NonNull
    public final TextView accountLogoutText;

    @NonNull
    public final TextView beautifulNumberText;

    @NonNull
    public final TextView bindPhoneText;

    @NonNull
    public final TextView currentUserUidText;

    @NonNull
    public final TextView pwdStatusText;

    @NonNull
    public final TextView thirdLoginNicknameText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Only bind calls this, after every lookup has succeeded, so no argument arrives here as null.
     */
    private FragmentAccountAuthinfoBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout containerLayout, @NonNull RelativeLayout beautifulNumberLayout,
            @NonNull RelativeLayout copyUidLayout, @NonNull RelativeLayout pwdManageLayout,
            @NonNull TextView accountLogoutText, @NonNull TextView beautifulNumberText,
            @NonNull TextView bindPhoneText, @NonNull TextView currentUserUidText,
            @NonNull TextView pwdStatusText, @NonNull TextView thirdLoginNicknameText,
            @NonNull ImageView imageView, @NonNull TitleBar titleBar) {
        this.root = root;
        this.containerLayout = containerLayout;
        this.beautifulNumberLayout = beautifulNumberLayout;
        this.copyUidLayout = copyUidLayout;
        this.pwdManageLayout = pwdManageLayout;
        this.accountLogoutText = accountLogoutText;
        this.beautifulNumberText = beautifulNumberText;
        this.bindPhoneText = bindPhoneText;
        this.currentUserUidText = currentUserUidText;
        this.pwdStatusText = pwdStatusText;
        this.thirdLoginNicknameText = thirdLoginNicknameText;
        this.imageView = imageView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentAccountAuthinfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached view tree. The caller must place getRoot() in the hierarchy itself,
        // for example by passing it to setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountAuthinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root, which bind needs; the parent
        // only supplies layout parameters. With a null parent and attachToParent true, the addView
        // call below throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_account_authinfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountAuthinfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The title bar is looked up first, although it is the last constructor argument. The
            // lookup order decides which id the exception reports when several views are missing.
            id = R.id.activity_setting_title;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // If this image view is missing, for example, the search ends here before any of the
            // layouts or text views are checked, and the message names iv.
            id = R.id.iv;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.rl_beautiful_number;
            RelativeLayout beautifulNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (beautifulNumberLayout == null) {
                break missingId;
            }

            id = R.id.rl_copy_uid;
            RelativeLayout copyUidLayout = ViewBindings.findChildViewById(rootView, id);
            if (copyUidLayout == null) {
                break missingId;
            }

            id = R.id.rl_pwd_manage;
            RelativeLayout pwdManageLayout = ViewBindings.findChildViewById(rootView, id);
            if (pwdManageLayout == null) {
                break missingId;
            }

            id = R.id.tv_account_logout;
            TextView accountLogoutText = ViewBindings.findChildViewById(rootView, id);
            if (accountLogoutText == null) {
                break missingId;
            }

            id = R.id.tv_beautiful_number;
            TextView beautifulNumberText = ViewBindings.findChildViewById(rootView, id);
            if (beautifulNumberText == null) {
                break missingId;
            }

            id = R.id.tv_bind_phone;
            TextView bindPhoneText = ViewBindings.findChildViewById(rootView, id);
            if (bindPhoneText == null) {
                break missingId;
            }

            id = R.id.tv_current_user_uid;
            TextView currentUserUidText = ViewBindings.findChildViewById(rootView, id);
            if (currentUserUidText == null) {
                break missingId;
            }

            id = R.id.tv_pwd_status;
            TextView pwdStatusText = ViewBindings.findChildViewById(rootView, id);
            if (pwdStatusText == null) {
                break missingId;
            }

            id = R.id.tv_third_login_nickname;
            TextView thirdLoginNicknameText = ViewBindings.findChildViewById(rootView, id);
            if (thirdLoginNicknameText == null) {
                break missingId;
            }

            // Every lookup has succeeded by this point. The argument order differs from the lookup
            // order and must match the constructor's parameter list.
            return new FragmentAccountAuthinfoBinding((LinearLayout) rootView, containerLayout, beautifulNumberLayout, copyUidLayout, pwdManageLayout, accountLogoutText, beautifulNumberText, bindPhoneText, currentUserUidText, pwdStatusText, thirdLoginNicknameText, imageView, titleBar);
        }
        // getResourceName turns the numeric id into its full resource name, of the form
        // package:type/entry, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
