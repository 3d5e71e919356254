/*
 * Binds the person_activity_noble_open_successfully layout: a confirm button, two Groups, three
 * images, a Lottie-based icon view, a recycler, a scroll view and seven text views. inflate builds
 * the tree, attaching it only when asked, and bind resolves eighteen public fields. Seventeen come
 * from id lookups checked strictly in order; clContent comes from casting the root. If any lookup
 * returns null, bind stops at that point and throws an exception naming the missing id, so no
 * partly filled binding is ever returned.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.LocalLottieAnimationView;
import com.solrino.person.R;

public final class NobleOpenSuccessBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final Button btConfirm;

	/**
	 * Same object as rootView, taken from the root cast rather than from a lookup under its own
	 * id.
	 */
	@NonNull
	public final ConstraintLayout clContent;

	/**
	 * A ConstraintLayout Group, so changing its visibility applies to the views it references in
	 * the layout, not to a container of its own.
	 */
	@NonNull
	public final Group groupContent;

	@NonNull
	public final Group groupNetError;

	@NonNull
	public final ImageView ivBgError;

	@NonNull
	public final ImageView ivHeaderBackground;

	@NonNull
	public final ImageView ivNetError;

	@NonNull
	public final LocalLottieAnimationView llavNobleIcon;

	@NonNull
	public final RecyclerView rvPrivilege;

	@NonNull
	public final NestedScrollView svContent;

	@NonNull
	public final TextView tvArriveTime;

	@NonNull
	public final TextView tvContent;

	@NonNull
	public final TextView tvNetError;

	@NonNull
	public final TextView tvNobleName;

	@NonNull
	public final TextView tvPresented;

	@NonNull
	public final TextView tvPrivilege;

	@NonNull
	public final TextView tvRenewTime;

	@NonNull
	public final TextView tvTitle;

	private NobleOpenSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull Button btConfirm,
			@NonNull ConstraintLayout clContent, @NonNull Group groupContent,
			@NonNull Group groupNetError, @NonNull ImageView ivBgError,
			@NonNull ImageView ivHeaderBackground, @NonNull ImageView ivNetError,
			@NonNull LocalLottieAnimationView llavNobleIcon, @NonNull RecyclerView rvPrivilege,
			@NonNull NestedScrollView svContent, @NonNull TextView tvArriveTime,
			@NonNull TextView tvContent, @NonNull TextView tvNetError,
			@NonNull TextView tvNobleName, @NonNull TextView tvPresented,
			@NonNull TextView tvPrivilege, @NonNull TextView tvRenewTime,
			@NonNull TextView tvTitle) {
		this.rootView = rootView;
		this.btConfirm = btConfirm;
		this.clContent = clContent;
		this.groupContent = groupContent;
		this.groupNetError = groupNetError;
		this.ivBgError = ivBgError;
		this.ivHeaderBackground = ivHeaderBackground;
		this.ivNetError = ivNetError;
		this.llavNobleIcon = llavNobleIcon;
		this.rvPrivilege = rvPrivilege;
		this.svContent = svContent;
		this.tvArriveTime = tvArriveTime;
		this.tvContent = tvContent;
		this.tvNetError = tvNetError;
		this.tvNobleName = tvNobleName;
		this.tvPresented = tvPresented;
		this.tvPrivilege = tvPrivilege;
		this.tvRenewTime = tvRenewTime;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static NobleOpenSuccessBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static NobleOpenSuccessBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attach is always false at this call; when parent is non-null it only provides layout
		// params.
		View root = inflater.inflate(R.layout.person_activity_noble_open_successfully, parent, false);
		if (attachToParent) {
			// attachToParent true requires a non-null parent, or this call throws.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static NobleOpenSuccessBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first child view that is missing.
		int id;
		// With several children absent, the error names the earliest in this order; for example,
		// bt_confirm is reported before tv_title.
		missingId: {
			id = R.id.bt_confirm;
			Button btConfirm = ViewBindings.findChildViewById(rootView, id);
			if (btConfirm == null) {
				break missingId;
			}

			// The cast runs right after the first lookup. A root of another type throws
			// ClassCastException here, before the other sixteen ids are checked.
			ConstraintLayout clContent = (ConstraintLayout) rootView;

			id = R.id.group_content;
			Group groupContent = ViewBindings.findChildViewById(rootView, id);
			if (groupContent == null) {
				break missingId;
			}

			id = R.id.group_net_error;
			Group groupNetError = ViewBindings.findChildViewById(rootView, id);
			if (groupNetError == null) {
				break missingId;
			}

			id = R.id.iv_bg_error;
			ImageView ivBgError = ViewBindings.findChildViewById(rootView, id);
			if (ivBgError == null) {
				break missingId;
			}

			id = R.id.iv_header_background;
			ImageView ivHeaderBackground = ViewBindings.findChildViewById(rootView, id);
			if (ivHeaderBackground == null) {
				break missingId;
			}

			id = R.id.iv_net_error;
			ImageView ivNetError = ViewBindings.findChildViewById(rootView, id);
			if (ivNetError == null) {
				break missingId;
			}

			id = R.id.llav_noble_icon;
			LocalLottieAnimationView llavNobleIcon = ViewBindings.findChildViewById(rootView, id);
			if (llavNobleIcon == null) {
				break missingId;
			}

			id = R.id.rv_privilege;
			RecyclerView rvPrivilege = ViewBindings.findChildViewById(rootView, id);
			if (rvPrivilege == null) {
				break missingId;
			}

			id = R.id.sv_content;
			NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
			if (svContent == null) {
				break missingId;
			}

			id = R.id.tv_arrive_time;
			TextView tvArriveTime = ViewBindings.findChildViewById(rootView, id);
			if (tvArriveTime == null) {
				break missingId;
			}

			id = R.id.tv_content;
			TextView tvContent = ViewBindings.findChildViewById(rootView, id);
			if (tvContent == null) {
				break missingId;
			}

			id = R.id.tv_net_error;
			TextView tvNetError = ViewBindings.findChildViewById(rootView, id);
			if (tvNetError == null) {
				break missingId;
			}

			id = R.id.tv_noble_name;
			TextView tvNobleName = ViewBindings.findChildViewById(rootView, id);
			if (tvNobleName == null) {
				break missingId;
			}

			id = R.id.tv_presented;
			TextView tvPresented = ViewBindings.findChildViewById(rootView, id);
			if (tvPresented == null) {
				break missingId;
			}

			id = R.id.tv_privilege;
			TextView tvPrivilege = ViewBindings.findChildViewById(rootView, id);
			if (tvPrivilege == null) {
				break missingId;
			}

			id = R.id.tv_renew_time;
			TextView tvRenewTime = ViewBindings.findChildViewById(rootView, id);
			if (tvRenewTime == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			// clContent and the first argument are the same instance; the argument order must
			// match the constructor's parameters.
			return new NobleOpenSuccessBinding((ConstraintLayout) rootView, btConfirm,
					clContent, groupContent, groupNetError, ivBgError, ivHeaderBackground,
					ivNetError, llavNobleIcon, rvPrivilege, svContent, tvArriveTime,
					tvContent, tvNetError, tvNobleName, tvPresented, tvPrivilege,
					tvRenewTime, tvTitle);
		}
		// id still holds the last value assigned before the break, so the message names the child
		// that failed.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
