/*
 * Binds the layout_upgrade_task_progress layout, finding a LinearLayout container and a
 * ProgressBar by id and exposing the RelativeLayout root twice, as rootView and upgradePanel. Both
 * inflate overloads end in bind, which throws on the first child it cannot find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class UpgradeTaskProgressBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final LinearLayout llGiftPackContainer;

	@NonNull
	public final ProgressBar progressBar;

	/**
	 * Same object as rootView, assigned from the root cast in bind.
	 */
	@NonNull
	public final RelativeLayout upgradePanel;

	private UpgradeTaskProgressBinding(@NonNull RelativeLayout rootView,
			@NonNull LinearLayout llGiftPackContainer, @NonNull ProgressBar progressBar,
			@NonNull RelativeLayout upgradePanel) {
		this.rootView = rootView;
		this.llGiftPackContainer = llGiftPackContainer;
		this.progressBar = progressBar;
		this.upgradePanel = upgradePanel;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static UpgradeTaskProgressBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static UpgradeTaskProgressBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attach is always false here; parent, when given, only supplies layout params.
		View root = inflater.inflate(R.layout.layout_upgrade_task_progress, parent, false);
		if (attachToParent) {
			// attachToParent true with a null parent throws at this call.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static UpgradeTaskProgressBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first child view that is missing.
		int id;
		// ll_gift_pack_container is checked before progressBar, so if both are absent the error
		// names ll_gift_pack_container.
		missingId: {
			id = R.id.ll_gift_pack_container;
			LinearLayout llGiftPackContainer = ViewBindings.findChildViewById(rootView, id);
			if (llGiftPackContainer == null) {
				break missingId;
			}

			id = R.id.progressBar;
			ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			// The cast comes after both lookups, so a missing child is reported before a root of
			// the wrong type can fail with ClassCastException.
			RelativeLayout upgradePanel = (RelativeLayout) rootView;

			return new UpgradeTaskProgressBinding((RelativeLayout) rootView, llGiftPackContainer,
					progressBar, upgradePanel);
		}
		// Turns the failing id into its resource name for the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
