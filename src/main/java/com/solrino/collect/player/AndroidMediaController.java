/*
 * A MediaController subclass that also drives an optional support ActionBar and a list of extra
 * views shown with the controls. show and hide first call the superclass, then call C0 or C on the
 * action bar when one is set. Views passed to addPendingView are made visible and held until the
 * next hide. hide then sets them to GONE and drops them from the list.
 */
package com.solrino.collect.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MediaController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;
import java.util.Iterator;

public class AndroidMediaController extends MediaController implements MediaControllerListener {
    private ActionBar actionBar;
    private ArrayList<View> pendingViews;

    public AndroidMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pendingViews = new ArrayList<>();
        this.initView(context);
    }

    public AndroidMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
        this.pendingViews = new ArrayList<>();
        this.initView(context);
    }

    public AndroidMediaController(Context context) {
        super(context);
        this.pendingViews = new ArrayList<>();
        this.initView(context);
    }

    private void initView(Context context) {
    }

    @Override
    public void addPendingView(@NonNull View view) {
        // The view is tracked so the next hide can set it to GONE. Showing the controller right
        // away keeps the view and the controls visible together.
        this.pendingViews.add(view);
        view.setVisibility(View.VISIBLE);
        this.show();
    }

    @Override
    public void hide() {
        super.hide();
        if (this.actionBar != null) {
            this.actionBar.C();
        }

        // The list is cleared after the loop, so each pending view is hidden once and then
        // forgotten. A view must be added again after every hide to be hidden again.
        Iterator iterator = this.pendingViews.iterator();

        while(iterator.hasNext()) {
            View view = (View)iterator.next();
            view.setVisibility(View.GONE);
        }

        this.pendingViews.clear();
    }

    public void setSupportActionBar(@Nullable ActionBar actionBar) {
        this.actionBar = actionBar;
        // Brings a newly set action bar in line with the controller's current state at once: C0 if
        // showing, C otherwise, the same calls that show and hide make. A null argument only
        // clears the field.
        if (actionBar != null && this.isShowing()) {
            actionBar.C0();
        } else if (actionBar != null) {
            actionBar.C();
        }

    }

    @Override
    public void show() {
        super.show();
        if (this.actionBar != null) {
            this.actionBar.C0();
        }

    }
}
