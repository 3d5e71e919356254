/*
 * Gives typed access to the views of the person_dialog_sing_record_configuration layout, whose
 * root is a ConstraintLayout. The layout has three gift options, each with a Group, an image and a
 * text view, plus two placeholders and five more text views including cancel and confirm. inflate
 * creates the layout with the parent used only for layout params, adds it to the parent on
 * request, and hands the new root to bind. bind resolves all sixteen child ids in a fixed order,
 * stops at the first one missing and throws naming it. It casts the root only after every child is
 * found. Callers then reach every view through the public fields and getRoot.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonDialogSingRecordConfigurationBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the inflated root to that class. The Group
     * fields only work inside a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group is a helper and not a visible widget. Changing its visibility
     * changes the visibility of the views it references in the layout, so one call can show or
     * hide a set of views together.
     */
    @NonNull
    public final Group groupGiftOneSignRecord;

    @NonNull
    public final Group groupGiftThreeSignRecord;

    @NonNull
    public final Group groupGiftTwoSignRecord;

    @NonNull
    public final AppCompatImageView ivGiftOneSignRecord;

    @NonNull
    public final AppCompatImageView ivGiftThreeSignRecord;

    @NonNull
    public final AppCompatImageView ivGiftTwoSignRecord;

    /**
     * The two placeholders are held as plain View. Nothing here relies on a more specific type, so
     * any widget with these ids satisfies bind.
     */
    @NonNull
    public final View placeholderLeft;

    @NonNull
    public final View placeholderRight;

    @NonNull
    public final AppCompatTextView tvCancelSignRecord;

    @NonNull
    public final AppCompatTextView tvConfirmSignRecord;

    @NonNull
    public final AppCompatTextView tvGiftOneSignRecord;

    @NonNull
    public final AppCompatTextView tvGiftThreeSignRecord;

    @NonNull
    public final AppCompatTextView tvGiftTwoSignRecord;

    @NonNull
    public final AppCompatTextView tvRewardSignRecord;

    @NonNull
    public final AppCompatTextView tvTipsSignRecord;

    @NonNull
    public final AppCompatTextView tvTitleSignRecord;

    /**
     * The constructor takes seventeen views. Many share a type: three Groups, three
     * AppCompatImageViews and eight AppCompatTextViews. Because of that, an argument passed in the
     * wrong position would compile and silently bind the wrong view.
     */
    private PersonDialogSingRecordConfigurationBinding(@NonNull ConstraintLayout rootView,
                                                       @NonNull Group groupGiftOneSignRecord,
                                                       @NonNull Group groupGiftThreeSignRecord,
                                                       @NonNull Group groupGiftTwoSignRecord,
                                                       @NonNull AppCompatImageView ivGiftOneSignRecord,
                                                       @NonNull
                                                       AppCompatImageView ivGiftThreeSignRecord,
                                                       @NonNull AppCompatImageView ivGiftTwoSignRecord, @NonNull View placeholderLeft,
                                                       @NonNull View placeholderRight,
                                                       @NonNull AppCompatTextView tvCancelSignRecord,
                                                       @NonNull AppCompatTextView tvConfirmSignRecord,
                                                       @NonNull AppCompatTextView tvGiftOneSignRecord,
                                                       @NonNull AppCompatTextView tvGiftThreeSignRecord,
                                                       @NonNull AppCompatTextView tvGiftTwoSignRecord, @NonNull AppCompatTextView tvRewardSignRecord, @NonNull AppCompatTextView tvTipsSignRecord,
                                                       @NonNull
                                                       AppCompatTextView tvTitleSignRecord) {
        // Each field is assigned once here and never changes afterwards, so a binding always
        // refers to the views found by the bind call that created it.
        this.rootView = rootView;
        this.groupGiftOneSignRecord = groupGiftOneSignRecord;
        this.groupGiftThreeSignRecord = groupGiftThreeSignRecord;
        this.groupGiftTwoSignRecord = groupGiftTwoSignRecord;
        this.ivGiftOneSignRecord = ivGiftOneSignRecord;
        this.ivGiftThreeSignRecord = ivGiftThreeSignRecord;
        this.ivGiftTwoSignRecord = ivGiftTwoSignRecord;
        this.placeholderLeft = placeholderLeft;
        this.placeholderRight = placeholderRight;
        this.tvCancelSignRecord = tvCancelSignRecord;
        this.tvConfirmSignRecord = tvConfirmSignRecord;
        this.tvGiftOneSignRecord = tvGiftOneSignRecord;
        this.tvGiftThreeSignRecord = tvGiftThreeSignRecord;
        this.tvGiftTwoSignRecord = tvGiftTwoSignRecord;
        this.tvRewardSignRecord = tvRewardSignRecord;
        this.tvTipsSignRecord = tvTipsSignRecord;
        this.tvTitleSignRecord = tvTitleSignRecord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonDialogSingRecordConfigurationBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passing a null parent and false gives a detached root with the layout's default params.
        // This suits content that is later placed inside a dialog window by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonDialogSingRecordConfigurationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the inflated ConstraintLayout itself and not
        // the parent. That is the view bind expects to search and cast.
        View root =
                inflater.inflate(R.layout.person_dialog_sing_record_configuration, parent,
                        false);
        // Attachment is left to this explicit addView. With attachToParent true and a null parent,
        // the call throws a NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonDialogSingRecordConfigurationBinding bind(@NonNull View rootView) {
        // id is reassigned before every one of the sixteen lookups. After a break it therefore
        // holds the id that was just found missing, which the failure path turns into a name.
        int id;
        missingId:
        {
            // Lookups run in field order: the three groups, then the three images, then the two
            // placeholders, then the eight text views. The first failure ends the search, so a
            // layout missing several ids reports only the earliest one in this order.
            id = R.id.group_gift_one_sign_record;
            Group groupGiftOneSignRecord = ViewBindings.findChildViewById(rootView, id);
            if (groupGiftOneSignRecord == null) {
                break missingId;
            }

            id = R.id.group_gift_three_sign_record;
            Group groupGiftThreeSignRecord = ViewBindings.findChildViewById(rootView, id);
            if (groupGiftThreeSignRecord == null) {
                break missingId;
            }

            id = R.id.group_gift_two_sign_record;
            Group groupGiftTwoSignRecord = ViewBindings.findChildViewById(rootView, id);
            if (groupGiftTwoSignRecord == null) {
                break missingId;
            }

            // From here the three gift images are resolved in one, three, two order, matching the
            // order the groups used above.
            id = R.id.iv_gift_one_sign_record;
            AppCompatImageView ivGiftOneSignRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftOneSignRecord == null) {
                break missingId;
            }

            id = R.id.iv_gift_three_sign_record;
            AppCompatImageView ivGiftThreeSignRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftThreeSignRecord == null) {
                break missingId;
            }

            id = R.id.iv_gift_two_sign_record;
            AppCompatImageView ivGiftTwoSignRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftTwoSignRecord == null) {
                break missingId;
            }

            // Both placeholders are fetched as plain View. The only check made is that a view with
            // each id exists somewhere below the root.
            id = R.id.placeholder_left;
            View placeholderLeft = ViewBindings.findChildViewById(rootView, id);
            if (placeholderLeft == null) {
                break missingId;
            }

            id = R.id.placeholder_right;
            View placeholderRight = ViewBindings.findChildViewById(rootView, id);
            if (placeholderRight == null) {
                break missingId;
            }

            // The cancel and confirm text views are resolved next, ahead of the per-gift labels.
            id = R.id.tv_cancel_sign_record;
            AppCompatTextView tvCancelSignRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelSignRecord == null) {
                break missingId;
            }

            id = R.id.tv_confirm_sign_record;
            AppCompatTextView tvConfirmSignRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmSignRecord == null) {
                break missingId;
            }

            // The per-gift text views follow the same one, three, two order as the groups and
            // images.
            id = R.id.tv_gift_one_sign_record;
            AppCompatTextView tvGiftOneSignRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftOneSignRecord == null) {
                break missingId;
            }

            id = R.id.tv_gift_three_sign_record;
            AppCompatTextView tvGiftThreeSignRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftThreeSignRecord == null) {
                break missingId;
            }

            id = R.id.tv_gift_two_sign_record;
            AppCompatTextView tvGiftTwoSignRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftTwoSignRecord == null) {
                break missingId;
            }

            // The reward, tips and title text views are the last three lookups. Title is checked
            // last of all, so a layout missing only tv_title_sign_record still passes the fifteen
            // checks before it.
            id = R.id.tv_reward_sign_record;
            AppCompatTextView tvRewardSignRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardSignRecord == null) {
                break missingId;
            }

            id = R.id.tv_tips_sign_record;
            AppCompatTextView tvTipsSignRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsSignRecord == null) {
                break missingId;
            }

            id = R.id.tv_title_sign_record;
            AppCompatTextView tvTitleSignRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleSignRecord == null) {
                break missingId;
            }

            // This line runs only after every lookup succeeded. The ConstraintLayout cast follows
            // it, so a root of another type fails with a ClassCastException and not with the
            // missing-id message. The argument order mirrors the constructor exactly.
            return new PersonDialogSingRecordConfigurationBinding((ConstraintLayout) rootView,
                    groupGiftOneSignRecord, groupGiftThreeSignRecord, groupGiftTwoSignRecord,
                    ivGiftOneSignRecord, ivGiftThreeSignRecord, ivGiftTwoSignRecord, placeholderLeft
                    , placeholderRight, tvCancelSignRecord, tvConfirmSignRecord, tvGiftOneSignRecord
                    , tvGiftThreeSignRecord, tvGiftTwoSignRecord, tvRewardSignRecord,
                    tvTipsSignRecord,
                    tvTitleSignRecord);
        }
        // getResourceName converts the last assigned id into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
