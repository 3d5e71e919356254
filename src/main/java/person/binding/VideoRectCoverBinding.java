/*
 * Resolves a center icon and a cover image under an RCRelativeLayout root. Both inflate overloads
 * load view_video_rect_cover_layout and end in bind. bind finds iv_center_icon and then
 * iv_work_cover, and it throws naming the first of the two that is absent. Once built, the binding
 * only exposes those views and getRoot.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.round.RCRelativeLayout;

public final class VideoRectCoverBinding implements ViewBinding {
    @NonNull
    private final RCRelativeLayout rootView;

    @NonNull
    public final ImageView ivCenterIcon;

    @NonNull
    public final ImageView ivWorkCover;

    @NonNull
    public static VideoRectCoverBinding bind(@NonNull View rootView) {
        int id;
        // If iv_center_icon is absent, id stays R.id.iv_center_icon and the cover is not searched.
        // If only iv_work_cover is absent, id is R.id.iv_work_cover when the break is reached.
        missingId: {
            id = R.id.iv_center_icon;
            ImageView ivCenterIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCenterIcon != null) {
                id = R.id.iv_work_cover;
                ImageView ivWorkCover = ViewBindings.findChildViewById(rootView, id);
                if (ivWorkCover != null) {
                    // The root must be an RCRelativeLayout. Any other type throws
                    // ClassCastException here.
                    return new VideoRectCoverBinding((RCRelativeLayout) rootView, ivCenterIcon,
                        ivWorkCover);
                }
            }
            break missingId;
        }
        // Names the missing child by full resource name. An id these resources do not know throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VideoRectCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoRectCoverBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent being true requires a non-null parent, which receives the root directly
        // below.
        View root = inflater.inflate(R.layout.view_video_rect_cover_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private VideoRectCoverBinding(@NonNull RCRelativeLayout rootView,
        @NonNull ImageView ivCenterIcon, @NonNull ImageView ivWorkCover) {
        this.rootView = rootView;
        this.ivCenterIcon = ivCenterIcon;
        this.ivWorkCover = ivWorkCover;
    }

    @NonNull
    @Override
    public RCRelativeLayout getRoot() {
        return rootView;
    }
}
