/*
 * Resolves the medal image and medal name of a single medal item laid out in a ConstraintLayout.
 * Both inflate overloads load person_tab_my_medal_item and call bind. bind looks up iv_medal and
 * then tv_medal_name, and it throws naming whichever of them is absent first. Once built, the
 * binding only exposes those two views and the root.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class MyMedalItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMedal;

    @NonNull
    public final TextView tvMedalName;

    @NonNull
    public static MyMedalItemBinding bind(@NonNull View rootView) {
        int id;
        // If iv_medal is missing, id stays R.id.iv_medal and tv_medal_name is never searched. If
        // only tv_medal_name is missing, id is R.id.tv_medal_name at the break.
        missingId: {
            id = R.id.iv_medal;
            ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
            if (ivMedal != null) {
                id = R.id.tv_medal_name;
                TextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
                if (tvMedalName != null) {
                    // The cast assumes the root is a ConstraintLayout.
                    return new MyMedalItemBinding((ConstraintLayout) rootView, ivMedal, tvMedalName);
                }
            }
            break missingId;
        }
        // The id that was still set when the nest exited names the missing child. An id these
        // resources do not know throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MyMedalItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyMedalItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent being true requires a non-null parent, because the view is added to it
        // directly.
        View root = inflater.inflate(R.layout.person_tab_my_medal_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private MyMedalItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMedal,
        @NonNull TextView tvMedalName) {
        this.rootView = rootView;
        this.ivMedal = ivMedal;
        this.tvMedalName = tvMedalName;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
