package com.solrino.collect.forbid;

import com.solrino.base.baseclass.BaseView;

/**
 * The room panel that holds the shut-up, black list and shield word tabs.
 */
public interface ShutUpView extends BaseView {
}
