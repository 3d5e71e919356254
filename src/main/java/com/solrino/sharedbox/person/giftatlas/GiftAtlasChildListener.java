/*
 * Gives both arc layout item callbacks, selection and click, empty bodies, so a subclass overrides
 * only the ones it needs; parent and child may arrive null.
 */
package com.solrino.sharedbox.person.giftatlas;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.sharedbox.person.rv.GiftRaceMapArcLayoutManager;

import org.jetbrains.annotations.Nullable;

public abstract class GiftAtlasChildListener implements GiftRaceMapArcLayoutManager.OnArcItemSelectedListener {
    @Override
    public void onChildSelected(@Nullable RecyclerView parent, @Nullable View child, int position) {
    }

    @Override
    public void onChildClicked(@Nullable RecyclerView parent, @Nullable View child, int position) {
    }
}
