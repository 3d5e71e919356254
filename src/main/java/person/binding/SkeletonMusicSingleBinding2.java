/*
 * Binds person_skeleton_layout_music_single, whose root view is itself a SkeletonRecyclerView and
 * which exposes no child views. inflate passes the new root to bind, which rejects null and casts
 * it.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;
import androidx.viewbinding.ViewBinding;

public final class SkeletonMusicSingleBinding2 implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView root;

  private SkeletonMusicSingleBinding2(@NonNull SkeletonRecyclerView root) {
    this.root = root;
  }

  /**
   * Returns the SkeletonRecyclerView type, so callers can use the list without casting.
   */
  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonMusicSingleBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonMusicSingleBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_skeleton_layout_music_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonMusicSingleBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a SkeletonRecyclerView; otherwise ClassCastException
    // is thrown here.
    return new SkeletonMusicSingleBinding2((SkeletonRecyclerView) rootView);
  }
}
