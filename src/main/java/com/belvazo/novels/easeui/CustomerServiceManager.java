/*
 * A lazily created singleton that forwards logout and chat-screen calls to QiyuServiceManager. Any
 * Exception from those calls is logged and printed rather than passed to the caller.
 */
package com.belvazo.novels.easeui;

import android.content.Context;
import android.util.Log;

import com.solrino.live.thirdplatform.qiyu.QiyuServiceManager;

public class CustomerServiceManager {
    private final String serviceTag = "EaseServiceManager";

    /**
     * The holder class is initialized only on the first getInstance call, and JVM class
     * initialization makes that creation happen once and thread-safely.
     */
    private static class SingletonHolder {
        public static final CustomerServiceManager instance = new CustomerServiceManager();
    }

    private CustomerServiceManager() {}

    public static CustomerServiceManager getInstance() {
        return SingletonHolder.instance;
    }

    public void logout() {
        try {
            QiyuServiceManager.getInstance().logout();
        } catch (Exception e) {
            Log.e(serviceTag, "登出七鱼客服失败: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void openChatActivity(Context context) {
        try {
            QiyuServiceManager.getInstance().toChatActivity(context);
        } catch (Exception e) {
            Log.e(serviceTag, "跳转七鱼客服失败: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
