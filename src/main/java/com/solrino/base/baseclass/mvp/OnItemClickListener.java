/*
 * Receives whole-row clicks and long clicks with the row view and its adapter position, header
 * offset included.
 */
package com.solrino.base.baseclass.mvp;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
