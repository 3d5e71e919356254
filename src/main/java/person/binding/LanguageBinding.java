/*
 * Holds typed references to the children of the activity_language layout: a title bar, a select
 * card, four ImageView and TextView pairs, and three plain View children. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up every child by id and throws on
 * the first one that is absent. Only bind calls the private constructor, so a returned instance
 * has every field set. Callers read the public final fields and hand getRoot to whatever hosts the
 * layout.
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

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LanguageBinding implements ViewBinding {
  /**
   * Set from the view handed to bind after a cast to ConstraintLayout, and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clSelectCard;

  @NonNull
  public final ImageView ivChinese;

  @NonNull
  public final ImageView ivEnglish;

  @NonNull
  public final ImageView ivFollowSystem;

  @NonNull
  public final ImageView ivJanpanese;

  /**
   * Filled from the child with id activity_setting_title, not from an id that matches the field
   * name, so that id in the layout must stay as it is for bind to succeed.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvChinese;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvFollowSystem;

  @NonNull
  public final TextView tvJanpanese;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  /**
   * Called only from bind, after every lookup has returned a view, so each argument is non-null
   * and is stored without further checks.
   */
  private LanguageBinding(@NonNull ConstraintLayout root, @NonNull TitleBar titleBar,
      @NonNull ConstraintLayout clSelectCard, @NonNull ImageView ivChinese,
      @NonNull ImageView ivEnglish, @NonNull ImageView ivFollowSystem,
      @NonNull ImageView ivJanpanese, @NonNull TextView tvChinese, @NonNull TextView tvEnglish,
      @NonNull TextView tvFollowSystem, @NonNull TextView tvJanpanese, @NonNull View vLine1,
      @NonNull View vLine2, @NonNull View vLine3) {
    this.root = root;
    this.titleBar = titleBar;
    this.clSelectCard = clSelectCard;
    this.ivChinese = ivChinese;
    this.ivEnglish = ivEnglish;
    this.ivFollowSystem = ivFollowSystem;
    this.ivJanpanese = ivJanpanese;
    this.tvChinese = tvChinese;
    this.tvEnglish = tvEnglish;
    this.tvFollowSystem = tvFollowSystem;
    this.tvJanpanese = tvJanpanese;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LanguageBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so the error names the missing child view.
    int id;
    missingId: {
      // Lookups run in this fixed order. If iv_english is the first absent child, the title bar,
      // card and iv_chinese are found, id then holds R.id.iv_english, and the break skips every
      // lookup after it.
      id = R.id.activity_setting_title;
      // The result is assigned to a typed local, so a child that has this id but the wrong class
      // throws ClassCastException here instead of reaching the missing-view message.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.cl_select_card;
      ConstraintLayout clSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (clSelectCard == null) {
        break missingId;
      }

      id = R.id.iv_chinese;
      ImageView ivChinese = ViewBindings.findChildViewById(rootView, id);
      if (ivChinese == null) {
        break missingId;
      }

      id = R.id.iv_english;
      ImageView ivEnglish = ViewBindings.findChildViewById(rootView, id);
      if (ivEnglish == null) {
        break missingId;
      }

      id = R.id.iv_follow_system;
      ImageView ivFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowSystem == null) {
        break missingId;
      }

      id = R.id.iv_janpanese;
      ImageView ivJanpanese = ViewBindings.findChildViewById(rootView, id);
      if (ivJanpanese == null) {
        break missingId;
      }

      id = R.id.tv_chinese;
      TextView tvChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvChinese == null) {
        break missingId;
      }

      id = R.id.tv_english;
      TextView tvEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglish == null) {
        break missingId;
      }

      id = R.id.tv_follow_system;
      TextView tvFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowSystem == null) {
        break missingId;
      }

      id = R.id.tv_janpanese;
      TextView tvJanpanese = ViewBindings.findChildViewById(rootView, id);
      if (tvJanpanese == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_line_3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      // Reached only when all thirteen children were found; the cast throws ClassCastException if
      // rootView itself is not a ConstraintLayout.
      return new LanguageBinding((ConstraintLayout) rootView, titleBar, clSelectCard, ivChinese,
          ivEnglish, ivFollowSystem, ivJanpanese, tvChinese, tvEnglish, tvFollowSystem,
          tvJanpanese, vLine1, vLine2, vLine3);
    }
    // getResourceName returns the package-qualified name, for example one ending in id/iv_english,
    // so the message shows the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's LayoutParams from, so its
    // layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters and the
    // returned view stays the layout root; attaching is done below.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a child throws even though its root is
    // already attached.
    return bind(root);
  }
}
