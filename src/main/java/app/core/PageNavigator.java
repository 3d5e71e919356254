package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * 页面导航接口
 */
public interface PageNavigator {
    /**
     * 回到首页
     */
    void openHome(FragmentActivity activity);

    /**
     * 打开普通页面
     */
    void openPage(FragmentActivity activity, String pageRoute);

    /**
     * 打开详情页
     */
    void openDetail(FragmentActivity activity, String uuid, long id, String type, boolean isBgPreview, @Nullable Bundle extras);

    /**
     * 打开聊天页
     */
    void openChat(Activity activity, String source, long conversationId, String name, boolean replaceTop);

    /**
     * 打开个人主页
     */
    void openProfile(FragmentActivity activity, String fromType, long targetId, String targetUserName);

    /**
     * 处理跳转回调
     */
    void handleResult(FragmentActivity activity, int requestCode, int resultCode, Intent data);
}
