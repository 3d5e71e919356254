/*
 * Turns a download list row into an object with direct references to its seven required children,
 * so callers read final fields instead of searching the view tree each time. Both inflate
 * overloads load the layout and pass its root to bind. bind looks the children up in a fixed order
 * and either builds the binding or throws, naming the first child it could not find. After
 * construction the object only holds those references, and getRoot returns the LinearLayout it was
 * built from.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.down.DownloadHorizonProgress;
import com.solrino.ui.round.RCImageView;

/**
 * Binds download_list_item: a LinearLayout root with seven required children, including a
 * DownloadHorizonProgress, a RelativeLayout under bar_progress_rl and an RCImageView cover.
 */
public final class DownloadListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DownloadHorizonProgress barProgress;

    @NonNull
    public final RelativeLayout barProgressLayout;

    @NonNull
    public final RCImageView cover;

    @NonNull
    public final ImageView downloadStatus;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvRoomAnchorName;

    @NonNull
    public final TextView tvRoomTitle;

    @NonNull
    public static DownloadListItemBinding bind(@NonNull View rootView) {
        // Holds the id being looked up at each step. When a lookup comes back null, it still holds
        // that id, and the exception after the block reports it.
        int id;
        // Each view that is found opens the next nested check, and the constructor call returns
        // from the innermost check. Any null falls out of the nest to the break. For example, if
        // bar_progress and bar_progress_rl are found but cover is absent, id ends as R.id.cover.
        // Only cover is reported, even if later children are also missing.
        missingId: {
            id = R.id.bar_progress;
            DownloadHorizonProgress barProgress = ViewBindings.findChildViewById(rootView, id);
            if (barProgress != null) {
                id = R.id.bar_progress_rl;
                RelativeLayout barProgressLayout = ViewBindings.findChildViewById(rootView, id);
                if (barProgressLayout != null) {
                    id = R.id.cover;
                    RCImageView cover = ViewBindings.findChildViewById(rootView, id);
                    if (cover != null) {
                        id = R.id.download_status;
                        ImageView downloadStatus = ViewBindings.findChildViewById(rootView, id);
                        if (downloadStatus != null) {
                            id = R.id.tv_progress;
                            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
                            if (tvProgress != null) {
                                id = R.id.tv_room_anchor_name;
                                TextView tvRoomAnchorName = ViewBindings.findChildViewById(rootView, id);
                                if (tvRoomAnchorName != null) {
                                    id = R.id.tv_room_title;
                                    TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (tvRoomTitle != null) {
                                        // The cast requires the layout root to be a LinearLayout.
                                        // Any other root type throws ClassCastException here,
                                        // after all seven children have been found.
                                        return new DownloadListItemBinding((LinearLayout) rootView,
                                            barProgress, barProgressLayout, cover, downloadStatus,
                                            tvProgress, tvRoomAnchorName, tvRoomTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // It throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DownloadListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false lets a non-null parent supply layout params for the row, and
        // the call returns the row itself rather than the parent.
        View root = inflater.inflate(R.layout.download_list_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    private DownloadListItemBinding(@NonNull LinearLayout rootView,
        @NonNull DownloadHorizonProgress barProgress, @NonNull RelativeLayout barProgressLayout,
        @NonNull RCImageView cover, @NonNull ImageView downloadStatus,
        @NonNull TextView tvProgress, @NonNull TextView tvRoomAnchorName,
        @NonNull TextView tvRoomTitle) {
        this.rootView = rootView;
        this.barProgress = barProgress;
        this.barProgressLayout = barProgressLayout;
        this.cover = cover;
        this.downloadStatus = downloadStatus;
        this.tvProgress = tvProgress;
        this.tvRoomAnchorName = tvRoomAnchorName;
        this.tvRoomTitle = tvRoomTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
