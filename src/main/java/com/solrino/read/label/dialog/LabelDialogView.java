/*
 * Marker view type for the label dialog; it adds nothing to BaseView.
 */
package com.solrino.read.label.dialog;

import com.solrino.base.baseclass.BaseView;

public interface LabelDialogView extends BaseView {
}
