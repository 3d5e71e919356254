/*
 * Binds the views of the ali_pay_layout resource to typed fields. inflate and inflateAndAttach
 * produce a root view, and bind checks it for every required child before it builds an instance.
 * The instance keeps only the views it was built with.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class AliPayLayoutBinding implements ViewBinding {

	@androidx.annotation.NonNull
	private final RelativeLayout rootView;

	@androidx.annotation.NonNull
	public final ImageView aliChooseIcon;

	@androidx.annotation.NonNull
	public final ImageView aliPayIcon;

	@androidx.annotation.NonNull
	public final RelativeLayout container;

	@androidx.annotation.NonNull
	public final AppCompatTextView aliMarketText;

	@androidx.annotation.NonNull
	public final TextView aliPayText;

	private AliPayLayoutBinding(
		@androidx.annotation.NonNull RelativeLayout rootView,
		@androidx.annotation.NonNull ImageView aliChooseIcon,
		@androidx.annotation.NonNull ImageView aliPayIcon,
		@androidx.annotation.NonNull RelativeLayout container,
		@androidx.annotation.NonNull AppCompatTextView aliMarketText,
		@androidx.annotation.NonNull TextView aliPayText
	) {
		this.rootView = rootView;
		this.aliChooseIcon = aliChooseIcon;
		this.aliPayIcon = aliPayIcon;
		this.container = container;
		this.aliMarketText = aliMarketText;
		this.aliPayText = aliPayText;
	}

	@Override
	@androidx.annotation.NonNull
	public RelativeLayout getRoot() {
	    return rootView;
	}

	@androidx.annotation.NonNull
	public static AliPayLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
	    // With a null parent the inflater has no parent to generate layout params from, so the
	    // root gets none from its XML layout attributes.
	    return inflateAndAttach(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static AliPayLayoutBinding inflateAndAttach(@androidx.annotation.NonNull LayoutInflater inflater,
				@androidx.annotation.Nullable ViewGroup parent,
				boolean attachToParent) {
	    // Inflating with attach off still lets a non-null parent supply layout params, and
	    // attaching is left to the check below. When attachToParent is true the parent must not be
	    // null, or addView throws.
	    View root = inflater.inflate(R.layout.ali_pay_layout, parent, false);
	    if (attachToParent) {
	        parent.addView(root);
	    }
	    return AliPayLayoutBinding.bind(root);
	}

	@androidx.annotation.NonNull
	public static AliPayLayoutBinding bind(@androidx.annotation.NonNull View rootView) {
		// A missing view leaves the block with its id kept for the error below.
		int id;
		missingId: {
			id = R.id.iv_ali_choose;
			// The lookups run in a fixed order, so when several ids are absent, only the first one
			// checked appears in the error.
			ImageView aliChooseIcon = ViewBindings.findChildViewById(rootView, id);
			if (aliChooseIcon == null) {
				break missingId;
			}

			id = R.id.iv_ali_pay_icon;
			ImageView aliPayIcon = ViewBindings.findChildViewById(rootView, id);
			if (aliPayIcon == null) {
				break missingId;
			}

			// The root view is itself the container.
			RelativeLayout container = (RelativeLayout) rootView;

			id = R.id.tv_ali_market;
			// The generic result is cast to AppCompatTextView at this assignment. A view that has
			// this id but another type throws ClassCastException instead of leaving the block.
			AppCompatTextView aliMarketText = ViewBindings.findChildViewById(rootView, id);
			if (aliMarketText == null) {
				break missingId;
			}

			id = R.id.tv_ali_pay_text;
			TextView aliPayText = ViewBindings.findChildViewById(rootView, id);
			if (aliPayText == null) {
				break missingId;
			}

			return new AliPayLayoutBinding(
				container,
				aliChooseIcon,
				aliPayIcon,
				container,
				aliMarketText,
				aliPayText
			);
		}
		// This line is reached only through a break. At that point id still holds the value whose
		// lookup returned null, and the message shows its full resource name instead of the raw
		// number.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
