// Stand-in for androidx.viewbinding:viewbinding, which no registry here serves: the lookup that the
// binding classes use for views that may be absent.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
  private ViewBindings() {}

  /** The first descendant of rootView (rootView itself not counted) with the id, or null. */
  public static <T extends View> T findChildViewById(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      View view = group.getChildAt(i).findViewById(id);
      if (view != null) {
        @SuppressWarnings("unchecked")
        T found = (T) view;
        return found;
      }
    }
    return null;
  }
}
