/*
 * Binds the person_fragment_gift_handbook layout, exposing its header view, big and small card
 * views, recycler, animation view and wrapping layouts as final fields. The inflate overloads
 * build the view tree and pass it to bind. bind looks up eleven children by id in sequence and
 * throws on the first one missing. The root is exposed twice, as rootView behind getRoot and as
 * handbookRoot, and both refer to the same ConstraintLayout object.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.collect.prinolia.GiftBigCardView;
import com.solrino.person.R;
import com.solrino.person.prinolia.view.GiftSmallCardView;
import com.solrino.sharedbox.person.view.GiftArcHeaderView;

public final class GiftHandbookBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final GiftArcHeaderView arcHeader;

	/**
	 * Typed as plain View, so only View-level methods are available on it without a cast.
	 */
	@NonNull
	public final View allContent;

	@NonNull
	public final GiftBigCardView bigCardRotate;

	@NonNull
	public final RecyclerView cardRecycler;

	/**
	 * Same object as rootView; it is set by casting the root in bind, not by an id lookup.
	 */
	@NonNull
	public final ConstraintLayout handbookRoot;

	@NonNull
	public final LottieAnimationView lottieView;

	@NonNull
	public final ImageView rotatecardBackground;

	@NonNull
	public final RelativeLayout rotateView;

	@NonNull
	public final RelativeLayout shadowLayout;

	@NonNull
	public final GiftSmallCardView smallCardRotate;

	@NonNull
	public final GiftSmallCardView smallCardTranslate;

	@NonNull
	public final RelativeLayout translateView;

	private GiftHandbookBinding(@NonNull ConstraintLayout rootView,
			@NonNull GiftArcHeaderView arcHeader, @NonNull View allContent,
			@NonNull GiftBigCardView bigCardRotate, @NonNull RecyclerView cardRecycler,
			@NonNull ConstraintLayout handbookRoot, @NonNull LottieAnimationView lottieView,
			@NonNull ImageView rotatecardBackground, @NonNull RelativeLayout rotateView,
			@NonNull RelativeLayout shadowLayout, @NonNull GiftSmallCardView smallCardRotate,
			@NonNull GiftSmallCardView smallCardTranslate,
			@NonNull RelativeLayout translateView) {
		this.rootView = rootView;
		this.arcHeader = arcHeader;
		this.allContent = allContent;
		this.bigCardRotate = bigCardRotate;
		this.cardRecycler = cardRecycler;
		this.handbookRoot = handbookRoot;
		this.lottieView = lottieView;
		this.rotatecardBackground = rotatecardBackground;
		this.rotateView = rotateView;
		this.shadowLayout = shadowLayout;
		this.smallCardRotate = smallCardRotate;
		this.smallCardTranslate = smallCardTranslate;
		this.translateView = translateView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static GiftHandbookBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static GiftHandbookBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent with attach false lets the inflater derive layout params from parent
		// without adding the view to it yet.
		View root = inflater.inflate(R.layout.person_fragment_gift_handbook, parent, false);
		if (attachToParent) {
			// attachToParent true with a null parent throws at this call, since parent is
			// dereferenced directly.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static GiftHandbookBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first child view that is missing.
		int id;
		// Check order decides which id is reported. If both card_recycler and layout_shadow are
		// absent, the error names card_recycler, because it is checked first.
		missingId: {
			id = R.id.all_content;
			View allContent = ViewBindings.findChildViewById(rootView, id);
			if (allContent == null) {
				break missingId;
			}

			id = R.id.card_recycler;
			RecyclerView cardRecycler = ViewBindings.findChildViewById(rootView, id);
			if (cardRecycler == null) {
				break missingId;
			}

			// The cast runs after only two lookups, so a root that is not a ConstraintLayout
			// throws ClassCastException here, before the remaining nine ids are checked.
			ConstraintLayout handbookRoot = (ConstraintLayout) rootView;

			id = R.id.layout_rotate_view;
			RelativeLayout rotateView = ViewBindings.findChildViewById(rootView, id);
			if (rotateView == null) {
				break missingId;
			}

			id = R.id.layout_shadow;
			RelativeLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
			if (shadowLayout == null) {
				break missingId;
			}

			id = R.id.layout_translate_view;
			RelativeLayout translateView = ViewBindings.findChildViewById(rootView, id);
			if (translateView == null) {
				break missingId;
			}

			id = R.id.view_arc_header;
			GiftArcHeaderView arcHeader = ViewBindings.findChildViewById(rootView, id);
			if (arcHeader == null) {
				break missingId;
			}

			id = R.id.view_big_card_rotate;
			GiftBigCardView bigCardRotate = ViewBindings.findChildViewById(rootView, id);
			if (bigCardRotate == null) {
				break missingId;
			}

			id = R.id.view_lottie;
			LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
			if (lottieView == null) {
				break missingId;
			}

			id = R.id.view_rotatecard_background;
			ImageView rotatecardBackground = ViewBindings.findChildViewById(rootView, id);
			if (rotatecardBackground == null) {
				break missingId;
			}

			id = R.id.view_small_card_rotate;
			GiftSmallCardView smallCardRotate = ViewBindings.findChildViewById(rootView, id);
			if (smallCardRotate == null) {
				break missingId;
			}

			id = R.id.view_small_card_translate;
			GiftSmallCardView smallCardTranslate = ViewBindings.findChildViewById(rootView, id);
			if (smallCardTranslate == null) {
				break missingId;
			}

			// Arguments must follow the constructor's parameter order; the first argument and
			// handbookRoot are the same instance.
			return new GiftHandbookBinding((ConstraintLayout) rootView, arcHeader, allContent,
					bigCardRotate, cardRecycler, handbookRoot, lottieView, rotatecardBackground,
					rotateView, shadowLayout, smallCardRotate, smallCardTranslate, translateView);
		}
		// The resource name comes from the last id assigned before the break, which is the child
		// that was not found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
