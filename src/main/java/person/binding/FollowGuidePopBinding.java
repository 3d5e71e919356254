/*
 * Binds the pop_follow_guide layout to typed fields. inflate builds the tree detached, optionally
 * adds it to a parent, then hands the root to bind, which looks up each required child by ID and
 * builds the holder. Lookups run in a fixed order, and the first child not found ends the bind
 * with a NullPointerException naming that ID.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FollowGuidePopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Same object as the root, exposed under its own name; bind casts rootView once and passes it
     * as both arguments.
     */
    public final @NonNull ConstraintLayout layout;

    public final @NonNull FrameLayout popFrame;

    public final @NonNull AppCompatTextView content;

    private FollowGuidePopBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout layout, @NonNull FrameLayout popFrame,
            @NonNull AppCompatTextView content) {
        this.root = root;
        this.layout = layout;
        this.popFrame = popFrame;
        this.content = content;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FollowGuidePopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FollowGuidePopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater use the parent only for layout params;
        // attaching is done separately below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_follow_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FollowGuidePopBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error naming its ID.
        int id;
        missingId: {
            // The root must be a ConstraintLayout, or this cast throws ClassCastException before
            // any child lookup runs.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.fl_pop;
            FrameLayout popFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (popFrame == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView content = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            return new FollowGuidePopBinding((ConstraintLayout) rootView, layout, popFrame, content);
        }
        // id still holds the last ID tried; e.g. if fl_pop is found but tv_content is not, the
        // message names tv_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
