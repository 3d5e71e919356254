package com.solrino.person.recharge;

import android.app.Activity;

import com.solrino.base.baseclass.BaseActivity;

/**
 * The waiting dialog shown while a membership payment starts.
 */
public class RechargeDialogs {

    public static void show(Activity activity) {
        if (activity instanceof BaseActivity && !activity.isFinishing()) {
            ((BaseActivity) activity).showDefaultLoading();
        }
    }
}
