/*
 * Custom card that shows an optimization name, a message and an optional sub name, configured from
 * XML attributes when it is inflated. It also shows either an action button or a setting button.
 * The constructor inflates the layout and reads the attributes, then wires both buttons to one
 * listener that reports this card's own id to an OnActionClickListener. setOptimizationSetting
 * later updates the setting button's text and selected state.
 */
package com.solrino.person.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.person.R2;

import clicklistener.ViewClickListener;
import skin.support.widget.SkinCompatConstraintLayout;

public class BackgroundOptimizationView extends SkinCompatConstraintLayout {
	private TextView actionView;
	private TextView settingView;
	private OnActionClickListener actionClickListener;


	/**
	 * Both buttons report getId() of this card, not of the clicked child. A listener shared by
	 * several cards can tell the cards apart but not which button was pressed.
	 */
	private final ViewClickListener clickListener = new ViewClickListener() {
		@Override
		public void onViewClick(View view) {
			if (actionClickListener != null) {
				actionClickListener.onActionClick(getId());
			}
		}
	};


	public BackgroundOptimizationView(@NonNull Context context) {
		this(context, null);
	}

	public BackgroundOptimizationView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, -1);
	}

	/**
	 * initView must run before bindClickListeners, since initView is what finds the two buttons.
	 */
	public BackgroundOptimizationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(attrs);
		bindClickListeners();
	}

	private void bindClickListeners() {
		settingView.setOnClickListener(clickListener);
		actionView.setOnClickListener(clickListener);
	}

	private void initView(AttributeSet attrs) {
		View view = LayoutInflater.from(getContext()).inflate(R2.Layout2.layout_background_optimization_view, this);
		// Inflating with this as root returns this view itself, so the skin is applied to the
		// card.
		if (view instanceof SkinCompatConstraintLayout) {
			skin.support.SkinResourceHelper.applySkin(getContext(), (SkinCompatConstraintLayout) view);
		}
		TextView optimizationNameView = view.findViewById(R2.Id.tv_optimization_name);
		TextView optimizationMsgView = view.findViewById(R2.Id.tv_optimization_msg);
		actionView = view.findViewById(R2.Id.tv_optimization_action);
		settingView = view.findViewById(R2.Id.tv_optimization_setting);
		TypedArray a = getContext().obtainStyledAttributes(attrs, R2.StyleableRes.BackgroundOptimizationView);
		final String optimizationName = a.getString(R2.StyleableRes.BackgroundOptimizationView_optimization_title);
		final String optimizationSubName = a.getString(R2.StyleableRes.BackgroundOptimizationView_optimization_sub_title);
		final String optimizationMsg = a.getString(R2.StyleableRes.BackgroundOptimizationView_optimization_msg);
		boolean optimizationSetting = a.getBoolean(R2.StyleableRes.BackgroundOptimizationView_is_show_setting, false);
		String optimizationAction = a.getString(R2.StyleableRes.BackgroundOptimizationView_optimization_action);
		// Every attribute is read into a local before the TypedArray is recycled.
		a.recycle();
		optimizationNameView.setText(optimizationName);
		optimizationMsgView.setText(optimizationMsg);
		if (!TextUtils.isEmpty(optimizationSubName)) {
			TextView optimizationSubNameView = view.findViewById(R2.Id.tv_optimization_sub_name);
			optimizationSubNameView.setVisibility(VISIBLE);
			optimizationSubNameView.setText(optimizationSubName);
		}
		// Without an action attribute the button keeps the text from the layout.
		if (!TextUtils.isEmpty(optimizationAction)) {
			actionView.setText(optimizationAction);
		}
		// Exactly one of the two buttons is visible: is_show_setting true shows the setting
		// button, and false (the default) shows the action button.
		settingView.setVisibility(optimizationSetting ? View.VISIBLE : GONE);
		actionView.setVisibility(optimizationSetting ? View.GONE : View.VISIBLE);
		view.setBackgroundResource(R2.DrawableRes.rect_skin_f7f7f7_c9);
	}


	public void setActionClickListener(OnActionClickListener actionClickListener) {
		this.actionClickListener = actionClickListener;
	}

	public void setOptimizationSetting(String content, boolean selected){
		settingView.setText(content);
		settingView.setSelected(selected);
	}

	public interface OnActionClickListener {
		void onActionClick(int id);
	}
}
