/*
 * Binds a layer made of a ConstraintLayout, two image views and two text views inside a
 * RelativeLayout root. inflate creates the tree detached, optionally adds it to a parent, and
 * passes it to bind. bind looks each child up by id and throws a NullPointerException naming the
 * first one absent. The root is exposed twice, through getRoot and through receiverClawLayout, and
 * both refer to the same view.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReceiverClawAnimLayerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ConstraintLayout clAnim;

    @NonNull
    public final AppCompatImageView ivCloseAnimLayer;

    @NonNull
    public final AppCompatImageView ivReceiverClawAnchor;

    /**
     * Same object as root. bind takes it from the root view instead of looking it up by id, so it
     * can never be the missing view.
     */
    @NonNull
    public final RelativeLayout receiverClawLayout;

    @NonNull
    public final TextView tvReceiverClawNumber;

    @NonNull
    public final TextView tvReceiverClawNumberTips;

    /**
     * bind passes the same view as the first and the fifth argument.
     */
    private ReceiverClawAnimLayerBinding(@NonNull RelativeLayout root,
            @NonNull ConstraintLayout clAnim, @NonNull AppCompatImageView ivCloseAnimLayer,
            @NonNull AppCompatImageView ivReceiverClawAnchor, @NonNull RelativeLayout receiverClawLayout,
            @NonNull TextView tvReceiverClawNumber, @NonNull TextView tvReceiverClawNumberTips) {
        this.root = root;
        this.clAnim = clAnim;
        this.ivCloseAnimLayer = ivCloseAnimLayer;
        this.ivReceiverClawAnchor = ivReceiverClawAnchor;
        this.receiverClawLayout = receiverClawLayout;
        this.tvReceiverClawNumber = tvReceiverClawNumber;
        this.tvReceiverClawNumberTips = tvReceiverClawNumberTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReceiverClawAnimLayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReceiverClawAnimLayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so inflate returns the layout root itself. If attachToParent is true
        // while parent is null, the addView call below throws.
        View root = inflater.inflate(R.layout.person_layout_receiver_claw_anim_layer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReceiverClawAnimLayerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Lookups run in this order, so when several ids are missing the message names the
            // earliest, here cl_anim before the image views.
            id = R.id.cl_anim;
            ConstraintLayout clAnim = ViewBindings.findChildViewById(rootView, id);
            if (clAnim == null) {
                break missingId;
            }

            id = R.id.iv_close_anim_layer;
            AppCompatImageView ivCloseAnimLayer = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseAnimLayer == null) {
                break missingId;
            }

            id = R.id.iv_receiver_claw_anchor;
            AppCompatImageView ivReceiverClawAnchor = ViewBindings.findChildViewById(rootView, id);
            if (ivReceiverClawAnchor == null) {
                break missingId;
            }

            // No lookup happens for this field: the root view is cast and reused. A root of
            // another type throws ClassCastException here, before the two text views are checked.
            RelativeLayout receiverClawLayout = (RelativeLayout) rootView;

            id = R.id.tv_receiver_claw_number;
            TextView tvReceiverClawNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiverClawNumber == null) {
                break missingId;
            }

            id = R.id.tv_receiver_claw_number_tips;
            TextView tvReceiverClawNumberTips = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiverClawNumberTips == null) {
                break missingId;
            }

            // rootView is cast a second time here for the root field; it is the same object as
            // receiverClawLayout.
            return new ReceiverClawAnimLayerBinding((RelativeLayout) rootView, clAnim,
                    ivCloseAnimLayer, ivReceiverClawAnchor, receiverClawLayout, tvReceiverClawNumber,
                    tvReceiverClawNumberTips);
        }
        // Reached only through a break, with id still holding the last id that was tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
