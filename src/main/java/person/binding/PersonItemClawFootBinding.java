/*
 * Binds a layout whose root is itself a ClawFootView, so the root and the clawFoot field refer to
 * the same object and no child lookup is needed.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.claw.ClawFootView;

public final class PersonItemClawFootBinding implements ViewBinding {
    @NonNull
    private final ClawFootView rootView;

    @NonNull
    public final ClawFootView clawFoot;

    private PersonItemClawFootBinding(@NonNull ClawFootView rootView, @NonNull ClawFootView clawFoot) {
        this.rootView = rootView;
        this.clawFoot = clawFoot;
    }

    @Override
    @NonNull
    public ClawFootView getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonItemClawFootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonItemClawFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.person_item_claw_foot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonItemClawFootBinding bind(@NonNull View rootView) {
        // There is no child search that can fail here, so a null root is the only case reported
        // this way.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        ClawFootView clawFoot = (ClawFootView) rootView;

        // The same view is passed twice, once as the root and once as the named field.
        return new PersonItemClawFootBinding((ClawFootView) rootView, clawFoot);
    }
}
