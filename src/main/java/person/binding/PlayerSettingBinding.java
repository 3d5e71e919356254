/*
 * Binds the activity_player_setting layout. inflate builds it detached and optionally adds it to a
 * parent, then bind finds the title bar and the coexist-play image among the root's descendants
 * and stores them with the LinearLayout root. The title bar is looked up first, so if both are
 * missing only its ID is reported.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    public final @NonNull TitleBar titleBar;

    public final @NonNull ImageView coexistPlay;

    private PlayerSettingBinding(@NonNull LinearLayout root, @NonNull TitleBar titleBar,
            @NonNull ImageView coexistPlay) {
        this.root = root;
        this.titleBar = titleBar;
        this.coexistPlay = coexistPlay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PlayerSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by addView below, which
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_player_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerSettingBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error naming its ID.
        int id;
        missingId: {
            id = R.id.activity_setting_title;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.iv_coexist_play;
            ImageView coexistPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (coexistPlay == null) {
                break missingId;
            }

            // The root cast happens only after both lookups, so a missing child is reported before
            // a wrong root type shows up as ClassCastException.
            return new PlayerSettingBinding((LinearLayout) rootView, titleBar, coexistPlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
