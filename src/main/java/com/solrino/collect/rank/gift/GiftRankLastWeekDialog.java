/*
 * Reuses the gift rank dialog and adds only a back view, which initExtraViews shows and sets to
 * dismiss the dialog even after its state is saved.
 */
package com.solrino.collect.rank.gift;

import android.view.View;

import backend.R;
import listener.ViewClickListener;

public class GiftRankLastWeekDialog extends GiftRankDialog {

	@Override
	protected void initExtraViews(View contentView) {
		View backView = contentView.findViewById(R.id.iv_back);
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(new ViewClickListener() {
			@Override
			public void onViewClick(View v) {
				dismissAllowingStateLoss();
			}
		});
	}
}
