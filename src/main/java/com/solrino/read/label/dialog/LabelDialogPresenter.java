/*
 * Presenter bound to LabelDialogView through BaseMvpLifecycle; it adds no members.
 */
package com.solrino.read.label.dialog;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

public final class LabelDialogPresenter extends BaseMvpLifecycle<LabelDialogView> {
}
