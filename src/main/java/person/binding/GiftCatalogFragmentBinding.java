/*
 * Holds typed references to sixteen child views of the gift catalog fragment layout, each found by
 * id, plus its FrameLayout root. Callers go through inflate, which builds the tree detached and
 * optionally attaches it. inflate then calls bind, which resolves each id in a fixed order and
 * fails on the first one that is absent. Every reference is final and set once by the private
 * constructor, so an instance reflects only the tree it was bound to; binding another tree needs a
 * new instance.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.collect.prinolia.GiftBigCardView;
import com.solrino.person.R;
import com.solrino.person.prinolia.view.GiftSmallCardView;
import com.solrino.person.prinolia.view.PrinoLiaAwakeView;
import com.solrino.person.prinolia.view.PrinoLiaSortView;
import com.solrino.person.prinolia.view.PrinoLiaUserInfoView;
import com.solrino.person.prinolia.view.ReelRecycleView;
import com.solrino.person.prinolia.view.reel.ReelContainer;

public final class GiftCatalogFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ReelRecycleView arcRecycler;

  @NonNull
  public final RecyclerView cardRecycler;

  @NonNull
  public final RelativeLayout reelLayout;

  /**
   * Not found by id: bind casts the root view to fill this, so it is the same object as the
   * private root field.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RelativeLayout rotateView;

  @NonNull
  public final RelativeLayout shadowLayout;

  @NonNull
  public final RelativeLayout translateView;

  @NonNull
  public final ReelContainer reelContainer;

  @NonNull
  public final CoordinatorLayout swipeTarget;

  @NonNull
  public final PrinoLiaAwakeView awakeView;

  @NonNull
  public final GiftBigCardView bigCardRotate;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView rotateCardBackground;

  @NonNull
  public final GiftSmallCardView smallCardRotate;

  @NonNull
  public final GiftSmallCardView smallCardTranslate;

  @NonNull
  public final PrinoLiaSortView sortView;

  @NonNull
  public final PrinoLiaUserInfoView userInfoView;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument was
   * found; the constructor itself does no checks.
   */
  private GiftCatalogFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ReelRecycleView arcRecycler, @NonNull RecyclerView cardRecycler,
      @NonNull RelativeLayout reelLayout, @NonNull FrameLayout rootFrame,
      @NonNull RelativeLayout rotateView, @NonNull RelativeLayout shadowLayout,
      @NonNull RelativeLayout translateView, @NonNull ReelContainer reelContainer,
      @NonNull CoordinatorLayout swipeTarget, @NonNull PrinoLiaAwakeView awakeView,
      @NonNull GiftBigCardView bigCardRotate, @NonNull LottieAnimationView lottieView,
      @NonNull ImageView rotateCardBackground, @NonNull GiftSmallCardView smallCardRotate,
      @NonNull GiftSmallCardView smallCardTranslate, @NonNull PrinoLiaSortView sortView,
      @NonNull PrinoLiaUserInfoView userInfoView) {
    this.rootView = rootView;
    this.arcRecycler = arcRecycler;
    this.cardRecycler = cardRecycler;
    this.reelLayout = reelLayout;
    this.rootFrame = rootFrame;
    this.rotateView = rotateView;
    this.shadowLayout = shadowLayout;
    this.translateView = translateView;
    this.reelContainer = reelContainer;
    this.swipeTarget = swipeTarget;
    this.awakeView = awakeView;
    this.bigCardRotate = bigCardRotate;
    this.lottieView = lottieView;
    this.rotateCardBackground = rotateCardBackground;
    this.smallCardRotate = smallCardRotate;
    this.smallCardTranslate = smallCardTranslate;
    this.sortView = sortView;
    this.userInfoView = userInfoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCatalogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCatalogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false generates the parent's LayoutParams for the root without attaching
    // it. addView then does the attaching, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.person_fragment_gift_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id beneath rootView in declaration order, and the first lookup that returns null
   * aborts the whole bind. No partially filled binding is ever returned.
   */
  @NonNull
  public static GiftCatalogFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the code after the labeled block knows which one
    // failed.
    int id;
    // Any break leaves this block and skips the return, falling through to the error path.
    // Finishing the block normally always returns from inside it.
    missingId: {
      id = R.id.arc_recycler;
      // findChildViewById searches the children of rootView and returns null when no view with
      // this id is found.
      ReelRecycleView arcRecycler = ViewBindings.findChildViewById(rootView, id);
      if (arcRecycler == null) {
        break missingId;
      }

      id = R.id.card_recycler;
      RecyclerView cardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cardRecycler == null) {
        break missingId;
      }

      id = R.id.layout_reel;
      RelativeLayout reelLayout = ViewBindings.findChildViewById(rootView, id);
      if (reelLayout == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout; otherwise this cast throws ClassCastException
      // before the remaining ids are checked.
      FrameLayout rootFrame = (FrameLayout) rootView;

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

      id = R.id.reel_container;
      ReelContainer reelContainer = ViewBindings.findChildViewById(rootView, id);
      if (reelContainer == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      CoordinatorLayout swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.view_awake;
      PrinoLiaAwakeView awakeView = ViewBindings.findChildViewById(rootView, id);
      if (awakeView == null) {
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
      ImageView rotateCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (rotateCardBackground == null) {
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

      id = R.id.view_sort;
      PrinoLiaSortView sortView = ViewBindings.findChildViewById(rootView, id);
      if (sortView == null) {
        break missingId;
      }

      id = R.id.view_user_info;
      PrinoLiaUserInfoView userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }

      // rootView is cast again for the private root, so it and rootFrame end up as the same
      // object.
      return new GiftCatalogFragmentBinding((FrameLayout) rootView, arcRecycler, cardRecycler,
          reelLayout, rootFrame, rotateView, shadowLayout, translateView, reelContainer,
          swipeTarget, awakeView, bigCardRotate, lottieView, rotateCardBackground, smallCardRotate,
          smallCardTranslate, sortView, userInfoView);
    }
    // For example, if arc_recycler and card_recycler resolve but layout_reel does not, id still
    // holds R.id.layout_reel. Its full resource name, in package:type/entry form, goes into the
    // message, and the thirteen later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
