/*
 * Binds a person-page bottom menu row inside a ConstraintLayout that has a right arrow, a flag
 * icon, a main icon and a title text. Both inflate overloads inflate the menu layout without
 * attaching it, add it to the parent on request, and pass it to bind. bind resolves the four
 * children one after another and throws on the first one it cannot find, so an instance exists
 * only when every view is present.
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

public final class LayoutPersonBottomMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final ImageView flagIcon;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;

    private LayoutPersonBottomMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIcon, @NonNull ImageView flagIcon, @NonNull ImageView iconImage,
                                          @NonNull TextView titleText) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.flagIcon = flagIcon;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPersonBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static LayoutPersonBottomMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and then added by hand, so the view passed on is the
        // menu row and not the parent.
        View root = inflater.inflate(R.layout.layout_person_bottom_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static LayoutPersonBottomMenuBinding bind(@NonNull View rootView) {
        // The checks go in order: arrow, flag, icon, title. If icon_arrow_right and iv_flag are
        // found but iv_icon is not, id is left at iv_icon, tv_title is never looked up, and the
        // exception reports iv_icon.
        int id = R.id.icon_arrow_right;
        ImageView arrowIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
        if (arrowIcon != null) {
            id = R.id.iv_flag;
            ImageView flagIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (flagIcon != null) {
                id = R.id.iv_icon;
                ImageView iconImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = R.id.tv_title;
                    TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // The root must be a ConstraintLayout, or this cast throws.
                        return new LayoutPersonBottomMenuBinding((ConstraintLayout)rootView, arrowIcon, flagIcon, iconImage, titleText);
                    }
                }
            }
        }

        // The resource name of the failed ID is appended to the message, which helps trace a
        // layout that lacks one of the expected children.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
