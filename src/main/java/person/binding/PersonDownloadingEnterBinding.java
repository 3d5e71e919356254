/*
 * Binds the person_item_downloading_enter_view layout, whose ConstraintLayout root holds a
 * DownloadingView and a TextView. The inflate overloads create the tree and hand its root to bind.
 * bind finds both children, or throws naming the first one missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.my.download.view.DownloadingView;

public final class PersonDownloadingEnterBinding implements ViewBinding {

    private PersonDownloadingEnterBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutDownloadingEnterParent, @NonNull DownloadingView downloadingView, @NonNull TextView downRunningBar) {
        this.rootView = rootView;
        // The layout field receives the same ConstraintLayout as rootView, as bind passes one
        // object for both, so layout and getRoot() refer to one view.
        this.layout = layoutDownloadingEnterParent;
        this.downloadingView = downloadingView;
        this.tvDownRunningBar = downRunningBar;
    }

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final DownloadingView downloadingView;

    @NonNull
    public final TextView tvDownRunningBar;

    @NonNull
    public static PersonDownloadingEnterBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout fails here
        // with a ClassCastException instead of a missing-view error.
        final ConstraintLayout layoutDownloadingEnterParent = (ConstraintLayout) rootView;
        int viewId = R.id.downloading_view;
        DownloadingView downloadingView = ViewBindings.findChildViewById(rootView, viewId);
        // The nested checks mean the return runs only when both lookups succeed. Otherwise control
        // falls through with viewId holding the id that failed.
        if (downloadingView != null) {

            viewId = R.id.tv_down_running_bar;
            TextView tvDownRunningBar = ViewBindings.findChildViewById(rootView, viewId);
            if (tvDownRunningBar != null) {

                return new PersonDownloadingEnterBinding(layoutDownloadingEnterParent, layoutDownloadingEnterParent,
                        downloadingView,tvDownRunningBar);
            }
        }
        // If downloading_view is missing, the later lookup never runs, so viewId still names
        // downloading_view in the message.
        final String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }

    @NonNull
    public static PersonDownloadingEnterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonDownloadingEnterBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.person_item_downloading_enter_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
