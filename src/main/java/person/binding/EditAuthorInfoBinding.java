/*
 * Binds the eleven required views of the activity_edit_author_info_layout resource to public
 * fields, with the root kept as a ConstraintLayout. inflate passes a null parent to
 * inflateAndAttach. inflateAndAttach inflates the layout without attaching it, adds the root to
 * the parent only if asked, and then calls bind. bind looks up each child by id in a fixed order.
 * It returns an instance only when every lookup succeeds, and otherwise it throws naming the first
 * id it could not find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class EditAuthorInfoBinding implements ViewBinding {

	@androidx.annotation.NonNull
	private final ConstraintLayout rootView;

	@androidx.annotation.NonNull
	public final AppCompatEditText etAuthorIntroduce;

	@androidx.annotation.NonNull
	public final AppCompatEditText etAuthorName;

	@androidx.annotation.NonNull
	public final AppCompatImageView ivNameClose;

	@androidx.annotation.NonNull
	public final LinearLayout llAuthorIntroduce;

	@androidx.annotation.NonNull
	public final LinearLayout llAuthorName;

	@androidx.annotation.NonNull
	public final TitleBar titleBar;

	@androidx.annotation.NonNull
	public final AppCompatTextView tvAuthorIntroduce;

	@androidx.annotation.NonNull
	public final AppCompatTextView tvAuthorName;

	@androidx.annotation.NonNull
	public final AppCompatTextView tvIntroduceCountNum;

	@androidx.annotation.NonNull
	public final AppCompatTextView tvNameCountNum;

	@androidx.annotation.NonNull
	public final AppCompatTextView tvSave;

	private EditAuthorInfoBinding(
		@androidx.annotation.NonNull ConstraintLayout rootView,
		@androidx.annotation.NonNull AppCompatEditText etAuthorIntroduce,
		@androidx.annotation.NonNull AppCompatEditText etAuthorName,
		@androidx.annotation.NonNull AppCompatImageView ivNameClose,
		@androidx.annotation.NonNull LinearLayout llAuthorIntroduce,
		@androidx.annotation.NonNull LinearLayout llAuthorName,
		@androidx.annotation.NonNull TitleBar titleBar,
		@androidx.annotation.NonNull AppCompatTextView tvAuthorIntroduce,
		@androidx.annotation.NonNull AppCompatTextView tvAuthorName,
		@androidx.annotation.NonNull AppCompatTextView tvIntroduceCountNum,
		@androidx.annotation.NonNull AppCompatTextView tvNameCountNum,
		@androidx.annotation.NonNull AppCompatTextView tvSave
	) {
		this.rootView = rootView;
		this.etAuthorIntroduce = etAuthorIntroduce;
		this.etAuthorName = etAuthorName;
		this.ivNameClose = ivNameClose;
		this.llAuthorIntroduce = llAuthorIntroduce;
		this.llAuthorName = llAuthorName;
		this.titleBar = titleBar;
		this.tvAuthorIntroduce = tvAuthorIntroduce;
		this.tvAuthorName = tvAuthorName;
		this.tvIntroduceCountNum = tvIntroduceCountNum;
		this.tvNameCountNum = tvNameCountNum;
		this.tvSave = tvSave;
	}

	@Override
	@androidx.annotation.NonNull
	public ConstraintLayout getRoot() {
	    return rootView;
	}

	@androidx.annotation.NonNull
	public static EditAuthorInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
	    // Passing a null parent means no parent layout params are generated for the root, and
	    // attaching is turned off.
	    return inflateAndAttach(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static EditAuthorInfoBinding inflateAndAttach(@androidx.annotation.NonNull LayoutInflater inflater,
				@androidx.annotation.Nullable ViewGroup parent,
				boolean attachToParent) {
	    // Inflating with attach off keeps the parent only as a source of layout params. The
	    // optional addView below does the attaching, so the root is never added twice.
	    View root = inflater.inflate(R.layout.activity_edit_author_info_layout, parent, false);
	    if (attachToParent) {
	        // This branch needs a non-null parent. If attachToParent is true and parent is null,
	        // this call throws NullPointerException.
	        parent.addView(root);
	    }
	    return EditAuthorInfoBinding.bind(root);
	}

	@androidx.annotation.NonNull
	public static EditAuthorInfoBinding bind(@androidx.annotation.NonNull View rootView) {
		// A missing view leaves the block with its id kept for the error below.
		int id;
		missingId: {
			id = R.id.et_author_introduce;
			// The ids are checked in this order, starting with the two edit texts. The first
			// absent one stops the search, so later ids are never checked and cannot appear in the
			// message.
			AppCompatEditText etAuthorIntroduce = ViewBindings.findChildViewById(rootView, id);
			if (etAuthorIntroduce == null) {
				break missingId;
			}

			id = R.id.et_author_name;
			AppCompatEditText etAuthorName = ViewBindings.findChildViewById(rootView, id);
			if (etAuthorName == null) {
				break missingId;
			}

			id = R.id.iv_name_close;
			AppCompatImageView ivNameClose = ViewBindings.findChildViewById(rootView, id);
			if (ivNameClose == null) {
				break missingId;
			}

			id = R.id.ll_author_introduce;
			LinearLayout llAuthorIntroduce = ViewBindings.findChildViewById(rootView, id);
			if (llAuthorIntroduce == null) {
				break missingId;
			}

			id = R.id.ll_author_name;
			LinearLayout llAuthorName = ViewBindings.findChildViewById(rootView, id);
			if (llAuthorName == null) {
				break missingId;
			}

			id = R.id.title_bar;
			// The generic result is cast to the declared type at this assignment. A view with this
			// id of an unrelated type throws ClassCastException instead of reaching the
			// missing-view error.
			TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
			if (titleBar == null) {
				break missingId;
			}

			id = R.id.tv_author_introduce;
			AppCompatTextView tvAuthorIntroduce = ViewBindings.findChildViewById(rootView, id);
			if (tvAuthorIntroduce == null) {
				break missingId;
			}

			id = R.id.tv_author_name;
			AppCompatTextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
			if (tvAuthorName == null) {
				break missingId;
			}

			id = R.id.tv_introduce_count_num;
			AppCompatTextView tvIntroduceCountNum = ViewBindings.findChildViewById(rootView, id);
			if (tvIntroduceCountNum == null) {
				break missingId;
			}

			id = R.id.tv_name_count_num;
			AppCompatTextView tvNameCountNum = ViewBindings.findChildViewById(rootView, id);
			if (tvNameCountNum == null) {
				break missingId;
			}

			id = R.id.tv_save;
			AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
			if (tvSave == null) {
				break missingId;
			}

			return new EditAuthorInfoBinding(
				(ConstraintLayout) rootView,
				etAuthorIntroduce,
				etAuthorName,
				ivNameClose,
				llAuthorIntroduce,
				llAuthorName,
				titleBar,
				tvAuthorIntroduce,
				tvAuthorName,
				tvIntroduceCountNum,
				tvNameCountNum,
				tvSave
			);
		}
		// id holds the value from the block's last assignment before the break. For example, if
		// only tv_save is absent, all earlier lookups pass and this line names tv_save.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
