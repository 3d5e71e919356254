/*
 * Shows a dialog that offers two styles of one gift card, awakened and not awakened, lets the user
 * switch between them, and submits the choice. The static show entry point packs the card into the
 * fragment arguments. createContentView reads them, binds the views, sets the starting sizes and
 * builds one reusable switch animation. Tapping a card changes selectedStyle and replays that
 * animation, whose listeners read selectedStyle on every frame to decide which card grows. The use
 * button sends the choice through AwakeStylePresenter, which calls back either onSubmitSuccess
 * (post a GiftBigCardEvent, log analytics, dismiss) or closeDialog on error.
 */
package com.solrino.collect.prinolia.awake;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bus.EventBus;
import app.router.UxRouter;
import click.ViewClickListener;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.gift.awake.DataGoodsAwakeResp;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.sharedbox.route.font.IFontService;
import com.solrino.sharedbox.utils.DensityUtils;
import event.GiftBigCardEvent;
import log.Logger2;
import resources.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 觉醒状态选择弹窗
 */
public class AwakeStyleChooseDialog extends BaseMVPDialogFragment<AwakeStylePresenter> implements View.OnClickListener,
        AwakeStyleView {

    /**
     * Serves both as the log tag and as the fragment tag that showDialog looks up to avoid adding
     * a second copy.
     */
    private static final String TAG = "AwakeStyleChooseDialog";

    private static final String KEY_BIG_CARD_DATA = "bigCardData";

    private long goodsId;
    /**
     * Style currently in effect for the card, read from the awake response. selectedStyle starts
     * equal to it, and the use button is enabled only while the two differ.
     */
    private int display;
    private String awakenPicUrl;
    private String notAwakenPicUrl;
    private View awakenLayout;
    private View notAwakenLayout;
    private CenterCropImageView awakenImage;
    private CenterCropImageView notAwakenImage;
    private View awakenBg;
    private View notAwakenBg;
    private View useButton;
    /**
     * Set in onDestroy and reported through isDestroyedState, which the presenter checks before
     * calling back into the view.
     */
    protected boolean destroyed = false;

    // 2: 觉醒样式, 1: 未觉醒样式
    private int selectedStyle;
    /**
     * Expanded and collapsed card sizes. The chosen card sits at the big pair and the other at the
     * small pair, so the two widths always add up to bigWidth + smallWidth.
     */
    private final int bigWidth = DensityUtils.dp(140);
    private final int bigHeight = DensityUtils.dp(180);
    private final int smallWidth = DensityUtils.dp(100);
    private final int smallHeight = DensityUtils.dp(130);

    /**
     * Built once in buildSwitchAnimation and restarted on every switch. onDestroy nulls it, after
     * which selectStyle ignores taps.
     */
    private AnimatorSet animatorSet = new AnimatorSet();

    /**
     * Chains three steps: a 50 ms fade-out of the background behind the previously chosen card, a
     * 300 ms resize that swaps the two cards, then a 50 ms fade-in of the background behind the
     * new choice. Every listener branches on selectedStyle at run time, so it must already hold
     * the new value when the set starts, as selectStyle ensures.
     */
    private void buildSwitchAnimation() {
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0, 1).setDuration(300);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The fraction runs from 0 to 1. At 0 the sizes match the previous state, and at 1
                // the newly chosen card is fully big.
                float value = animation.getAnimatedFraction();
                View need;
                View lose;

                if (selectedStyle == 2) {
                    need = awakenLayout;
                    lose = notAwakenLayout;
                } else {
                    need = notAwakenLayout;
                    lose = awakenLayout;
                }

                // Both calls get the same fraction, so the width one card loses equals the width
                // the other gains on every frame.
                growView(need, value);
                shrinkView(lose, value);

            }
        });

        ValueAnimator needAnimator = ValueAnimator.ofFloat(1, 0).setDuration(50);
        needAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                View needShowView;
                // With style 2 just chosen, the not-awakened card was the previous choice, so its
                // background is the one faded out here.
                if (selectedStyle == 2) {
                    needShowView = notAwakenBg;
                } else {
                    needShowView = awakenBg;
                }
                needShowView.setAlpha((float) animation.getAnimatedValue());
            }
        });
        ValueAnimator loseAnimator = ValueAnimator.ofFloat(0, 1).setDuration(50);
        loseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                View loseShowView;
                // With style 2 chosen, the awakened background fades back in once the resize has
                // finished.
                if (selectedStyle == 2) {
                    loseShowView = awakenBg;
                } else {
                    loseShowView = notAwakenBg;
                }
                loseShowView.setAlpha((float) animation.getAnimatedValue());
            }
        });
        // Skips wiring if the set has already been released by onDestroy.
        if (animatorSet != null) {
            animatorSet.playSequentially(needAnimator, scaleAnimator, loseAnimator);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Outside touches no longer dismiss the dialog. Cancel, submit success and submit
            // error all end in closeDialog.
            dialog.setCanceledOnTouchOutside(false);

            Window window = dialog.getWindow();
            if (window != null) {
                // 设置显示之后背景透明度
                window.setDimAmount(0.5f);
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the theme is customised.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
        // Counterpart of onDestroy, so isDestroyedState reports false for a live instance.
        destroyed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Cancelling stops any switch in progress so no further frames touch the views. Nulling
        // the set makes selectStyle ignore later taps.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
            animatorSet = null;
        }
    }

    @Override
    public boolean isDestroyedState() {
        return destroyed;
    }

    @Override
    protected boolean shouldSetWindowLayout() {
        return false;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_awake_style_choose_view, container, false);
        // readArguments must run first. initViews uses display and selectedStyle to size the cards
        // and set the use button, and trackPageShow reports goodsId.
        readArguments();
        initViews(root);
        buildSwitchAnimation();
        trackPageShow();
        return root;
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        // Each early return leaves the fields at their defaults: goodsId 0, display and
        // selectedStyle 0, and both URLs null. Since 0 is not 2, the not-awakened card then starts
        // big and the use button starts disabled.
        if (arguments == null) {
            Logger2.warn(TAG, "dialog arguments is null");
            return;
        }
        DataPrinoLiaBigCard bigCard = (DataPrinoLiaBigCard) arguments.getSerializable(KEY_BIG_CARD_DATA);
        if (bigCard == null) {
            Logger2.warn(TAG, "big card data is null");
            return;
        }
        DataGoodsAwakeResp awakeResp = bigCard.getGoodsAwakeResp();
        if (awakeResp == null) {
            Logger2.warn(TAG, "awakeResp is null");
            return;
        }
        goodsId = bigCard.getGoodsId();
        display = awakeResp.getDisplay();
        awakenPicUrl = awakeResp.getPicUrl();
        // The not-awakened look uses the card's regular background picture rather than a field of
        // the awake response.
        notAwakenPicUrl = bigCard.getBackgroundPicUrl();
        // Starting with the selection equal to the style in use keeps the use button disabled
        // until the user picks the other card.
        selectedStyle = display;

    }

    /**
     * The card goes into the arguments bundle rather than a field, so readArguments finds it again
     * when the framework recreates the fragment.
     */
    private static AwakeStyleChooseDialog newInstance(DataPrinoLiaBigCard bigCard) {
        AwakeStyleChooseDialog dialog = new AwakeStyleChooseDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_BIG_CARD_DATA, bigCard);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void initViews(View rootView) {
        awakenBg = rootView.findViewById(R.id.iv_awaken_bg);
        notAwakenBg = rootView.findViewById(R.id.iv_not_waken_bg);
        awakenLayout = rootView.findViewById(R.id.fl_awaken);
        notAwakenLayout = rootView.findViewById(R.id.fl_not_waken);
        useButton = rootView.findViewById(R.id.tv_use);
        awakenImage = rootView.findViewById(R.id.iv_awaken);
        notAwakenImage = rootView.findViewById(R.id.iv_not_waken);
        // Runs before any click is bound. Because selectedStyle equals display at this point, the
        // button starts disabled.
        updateUseButton();
        applyTitleFont(rootView);
        applyInitialState();
        bindClickListeners(rootView);
        loadImages();
    }

    private void bindClickListeners(View rootView) {
        awakenLayout.setOnClickListener(this);
        notAwakenLayout.setOnClickListener(this);
        // The two cards use this fragment's onClick, while the two buttons go through
        // clickListener.
        useButton.setOnClickListener(clickListener);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
    }

    private void applyInitialState() {
        // Factor 1 jumps straight to the final sizes with no animation: the card for the current
        // style is big with its background fully opaque, and the other is small with its
        // background hidden. Any display other than 2 takes the else branch.
        if (display == 2) {
            growView(awakenLayout, 1);
            awakenBg.setAlpha(1);
            shrinkView(notAwakenLayout, 1);
            notAwakenBg.setAlpha(0);
        } else {
            growView(notAwakenLayout, 1);
            notAwakenBg.setAlpha(1);
            shrinkView(awakenLayout, 1);
            awakenBg.setAlpha(0);
        }
    }

    /**
     * Each picture loads independently. A failure only logs, and that card keeps the drawable
     * CenterCropImageView decodes in its constructor.
     */
    private void loadImages() {
        ImageLoader2.getInstance()
                .load(getContext(), awakenPicUrl, new ImageOptions().size(140, 180).noAnimation()
                        .listener(new ImageLoadListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable Exception e) {
                                Logger2.warn(TAG, "AwakenImageUrl load failed:" + awakenPicUrl);
                                return super.onLoadFailed(e);
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource) {
                                if (awakenImage != null) {
                                    awakenImage.setBitmap(resource);
                                }
                                return super.onResourceReady(resource);
                            }
                        }));
        ImageLoader2.getInstance()
                .load(getContext(), notAwakenPicUrl, new ImageOptions().size(140, 180).noAnimation()
                        .listener(new ImageLoadListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable Exception e) {
                                Logger2.warn(TAG, "NotWakenImageUrl load failed:" + notAwakenPicUrl);
                                return super.onLoadFailed(e);
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource) {
                                if (notAwakenImage != null) {
                                    notAwakenImage.setBitmap(resource);
                                }
                                return super.onResourceReady(resource);
                            }
                        }));
    }

    @Override
    protected AwakeStylePresenter createPresenter() {
        return new AwakeStylePresenter();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the two cards are routed here; clicks from any other view are ignored.
        if (viewId == R.id.fl_awaken || viewId == R.id.fl_not_waken) {
            selectStyle(viewId);
        }
    }

    private void selectStyle(int viewId) {
        // Taps during a running switch are dropped, so the listeners never see selectedStyle
        // change mid-animation. A null set means the dialog is destroyed.
        if (animatorSet == null || animatorSet.isRunning()) {
            return;
        }
        int lastStyle = selectedStyle;
        // Example: with style 1 shown, tapping the awakened card sets 2, which differs from 1, so
        // the button is enabled and the switch plays. Tapping the already chosen card returns
        // early.
        selectedStyle = (viewId == R.id.fl_awaken) ? 2 : 1;
        if (lastStyle == selectedStyle) {
            return;
        }
        updateUseButton();
        animatorSet.start();
    }

    private void updateUseButton() {
        // Example: display 2 with selectedStyle 2 disables the button and dims it to half opacity;
        // choosing 1 enables it at full opacity.
        if (selectedStyle == display) {
            useButton.setEnabled(false);
            useButton.setAlpha(0.5f);
        } else {
            useButton.setEnabled(true);
            useButton.setAlpha(1f);
        }
    }

    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_cancel) {
                closeDialog();
            } else if (id == R.id.tv_use) {
                // Sends the current selection. The presenter drops repeat taps while a request is
                // pending.
                getPresenter().submitStyle(goodsId, selectedStyle);
            }
        }
    };

    private void applyTitleFont(View rootView) {
        // Looks up the font service by router path. If the service or the typeface is missing, the
        // title keeps its layout font.
        IFontService fontService = (IFontService) UxRouter.getInstance().getProviderByPath("/collect/font");
        if (fontService == null) {
            return;
        }
        Typeface typeface = fontService.loadTypefaceSafe(getContext(), "jiuzhouzhenshu");
        if (typeface != null) {
            TextView title = rootView.findViewById(R.id.tv_title);
            title.setTypeface(typeface);
        }
    }

    private void growView(View view, float factor) {
        // Factor 0 gives the small size and 1 the big one. Example: if bigWidth - smallWidth is
        // 80, factor 0.25 adds 20, giving smallWidth + 20. The int cast truncates, so in-between
        // sizes round down.
        int scaleWidth = (int) ((bigWidth - smallWidth) * factor);
        int scaleHeight = (int) ((bigHeight - smallHeight) * factor);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = smallWidth + scaleWidth;
        params.height = smallHeight + scaleHeight;
        view.setLayoutParams(params);

    }

    private void shrinkView(View view, float factor) {
        // Mirror of growView: factor 0 keeps the big size and 1 reaches the small one. Subtracting
        // the same truncated step growView adds keeps the two widths summing exactly to bigWidth +
        // smallWidth.
        int scaleWidth = (int) ((bigWidth - smallWidth) * factor);
        int scaleHeight = (int) ((bigHeight - smallHeight) * factor);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = bigWidth - scaleWidth;
        params.height = bigHeight - scaleHeight;
        view.setLayoutParams(params);
    }

    @Override
    public void closeDialog() {
        // Allowing state loss lets this run from a network callback after the host has saved its
        // state, without throwing.
        dismissAllowingStateLoss();
    }

    @Override
    public void onSubmitSuccess(int selectedStyle) {
        showToastRes(R.string.base_awaken_style_selected_success);
        // Broadcasts the goods id and the new style with TYPE_AWAKE_DISPLAY on the event bus
        // before the dialog closes.
        EventBus.post(new GiftBigCardEvent(GiftBigCardEvent.TYPE_AWAKE_DISPLAY, goodsId, selectedStyle));
        trackSelectSuccess(selectedStyle);
        closeDialog();
    }

    private void trackEvent(String eventName, String eventType, Map<String, String> params) {
        Analytics.getInstance()
                .event(getContext(), "default", eventName)
                .type(eventType)
                .params(params)
                .commit();
    }

    private void trackSelectSuccess(int selectedStyle) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("goodid", String.valueOf(goodsId));
        // Any value other than 2 is reported as 1.
        params.put("gifteffectstatus", selectedStyle == 2 ? "2" : "1");
        trackEvent("gifteffectchoose_success", "1", params);
    }

    private void trackPageShow() {
        Map<String, String> params = new HashMap<>(2);
        params.put("goodid", String.valueOf(goodsId));
        trackEvent("gifteffectchoose_page_show", "3", params);
    }

    /**
     * Adds the dialog only when this instance isn't added and the manager returns no fragment for
     * TAG. Pending transactions run before the lookup, so an earlier show's add is found and
     * repeated show calls don't stack dialogs.
     */
    private void showDialog(FragmentManager manager) {
        if (manager == null) {
            return;
        }

        manager.executePendingTransactions();
        Fragment fragment = manager.findFragmentByTag(TAG);

        if (!isAdded() && fragment == null) {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, TAG);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * A null manager does nothing. A null card still shows the dialog, with readArguments logging
     * and falling back to defaults.
     */
    public static void show(FragmentManager manager, DataPrinoLiaBigCard bigCard) {
        if (manager == null) {
            return;
        }
        AwakeStyleChooseDialog dialog = AwakeStyleChooseDialog.newInstance(bigCard);
        dialog.showDialog(manager);
    }
}
