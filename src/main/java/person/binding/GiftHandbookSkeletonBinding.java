/*
 * Wraps the person_skeleton_gift_handbook_fragment layout, whose root is a
 * SkeletonConstraintLayout, and exposes only that root because no child views are bound. Both
 * inflate overloads create the view without attaching it, add it to the parent on request, and
 * then hand it to bind, which checks for null and casts.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonConstraintLayout;
import com.solrino.person.R;

public final class GiftHandbookSkeletonBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  private GiftHandbookSkeletonBinding(@NonNull SkeletonConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftHandbookSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftHandbookSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always receives the layout's own root and never the
    // parent.
    View root = inflater.inflate(R.layout.person_skeleton_gift_handbook_fragment, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, but when attachToParent is true it must be non-null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftHandbookSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new GiftHandbookSkeletonBinding((SkeletonConstraintLayout) rootView);
  }
}
