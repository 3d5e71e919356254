/*
 * Holds typed references to five child views of layout_personal_prompt_bar: three ImageViews and
 * two TextViews under a ConstraintLayout root. Callers either inflate through one of the two
 * overloads or bind an existing view. In both cases bind looks each child up by ID in a fixed
 * order and throws with the ID of any view it cannot find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonalPromptBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivPersonalArrow;

  @NonNull
  public final ImageView ivPersonalIcon;

  @NonNull
  public final ImageView ivPromptBg;

  @NonNull
  public final TextView tvPersonalPrompt;

  @NonNull
  public final TextView tvPersonalTitle;

  private PersonalPromptBarBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivPersonalArrow, @NonNull ImageView ivPersonalIcon,
      @NonNull ImageView ivPromptBg, @NonNull TextView tvPersonalPrompt,
      @NonNull TextView tvPersonalTitle) {
    this.root = root;
    this.ivPersonalArrow = ivPersonalArrow;
    this.ivPersonalIcon = ivPersonalIcon;
    this.ivPromptBg = ivPromptBg;
    this.tvPersonalPrompt = tvPersonalPrompt;
    this.tvPersonalTitle = tvPersonalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonalPromptBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalPromptBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent only supplying layout params. The view is added to parent
    // afterwards when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_personal_prompt_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalPromptBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is updated before every lookup, so on a null result the break leaves it pointing at the
    // missing view for the message built below the block.
    missingId: {
      id = R.id.iv_personal_arrow;
      ImageView ivPersonalArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalArrow == null) {
        break missingId;
      }

      id = R.id.iv_personal_icon;
      ImageView ivPersonalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalIcon == null) {
        break missingId;
      }

      id = R.id.iv_prompt_bg;
      ImageView ivPromptBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPromptBg == null) {
        break missingId;
      }

      id = R.id.tv_personal_prompt;
      TextView tvPersonalPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalPrompt == null) {
        break missingId;
      }

      id = R.id.tv_personal_title;
      TextView tvPersonalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout. A view of another type throws a
      // ClassCastException here even when all five children were found.
      return new PersonalPromptBarBinding((ConstraintLayout) rootView, ivPersonalArrow,
          ivPersonalIcon, ivPromptBg, tvPersonalPrompt, tvPersonalTitle);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message, for example one ending in id/tv_personal_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
