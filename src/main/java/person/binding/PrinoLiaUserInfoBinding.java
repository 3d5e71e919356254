/*
 * Collects the views of the prinolia_user_info layout: a header view, three ticker views each
 * paired with a FrameLayout, nine TextViews, five ImageViews, two Space views, a constraint Group
 * and a background View. inflate creates the layout and passes it to bind, and bind may also be
 * called on a view obtained elsewhere. bind looks up twenty-five children by id in field order and
 * stops at the first one that is absent, throwing with its resource name. A caller therefore gets
 * either a fully populated binding or an exception.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.person.view.CatalogTickerView;
import com.solrino.sharedbox.person.view.CatalogUserHeaderView;

/**
 * Holds direct references to the views of the prinolia_user_info layout. Every field is non-null,
 * because an instance is only created after bind has found each view.
 */
public final class PrinoLiaUserInfoBinding implements ViewBinding {
  /**
   * Not looked up by id. It is the rootView passed to bind, cast to ConstraintLayout, and getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View bgLightUpProgress;

  /**
   * A ConstraintLayout Group is a helper that sets the visibility of the views it references. It
   * is still found here like any other child, so the layout must keep the group_progress id.
   */
  @NonNull
  public final Group groupProgress;

  @NonNull
  public final CatalogUserHeaderView headerView;

  @NonNull
  public final ImageView ivGiftLevel;

  @NonNull
  public final ImageView ivGods;

  @NonNull
  public final ImageView ivLegend;

  @NonNull
  public final ImageView ivMyth;

  @NonNull
  public final ImageView ivRare;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final CatalogTickerView tickerAwakeProgress;

  @NonNull
  public final FrameLayout tickerAwakeProgressLayout;

  @NonNull
  public final CatalogTickerView tickerGiftMaxLevelNum;

  @NonNull
  public final FrameLayout tickerGiftMaxLevelNumLayout;

  @NonNull
  public final CatalogTickerView tickerLightUpProgress;

  @NonNull
  public final FrameLayout tickerLightUpProgressLayout;

  @NonNull
  public final TextView tvAwake;

  @NonNull
  public final TextView tvAwakeTotal;

  @NonNull
  public final TextView tvGiftLevelTotalCount;

  @NonNull
  public final TextView tvGodsCount;

  @NonNull
  public final TextView tvLegendCount;

  @NonNull
  public final TextView tvLightUp;

  @NonNull
  public final TextView tvLightUpTotal;

  @NonNull
  public final TextView tvMythCount;

  @NonNull
  public final TextView tvRareCount;

  private PrinoLiaUserInfoBinding(@NonNull ConstraintLayout root, @NonNull View bgLightUpProgress,
      @NonNull Group groupProgress, @NonNull CatalogUserHeaderView headerView,
      @NonNull ImageView ivGiftLevel, @NonNull ImageView ivGods, @NonNull ImageView ivLegend,
      @NonNull ImageView ivMyth, @NonNull ImageView ivRare, @NonNull Space space2,
      @NonNull Space space3, @NonNull CatalogTickerView tickerAwakeProgress,
      @NonNull FrameLayout tickerAwakeProgressLayout,
      @NonNull CatalogTickerView tickerGiftMaxLevelNum,
      @NonNull FrameLayout tickerGiftMaxLevelNumLayout,
      @NonNull CatalogTickerView tickerLightUpProgress,
      @NonNull FrameLayout tickerLightUpProgressLayout, @NonNull TextView tvAwake,
      @NonNull TextView tvAwakeTotal, @NonNull TextView tvGiftLevelTotalCount,
      @NonNull TextView tvGodsCount, @NonNull TextView tvLegendCount, @NonNull TextView tvLightUp,
      @NonNull TextView tvLightUpTotal, @NonNull TextView tvMythCount,
      @NonNull TextView tvRareCount) {
    this.root = root;
    this.bgLightUpProgress = bgLightUpProgress;
    this.groupProgress = groupProgress;
    this.headerView = headerView;
    this.ivGiftLevel = ivGiftLevel;
    this.ivGods = ivGods;
    this.ivLegend = ivLegend;
    this.ivMyth = ivMyth;
    this.ivRare = ivRare;
    this.space2 = space2;
    this.space3 = space3;
    this.tickerAwakeProgress = tickerAwakeProgress;
    this.tickerAwakeProgressLayout = tickerAwakeProgressLayout;
    this.tickerGiftMaxLevelNum = tickerGiftMaxLevelNum;
    this.tickerGiftMaxLevelNumLayout = tickerGiftMaxLevelNumLayout;
    this.tickerLightUpProgress = tickerLightUpProgress;
    this.tickerLightUpProgressLayout = tickerLightUpProgressLayout;
    this.tvAwake = tvAwake;
    this.tvAwakeTotal = tvAwakeTotal;
    this.tvGiftLevelTotalCount = tvGiftLevelTotalCount;
    this.tvGodsCount = tvGodsCount;
    this.tvLegendCount = tvLegendCount;
    this.tvLightUp = tvLightUp;
    this.tvLightUpTotal = tvLightUpTotal;
    this.tvMythCount = tvMythCount;
    this.tvRareCount = tvRareCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout rather than View, so callers can use ConstraintLayout methods
    // without a cast.
    return root;
  }

  @NonNull
  public static PrinoLiaUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated view gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinoLiaUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only shapes the layout parameters. Attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.prinolia_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinoLiaUserInfoBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that a missing view can be reported by name.
    int id;
    // Every lookup sets id first and breaks out of this block on null, so the code after the block
    // reports exactly the first missing view. Views checked later in this order are never looked
    // at.
    missingId: {
      id = R.id.bg_light_up_progress;
      View bgLightUpProgress = ViewBindings.findChildViewById(rootView, id);
      if (bgLightUpProgress == null) {
        break missingId;
      }

      id = R.id.group_progress;
      Group groupProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupProgress == null) {
        break missingId;
      }

      id = R.id.headerView;
      // findChildViewById is generic in its return type, so this assignment casts to
      // CatalogUserHeaderView. A view with this id but of another class throws ClassCastException
      // here instead of reaching the null check; the same holds for each typed lookup below.
      CatalogUserHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // The resource id is iv_gift_leve, which is spelled differently from the field name. A
      // layout edit must keep that id, or bind fails at this step.
      id = R.id.iv_gift_leve;
      ImageView ivGiftLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftLevel == null) {
        break missingId;
      }

      id = R.id.iv_gods;
      ImageView ivGods = ViewBindings.findChildViewById(rootView, id);
      if (ivGods == null) {
        break missingId;
      }

      id = R.id.iv_legend;
      ImageView ivLegend = ViewBindings.findChildViewById(rootView, id);
      if (ivLegend == null) {
        break missingId;
      }

      id = R.id.iv_myth;
      ImageView ivMyth = ViewBindings.findChildViewById(rootView, id);
      if (ivMyth == null) {
        break missingId;
      }

      id = R.id.iv_rare;
      ImageView ivRare = ViewBindings.findChildViewById(rootView, id);
      if (ivRare == null) {
        break missingId;
      }

      // Space views are required like every other child. Removing either one from the layout makes
      // bind throw, even though neither is read for content here.
      id = R.id.space_2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space_3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      // Each ticker and its FrameLayout are separate lookups with their own ids. Both must exist,
      // and a missing one is reported under its own id.
      id = R.id.ticker_awake_progress;
      CatalogTickerView tickerAwakeProgress = ViewBindings.findChildViewById(rootView, id);
      if (tickerAwakeProgress == null) {
        break missingId;
      }

      id = R.id.ticker_awake_progress_layout;
      FrameLayout tickerAwakeProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (tickerAwakeProgressLayout == null) {
        break missingId;
      }

      id = R.id.ticker_gift_max_level_num;
      CatalogTickerView tickerGiftMaxLevelNum = ViewBindings.findChildViewById(rootView, id);
      if (tickerGiftMaxLevelNum == null) {
        break missingId;
      }

      id = R.id.ticker_gift_max_level_num_layout;
      FrameLayout tickerGiftMaxLevelNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (tickerGiftMaxLevelNumLayout == null) {
        break missingId;
      }

      id = R.id.ticker_light_up_progress;
      CatalogTickerView tickerLightUpProgress = ViewBindings.findChildViewById(rootView, id);
      if (tickerLightUpProgress == null) {
        break missingId;
      }

      id = R.id.ticker_light_up_progress_layout;
      FrameLayout tickerLightUpProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (tickerLightUpProgressLayout == null) {
        break missingId;
      }

      id = R.id.tv_awake;
      TextView tvAwake = ViewBindings.findChildViewById(rootView, id);
      if (tvAwake == null) {
        break missingId;
      }

      id = R.id.tv_awake_total;
      TextView tvAwakeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvAwakeTotal == null) {
        break missingId;
      }

      // The id is tv_gift_leve_total_count, not a spelling of the field name, so renaming it in
      // the layout alone breaks this lookup.
      id = R.id.tv_gift_leve_total_count;
      TextView tvGiftLevelTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftLevelTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_gods_count;
      TextView tvGodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGodsCount == null) {
        break missingId;
      }

      id = R.id.tv_legend_count;
      TextView tvLegendCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendCount == null) {
        break missingId;
      }

      id = R.id.tv_light_up;
      TextView tvLightUp = ViewBindings.findChildViewById(rootView, id);
      if (tvLightUp == null) {
        break missingId;
      }

      id = R.id.tv_light_up_total;
      TextView tvLightUpTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLightUpTotal == null) {
        break missingId;
      }

      id = R.id.tv_myth_count;
      TextView tvMythCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMythCount == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twenty-five views were found.
      id = R.id.tv_rare_count;
      TextView tvRareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRareCount == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Many arguments share a
      // type, for example the nine TextViews, so a swapped pair still compiles but stores the
      // wrong view in a field.
      return new PrinoLiaUserInfoBinding((ConstraintLayout) rootView, bgLightUpProgress,
          groupProgress, headerView, ivGiftLevel, ivGods, ivLegend, ivMyth, ivRare, space2, space3,
          tickerAwakeProgress, tickerAwakeProgressLayout, tickerGiftMaxLevelNum,
          tickerGiftMaxLevelNumLayout, tickerLightUpProgress, tickerLightUpProgressLayout, tvAwake,
          tvAwakeTotal, tvGiftLevelTotalCount, tvGodsCount, tvLegendCount, tvLightUp,
          tvLightUpTotal, tvMythCount, tvRareCount);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
