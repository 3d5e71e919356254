/*
 * Binds the novel purchase view: a RelativeLayout root holding five text views for a title,
 * chapter, count, time and a cancel-auto-unlock label. inflate builds a detached root or attaches
 * it on request, then bind resolves each text view by id beneath that root. bind throws naming the
 * first missing view, and the root itself is cast rather than looked up.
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

public final class NovelPurchaseViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvCancelAutoUnlock;

    @NonNull
    public final TextView tvPurchaseChapter;

    @NonNull
    public final TextView tvPurchaseCount;

    @NonNull
    public final TextView tvPurchaseTime;

    @NonNull
    public final TextView tvTitle;

    private NovelPurchaseViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCancelAutoUnlock,
            @NonNull TextView tvPurchaseChapter, @NonNull TextView tvPurchaseCount,
            @NonNull TextView tvPurchaseTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCancelAutoUnlock = tvCancelAutoUnlock;
        this.tvPurchaseChapter = tvPurchaseChapter;
        this.tvPurchaseCount = tvPurchaseCount;
        this.tvPurchaseTime = tvPurchaseTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NovelPurchaseViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: with no parent, the root is neither attached nor given layout
        // params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NovelPurchaseViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is forced to false here so that inflate returns the layout's own root;
        // attaching afterwards keeps that root as the view that gets bound.
        View root = inflater.inflate(R.layout.novel_purchase_view, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NovelPurchaseViewBinding bind(@NonNull View rootView) {

        int id;
        // All five lookups share the same type and run in a fixed order, so the id left in id when
        // the block breaks is the only record of which one failed.
        missingId: {
            id = R.id.tv_cancel_auto_unlock;
            TextView tvCancelAutoUnlock = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelAutoUnlock == null) {
                break missingId;
            }

            id = R.id.tv_purchase_chapter;
            TextView tvPurchaseChapter = ViewBindings.findChildViewById(rootView, id);
            if (tvPurchaseChapter == null) {
                break missingId;
            }

            id = R.id.tv_purchase_count;
            TextView tvPurchaseCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPurchaseCount == null) {
                break missingId;
            }

            id = R.id.tv_purchase_time;
            TextView tvPurchaseTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPurchaseTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; calling bind on a view of another type throws
            // ClassCastException here, after all lookups have succeeded.
            return new NovelPurchaseViewBinding((RelativeLayout) rootView, tvCancelAutoUnlock, tvPurchaseChapter, tvPurchaseCount, tvPurchaseTime, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
