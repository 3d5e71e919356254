/*
 * Inflates the person_item_collect_voice_single layout and holds its two image views and two text
 * views in final fields, so callers reach them without repeated lookups. Both inflate overloads
 * end in bind. bind checks each required child in turn and builds the binding only when all four
 * exist; otherwise it throws, naming the first id it could not find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class CollectVoiceSingleBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ShapeableImageView ivSymbol;

	@NonNull
	public final ShapeableImageView ivWorkCover;

	@NonNull
	public final TextView tvSubTitle;

	@NonNull
	public final TextView tvTitle;

	private CollectVoiceSingleBinding(@NonNull ConstraintLayout rootView,
			@NonNull ShapeableImageView ivSymbol, @NonNull ShapeableImageView ivWorkCover,
			@NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
		this.rootView = rootView;
		this.ivSymbol = ivSymbol;
		this.ivWorkCover = ivWorkCover;
		this.tvSubTitle = tvSubTitle;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static CollectVoiceSingleBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent and no attach, the inflated view is detached and its layout params
		// are not generated from any parent.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static CollectVoiceSingleBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater is always told not to attach. A non-null parent only supplies layout params
		// here, and attaching is done separately below.
		View root = inflater.inflate(R.layout.person_item_collect_voice_single, parent, false);
		if (attachToParent) {
			// attachToParent true needs a non-null parent, because addView is called on it
			// directly.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static CollectVoiceSingleBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first child view that is missing.
		int id;
		// Lookups run in a fixed order, so when several children are absent the reported id is the
		// earliest in this sequence; for example, iv_symbol is reported before tv_title.
		missingId: {
			id = R.id.iv_symbol;
			ShapeableImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
			if (ivSymbol == null) {
				break missingId;
			}

			id = R.id.iv_work_cover;
			ShapeableImageView ivWorkCover = ViewBindings.findChildViewById(rootView, id);
			if (ivWorkCover == null) {
				break missingId;
			}

			id = R.id.tv_sub_title;
			TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvSubTitle == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			// The root is cast to ConstraintLayout only after all four lookups succeed, so a root
			// of another type fails here with ClassCastException rather than with the missing-view
			// error.
			return new CollectVoiceSingleBinding((ConstraintLayout) rootView, ivSymbol,
					ivWorkCover, tvSubTitle, tvTitle);
		}
		// id still holds the value assigned just before the break, which is the lookup that
		// returned null.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
