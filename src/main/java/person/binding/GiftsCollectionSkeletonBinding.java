/*
 * Binds a skeleton placeholder layout made of three SkeletonRectView children under a
 * ConstraintLayout root. bind resolves them in the order avatar, first line, second line, and
 * stops at the first one it cannot find. The inflate overloads build the layout, optionally add it
 * to a parent, and always end in bind, so both paths enforce the same required views.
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

/**
 * {@link ViewBinding} wrapper for {@link R.layout#person_skeleton_layout_gifts_collection}.
 * <p>
 * Convention: XML binding ID（android:id）使用 snake_case，
 * 本类暴露的 Java 字段名使用 camelCase。
 */
public final class GiftsCollectionSkeletonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * 原：{@code srv_avatar}
     */
    @NonNull
    public final SkeletonRectView avatarSkeleton;

    /**
     * 原：{@code srv_line_1}
     */
    @NonNull
    public final SkeletonRectView line1Skeleton;

    /**
     * 原：{@code srv_line_2}
     */
    @NonNull
    public final SkeletonRectView line2Skeleton;

    private GiftsCollectionSkeletonBinding(
            @NonNull ConstraintLayout root,
            @NonNull SkeletonRectView avatarSkeleton,
            @NonNull SkeletonRectView line1Skeleton,
            @NonNull SkeletonRectView line2Skeleton
    ) {
        this.root = root;
        this.avatarSkeleton = avatarSkeleton;
        this.line1Skeleton = line1Skeleton;
        this.line2Skeleton = line2Skeleton;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GiftsCollectionSkeletonBinding bind(@NonNull View rootView) {
        // Each lookup overwrites id before searching, so the exception below reports the first
        // absent view. For instance, a layout lacking only srv_line_2 passes the first two checks
        // and fails naming srv_line_2.
        int id = R.id.srv_avatar;
        SkeletonRectView avatarSkeleton = ViewBindings.findChildViewById(rootView, id);
        if (avatarSkeleton != null) {
            id = R.id.srv_line_1;
            SkeletonRectView line1Skeleton = ViewBindings.findChildViewById(rootView, id);
            if (line1Skeleton != null) {
                id = R.id.srv_line_2;
                SkeletonRectView line2Skeleton = ViewBindings.findChildViewById(rootView, id);
                if (line2Skeleton != null) {
                    // The cast assumes the layout root is a ConstraintLayout and throws
                    // ClassCastException otherwise.
                    return new GiftsCollectionSkeletonBinding(
                            (ConstraintLayout) rootView,
                            avatarSkeleton,
                            line1Skeleton,
                            line2Skeleton
                    );
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static GiftsCollectionSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root element's layout_ attributes from XML are not turned into
        // LayoutParams until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftsCollectionSkeletonBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false here, so the returned view is the layout root, not parent. When
        // attachToParent is true, parent must be non-null for the addView that follows.
        View root = inflater.inflate(R.layout.person_skeleton_layout_gifts_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
