/*
 * Looks up views by id in either a View tree or a Window and attaches listeners, text or images to
 * them in one call. A private Finder interface hides which source is used: ViewFinder and
 * WindowFinder pass id lookups and resource access to the wrapped object. Every helper goes
 * through findView. Lookups happen at call time, so a Window wrapped before its content is set
 * still finds views added later. The helpers that take several ids share one listener across all
 * of them.
 */
package com.solrino.ui.view;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    private final Finder finder;

    public ViewHolder(final View view) {
        this.finder = new ViewFinder(view);
    }

    public ViewHolder(final Window window) {
        this.finder = new WindowFinder(window);
    }

    /**
     * Wraps the activity's window, so ids are searched in that window's view hierarchy.
     */
    public ViewHolder(final Activity activity) {
        this(activity.getWindow());
    }

    public CompoundButton findCompoundButton(final int id) {
        return (CompoundButton) findView(id);
    }

    /**
     * The cast is unchecked, so a wrong view type shows up as a ClassCastException where the
     * caller uses the result. An id that is not present gives null, and the setters below then
     * fail when they call a method on it.
     */
    public <V extends View> V findView(final int id) {
        return (V) this.finder.findViewById(id);
    }

    public ImageView findImageView(int id) {
        return (ImageView) findView(id);
    }

    public CompoundButton setCheckedListener(final int id, CompoundButton.OnCheckedChangeListener listener) {
        final CompoundButton view = findView(id);
        view.setOnCheckedChangeListener(listener);
        return view;
    }

    /**
     * Adapts a Runnable to a checked-change listener, ignoring the view and checked state it
     * receives.
     */
    public CompoundButton setCheckedRunnable(final int id, final Runnable runnable) {
        return setCheckedListener(id, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton view, final boolean isChecked) {
                runnable.run();
            }
        });
    }

    /**
     * An empty ids array does nothing, and every id must name a CompoundButton or the cast fails.
     */
    public void setCheckedListeners(final CompoundButton.OnCheckedChangeListener listener, final int... ids) {
        for (final int id : ids) {
            findCompoundButton(id).setOnCheckedChangeListener(listener);
        }
    }

    public void setCheckedRunnables(final Runnable runnable, final int... ids) {
        setCheckedListeners(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton view, final boolean isChecked) {
                runnable.run();
            }
        }, ids);
    }

    public View setClickListener(final int id, View.OnClickListener listener) {
        final View view = findView(id);
        view.setOnClickListener(listener);
        return view;
    }

    public View setClickRunnable(final int id, final Runnable runnable) {
        return setClickListener(id, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                runnable.run();
            }
        });
    }

    public void setClickListeners(final View.OnClickListener listener, final int... ids) {
        for (final int id : ids) {
            findView(id).setOnClickListener(listener);
        }
    }

    public void setClickRunnables(final Runnable runnable, final int... ids) {
        setClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                runnable.run();
            }
        }, ids);
    }

    /**
     * The drawable is loaded through the image view's own resources.
     */
    public ImageView setImageDrawableRes(int id, final int res) {
        final ImageView imageView = findImageView(id);
        final Resources resources = imageView.getResources();
        imageView.setImageDrawable(resources.getDrawable(res));
        return imageView;
    }

    /**
     * Resolves the string through the finder, so the text comes from the wrapped view's resources
     * or the window context's resources.
     */
    public TextView setTextRes(int id, final int res) {
        final String text = finder.getResources().getString(res);
        return setText(id, text);
    }

    public TextView setText(int id, final CharSequence text) {
        final TextView view = (TextView) findView(id);
        view.setText(text);
        return view;
    }

    public TextView findTextView(final int id) {
        return (TextView) findView(id);
    }

    private interface Finder {
        View findViewById(int id);

        Resources getResources();
    }

    private static class ViewFinder implements Finder {
        private final View view;

        ViewFinder(final View view) {
            this.view = view;
        }

        @Override
        public View findViewById(final int id) {
            return view.findViewById(id);
        }

        @Override
        public Resources getResources() {
            return this.view.getResources();
        }
    }

    private static class WindowFinder implements Finder {

        private final Window window;

        WindowFinder(final Window window) {
            this.window = window;
        }

        @Override
        public View findViewById(final int id) {
            return this.window.findViewById(id);
        }

        @Override
        public Resources getResources() {
            // The window itself holds no resources, so they are taken from the context it was
            // created with.
            return this.window.getContext().getResources();
        }
    }
}
