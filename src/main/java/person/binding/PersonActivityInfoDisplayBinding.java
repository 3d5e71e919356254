/*
 * Binds the person_activity_info_display layout to twelve typed view fields plus its
 * ConstraintLayout root: a title bar, two barriers, a group, two background views, two image views
 * and four text views. inflate builds the tree from the layout, adds it to a parent if asked, and
 * passes the root to bind. bind resolves each child by id in a fixed order and throws, naming the
 * first id it cannot find. Every field is final and set once in the private constructor.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class PersonActivityInfoDisplayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Unlike the other fields, this one is looked up by the id activity_setting_title rather than
     * by an id matching its own name.
     */
    @NonNull
    public final TitleBar titleBar;

    /**
     * A Barrier is a ConstraintLayout helper that places itself at the outermost edge of the views
     * it references; it draws nothing itself.
     */
    @NonNull
    public final Barrier barrierDiamondBottom;

    @NonNull
    public final Barrier barrierGuild;

    /**
     * bgDiamond and bgGuild are typed as plain View, so callers get only View methods unless they
     * cast.
     */
    @NonNull
    public final View bgDiamond;

    @NonNull
    public final View bgGuild;

    /**
     * A ConstraintLayout Group applies its visibility to each view it references, so changing
     * groupGuild's visibility also changes views that are not the group itself.
     */
    @NonNull
    public final Group groupGuild;

    @NonNull
    public final AppCompatImageView ivDiamondSwitch;

    @NonNull
    public final AppCompatImageView ivGuildSwitch;

    @NonNull
    public final AppCompatTextView tvDiamond;

    @NonNull
    public final AppCompatTextView tvDiamondDesc;

    @NonNull
    public final AppCompatTextView tvGuild;

    @NonNull
    public final AppCompatTextView tvGuildDesc;

    private PersonActivityInfoDisplayBinding(@NonNull ConstraintLayout rootView,
            @NonNull TitleBar titleBar, @NonNull Barrier barrierDiamondBottom,
            @NonNull Barrier barrierGuild, @NonNull View bgDiamond, @NonNull View bgGuild,
            @NonNull Group groupGuild, @NonNull AppCompatImageView ivDiamondSwitch,
            @NonNull AppCompatImageView ivGuildSwitch, @NonNull AppCompatTextView tvDiamond,
            @NonNull AppCompatTextView tvDiamondDesc, @NonNull AppCompatTextView tvGuild,
            @NonNull AppCompatTextView tvGuildDesc) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.barrierDiamondBottom = barrierDiamondBottom;
        this.barrierGuild = barrierGuild;
        this.bgDiamond = bgDiamond;
        this.bgGuild = bgGuild;
        this.groupGuild = groupGuild;
        this.ivDiamondSwitch = ivDiamondSwitch;
        this.ivGuildSwitch = ivGuildSwitch;
        this.tvDiamond = tvDiamond;
        this.tvDiamondDesc = tvDiamondDesc;
        this.tvGuild = tvGuild;
        this.tvGuildDesc = tvGuildDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonActivityInfoDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonActivityInfoDisplayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even with a parent, so the parent only supplies layout params;
        // attaching happens through the explicit addView below.
        View root = inflater.inflate(R.layout.person_activity_info_display, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonActivityInfoDisplayBinding bind(@NonNull View rootView) {
        int id;
        // There are twelve lookups, each setting id first. If, for example, iv_guild_switch is
        // missing, the seven lookups before it succeed, the nested ifs stop there, and id still
        // holds iv_guild_switch when control leaves the block.
        missingId: {
            id = R.id.activity_setting_title;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar != null) {
                id = R.id.barrier_diamond_bottom;
                Barrier barrierDiamondBottom = ViewBindings.findChildViewById(rootView, id);
                if (barrierDiamondBottom != null) {
                    id = R.id.barrier_guild;
                    Barrier barrierGuild = ViewBindings.findChildViewById(rootView, id);
                    if (barrierGuild != null) {
                        id = R.id.bg_diamond;
                        View bgDiamond = ViewBindings.findChildViewById(rootView, id);
                        if (bgDiamond != null) {
                            id = R.id.bg_guild;
                            View bgGuild = ViewBindings.findChildViewById(rootView, id);
                            if (bgGuild != null) {
                                id = R.id.group_guild;
                                Group groupGuild = ViewBindings.findChildViewById(rootView, id);
                                if (groupGuild != null) {
                                    id = R.id.iv_diamond_switch;
                                    AppCompatImageView ivDiamondSwitch = ViewBindings.findChildViewById(rootView, id);
                                    if (ivDiamondSwitch != null) {
                                        id = R.id.iv_guild_switch;
                                        AppCompatImageView ivGuildSwitch = ViewBindings.findChildViewById(rootView, id);
                                        if (ivGuildSwitch != null) {
                                            id = R.id.tv_diamond;
                                            AppCompatTextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
                                            if (tvDiamond != null) {
                                                id = R.id.tv_diamond_desc;
                                                AppCompatTextView tvDiamondDesc = ViewBindings.findChildViewById(rootView, id);
                                                if (tvDiamondDesc != null) {
                                                    id = R.id.tv_guild;
                                                    AppCompatTextView tvGuild = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvGuild != null) {
                                                        id = R.id.tv_guild_desc;
                                                        AppCompatTextView tvGuildDesc = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvGuildDesc != null) {
                                                            // The cast needs a ConstraintLayout root; another
                                                            // root type throws ClassCastException even after
                                                            // every child lookup succeeds.
                                                            return new PersonActivityInfoDisplayBinding((ConstraintLayout) rootView, titleBar, barrierDiamondBottom, barrierGuild, bgDiamond, bgGuild, groupGuild, ivDiamondSwitch, ivGuildSwitch, tvDiamond, tvDiamondDesc, tvGuild, tvGuildDesc);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form of the id, so the exception message
        // names the missing view by its resource entry instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
