/*
 * Binds the profile editing screen's layout to typed references: a title bar, many
 * UserInfoItemView rows, plain divider views and three nested LinearLayout containers, all under a
 * LinearLayout root. The inflate overloads build the layout and pass its root to bind. Bind looks
 * up the twenty-three children one at a time in a fixed order. It either returns a binding that
 * holds them all or throws, naming the first ID it could not find. Callers then read the public
 * final fields, which are never reassigned after construction.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.basemodule.view.UserInfoItemView;
import com.solrino.person.R;

/**
 * 资料编辑页
 */
public final class EditUserInfoBinding implements ViewBinding {
    /**
     * Root returned by getRoot; it is the same view that bind received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final UserInfoItemView avatar;

    @NonNull
    public final UserInfoItemView background;

    /**
     * Typed only as View, so only base View methods are reachable without a cast; the same holds
     * for the other line fields.
     */
    @NonNull
    public final View backgroundLine;

    @NonNull
    public final View backgroundLineMaster;

    @NonNull
    public final UserInfoItemView basicInfo;

    @NonNull
    public final View basicInfoLine;

    @NonNull
    public final UserInfoItemView birthday;

    @NonNull
    public final UserInfoItemView character;

    @NonNull
    public final View characterLine;

    @NonNull
    public final UserInfoItemView honor;

    /**
     * Bound from R.id.line_user_height, whose word order differs from the field name, so look for
     * that ID when editing the layout.
     */
    @NonNull
    public final View userHeightLine;

    /**
     * Because the three ll fields are typed LinearLayout, the matching layout elements must be
     * LinearLayout or a subclass. Otherwise the assignment in bind fails with ClassCastException,
     * as it would for any typed field here.
     */
    @NonNull
    public final LinearLayout llBasicInfo;

    @NonNull
    public final LinearLayout llCharacter;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final UserInfoItemView master;

    @NonNull
    public final UserInfoItemView nickname;

    @NonNull
    public final UserInfoItemView sex;

    /**
     * Bound from R.id.titlebar, written as one word in the ID, unlike the field name.
     */
    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final UserInfoItemView userHeight;

    @NonNull
    public final UserInfoItemView userMakeFriendIntent;

    @NonNull
    public final UserInfoItemView userSign;

    @NonNull
    public final UserInfoItemView userSound;

    @NonNull
    public final UserInfoItemView userTitles;

    /**
     * Takes every view by position. Many neighbouring parameters share the type UserInfoItemView,
     * so swapping two arguments in bind's call still compiles but crosses the fields.
     */
    private EditUserInfoBinding(@NonNull LinearLayout rootView, @NonNull UserInfoItemView avatar,
            @NonNull UserInfoItemView background, @NonNull View backgroundLine,
            @NonNull View backgroundLineMaster, @NonNull UserInfoItemView basicInfo,
            @NonNull View basicInfoLine, @NonNull UserInfoItemView birthday,
            @NonNull UserInfoItemView character, @NonNull View characterLine,
            @NonNull UserInfoItemView honor, @NonNull View userHeightLine,
            @NonNull LinearLayout llBasicInfo, @NonNull LinearLayout llCharacter,
            @NonNull LinearLayout llContainer, @NonNull UserInfoItemView master,
            @NonNull UserInfoItemView nickname, @NonNull UserInfoItemView sex,
            @NonNull TitleBar titleBar, @NonNull UserInfoItemView userHeight,
            @NonNull UserInfoItemView userMakeFriendIntent, @NonNull UserInfoItemView userSign,
            @NonNull UserInfoItemView userSound, @NonNull UserInfoItemView userTitles) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.background = background;
        this.backgroundLine = backgroundLine;
        this.backgroundLineMaster = backgroundLineMaster;
        this.basicInfo = basicInfo;
        this.basicInfoLine = basicInfoLine;
        this.birthday = birthday;
        this.character = character;
        this.characterLine = characterLine;
        this.honor = honor;
        this.userHeightLine = userHeightLine;
        this.llBasicInfo = llBasicInfo;
        this.llCharacter = llCharacter;
        this.llContainer = llContainer;
        this.master = master;
        this.nickname = nickname;
        this.sex = sex;
        this.titleBar = titleBar;
        this.userHeight = userHeight;
        this.userMakeFriendIntent = userMakeFriendIntent;
        this.userSign = userSign;
        this.userSound = userSound;
        this.userTitles = userTitles;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container until someone adds it to
        // one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params for root; the view is not attached here,
        // and the inflater returns root itself.
        View root = inflater.inflate(R.layout.activity_edit_user_info, parent, false);
        // Adding after inflation keeps the returned value as root. Inflating with attach set to
        // true would return the parent instead, and bind would then search from the wrong view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditUserInfoBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order, and the first null ends the block. For example, if
        // nickname is absent, the fifteen lookups from avatar to master succeed, id then holds
        // R.id.nickname, and sex onward is never searched.
        missingId: {
            id = R.id.avatar;
            // findChildViewById returns null rather than throwing when no descendant has the ID;
            // each null check relies on that.
            UserInfoItemView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.background;
            UserInfoItemView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.background_line;
            View backgroundLine = ViewBindings.findChildViewById(rootView, id);
            if (backgroundLine == null) {
                break missingId;
            }

            id = R.id.background_line_master;
            View backgroundLineMaster = ViewBindings.findChildViewById(rootView, id);
            if (backgroundLineMaster == null) {
                break missingId;
            }

            id = R.id.basic_info;
            UserInfoItemView basicInfo = ViewBindings.findChildViewById(rootView, id);
            if (basicInfo == null) {
                break missingId;
            }

            id = R.id.basic_info_line;
            View basicInfoLine = ViewBindings.findChildViewById(rootView, id);
            if (basicInfoLine == null) {
                break missingId;
            }

            id = R.id.birthday;
            UserInfoItemView birthday = ViewBindings.findChildViewById(rootView, id);
            if (birthday == null) {
                break missingId;
            }

            id = R.id.character;
            UserInfoItemView character = ViewBindings.findChildViewById(rootView, id);
            if (character == null) {
                break missingId;
            }

            id = R.id.character_line;
            View characterLine = ViewBindings.findChildViewById(rootView, id);
            if (characterLine == null) {
                break missingId;
            }

            id = R.id.honor;
            UserInfoItemView honor = ViewBindings.findChildViewById(rootView, id);
            if (honor == null) {
                break missingId;
            }

            id = R.id.line_user_height;
            View userHeightLine = ViewBindings.findChildViewById(rootView, id);
            if (userHeightLine == null) {
                break missingId;
            }

            id = R.id.ll_basic_info;
            LinearLayout llBasicInfo = ViewBindings.findChildViewById(rootView, id);
            if (llBasicInfo == null) {
                break missingId;
            }

            id = R.id.ll_character;
            LinearLayout llCharacter = ViewBindings.findChildViewById(rootView, id);
            if (llCharacter == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.master;
            UserInfoItemView master = ViewBindings.findChildViewById(rootView, id);
            if (master == null) {
                break missingId;
            }

            id = R.id.nickname;
            UserInfoItemView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            id = R.id.sex;
            UserInfoItemView sex = ViewBindings.findChildViewById(rootView, id);
            if (sex == null) {
                break missingId;
            }

            id = R.id.titlebar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.user_height;
            UserInfoItemView userHeight = ViewBindings.findChildViewById(rootView, id);
            if (userHeight == null) {
                break missingId;
            }

            id = R.id.user_make_friend_intent;
            UserInfoItemView userMakeFriendIntent = ViewBindings.findChildViewById(rootView, id);
            if (userMakeFriendIntent == null) {
                break missingId;
            }

            id = R.id.user_sign;
            UserInfoItemView userSign = ViewBindings.findChildViewById(rootView, id);
            if (userSign == null) {
                break missingId;
            }

            id = R.id.user_sound;
            UserInfoItemView userSound = ViewBindings.findChildViewById(rootView, id);
            if (userSound == null) {
                break missingId;
            }

            id = R.id.user_titles;
            UserInfoItemView userTitles = ViewBindings.findChildViewById(rootView, id);
            if (userTitles == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly, because matching is
            // by position and not by name.
            return new EditUserInfoBinding((LinearLayout) rootView, avatar, background,
                    backgroundLine, backgroundLineMaster, basicInfo, basicInfoLine, birthday,
                    character, characterLine, honor, userHeightLine, llBasicInfo, llCharacter,
                    llContainer, master, nickname, sex, titleBar, userHeight, userMakeFriendIntent,
                    userSign, userSound, userTitles);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // shows a readable name instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned; a layout that lacks any listed view always ends in
        // this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
