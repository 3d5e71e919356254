/*
 * Wraps a layout whose root is itself a ClawTitleView and exposes that root both through getRoot
 * and as the titleView field. inflate creates the view from the layout, adds it to a parent if
 * asked, and hands it to bind. bind does no id lookups.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.claw.ClawTitleView;

public final class PersonItemClawTitleBinding implements ViewBinding {
    @NonNull
    private final ClawTitleView rootView;

    @NonNull
    public final ClawTitleView titleView;

    private PersonItemClawTitleBinding(@NonNull ClawTitleView rootView,
            @NonNull ClawTitleView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ClawTitleView getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonItemClawTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonItemClawTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.person_item_claw_title, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonItemClawTitleBinding bind(@NonNull View rootView) {
        // The explicit check throws a NullPointerException with the message rootView before the
        // cast below is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is cast instead of searched, so any other root type throws ClassCastException.
        // rootView and titleView end up as the same object.
        ClawTitleView titleView = (ClawTitleView) rootView;
        return new PersonItemClawTitleBinding((ClawTitleView) rootView, titleView);
    }
}
