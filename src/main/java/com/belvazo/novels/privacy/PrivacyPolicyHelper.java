/*
 * Chooses between the first-use consent dialog and the updated-policy consent dialog using flags
 * stored through SpUtils, and records the user's choice. checkPrivacyPolicy picks the dialog.
 * buildPrivacyDialog inflates the layout, turns fixed character ranges of the message into links
 * that open URLs in a browser, and wires the agree and disagree buttons. Disagree on either dialog
 * first opens a confirmation dialog that reuses the same two listeners, so onDisagree fires only
 * from that second dialog. The static field dialogMode carries the chosen dialog into link
 * binding.
 */
package com.belvazo.novels.privacy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.annotation.NonNull;

import com.belvazo.novels.R;
import com.belvazo.novels.app.AppInitializer;
import com.belvazo.novels.webview.ApiUrls;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.CommonUseDialog.OnCancelClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog.OnConfirmClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;

import log.Logger2;

/**
 * 隐私政策帮助类
 * 负责处理隐私政策相关的UI展示和交互
 */
public class PrivacyPolicyHelper {
    /**
     * Log tag for failures to launch the browser.
     */
    private static final String TAG = "PrivacyPolicyHelper";

    /**
     * 隐私政策UI回调接口
     */
    public interface PrivacyCallback {
        /**
         * Both accept paths call this before writing any preference.
         */
        void onAgree();    // 确认同意的回调

        /**
         * Reached only from the disagree button of the confirmation dialog that a first disagree
         * opens.
         */
        void onDisagree();  // 拒绝的回调

    }

    /**
     * When true, a first-time agree still calls onAgree but skips onPolicyAgreed, the policyAgreed
     * cache and the version save.
     */
    public static boolean privacyDialogShown = false;

    /** 用户是否已同意政策的标志 */
    public static final String USER_AGREED_KEY = "user_has_agree_policy";

    /** 协议版本号 */
    public static final String PROTOCOL_VERSION_KEY = "user_privacy_protocol_version";

    private static boolean policyAgreed = false; // 状态缓存

    /** 协议版本号 */
    private static int protocolVersion;

    /** 超链接标记位置 */
    // 第一个超链接标记位置
    public static final int LINK1_START = 29;
    /**
     * Each start/end pair is a character offset passed to setSpan, with the start inclusive and
     * the end exclusive, so LINK1 covers indices 29 to 34, which is six characters. This set is
     * used while dialogMode is 0.
     */
    public static final int LINK1_END = 35;
    // 第二个超链接标记
    public static final int LINK2_START = 36;
    public static final int LINK2_END = 42;
    // 第三个超链接标记
    public static final int LINK3_START = 43;
    public static final int LINK3_END = 51;

    /** 另一套超链接标记位置 */
    public static final int ALT_LINK1_START = 143;
    /**
     * The ALT set is used when dialogMode is not 0. Its links are not in text order: ALT_LINK2
     * (117 to 124) and ALT_LINK3 (128 to 137) come before ALT_LINK1 (143 to 149).
     */
    public static final int ALT_LINK1_END = 149;

    public static final int ALT_LINK2_START = 117;
    public static final int ALT_LINK2_END = 124;

    public static final int ALT_LINK3_START = 128;
    public static final int ALT_LINK3_END = 137;

    /**
     * Written into dialogMode before the update dialog is built, so that dialog's message uses the
     * ALT offsets.
     */
    private static final int MODE_UPDATE = 1;

    /**
     * 0 selects the LINK offsets and any other value selects the ALT offsets in bindPrivacyLinks;
     * only checkPrivacyPolicy writes it.
     */
    private static int dialogMode = 0;

    /**
     * 处理隐私政策检查
     *
     * @param context 上下文
     * @param callback 回调
     */
    public static void checkPrivacyPolicy(Context context, @NonNull PrivacyCallback callback) {
        // 获取隐私协议是否已同意的判断依据
        Object userAgree = SpUtils.get(context, USER_AGREED_KEY, false);

        // The instanceof checks treat a missing or non-Boolean stored value as false. So: agreed
        // with the update flag set shows the update dialog; agreed without the flag calls onAgree
        // at once; anything else shows the first-use dialog.
        if (userAgree instanceof Boolean
                && ((Boolean) userAgree)) {
            Object showUpdate = SpUtils.get(
                    context, SHOW_UPDATE_DIALOG_KEY, false);
            if (showUpdate instanceof Boolean && ((Boolean) showUpdate)) {
                // This must come before showUpdatePrivacyDialog, because buildPrivacyDialog binds
                // the links immediately and reads dialogMode at that moment.
                dialogMode = MODE_UPDATE;

                showUpdatePrivacyDialog(
                        context,
                        v -> onUpdateAgreeClick(callback, v),
                        v -> onUpdateDisagreeClick(callback, v)
                );
            } else {
                callback.onAgree();
            }
        } else {
            showFirstPrivacyDialog(
                    context,
                    v -> onFirstAgreeClick(callback, v),
                    v -> onFirstDisagreeClick(callback, v)
            );
        }

    }

    /** 是否显示协议更新弹窗 */
    private static final String SHOW_UPDATE_DIALOG_KEY = "SHOW_PRIVACY_UPDATE_DIALOG";

    /** 协议更新的版本号 */
    private static final String UPDATE_DIALOG_VERSION_KEY = "PRIVACY_UPDATE_DIALOG_VERSION";

    /**
     * 显示首次填充用户协议弹窗
     *
     * @param context 上下文
     */
    private static void showFirstPrivacyDialog(Context context,
                                               OnConfirmClickListener onConfirmClickListener,
                                               OnCancelClickListener onCancelClickListener) {
        // The cancel slot gets a wrapper that opens the confirmation dialog, and the caller's
        // original listeners are passed on to that dialog's buttons.
        CommonUseDialog dialog = buildPrivacyDialog(context,
                R.string.kila_user_privacy_protocol, R.string.user_privacy_protocol,
                onConfirmClickListener, (v) -> onFirstDialogCancel(context,
                        onConfirmClickListener, onCancelClickListener, v));
        dialog.show();
    }

    /**
     * 隐私政策弹窗确认点击
     *
     * @param callback 回调
     * @param view     确认按钮View
     */
    private static void onFirstAgreeClick(PrivacyCallback callback, View view) {
        // An agree from the first-use dialog or from its confirmation dialog both end here.
        acceptPolicy(callback);
    }

    /**
     * 隐私政策弹窗取消点击
     *
     * @param callback 回调
     * @param view     取消按钮View
     */
    private static void onFirstDisagreeClick(PrivacyCallback callback, View view) {
        callback.onDisagree();
    }

    /**
     * 显示协议更新弹窗
     *
     * @param context 上下文
     */
    private static void showUpdatePrivacyDialog(Context context,
                                                OnConfirmClickListener onConfirmClickListener,
                                                OnCancelClickListener onCancelClickListener) {
        // Built the same way as the first-use dialog but with the update title and message;
        // disagree again goes through showDisagreeDialog.
        CommonUseDialog dialog = buildPrivacyDialog(context,
                R.string.kila_user_privacy_protocol_update, R.string.user_privacy_protocol_update,
                onConfirmClickListener, (v) -> onUpdateDialogCancel(context,
                        onConfirmClickListener, onCancelClickListener, v));
        dialog.show();
    }

    /**
     * 隐私政策弹窗确认点击
     *
     * @param callback 回调
     * @param view     确认按钮View
     */
    private static void onUpdateAgreeClick(PrivacyCallback callback, View view) {
        acceptUpdatedPolicy(callback);
    }

    /**
     * 隐私政策弹窗取消点击
     *
     * @param callback 回调
     * @param view     取消按钮View
     */
    private static void onUpdateDisagreeClick(PrivacyCallback callback, View view) {
        callback.onDisagree();
    }

    /**
     * 首次弹窗取消按钮点击处理
     *
     * @param context 上下文
     * @param onConfirmClickListener 确定监听
     * @param onCancelClickListener 取消监听
     * @param v       点击的View
     */
    private static void onFirstDialogCancel(Context context,
                                            OnConfirmClickListener onConfirmClickListener,
                                            OnCancelClickListener onCancelClickListener, View v) {
        // The clicked view is unused; this only opens the confirmation dialog with the same
        // listeners.
        showDisagreeDialog(context, onConfirmClickListener, onCancelClickListener);
    }

    /**
     * 更新弹窗取消按钮点击处理
     *
     * @param context 上下文
     * @param onConfirmClickListener 确定监听
     * @param onCancelClickListener 取消监听
     * @param v       点击的View
     */
    private static void onUpdateDialogCancel(Context context,
                                             OnConfirmClickListener onConfirmClickListener,
                                             OnCancelClickListener onCancelClickListener, View v) {
        showDisagreeDialog(context, onConfirmClickListener, onCancelClickListener);
    }

    /**
     * 构建隐私政策弹窗
     *
     * @param context  上下文
     * @param titleRes 标题资源ID
     * @param messageRes 内容资源ID
     * @param onConfirmClickListener 确定监听
     * @param onCancelClickListener 取消监听
     * @return 弹窗
     */
    private static CommonUseDialog buildPrivacyDialog(Context context,
                                                      @StringRes int titleRes,
                                                      @StringRes int messageRes,
                                                      OnConfirmClickListener onConfirmClickListener,
                                                      OnCancelClickListener onCancelClickListener) {
        // The view is inflated with a null parent and the links are bound before the dialog
        // exists. The dialog is returned unshown, so the caller decides when to show it.
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_user_privacy_protocol, null);
        TextView tvContent = contentView.findViewById(R.id.tv_privacy_content);
        bindPrivacyLinks(context, tvContent, messageRes);

        CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.setTitle(context.getString(titleRes))
                .setCustomCenterView(contentView)
                .setConfirmBtnText(R.string.agree)
                .setCancelBtnText(R.string.disagree)
                .setConfirmClickListener(onConfirmClickListener)
                .setCancelClickListener(onCancelClickListener);
        // The width is the screen width minus 80dp. For example, a 1080 px screen where 80dp
        // converts to 240 px gives 840 px.
        int width = DensityUtils.getScreenWidth(context)
                - DensityUtils.dip2px(context, 80.0F);
        dialog.setDialogWidth(width);
        return dialog;
    }

    /**
     * 接受隐私政策（首次使用）
     *
     * @param callback 回调
     */
    private static void acceptPolicy(PrivacyCallback callback) {
        // onAgree runs first. Then, unless privacyDialogShown is true, the initializer is told and
        // the current protocolVersion field is stored under PROTOCOL_VERSION_KEY.
        callback.onAgree();
        if (!privacyDialogShown) {
            AppInitializer.getInstance().onPolicyAgreed(true);
            policyAgreed = true;
            SpUtils.put(AppInitializer.Companion.getApplication(), PROTOCOL_VERSION_KEY, protocolVersion);
        }
    }

    /**
     * 接受隐私政策（更新版本）
     *
     * @param callback 回调
     */
    private static void acceptUpdatedPolicy(PrivacyCallback callback) {
        callback.onAgree();
        AppInitializer.getInstance().onPolicyAgreed(true);
        // Copies the version saved under UPDATE_DIALOG_VERSION_KEY, which is -1 when absent, into
        // PROTOCOL_VERSION_KEY. It then clears the update flag, so the next checkPrivacyPolicy
        // call skips the dialog and calls onAgree.
        Integer value = (Integer) SpUtils.get(AppInitializer.Companion.getApplication(), UPDATE_DIALOG_VERSION_KEY, -1);
        // 保存新版本号
        Context context = AppInitializer.Companion.getApplication();
        SpUtils.put(context, PROTOCOL_VERSION_KEY, value);

        // 清除更新弹窗标志
        SpUtils.put(context, SHOW_UPDATE_DIALOG_KEY, false);
    }

    /**
     * 设置多处链接的点击事件
     *
     * @param context  上下文
     * @param textView 目标TextView
     * @param privacyContentRes 隐私内容资源ID
     */
    private static void bindPrivacyLinks(Context context, TextView textView, int privacyContentRes) {
        // Leaves the TextView untouched when the context is null or the message string is empty.
        if (context == null) {
            return;
        }

        SpannableString spanableInfo = new SpannableString(context.getString(privacyContentRes));
        if (TextUtils.isEmpty(spanableInfo)) {
            return;
        }

        // 创建三个ClickableSpan
        ClickableSpan clickSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openLink(context, ApiUrls.INSTANCE.getProtocolUrl1());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openLink(context, ApiUrls.INSTANCE.getProtocolUrl2());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickSpan3 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openLink(context, ApiUrls.INSTANCE.getProtocolUrl3());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };

        // 根据实际位置设置点击事件
        int length = spanableInfo.length();

        // The string length is passed in so that each link whose range would run past the end of a
        // shorter message is skipped.
        if (isInitialMode()) {
            applyLinkSpans(context, spanableInfo, clickSpan1, clickSpan2, clickSpan3, length);
        } else {
            applyAltLinkSpans(context, spanableInfo, clickSpan1, clickSpan2, clickSpan3, length);
        }

        // LinkMovementMethod is needed for ClickableSpan clicks to register, and the transparent
        // highlight color hides the press highlight.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));

        textView.setText(spanableInfo);
    }

    private static boolean isInitialMode() {
        return dialogMode == 0;
    }

    private static void applyLinkSpans(Context context, SpannableString spanable,
                                       ClickableSpan s1, ClickableSpan s2, ClickableSpan s3, int len) {
        // Each link needs its end strictly below the length; for example, LINK3 (43 to 51) is
        // applied only to a text of at least 52 characters.
        if (LINK1_END < len) {
            spanable.setSpan(s1, LINK1_START, LINK1_END, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FF8383)),
                    LINK1_START, LINK1_END, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (LINK2_END < len) {
            spanable.setSpan(s2, LINK2_START, LINK2_END, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FF8383)),
                    LINK2_START, LINK2_END, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (LINK3_END < len) {
            spanable.setSpan(s3, LINK3_START, LINK3_END, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FF8383)),
                    LINK3_START, LINK3_END, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static void applyAltLinkSpans(Context context, SpannableString spanable,
                                          ClickableSpan s1, ClickableSpan s2, ClickableSpan s3, int len) {
        // ALT_LINK1 uses <=, so a text of exactly 149 characters still gets it. ALT_LINK2 and
        // ALT_LINK3 use < and need at least 125 and 138 characters.
        if (ALT_LINK1_END <= len) {
            spanable.setSpan(s1, ALT_LINK1_START, ALT_LINK1_END, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FF8383)),
                    ALT_LINK1_START, ALT_LINK1_END, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (ALT_LINK2_END < len) {
            spanable.setSpan(s2, ALT_LINK2_START, ALT_LINK2_END, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FF8383)),
                    ALT_LINK2_START, ALT_LINK2_END, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (ALT_LINK3_END < len) {
            spanable.setSpan(s3, ALT_LINK3_START, ALT_LINK3_END, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FF8383)),
                    ALT_LINK3_START, ALT_LINK3_END, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 打开外部链接
     *
     * @param context 上下文
     * @param url     要打开的URL
     */
    private static void openLink(Context context, String url) {
        openInBrowser(context, url);
    }

    /**
     * 在浏览器中打开链接
     *
     * @param context 上下文
     * @param uri     URI地址
     */
    private static void openInBrowser(Context context, String uri) {
        // Sends an ACTION_VIEW intent for the parsed URL. Any exception, such as no activity to
        // handle it, is logged at info level and otherwise ignored.
        try {
            Uri webUri = Uri.parse(uri);
            Intent intent = new Intent(Intent.ACTION_VIEW, webUri);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.info(TAG, "browser error :" + e.getMessage());
        }
    }

    /**
     * 显示拒绝确认对话框
     *
     * @param context 上下文
     */
    private static void showDisagreeDialog(Context context,
                                           OnConfirmClickListener onConfirmClickListener,
                                           OnCancelClickListener onCancelClickListener) {
        // A title-less confirmation dialog that reuses the caller's listeners, so agree here still
        // accepts the policy and disagree reports onDisagree.
        if (context == null) {
            return;
        }
        CommonUseDialog builder = new CommonUseDialog(context);
        builder.hideTitleView()
                .setMessageSize(15.0F)
                .setMessge(
                        R.string.disagree_user_privacy_protocol_message)
                .setConfirmBtnText(R.string.agree)
                .setCancelBtnText(R.string.disagree)
                .setConfirmClickListener(onConfirmClickListener)
                .setCancelClickListener(onCancelClickListener)
                .show();
        int width = DensityUtils.getScreenWidth(context)
                - DensityUtils.dip2px(context, 80.0F);
        // The width is applied after show(), using the same screen-minus-80dp value as
        // buildPrivacyDialog.
        builder.setDialogWidth(width);
    }
}
