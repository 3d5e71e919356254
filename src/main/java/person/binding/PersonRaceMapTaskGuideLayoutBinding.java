/*
 * Binds the person_race_map_task_guide_layout layout, which is always inflated into a
 * caller-supplied parent. inflate attaches the layout's content to that parent and then runs bind
 * on the parent itself, so getRoot returns the parent. bind finds the six child views by id
 * beneath it: a close icon, a goods image and four task text views. It throws, naming the first
 * required id that is absent, and returns a binding only when all six are present.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class PersonRaceMapTaskGuideLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    /**
     * ShapeableImageView is a Material ImageView that can clip its content to a shape appearance,
     * such as rounded corners.
     */
    @NonNull
    public final ShapeableImageView ivTaskGoods;

    @NonNull
    public final AppCompatTextView tvTaskFeat;

    @NonNull
    public final AppCompatTextView tvTaskMore;

    @NonNull
    public final AppCompatTextView tvTaskName;

    @NonNull
    public final AppCompatTextView tvTaskProgress;

    private PersonRaceMapTaskGuideLayoutBinding(@NonNull View rootView,
            @NonNull AppCompatImageView ivClose, @NonNull ShapeableImageView ivTaskGoods,
            @NonNull AppCompatTextView tvTaskFeat, @NonNull AppCompatTextView tvTaskMore,
            @NonNull AppCompatTextView tvTaskName, @NonNull AppCompatTextView tvTaskProgress) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivTaskGoods = ivTaskGoods;
        this.tvTaskFeat = tvTaskFeat;
        this.tvTaskMore = tvTaskMore;
        this.tvTaskName = tvTaskName;
        this.tvTaskProgress = tvTaskProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonRaceMapTaskGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A parent is required because the content is attached to it; the null check throws with
        // the message parent before inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate attaches the inflated content to parent, which is why bind is
        // called on parent and not on a separate inflated root.
        inflater.inflate(R.layout.person_race_map_task_guide_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static PersonRaceMapTaskGuideLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup. If tv_task_name is missing, for example, iv_close,
        // iv_task_goods, tv_task_feat and tv_task_more are found first, the chain stops, and id
        // still holds tv_task_name when control leaves the block.
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose != null) {
                id = R.id.iv_task_goods;
                ShapeableImageView ivTaskGoods = ViewBindings.findChildViewById(rootView, id);
                if (ivTaskGoods != null) {
                    id = R.id.tv_task_feat;
                    AppCompatTextView tvTaskFeat = ViewBindings.findChildViewById(rootView, id);
                    if (tvTaskFeat != null) {
                        id = R.id.tv_task_more;
                        AppCompatTextView tvTaskMore = ViewBindings.findChildViewById(rootView, id);
                        if (tvTaskMore != null) {
                            id = R.id.tv_task_name;
                            AppCompatTextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
                            if (tvTaskName != null) {
                                id = R.id.tv_task_progress;
                                AppCompatTextView tvTaskProgress = ViewBindings.findChildViewById(rootView, id);
                                if (tvTaskProgress != null) {
                                    // The root is passed through without a cast, so any View works
                                    // as the root here.
                                    return new PersonRaceMapTaskGuideLayoutBinding(rootView, ivClose, ivTaskGoods, tvTaskFeat, tvTaskMore, tvTaskName, tvTaskProgress);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form of the id, so the message names the
        // missing view by its resource entry rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
