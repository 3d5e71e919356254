/*
 * Binds the five SkeletonRectView children of the person_skeleton_item_album_works layout, one
 * cover and four line views, under a ConstraintLayout root. The inflate overloads create the view
 * tree and pass its root to bind. bind looks the children up in order and builds the binding only
 * when all five are present. Otherwise it throws a NullPointerException naming the first id it
 * could not find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

public final class PersonSkeletonItemAlbumWorksBinding implements ViewBinding {

    /**
     * The constructor is private, so instances come only from bind, which passes it five non-null
     * views.
     */
    private PersonSkeletonItemAlbumWorksBinding(@NonNull ConstraintLayout rootView, @NonNull SkeletonRectView srvCover, @NonNull SkeletonRectView srvLine1, @NonNull SkeletonRectView srvLine2, @NonNull SkeletonRectView srvLine3, @NonNull SkeletonRectView srvLine5) {
        this.rootView = rootView;
        this.srvCover = srvCover;
        this.srvLine1 = srvLine1;
        this.srvLine2 = srvLine2;
        this.srvLine3 = srvLine3;
        this.srvLine5 = srvLine5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The root is stored by bind as the same view that was passed in, cast to
        // ConstraintLayout.
        return rootView;
    }

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SkeletonRectView srvCover;

    @NonNull
    public final SkeletonRectView srvLine1;

    @NonNull
    public final SkeletonRectView srvLine2;

    @NonNull
    public final SkeletonRectView srvLine3;

    @NonNull
    public final SkeletonRectView srvLine5;

    @NonNull
    public static PersonSkeletonItemAlbumWorksBinding bind(@NonNull View rootView) {
        // viewId is reassigned before each lookup. When a null check fails, the nested ifs are
        // left and viewId still holds the id of the view that was not found.
        int viewId = R.id.srv_cover;
        SkeletonRectView srvCover = ViewBindings.findChildViewById(rootView, viewId);
        if (srvCover != null) {

            viewId = R.id.srv_line_1;
            SkeletonRectView srvLine1 = ViewBindings.findChildViewById(rootView, viewId);
            if (srvLine1 != null) {

                viewId = R.id.srv_line_2;
                SkeletonRectView srvLine2 = ViewBindings.findChildViewById(rootView, viewId);
                if (srvLine2 != null) {

                    viewId = R.id.srv_line_3;
                    SkeletonRectView srvLine3 = ViewBindings.findChildViewById(rootView, viewId);
                    if (srvLine3 != null) {

                        // The binding holds srv_line_1, srv_line_2, srv_line_3 and srv_line_5, and
                        // this lookup is the last of the five.
                        viewId = R.id.srv_line_5;
                        SkeletonRectView srvLine5 = ViewBindings.findChildViewById(rootView, viewId);
                        if (srvLine5 != null) {

                            // This return sits inside all five null checks, so it runs only when
                            // every lookup found its view.
                            return new PersonSkeletonItemAlbumWorksBinding((ConstraintLayout) rootView, srvCover,
                                    srvLine1, srvLine2, srvLine3, srvLine5);
                        }
                    }
                }
            }
        }
        // Reaching this point means one lookup returned null. For example, if srv_line_2 is
        // absent, viewId is srv_line_2 and the later lookups never run.
        final String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }

    @NonNull
    public static PersonSkeletonItemAlbumWorksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonSkeletonItemAlbumWorksBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // Passing false keeps the returned view as the layout root for bind's cast. Attaching to a
        // parent happens separately, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.person_skeleton_item_album_works, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


}
