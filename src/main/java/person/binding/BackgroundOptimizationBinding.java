/*
 * Holds typed references to the nine BackgroundOptimizationView rows of the
 * layout_enable_background_optimization layout, whose root view is expected to be a LinearLayout.
 * Both inflate methods end in bind, which looks up every row by id under the root and calls the
 * private constructor only after that. An instance therefore exists only when all nine rows were
 * found. When a row is absent, bind throws a NullPointerException naming its id instead of
 * returning a partly filled binding.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.view.BackgroundOptimizationView;

public final class BackgroundOptimizationBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type; callers reach it only through
   * getRoot.
   */
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * Each public row field is final and non-null by construction, since bind refuses to build the
   * binding when any lookup returns null.
   */
  @androidx.annotation.NonNull
  public final BackgroundOptimizationView batteryOptimization;

  @androidx.annotation.NonNull
  public final BackgroundOptimizationView keepConnectWhenSleep;

  @androidx.annotation.NonNull
  public final BackgroundOptimizationView networkSwitch;

  @androidx.annotation.NonNull
  public final BackgroundOptimizationView notificationSetting;

  @androidx.annotation.NonNull
  public final BackgroundOptimizationView powerSaving;

  @androidx.annotation.NonNull
  public final BackgroundOptimizationView runStrategy;

  @androidx.annotation.NonNull
  public final BackgroundOptimizationView selfStart;

  @androidx.annotation.NonNull
  public final BackgroundOptimizationView taskLock;

  @androidx.annotation.NonNull
  public final BackgroundOptimizationView trafficSaving;

  private BackgroundOptimizationBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull BackgroundOptimizationView batteryOptimization,
      @androidx.annotation.NonNull BackgroundOptimizationView keepConnectWhenSleep,
      @androidx.annotation.NonNull BackgroundOptimizationView networkSwitch,
      @androidx.annotation.NonNull BackgroundOptimizationView notificationSetting,
      @androidx.annotation.NonNull BackgroundOptimizationView powerSaving,
      @androidx.annotation.NonNull BackgroundOptimizationView runStrategy,
      @androidx.annotation.NonNull BackgroundOptimizationView selfStart,
      @androidx.annotation.NonNull BackgroundOptimizationView taskLock,
      @androidx.annotation.NonNull BackgroundOptimizationView trafficSaving) {
    // Reached only from bind after all nine lookups succeeded, so no assignment here stores null.
    this.rootView = rootView;
    this.batteryOptimization = batteryOptimization;
    this.keepConnectWhenSleep = keepConnectWhenSleep;
    this.networkSwitch = networkSwitch;
    this.notificationSetting = notificationSetting;
    this.powerSaving = powerSaving;
    this.runStrategy = runStrategy;
    this.selfStart = selfStart;
    this.taskLock = taskLock;
    this.trafficSaving = trafficSaving;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static BackgroundOptimizationBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout attributes on the layout's root element are not turned
    // into layout params, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BackgroundOptimizationBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so inflate returns the
    // layout's own root rather than parent; a non-null parent only supplies layout params for it.
    View root = inflater.inflate(R.layout.layout_enable_background_optimization, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflation; calling with attachToParent true and a null
      // parent throws a NullPointerException at this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BackgroundOptimizationBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Any break from this labelled block jumps past the constructor call to the error path below,
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.bov_battery_optimization;
      BackgroundOptimizationView batteryOptimization = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimization == null) {
        break missingId;
      }

      id = R.id.bov_keep_connect_when_sleep;
      BackgroundOptimizationView keepConnectWhenSleep = ViewBindings.findChildViewById(rootView, id);
      if (keepConnectWhenSleep == null) {
        break missingId;
      }

      id = R.id.bov_network_switch;
      BackgroundOptimizationView networkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (networkSwitch == null) {
        break missingId;
      }

      id = R.id.bov_notification_setting;
      BackgroundOptimizationView notificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (notificationSetting == null) {
        break missingId;
      }

      // Lookups run in field order and the first absent one stops the search: if both
      // bov_power_saving and bov_task_lock are absent, the break here leaves id at
      // R.id.bov_power_saving and bov_task_lock is never checked.
      id = R.id.bov_power_saving;
      BackgroundOptimizationView powerSaving = ViewBindings.findChildViewById(rootView, id);
      if (powerSaving == null) {
        break missingId;
      }

      id = R.id.bov_run_strategy;
      BackgroundOptimizationView runStrategy = ViewBindings.findChildViewById(rootView, id);
      if (runStrategy == null) {
        break missingId;
      }

      id = R.id.bov_self_start;
      BackgroundOptimizationView selfStart = ViewBindings.findChildViewById(rootView, id);
      if (selfStart == null) {
        break missingId;
      }

      id = R.id.bov_task_lock;
      BackgroundOptimizationView taskLock = ViewBindings.findChildViewById(rootView, id);
      if (taskLock == null) {
        break missingId;
      }

      id = R.id.bov_traffic_saving;
      BackgroundOptimizationView trafficSaving = ViewBindings.findChildViewById(rootView, id);
      if (trafficSaving == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here even though all nine rows were found.
      return new BackgroundOptimizationBinding((LinearLayout) rootView, batteryOptimization,
          keepConnectWhenSleep, networkSwitch, notificationSetting, powerSaving, runStrategy,
          selfStart, taskLock, trafficSaving);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the id entry instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
