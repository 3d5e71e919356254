package com.solrino.basemodule.utils;

import android.app.Activity;
import android.view.View;

import app.jump.JumpServiceHub;
import com.solrino.base.baseclass.view.CommonUseDialog;

class GuideConfirmListener implements CommonUseDialog.OnConfirmClickListener {

    final PlayStopExceptionHelper helper;
    final Activity activity;

    GuideConfirmListener(PlayStopExceptionHelper helper,final Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onConfirmClick(View v) {
        JumpServiceHub.getInstance().getAppJumpService().jumpToFeedback(activity);
    }
}
