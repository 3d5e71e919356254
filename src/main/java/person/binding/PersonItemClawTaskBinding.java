/*
 * Wraps the person_item_claw_task layout, whose root is itself a ClawTaskView. Because of this,
 * the binding has no child lookups and exposes the same view both as getRoot and as taskView.
 * inflate creates the view, optionally adds it to a parent, and passes it to bind, which only
 * checks it for null and casts it.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.claw.ClawTaskView;

public final class PersonItemClawTaskBinding implements ViewBinding {
    @NonNull
    private final ClawTaskView rootView;

    /**
     * This field refers to the same object as rootView, because bind passes the one cast root for
     * both.
     */
    @NonNull
    public final ClawTaskView taskView;

    private PersonItemClawTaskBinding(@NonNull ClawTaskView rootView,
                                      @NonNull ClawTaskView taskView) {
        this.rootView = rootView;
        this.taskView = taskView;
    }

    @Override
    @NonNull
    public ClawTaskView getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonItemClawTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonItemClawTaskBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the ClawTaskView root itself, which bind
        // needs in order to cast it.
        View root = inflater.inflate(R.layout.person_item_claw_task, parent, false);
        // Asking to attach with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonItemClawTaskBinding bind(@NonNull View rootView) {
        // The explicit null check is the only guard here, because there are no child lookups that
        // could report a missing id.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws a ClassCastException if the layout's root is not a ClawTaskView.
        ClawTaskView taskView = (ClawTaskView) rootView;

        return new PersonItemClawTaskBinding((ClawTaskView) rootView, taskView);
    }
}
