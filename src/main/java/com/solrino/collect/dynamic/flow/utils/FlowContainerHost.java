/*
 * Gives access to optional header and footer view containers and a call to reset them.
 */
package com.solrino.collect.dynamic.flow.utils;

import android.view.ViewGroup;

import org.jetbrains.annotations.Nullable;

public interface FlowContainerHost {
    void resetContainers();

    @Nullable
    ViewGroup getHeaderContainer();

    @Nullable
    ViewGroup getFooterContainer();
}
