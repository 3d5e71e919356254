/*
 * Binds a layout whose FrameLayout root holds one required RecyclerView: inflate builds the tree
 * and defers to bind, which finds the list by ID and exposes it as tipsRecycler next to getRoot.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class DialogPrinoLiaRulesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RecyclerView tipsRecycler;

  private DialogPrinoLiaRulesBinding(@NonNull FrameLayout root,
      @NonNull RecyclerView tipsRecycler) {
    this.root = root;
    this.tipsRecycler = tipsRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPrinoLiaRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrinoLiaRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates dialog_gift_wall_rules detached; the optional addView below is the only attach step
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_gift_wall_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrinoLiaRulesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_tips;
      RecyclerView tipsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tipsRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new DialogPrinoLiaRulesBinding((FrameLayout) rootView, tipsRecycler);
    }
    // Reached only when the RecyclerView lookup breaks out; id still holds rv_tips, which becomes
    // the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
