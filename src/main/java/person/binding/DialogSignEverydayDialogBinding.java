/*
 * Binds the thirteen named child views of the dialog_sign_everyday_dialog layout to final typed
 * fields under a RelativeLayout root. The two inflate overloads create the view tree and pass its
 * root to bind. bind looks up each child by id in a fixed order and builds the binding only after
 * all of them are found. If any lookup fails, it throws naming that view, so code holding a
 * binding can use every field without null checks.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.RollViewAnimator;
import com.solrino.person.R;
import com.solrino.ui.round.RCImageView;

public final class DialogSignEverydayDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flEverydayLayout;

    @NonNull
    public final FrameLayout flTips;

    @NonNull
    public final RCImageView ivAdv;

    @NonNull
    public final ImageView ivClaw;

    @NonNull
    public final ImageView libraryIvToSignClose;

    @NonNull
    public final TextView libraryTvToSignHint;

    @NonNull
    public final LinearLayout llSerializeSignLayout;

    @NonNull
    public final RecyclerView rvEverydayList;

    @NonNull
    public final RollViewAnimator scrollDigit;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvSerializeSign;

    @NonNull
    public final TextView tvSignRecord;

    @NonNull
    public final TextView tvSignSubtitle;

    /**
     * The constructor is private, so bind is the only way to create an instance, and bind calls it
     * only after every lookup has returned a view.
     */
    private DialogSignEverydayDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flEverydayLayout, @NonNull FrameLayout flTips,
            @NonNull RCImageView ivAdv, @NonNull ImageView ivClaw,
            @NonNull ImageView libraryIvToSignClose, @NonNull TextView libraryTvToSignHint,
            @NonNull LinearLayout llSerializeSignLayout, @NonNull RecyclerView rvEverydayList,
            @NonNull RollViewAnimator scrollDigit, @NonNull TextView tvDay,
            @NonNull TextView tvSerializeSign, @NonNull TextView tvSignRecord,
            @NonNull TextView tvSignSubtitle) {
        this.rootView = rootView;
        this.flEverydayLayout = flEverydayLayout;
        this.flTips = flTips;
        this.ivAdv = ivAdv;
        this.ivClaw = ivClaw;
        this.libraryIvToSignClose = libraryIvToSignClose;
        this.libraryTvToSignHint = libraryTvToSignHint;
        this.llSerializeSignLayout = llSerializeSignLayout;
        this.rvEverydayList = rvEverydayList;
        this.scrollDigit = scrollDigit;
        this.tvDay = tvDay;
        this.tvSerializeSign = tvSerializeSign;
        this.tvSignRecord = tvSignRecord;
        this.tvSignSubtitle = tvSignSubtitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSignEverydayDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the inflated root no parent layout params, and with attachToParent
        // false nothing is added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSignEverydayDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to the next step because an attached inflate would return the
        // parent. bind needs the layout's own root here, which must be a RelativeLayout for the
        // cast below.
        View root = inflater.inflate(R.layout.dialog_sign_everyday_dialog, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSignEverydayDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so when a break leaves this labeled block, id
        // names the first missing view. For example, if both tv_day and tv_sign_record are absent,
        // the search stops at tv_day and only that id is reported.
        missingId: {
            id = R.id.fl_everyday_layout;
            // ViewBindings.findChildViewById searches the views below rootView and returns null
            // when none carries the id. The generic return is assigned straight to the declared
            // widget type.
            FrameLayout flEverydayLayout = ViewBindings.findChildViewById(rootView, id);
            if (flEverydayLayout == null) {
                break missingId;
            }

            id = R.id.fl_tips;
            FrameLayout flTips = ViewBindings.findChildViewById(rootView, id);
            if (flTips == null) {
                break missingId;
            }

            id = R.id.iv_adv;
            RCImageView ivAdv = ViewBindings.findChildViewById(rootView, id);
            if (ivAdv == null) {
                break missingId;
            }

            id = R.id.iv_claw;
            ImageView ivClaw = ViewBindings.findChildViewById(rootView, id);
            if (ivClaw == null) {
                break missingId;
            }

            id = R.id.library_iv_to_sign_close;
            ImageView libraryIvToSignClose = ViewBindings.findChildViewById(rootView, id);
            if (libraryIvToSignClose == null) {
                break missingId;
            }

            id = R.id.library_tv_to_sign_hint;
            TextView libraryTvToSignHint = ViewBindings.findChildViewById(rootView, id);
            if (libraryTvToSignHint == null) {
                break missingId;
            }

            id = R.id.ll_serialize_sign_layout;
            LinearLayout llSerializeSignLayout = ViewBindings.findChildViewById(rootView, id);
            if (llSerializeSignLayout == null) {
                break missingId;
            }

            id = R.id.rv_everyday_list;
            RecyclerView rvEverydayList = ViewBindings.findChildViewById(rootView, id);
            if (rvEverydayList == null) {
                break missingId;
            }

            id = R.id.scroll_digit;
            // RollViewAnimator comes from the base module. A view with this id but of another type
            // would fail at this assignment with a ClassCastException, not at the null check.
            RollViewAnimator scrollDigit = ViewBindings.findChildViewById(rootView, id);
            if (scrollDigit == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_serialize_sign;
            TextView tvSerializeSign = ViewBindings.findChildViewById(rootView, id);
            if (tvSerializeSign == null) {
                break missingId;
            }

            id = R.id.tv_sign_record;
            TextView tvSignRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvSignRecord == null) {
                break missingId;
            }

            id = R.id.tv_sign_subtitle;
            TextView tvSignSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSignSubtitle == null) {
                break missingId;
            }

            // This point is reached only after all thirteen lookups succeed. The cast assumes the
            // layout root is a RelativeLayout, matching the field type that getRoot returns.
            return new DialogSignEverydayDialogBinding((RelativeLayout) rootView, flEverydayLayout,
                    flTips, ivAdv, ivClaw, libraryIvToSignClose, libraryTvToSignHint,
                    llSerializeSignLayout, rvEverydayList, scrollDigit, tvDay, tvSerializeSign,
                    tvSignRecord, tvSignSubtitle);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows a readable view name rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
