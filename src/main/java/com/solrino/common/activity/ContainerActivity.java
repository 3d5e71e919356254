/*
 * Opens a fragment class in its own activity. createIntent puts the class name and an optional
 * argument bundle in the intent. onCreate builds the fragment through the FragmentFactory and
 * places it in android.R.id.content. onBackPressed offers the back key to the fragment before the
 * default handling. launch, start, startFragment and startContainer all start the same intent, and
 * a null context starts nothing.
 */
package com.solrino.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;

/**
 * A page that shows one fragment full-screen: the fragment class and its arguments come with the
 * intent.
 */
public class ContainerActivity extends BaseActivity {

    public static final String KEY_FRAGMENT_CLASS = "container_fragment_class";
    public static final String KEY_FRAGMENT_ARGS = "container_fragment_args";
    private static final int CONTAINER_ID = android.R.id.content;

    /**
     * Only the class name travels, so the fragment must be one the FragmentFactory can create by
     * name. With null args no bundle is added, and the fragment gets null arguments.
     */
    public static Intent createIntent(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(KEY_FRAGMENT_CLASS, fragmentClass.getName());
        if (args != null) {
            intent.putExtra(KEY_FRAGMENT_ARGS, args);
        }
        putSourcePage(context, intent);
        // Starting an activity from a non-Activity context, such as the application, requires a
        // new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void launch(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
        if (context != null) {
            context.startActivity(createIntent(context, fragmentClass, args));
        }
    }

    public static void start(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
        launch(context, fragmentClass, args);
    }

    public static void startFragment(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
        launch(context, fragmentClass, args);
    }

    public static void startContainer(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
        launch(context, fragmentClass, args);
    }

    /**
     * The result comes back to the calling activity's onActivityResult with requestCode; a null
     * activity starts nothing.
     */
    public static void launchForResult(Activity activity, Class<? extends Fragment> fragmentClass, Bundle args,
                                       int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(createIntent(activity, fragmentClass, args), requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself; adding another here
        // would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        String name = getIntent().getStringExtra(KEY_FRAGMENT_CLASS);
        // Without a class name there is nothing to show, so the page closes at once.
        if (name == null) {
            finish();
            return;
        }
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), name);
        fragment.setArguments(getIntent().getBundleExtra(KEY_FRAGMENT_ARGS));
        // The content view serves as the container, so no layout is needed; commit runs the
        // transaction later, not at once.
        getSupportFragmentManager().beginTransaction().replace(CONTAINER_ID, fragment).commit();
    }

    /** The back key goes to the fragment first (BaseFragment.onBackKeyPressed). */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(CONTAINER_ID);
        // Any other fragment type, or a false return, falls through to the default back handling.
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackKeyPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
