/*
 * Binds the views of the person_skeleton_layout_diamond_gold resource to fields: four
 * SkeletonRectView fields and one SkeletonRecyclerView. inflate and inflateAndAttach produce the
 * root, and bind looks up each child by id in a fixed order. bind returns an instance only if all
 * five lookups succeed, and the root must be a ConstraintLayout.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

public final class SkeletonDiamondGoldBinding implements ViewBinding {

	@androidx.annotation.NonNull
	private final ConstraintLayout rootView;

	@androidx.annotation.NonNull
	public final SkeletonRectView skeletonButton1;

	@androidx.annotation.NonNull
	public final SkeletonRectView skeletonButton2;

	@androidx.annotation.NonNull
	public final SkeletonRecyclerView skeletonList;

	@androidx.annotation.NonNull
	public final SkeletonRectView skeletonTitle;

	@androidx.annotation.NonNull
	public final SkeletonRectView skeletonTop;

	private SkeletonDiamondGoldBinding(
		@androidx.annotation.NonNull ConstraintLayout rootView,
		@androidx.annotation.NonNull SkeletonRectView skeletonButton1,
		@androidx.annotation.NonNull SkeletonRectView skeletonButton2,
		@androidx.annotation.NonNull SkeletonRecyclerView skeletonList,
		@androidx.annotation.NonNull SkeletonRectView skeletonTitle,
		@androidx.annotation.NonNull SkeletonRectView skeletonTop
	) {
		this.rootView = rootView;
		this.skeletonButton1 = skeletonButton1;
		this.skeletonButton2 = skeletonButton2;
		this.skeletonList = skeletonList;
		this.skeletonTitle = skeletonTitle;
		this.skeletonTop = skeletonTop;
	}

	@Override
	@androidx.annotation.NonNull
	public ConstraintLayout getRoot() {
	    return rootView;
	}

	@androidx.annotation.NonNull
	public static SkeletonDiamondGoldBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
	    // Calls inflateAndAttach with no parent and attach off, so the returned root has no parent
	    // and no layout params generated from one.
	    return inflateAndAttach(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static SkeletonDiamondGoldBinding inflateAndAttach(@androidx.annotation.NonNull LayoutInflater inflater,
				@androidx.annotation.Nullable ViewGroup parent,
				boolean attachToParent) {
	    // The parent, if given, only supplies layout params here. If attachToParent is true, the
	    // parent must not be null, or addView throws NullPointerException.
	    View root = inflater.inflate(R.layout.person_skeleton_layout_diamond_gold, parent, false);
	    if (attachToParent) {
	        parent.addView(root);
	    }
	    return SkeletonDiamondGoldBinding.bind(root);
	}

	@androidx.annotation.NonNull
	public static SkeletonDiamondGoldBinding bind(@androidx.annotation.NonNull View rootView) {
		// A missing view leaves the block with its id kept for the error below.
		int id;
		missingId: {
			id = R.id.srv_btn_1;
			// The lookups run from srv_btn_1 to srv_top. If, say, srv_btn_2 and srv_top are both
			// absent, only srv_btn_2 is reported.
			SkeletonRectView skeletonButton1 = ViewBindings.findChildViewById(rootView, id);
			if (skeletonButton1 == null) {
				break missingId;
			}

			id = R.id.srv_btn_2;
			SkeletonRectView skeletonButton2 = ViewBindings.findChildViewById(rootView, id);
			if (skeletonButton2 == null) {
				break missingId;
			}

			id = R.id.srv_list;
			// The generic lookup result is cast at assignment, so a matching id on a view of
			// another class throws ClassCastException here.
			SkeletonRecyclerView skeletonList = ViewBindings.findChildViewById(rootView, id);
			if (skeletonList == null) {
				break missingId;
			}

			id = R.id.srv_title;
			SkeletonRectView skeletonTitle = ViewBindings.findChildViewById(rootView, id);
			if (skeletonTitle == null) {
				break missingId;
			}

			id = R.id.srv_top;
			SkeletonRectView skeletonTop = ViewBindings.findChildViewById(rootView, id);
			if (skeletonTop == null) {
				break missingId;
			}

			return new SkeletonDiamondGoldBinding(
				(ConstraintLayout) rootView,
				skeletonButton1,
				skeletonButton2,
				skeletonList,
				skeletonTitle,
				skeletonTop
			);
		}
		// id keeps the value of the lookup that broke out of the block, and it is turned into a
		// resource name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
