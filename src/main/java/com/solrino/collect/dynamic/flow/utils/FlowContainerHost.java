package com.solrino.collect.dynamic.flow.utils;

import android.view.ViewGroup;

import oj.e_2;

/**
 * Exposes the header and footer containers of a flow list.
 */
public interface FlowContainerHost {
    void resetContainers();

    @e_2
    ViewGroup getHeaderContainer();

    @e_2
    ViewGroup getFooterContainer();
}
