/*
 * Binds a small RelativeLayout with a time text and a title text for a live history row.
 * Inflating, with or without a parent, passes the root to bind, which looks up the time view and
 * then the title view and throws, naming the view, if either is missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LiveHistoryRightLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;

    private LiveHistoryRightLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView timeText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LiveHistoryRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static LiveHistoryRightLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then calling addView keeps the bound root equal to this layout,
        // even when a parent is supplied.
        View root = inflater.inflate(R.layout.live_history_right_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static LiveHistoryRightLayoutBinding bind(@NonNull View rootView) {
        // id moves forward with each lookup. If tv_time is missing, tv_title is never searched for
        // and the message names tv_time. If tv_time is found but tv_title is not, the message
        // names tv_title.
        int id = R.id.tv_time;
        TextView timeText = (TextView)ViewBindings.findChildViewById(rootView, id);
        if (timeText != null) {
            id = R.id.tv_title;
            TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                // The root must be a RelativeLayout, or this cast throws ClassCastException.
                return new LiveHistoryRightLayoutBinding((RelativeLayout)rootView, timeText, titleText);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
