/*
 * Resolves a tag layout and two text views under a RelativeLayout root. inflate loads
 * radio_player_collect_right_layout, optionally adds it to a parent, and passes it to bind. bind
 * checks ftl_tags, tv_introduce and tv_title in that order, returning the binding only if all
 * three are found. Otherwise it throws, naming the first one that was missing.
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
import com.solrino.ui.taglist.FlowTagLayout;

public final class RadioPlayerCollectRightBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FlowTagLayout ftlTags;

    @NonNull
    public final TextView tvIntroduce;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static RadioPlayerCollectRightBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup, so a failed lookup leaves the missing child's id
        // behind.
        int id;
        // A null at any step skips the remaining lookups. For example, a missing tv_introduce
        // leaves id equal to R.id.tv_introduce, and tv_title is not checked.
        missingId: {
            id = R.id.ftl_tags;
            FlowTagLayout ftlTags = ViewBindings.findChildViewById(rootView, id);
            if (ftlTags != null) {
                id = R.id.tv_introduce;
                TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
                if (tvIntroduce != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        // Reached only when all three children are present. The root must be a
                        // RelativeLayout.
                        return new RadioPlayerCollectRightBinding((RelativeLayout) rootView,
                            ftlTags, tvIntroduce, tvTitle);
                    }
                }
            }
            break missingId;
        }
        // Reports the first missing child by full resource name. An id these resources do not know
        // throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RadioPlayerCollectRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioPlayerCollectRightBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is this layout's root and not the parent.
        View root = inflater.inflate(R.layout.radio_player_collect_right_layout, parent, false);
        // Requires parent to be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private RadioPlayerCollectRightBinding(@NonNull RelativeLayout rootView,
        @NonNull FlowTagLayout ftlTags, @NonNull TextView tvIntroduce, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ftlTags = ftlTags;
        this.tvIntroduce = tvIntroduce;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
