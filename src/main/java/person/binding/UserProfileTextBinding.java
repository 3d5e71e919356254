/*
 * Binds a profile tab text layout, a LinearLayout root holding one TextView. The inflate overloads
 * build the layout, optionally attach it, and hand the root to bind. Bind looks up the text view
 * by the platform's text1 ID and either returns the binding or throws.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * 个人中心文字
 */
public final class UserProfileTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    private UserProfileTextBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserProfileTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserProfileTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes root's layout params but does not receive it here; it is added below
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.tab_user_profile_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserProfileTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the framework's android.R.id.text1, not an app ID, so the layout must use
            // @android:id/text1 for the lookup to succeed.
            id = android.R.id.text1;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new UserProfileTextBinding((LinearLayout) rootView, titleText);
        }
        // For this ID, getResourceName yields a name in the android package, so a failure message
        // points at the framework ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
