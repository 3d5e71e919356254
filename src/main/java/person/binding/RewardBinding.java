/*
 * Resolves the views of a reward screen with a RelativeLayout root: a gift image, a Lottie
 * animation, a container, and a text view. inflate loads activity_reward and hands the root to
 * bind. bind looks up the children in order and throws, naming the first one missing. The root is
 * stored twice, once as rootView and once as the public rootLayout, so both fields refer to the
 * same object.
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

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.person.R;

public final class RewardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final LottieAnimationView lavAwards;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView tvWards;

    @NonNull
    public static RewardBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress. The rootLayout step in between does not change
        // it.
        int id;
        // Order is iv_gift, lav_awards, ll_container, then tv_wards. For example, if lav_awards is
        // missing, id is R.id.lav_awards at the break.
        missingId: {
            id = R.id.iv_gift;
            ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift != null) {
                id = R.id.lav_awards;
                LottieAnimationView lavAwards = ViewBindings.findChildViewById(rootView, id);
                if (lavAwards != null) {
                    id = R.id.ll_container;
                    LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
                    if (llContainer != null) {
                        // rootLayout is the root cast rather than a searched child, so this step
                        // cannot produce null. It throws ClassCastException if the root is not a
                        // RelativeLayout.
                        RelativeLayout rootLayout = (RelativeLayout) rootView;
                        id = R.id.tv_wards;
                        TextView tvWards = ViewBindings.findChildViewById(rootView, id);
                        // tv_wards is the last required child. If it is null, id still equals
                        // R.id.tv_wards and the exception names it.
                        if (tvWards != null) {
                            // rootView and rootLayout both receive the same root object.
                            return new RewardBinding((RelativeLayout) rootView, ivGift, lavAwards,
                                llContainer, rootLayout, tvWards);
                        }
                    }
                }
            }
            break missingId;
        }
        // Converts the remembered id into its resource name for the message. It throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RewardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. Passing null for parent means the XML root's layout params are not
        // applied.
        View root = inflater.inflate(R.layout.activity_reward, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    private RewardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGift,
        @NonNull LottieAnimationView lavAwards, @NonNull LinearLayout llContainer,
        @NonNull RelativeLayout rootLayout, @NonNull TextView tvWards) {
        this.rootView = rootView;
        this.ivGift = ivGift;
        this.lavAwards = lavAwards;
        this.llContainer = llContainer;
        this.rootLayout = rootLayout;
        this.tvWards = tvWards;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
