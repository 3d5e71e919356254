/*
 * Binds the network diagnose screen, whose LinearLayout root holds a title bar, a button, a scroll
 * view and a text view. The inflate methods build the root from the layout resource and pass it to
 * bind. bind resolves four children by id and reuses the root itself as contentLayout. It throws a
 * NullPointerException naming the first missing id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

/**
 * View binding for the layout activity_net_diagno.
 */
public final class NetDiagnoseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBar settingTitle;

    @NonNull
    public final Button button;

    /**
     * Not a separate child: this is the root LinearLayout, the same object as rootView.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView textView;

    private NetDiagnoseBinding(@NonNull LinearLayout rootView, @NonNull TitleBar settingTitle,
            @NonNull Button button, @NonNull LinearLayout contentLayout,
            @NonNull ScrollView scrollView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.settingTitle = settingTitle;
        this.button = button;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NetDiagnoseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NetDiagnoseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; when attachToParent is true the root is added afterwards
        // by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_net_diagno, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetDiagnoseBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept in id.
        int id;
        missingId: {
            id = R.id.activity_setting_title;
            TitleBar settingTitle = ViewBindings.findChildViewById(rootView, id);
            if (settingTitle == null) {
                break missingId;
            }

            id = R.id.btn;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The root cast comes after the title and button lookups. A wrongly typed root with
            // either of those missing reports the missing id; otherwise it fails here with
            // ClassCastException.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new NetDiagnoseBinding((LinearLayout) rootView, settingTitle, button,
                    contentLayout, scrollView, textView);
        }
        // Reached only through a break, with id holding the view that was not found; the message
        // carries that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
