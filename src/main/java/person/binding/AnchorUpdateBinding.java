/*
 * Binds the activity_anchor_update layout, a LinearLayout root holding an XRecyclerView and a
 * TitleBar, to typed fields. Both inflate overloads end in bind. bind looks up each child by ID
 * and either builds the binding or throws naming the first absent view, so a returned binding
 * always has every field set.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;
import com.solrino.ui.recycleview.XRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AnchorUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView swipeTarget;

  @NonNull
  public final TitleBar tbMyMessage;

  private AnchorUpdateBinding(@NonNull LinearLayout rootView, @NonNull XRecyclerView swipeTarget,
      @NonNull TitleBar tbMyMessage) {
    this.rootView = rootView;
    this.swipeTarget = swipeTarget;
    this.tbMyMessage = tbMyMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent without adding the view. attachToParent then adds it explicitly, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_anchor_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorUpdateBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to report its ID.
    int id;
    missingId: {
      id = R.id.swipe_target;
      XRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.tb_my_message;
      TitleBar tbMyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tbMyMessage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new AnchorUpdateBinding((LinearLayout) rootView, swipeTarget, tbMyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
