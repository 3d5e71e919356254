/*
 * Wraps a layout whose root is a SignGetGiftIconLinearLayout and needs no child lookups. bind only
 * casts the root, so rootView and rootIcon both hold the same object.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.sign.SignGetGiftIconLinearLayout;

public final class SignGetGiftIconBinding2 implements ViewBinding {
	@NonNull
	private final SignGetGiftIconLinearLayout rootView;

	@NonNull
	public final SignGetGiftIconLinearLayout rootIcon;

	private SignGetGiftIconBinding2(@NonNull SignGetGiftIconLinearLayout rootView,
			@NonNull SignGetGiftIconLinearLayout rootIcon) {
		this.rootView = rootView;
		this.rootIcon = rootIcon;
	}

	@Override
	@NonNull
	public SignGetGiftIconLinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static SignGetGiftIconBinding2 inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SignGetGiftIconBinding2 inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attach is always false here; a non-null parent only supplies layout params, and
		// attaching happens just below.
		View root = inflater.inflate(R.layout.person_layout_parent_sign_get_gift_icon, parent, false);
		if (attachToParent) {
			// attachToParent true needs a non-null parent, since addView is called on it.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SignGetGiftIconBinding2 bind(@NonNull View rootView) {
		// Null input fails here with an exception naming "rootView", before the cast.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// There is no missing-id path; a root of another type throws ClassCastException here.
		SignGetGiftIconLinearLayout rootIcon = (SignGetGiftIconLinearLayout) rootView;

		return new SignGetGiftIconBinding2((SignGetGiftIconLinearLayout) rootView, rootIcon);
	}
}
