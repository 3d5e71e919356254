/*
 * Declares one setup call that takes an activity, a path, a type and a config bean and reports
 * through a CtidCallback. It also declares the type and code constants.
 */
package com.solrino.sharedbox.route.audit;

import android.app.Activity;

import com.solrino.data.config.DataCtidSetupConfigBean;
import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ICtidService extends IUxProvider {


    void setupCtid(@Nullable Activity context, @Nullable String path, int type, @Nullable DataCtidSetupConfigBean configList, @Nullable CtidCallback listener);


    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
    @NotNull
    String DEFAULT_CTID = "C0000000";
    @NotNull
    String SETUP_CTID = "C0412002";
    @NotNull
    CtidConstants CONSTANTS = CtidConstants.INSTANCE;

    /**
     * Repeats TYPE_ONE, TYPE_TWO, DEFAULT_CTID and SETUP_CTID with the same values as the
     * interface fields. CONSTANTS is its single instance, so the two sets must be kept identical.
     */
    final class CtidConstants {
        public static final int TYPE_ONE = 1;
        public static final int TYPE_TWO = 2;
        @NotNull
        public static final String DEFAULT_CTID = "C0000000";
        @NotNull
        public static final String SETUP_CTID = "C0412002";
        static final CtidConstants INSTANCE = new CtidConstants();

        private CtidConstants() {
        }
    }

}
