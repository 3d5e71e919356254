/*
 * Binds the live-recommendation item: a ConstraintLayout root containing a live-room cover and a
 * title. inflate produces a detached or attached root, and bind looks up both children by id. If
 * either child is absent, bind throws with the missing view's name.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.live.LiveRoomRecommendationCover;
import com.solrino.person.R;

public final class PersonLayoutItemLiveRecommendationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LiveRoomRecommendationCover liveCover;

    @NonNull
    public final AppCompatTextView tvTitle;

    private PersonLayoutItemLiveRecommendationBinding(@NonNull ConstraintLayout rootView,
            @NonNull LiveRoomRecommendationCover liveCover, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.liveCover = liveCover;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonLayoutItemLiveRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation; the caller must add getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonLayoutItemLiveRecommendationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives the root matching layout params, while false keeps the returned view as the
        // layout root rather than parent.
        View root = inflater.inflate(R.layout.person_layout_item_live_recommendation, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonLayoutItemLiveRecommendationBinding bind(@NonNull View rootView) {

        int id;
        // Only two lookups are made: if live_cover is missing, tv_title is never checked and the
        // message names live_cover.
        missingId: {
            id = R.id.live_cover;
            LiveRoomRecommendationCover liveCover = ViewBindings.findChildViewById(rootView, id);
            if (liveCover == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the bound root is not a ConstraintLayout.
            return new PersonLayoutItemLiveRecommendationBinding((ConstraintLayout) rootView, liveCover, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
