/*
 * Binds a sort panel layout whose LinearLayout root contains a close icon, a tab bar, a tab layout
 * and an open text. Both inflate overloads inflate the layout unattached, add it to the parent on
 * request, and pass it to bind. bind checks the children in order and throws, naming the first
 * missing ID. The root is stored twice: as the private root behind getRoot and as the public
 * sortRoot field, so both refer to one view object.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PrinoLiaSortLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final LinearLayout sortRoot;
    @NonNull
    public final LinearLayout sortTabBar;
    @NonNull
    public final LinearLayout sortTabLayout;
    @NonNull
    public final TextView sortOpenText;

    private PrinoLiaSortLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon, @NonNull LinearLayout sortRoot, @NonNull LinearLayout sortTabBar,
                                      @NonNull LinearLayout sortTabLayout, @NonNull TextView sortOpenText) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.sortRoot = sortRoot;
        this.sortTabBar = sortTabBar;
        this.sortTabLayout = sortTabLayout;
        this.sortOpenText = sortOpenText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PrinoLiaSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static PrinoLiaSortLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and then added by hand, so bind receives the panel
        // root and not the parent.
        View root = inflater.inflate(R.layout.prinolia_sort_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static PrinoLiaSortLayoutBinding bind(@NonNull View rootView) {
        // The close icon is checked first. If it is missing, the root is never cast and the
        // exception names iv_sort_close.
        int id = R.id.iv_sort_close;
        ImageView closeIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
        if (closeIcon != null) {
            // The root view itself is also exposed as the sort container.
            LinearLayout sortRoot = (LinearLayout)rootView;
            // From here on, id follows each lookup. If sort_tab_bar is found but sort_tab_layout
            // is not, tv_sort_open is skipped and sort_tab_layout is reported.
            id = R.id.sort_tab_bar;
            LinearLayout sortTabBar = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (sortTabBar != null) {
                id = R.id.sort_tab_layout;
                LinearLayout sortTabLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                if (sortTabLayout != null) {
                    id = R.id.tv_sort_open;
                    TextView sortOpenText = (TextView)ViewBindings.findChildViewById(rootView, id);
                    if (sortOpenText != null) {
                        // sortRoot is passed as both the root and the sort container, so getRoot()
                        // and sortRoot return the same instance. Changes made through either one
                        // affect the same view.
                        return new PrinoLiaSortLayoutBinding(sortRoot, closeIcon, sortRoot, sortTabBar, sortTabLayout, sortOpenText);
                    }
                }
            }
        }

        // Reached only on a failed lookup. A root of the wrong type instead fails earlier, at the
        // LinearLayout cast, with ClassCastException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
