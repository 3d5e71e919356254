/*
 * Binds the gift wall widget layout to typed references under a ConstraintLayout root: a
 * background image, a title image, a line view and four text views. Either inflate overload builds
 * the layout without attaching it, then adds it to the parent only when asked, and hands the root
 * to bind. Bind checks the seven children in a fixed order and builds the binding only when every
 * one is found; otherwise it throws, naming the first ID it could not find.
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

public final class PrinoLiaBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind receives this view and casts it to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView titleImage;

    /**
     * Kept as a plain View, so only base View methods are available on it without a cast.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView exceedPercentText;

    @NonNull
    public final TextView lightText;

    @NonNull
    public final TextView lightProgressText;

    @NonNull
    public final TextView totalProgressText;

    /**
     * Parameters are positional, and four of them are TextView. Reordering them here or in bind's
     * call compiles but binds the wrong text to the wrong field.
     */
    private PrinoLiaBinding(@NonNull ConstraintLayout rootView,
                            @NonNull ImageView backgroundImage, @NonNull ImageView titleImage,
                            @NonNull View line, @NonNull TextView exceedPercentText,
                            @NonNull TextView lightText, @NonNull TextView lightProgressText,
                            @NonNull TextView totalProgressText) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.titleImage = titleImage;
        this.line = line;
        this.exceedPercentText = exceedPercentText;
        this.lightText = lightText;
        this.lightProgressText = lightProgressText;
        this.totalProgressText = totalProgressText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrinoLiaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrinoLiaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent with attach set to false gives root layout params suited to parent
        // while leaving it detached; the add below happens only when attachToParent is true.
        View root = inflater.inflate(R.layout.person_widget_gift_wall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrinoLiaBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out with id still set to the ID just tried. For example, if
        // tv_light is absent, the first four lookups succeed, the last two are skipped and the
        // message names tv_light.
        missingId: {
            id = R.id.iv_background;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // The field name exceedPercentText comes from the ID tv_exceed_user_percent; keep both
            // in step when renaming.
            id = R.id.tv_exceed_user_percent;
            TextView exceedPercentText = ViewBindings.findChildViewById(rootView, id);
            if (exceedPercentText == null) {
                break missingId;
            }

            id = R.id.tv_light;
            TextView lightText = ViewBindings.findChildViewById(rootView, id);
            if (lightText == null) {
                break missingId;
            }

            id = R.id.tv_light_progress;
            TextView lightProgressText = ViewBindings.findChildViewById(rootView, id);
            if (lightProgressText == null) {
                break missingId;
            }

            id = R.id.tv_total_progress;
            TextView totalProgressText = ViewBindings.findChildViewById(rootView, id);
            if (totalProgressText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is given a root that is not a
            // ConstraintLayout.
            return new PrinoLiaBinding((ConstraintLayout) rootView, backgroundImage, titleImage,
                    line, exceedPercentText, lightText, lightProgressText, totalProgressText);
        }
        // getResourceName gives the package:type/entry form of the failed ID, which makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
