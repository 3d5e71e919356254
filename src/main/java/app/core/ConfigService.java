package app.core;

import android.content.Context;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.data.config.DataConfiguration;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import page.source.StatInfo;

/**
 * 配置服务接口
 */
public interface ConfigService {
    /**
     * Tab计数配置
     */
    @Nullable
    HashMap<String, Integer> getTabCounts();

    /**
     * 后台配置信息
     */
    @Nullable
    DataConfiguration getConfigInfo();

    /**
     * 是否已显示弹窗
     */
    boolean isDialogShowing();

    /**
     * 记录弹窗数据
     */
    void recordDialog(@Nullable String key, long value);

    /**
     * 显示弹窗
     */
    void showDialog(@Nullable Context ctx);

    /**
     * 弹窗是否可见
     */
    boolean isVisible();

    /**
     * 弹窗是否可取消
     */
    boolean isCancelable();

    /**
     * 关闭弹窗
     */
    void dismissDialog();

    /**
     * 刷新弹窗
     */
    void refreshDialog();

    /**
     * 弹窗标题
     */
    @Nullable
    String getTitle();

    /**
     * 弹窗内容
     */
    @Nullable
    String getContent();

    /**
     * 确认按钮文案
     */
    @NotNull
    String getHint();

    /**
     * 弹窗附加数据
     */
    @Nullable
    StatInfo getPopupData();

    /**
     * Returns a primitive, so unlike the nullable getters above it never needs a null check.
     */
    boolean isEnabled();

    /** Uploads the app's log at once (developer options), waiting at most timeoutMs; no-op without a log uploader. */
    default void forceUploadLog(String tag, long timeoutMs) {
    }

    /**
     * 是否屏蔽推送消息的处理
     */
    boolean isBlocked();

    /**
     * Whether event reporting is switched off; it is on unless the app shell says otherwise.
     */
    default boolean isReportDisabled() {
        return false;
    }

    /**
     * 提示弹窗
     */
    void showTip(@Nullable Context ctx);

    /**
     * 确认弹窗
     */
    void showConfirm(@Nullable Context ctx, @NotNull CommonUseDialog.OnConfirmClickListener listener);

    void openBookAutoUnlockManager(@Nullable Context ctx);
}
