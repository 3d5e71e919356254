/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import helper.SkinSupportable;
import skin.support.app.SkinLayoutInflater;

/**
 * Keeps the name of the loaded skin and re-skins the views of the live activities when it
 * changes. A loaded skin takes its resources from the app's night configuration (see
 * skin.support.res.SkinCompatResources); the default skin uses the plain configuration.
 */
public class SkinCompatManager {

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    private static volatile SkinCompatManager instance;

    private final Set<Activity> activities = Collections.synchronizedSet(new LinkedHashSet<>());
    private final List<Object> loaders = new ArrayList<>();
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private Application application;
    private String skinName = "";
    private boolean windowBackgroundEnabled = true;

    public static SkinCompatManager getInstance() {
        if (instance == null) {
            synchronized (SkinCompatManager.class) {
                if (instance == null) {
                    instance = new SkinCompatManager();
                }
            }
        }
        return instance;
    }

    /** Initialises the manager for the application. */
    public static SkinCompatManager withoutActivity(Application application) {
        SkinCompatManager manager = getInstance();
        manager.attach(application);
        return manager;
    }

    /** Adds a skin loader strategy. */
    public SkinCompatManager addStrategy(Object loader) {
        loaders.add(loader);
        return this;
    }

    /** Adds a layout inflater. */
    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    /** Adds a layout inflater that runs before the others. */
    public SkinCompatManager addHookInflater(SkinLayoutInflater inflater) {
        inflaters.add(0, inflater);
        return this;
    }

    /** Whether the window background follows the skin. */
    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enabled) {
        windowBackgroundEnabled = enabled;
        return this;
    }

    /** Finishes set-up: the skin in use is applied to every live activity. */
    public SkinCompatManager loadSkin() {
        notifyUpdateSkin();
        return this;
    }

    public List<SkinLayoutInflater> getInflaters() {
        return inflaters;
    }

    /** The application that withoutActivity() registered; null before. */
    public android.content.Context getContext() {
        return application;
    }

    public String getCurSkinName() {
        return skinName;
    }

    public boolean isSkinLoaded() {
        return !skinName.isEmpty();
    }

    public void loadSkin(String name, SkinLoaderListener listener, int strategy) {
        if (listener != null) {
            listener.onStart();
        }
        skinName = name == null ? "" : name;
        notifyUpdateSkin();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /** Restores the default skin. */
    public void restoreDefaultTheme() {
        skinName = "";
        notifyUpdateSkin();
    }

    public void notifyUpdateSkin() {
        List<Activity> live;
        synchronized (activities) {
            live = new ArrayList<>(activities);
        }
        for (Activity activity : live) {
            if (activity.getWindow() != null) {
                applySkin(activity.getWindow().getDecorView());
            }
        }
    }

    /** Calls applySkin on the view and on every skin-aware view under it. */
    public static void applySkin(View view) {
        if (view instanceof SkinSupportable) {
            ((SkinSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i));
            }
        }
    }

    private void attach(Application app) {
        // A new application (a new process, or a new test) starts with no live activities.
        if (app == null || application == app) {
            return;
        }
        application = app;
        activities.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (isSkinLoaded() && activity.getWindow() != null) {
                    applySkin(activity.getWindow().getDecorView());
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }
}
