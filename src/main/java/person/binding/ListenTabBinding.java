/*
 * Gives typed access to the person_fragemnt_listen_tab layout, a ConstraintLayout root holding a
 * UXinTabLayout and a ViewPager. Both inflate overloads end in bind. bind searches the inflated
 * tree once for each required child in a fixed order and either returns a binding holding both or
 * throws. A binding therefore never holds a missing view.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.solrino.basemodule.view.uxintablayout.UXinTabLayout;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListenTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UXinTabLayout listenTabLayout;

  @NonNull
  public final ViewPager listenViewpager;

  private ListenTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull UXinTabLayout listenTabLayout, @NonNull ViewPager listenViewpager) {
    this.rootView = rootView;
    this.listenTabLayout = listenTabLayout;
    this.listenViewpager = listenViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListenTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes the layout params and bind gets the
    // new root. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.person_fragemnt_listen_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenTabBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // break jumps past the block with id still holding the lookup that failed. For example, if the
    // tab layout is found but the pager is not, id is R.id.listen_viewpager when the message is
    // built.
    missingId: {
      id = R.id.listen_tabLayout;
      UXinTabLayout listenTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (listenTabLayout == null) {
        break missingId;
      }

      id = R.id.listen_viewpager;
      ViewPager listenViewpager = ViewBindings.findChildViewById(rootView, id);
      if (listenViewpager == null) {
        break missingId;
      }

      return new ListenTabBinding((ConstraintLayout) rootView, listenTabLayout, listenViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
