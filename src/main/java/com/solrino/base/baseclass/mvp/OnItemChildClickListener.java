/*
 * Receives clicks on a child view inside a row, with the adapter and the row's adapter position.
 */
package com.solrino.base.baseclass.mvp;

import android.view.View;

public interface OnItemChildClickListener {
    void onItemChildClick(BaseListAdapter<?> adapter, View view, int position);
}
