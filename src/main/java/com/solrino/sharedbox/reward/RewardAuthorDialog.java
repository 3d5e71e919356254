/*
 * Shows a dialog where the user tips a content author with a goods item picked from a grid, then
 * sends the tip request for one of three content kinds. onCreate inflates the layout, looks up the
 * views, wires the clicks and fills in the author, tip count, goods grid and tipper avatars from
 * the DataNovelFeed. Tapping the feed button routes by rewardType to the novel, video or audio
 * request. The submitting flag and a loading dialog stay on from the tap until an early return or
 * the shared response or failure handler clears them. Results reach the caller through two
 * optional listeners, and a 4002 reply starts a balance query that opens a not-enough-gold dialog.
 */
package com.solrino.sharedbox.reward;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.CommentApi;
import app.config2.ResourceIds;
import app.core.ServiceLocator;
import app.jump.JumpServiceHub;

import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.network.BaseResponse;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.utils.SpanUtils;
import com.solrino.data.common.ResponseCreateAudioReward;
import com.solrino.data.novel.DataNovelFeed;
import com.solrino.data.reward.DataCreateAudioReward;
import com.solrino.data.reward.DataCreateVideoReward;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseCreateFeed;
import com.solrino.response.ResponseCreateVideoReward;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import java.util.List;

public class RewardAuthorDialog extends Dialog implements View.OnClickListener {
    public interface RewardCallback {
        void onRewardFail();

        void onRewardSuccess(DataCreateVideoReward data, int tipDiamond);
    }

    public interface RewardResultListener {

        //立即投喂消耗钻
        void onRewardStart(int diamond);

        /**
         * @param code 4002: 余额不足
         */
        void onRewardResult(int code, String msg);

        void onClose();
    }

    public static final String VIDEO_EVENT_TAG = "Android_RewardAuthorDialog_Video";
    public static final String NOVEL_EVENT_TAG = "Android_RewardAuthorDialog_Novel";
    public static final String AUDIO_EVENT_TAG = "Android_RewardAuthorDialog_Audio";
    private AvatarImageView headAvatar;
    private LinearLayout container;
    private TextView nameText;
    private UserIdentificationInfoLayout identifyLayout;

    private RecyclerView feederRecycler;

    private TextView feedButton;

    private TextView feedCountText;

    private RelativeLayout feederList;

    private View closeButton;

    /**
     * Source of everything shown below the description. If it is null when onCreate runs, no goods
     * adapter is created, so the feed button does nothing.
     */
    private DataNovelFeed novelFeed;

    private RewardResultListener resultListener;

    private RewardCallback rewardCallback;

    private GoodsPriceAdapter feederAdapter;

    /**
     * Id of the content being tipped. Each send method refuses to go out unless it is positive,
     * and it is also passed to the tipper list screen.
     */
    private long targetId;

    /**
     * submitReward branches on 8, 12 and 37; updateContent treats any value other than 8 and 37 as
     * video when picking text and event tag.
     */
    private int rewardType;//视频，小说还是音频

    /**
     * Blocks a second submit while a request is in flight; set in submitReward and cleared by the
     * early returns and by both result handlers.
     */
    private boolean submitting = false;

    /**
     * Created lazily and discarded after each dismissal, so every submit shows a fresh instance.
     */
    private LoadingDialog loadingDialog;

    private TextView descText;

    private String fromSource;//来源

    /**
     * Overwritten in updateContent before any request can be sent, and passed as the first
     * argument of every CommentApi call here.
     */
    private String eventTag = NOVEL_EVENT_TAG;

    /**
     * Views do not exist yet; setters called before show() take effect because onCreate reads
     * these fields.
     */
    public RewardAuthorDialog(@NonNull Context context, DataNovelFeed novelFeed, long targetId, int rewardType) {
        super(context);
        this.novelFeed = novelFeed;
        this.targetId = targetId;
        this.rewardType = rewardType;
    }

    /**
     * Only useful before the dialog is first shown, since updateContent is called only from
     * onCreate.
     */
    public void setNovelFeed(DataNovelFeed novelFeed) {
        this.novelFeed = novelFeed;
    }


    public void setFromSource(String fromModule) {
        this.fromSource = fromModule;
    }

    public void setResultListener(RewardResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setRewardCallback(RewardCallback rewardCallback) {
        this.rewardCallback = rewardCallback;
    }

    /**
     * initViews must run before bindClickListeners and updateContent, which both use the view
     * fields it fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.dialog_feed_author, null, false);
        setContentView(rootView);
        initViews();
        bindClickListeners();
        updateContent();
        if (getWindow() != null) {
            // Clears the default window background so only the inflated layout is visible.
            getWindow().setBackgroundDrawableResource(ResourceIds.color.transparent);
        }
    }


    /**
     * Description text, event tag and button label are set before the null check, so they are
     * correct even without feed data.
     */
    private void updateContent() {

        if (rewardType == 8) {
            descText.setText(ResourceIds.string.author_nice_give_encourage);
            eventTag = NOVEL_EVENT_TAG;
            feedButton.setText(getContext().getString(ResourceIds.string.feed_to_update));
        } else if (rewardType == 37) {
            descText.setText(ResourceIds.string.audio_reward_desc);
            eventTag = AUDIO_EVENT_TAG;
            feedButton.setText(getContext().getString(ResourceIds.string.feed));
        } else {
            descText.setText(ResourceIds.string.video_reward_desc);
            eventTag = VIDEO_EVENT_TAG;
            feedButton.setText(getContext().getString(ResourceIds.string.feed));
        }

        if (novelFeed == null) {
            return;
        }

        List<DataLogin> feederIds = novelFeed.getUserRespList();

        // showFeederAvatars later hides the tipper row in this same case.
        if (feederIds == null || feederIds.size() == 0) {//没有投喂者时，容器高度设为400dp
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = DensityUtils.dip2px(getContext(), 400.0F);
            container.setLayoutParams(params);
        }

        DataLogin dataUserBasic = novelFeed.getOwner();
        headAvatar.setData(dataUserBasic);
        nameText.setText(dataUserBasic.getNickname());

        identifyLayout.bindUser(dataUserBasic);

        // With a tip count of 15, the text reads as the receiver label, then "15" in a highlight
        // color, then the count suffix, each segment colored separately.
        String tipCount = String.valueOf(novelFeed.getTipCount());
        SpannableStringBuilder span = new SpanUtils().
                append(getContext().getString(ResourceIds.string.reward_recevier_feed)).
                setForegroundColor(getContext().getResources().getColor(ResourceIds.color.black_27292B)).
                append(tipCount).
                setForegroundColor(getContext().getResources().getColor(ResourceIds.color.color_FF8383)).
                append(getContext().getString(ResourceIds.string.feed_count)).
                setForegroundColor(getContext().getResources().getColor(ResourceIds.color.black_27292B)).
                create();
        feedCountText.setText(span);
        // Creates the goods adapter that submitReward requires, so a feed is needed before any tip
        // can be sent.
        showGoodsList(novelFeed.getGoodsRespList());
        showFeederAvatars(novelFeed.getUserRespList());


    }

    private void bindClickListeners() {
        feedButton.setOnClickListener(this);
        findViewById(ResourceIds.id.rly_feeder_container).setOnClickListener(this);
        closeButton.setOnClickListener(this);

    }

    /**
     * Outside touches do not close the dialog; it closes through the close button or after a send
     * result.
     */
    private void initViews() {
        setCanceledOnTouchOutside(false);
        headAvatar = findViewById(ResourceIds.id.aiv_author_headimg);
        container = findViewById(ResourceIds.id.lly_container);
        nameText = findViewById(ResourceIds.id.tv_author_name);
        identifyLayout = findViewById(ResourceIds.id.user_identify);
        feederRecycler = findViewById(ResourceIds.id.ryv_feed_bean_list);
        feedButton = findViewById(ResourceIds.id.tv_feed);
        feedCountText = findViewById(ResourceIds.id.tv_feed_count);
        feederList = findViewById(ResourceIds.id.rly_feeder_list);
        closeButton = findViewById(ResourceIds.id.iv_close);
        descText = findViewById(ResourceIds.id.tv_desc);
        // Goods are laid out three per row, so seven items fill three rows.
        feederRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ResourceIds.id.tv_feed) {
            submitReward();
        } else if (viewId == ResourceIds.id.rly_feeder_container) {
            // Opens the full tipper list for this content, passing the source and reward type
            // along.
            JumpServiceHub.getInstance().getAppJumpService().showFeederList(getContext(), targetId, fromSource, rewardType);

        } else if (viewId == ResourceIds.id.iv_close) {//关闭对话框
            if (resultListener != null) {
                resultListener.onClose();
            }
            dismiss();
        }
    }

    /**
     * Returns silently if a request is already running or no goods were loaded. Otherwise it marks
     * submitting and shows the loading dialog before dispatching by rewardType.
     */
    private void submitReward() {
        if (submitting || feederAdapter == null) {
            return;
        }

        submitting = true;
        //加载动画
        showLoading();

        if (rewardType == 8) {
            sendFeedReward();//小说的投喂
        } else if (rewardType == 12) {
            sendVideoReward();//视频的打赏
        } else if (rewardType == 37) {
            sendAudioReward();
        }

    }

    /**
     * Same checks as the video path, but it also notifies resultListener before the request and
     * again with its outcome.
     */
    private void sendAudioReward() {
        int goodsId = feederAdapter.getSelectedGoodsId();
        int diamond = feederAdapter.getSelectedGoodsPrice();
        if (goodsId <= 0 || targetId <= 0 || diamond <= 0) {
            submitting = false;
            dismissLoading();
            return;
        }
        if (resultListener != null) {
            // Reports the diamond price about to be spent before the network call starts.
            resultListener.onRewardStart(diamond);
        }
        CommentApi.getInstance().createAudioReward(eventTag, ServiceLocator.getInstance().getAccountService().getUid(),
                targetId, goodsId, new BaseResponseObserver<ResponseCreateAudioReward>() {
                    @Override
                    public void onSuccess(ResponseCreateAudioReward response) {
                        // Forwarded before handleRewardResponse, which may dismiss the dialog.
                        if (resultListener != null && response.getBaseHeader() != null) {
                            resultListener.onRewardResult(response.getBaseHeader().getCode(), response.getBaseHeader().getMsg());
                        }
                        handleRewardResponse(response, diamond);
                    }

                    @Override
                    public boolean handleCustomError(int code, String msg) {
                        // Marks 4002 as a code this observer handles; handleRewardResponse checks
                        // the same code to start the balance flow.
                        return code == 4002;
                    }

                    @Override
                    public void onErrorResult(Throwable e) {
                        if (resultListener != null) {
                            // A thrown error is reported as code 0, with the exception message or
                            // an empty string when the throwable is null.
                            resultListener.onRewardResult(0, e == null ? "" : e.getMessage());
                        }
                        handleRewardFailure();
                    }
                });


    }

    /**
     * Shared by all three send paths for request errors: it clears state, shows the failure toast,
     * notifies the callback and closes the dialog.
     */
    private void handleRewardFailure() {
        submitting = false;
        dismissLoading();

        ToastUtils.show(getContext().getString(ResourceIds.string.feed_fail));
        if (rewardCallback != null) {
            rewardCallback.onRewardFail();
        }
        dismiss();
    }

    /**
     * Clears submitting and the loader first, so every reply ends the in-flight state. A 4002 code
     * leads to the balance query and closes the dialog; a success calls the callback with the
     * spent price and closes it. The diamond argument is the selected goods price, for example 100
     * when a 100-diamond item was picked.
     */
    private void handleRewardResponse(BaseResponse response, int diamond) {
        submitting = false;
        dismissLoading();
        if (response.getBaseHeader().getCode() == 4002) {
            submitting = false;
            if (rewardCallback != null) {
                rewardCallback.onRewardFail();
            }
            // The failure toast is shown only on the novel path; video and audio rely on the
            // balance dialog alone.
            if (rewardType != 37 && rewardType != 12) {
                ToastUtils.show(getContext().getString(ResourceIds.string.feed_fail));
            }
            // Runs asynchronously and may open its dialog after this one is dismissed.
            checkBalance();
            dismiss();
            return;
        }

        // Any other code falls through with submitting cleared and the dialog still open, so the
        // user can tap again.
        if (response.isSuccess()) {
            if (rewardCallback != null) {
                if (response instanceof ResponseCreateVideoReward) {
                    ResponseCreateVideoReward videoRespons = (ResponseCreateVideoReward) response;
                    DataCreateVideoReward data = videoRespons.getData();
                    if (data == null) {
                        rewardCallback.onRewardSuccess(null, diamond);
                    } else {
                        // Stores the tipped price in the returned data before handing it to the
                        // callback.
                        data.setVideoTipDiamond(diamond);
                        rewardCallback.onRewardSuccess(data, diamond);
                    }
                } else if (response instanceof ResponseCreateAudioReward) {
                    ResponseCreateAudioReward audioRespons = (ResponseCreateAudioReward) response;
                    DataCreateAudioReward data = audioRespons.getData();
                    if (data == null) {
                        rewardCallback.onRewardSuccess(null, diamond);
                    } else {
                        data.setVideoTipDiamond(diamond);
                        rewardCallback.onRewardSuccess(data, diamond);
                    }
                } else {
                    rewardCallback.onRewardSuccess(null, diamond);
                }
            }
            ToastUtils.show(getContext().getString(ResourceIds.string.feed_success));
            dismiss();
        }
    }

    /**
     * The novel request sends only the target and the price, with no goods id or user id, and it
     * does not notify resultListener.
     */
    private void sendFeedReward() {
        int diamond = feederAdapter.getSelectedGoodsPrice();
        if (diamond <= 0 || targetId <= 0) {
            submitting = false;
            dismissLoading();
            return;
        }
        CommentApi.getInstance().createNovelFeed(eventTag, targetId, diamond,
                new BaseResponseObserver<ResponseCreateFeed>() {
                    @Override
                    public void onSuccess(ResponseCreateFeed response) {
                        handleRewardResponse(response, diamond);
                    }

                    @Override
                    public boolean handleCustomError(int code, String msg) {
                        return code == 4002;
                    }

                    @Override
                    public void onErrorResult(Throwable e) {
                        handleRewardFailure();
                    }
                });

    }

    /**
     * Inflates one avatar view per tipper into feederList. Each one is shifted right by 26dp times
     * its index, so avatars overlap: the third sits at 52dp and covers part of the second.
     */
    private void showFeederAvatars(List<DataLogin> feederUserIds) {
        if (feederUserIds == null || feederUserIds.size() == 0) {
            findViewById(ResourceIds.id.rly_feeder_container).setVisibility(View.GONE);
            return;
        }
        findViewById(ResourceIds.id.rly_feeder_container).setVisibility(View.VISIBLE);
        for (int i = 0; i < feederUserIds.size(); i++) {
            DataLogin userId = feederUserIds.get(i);
            View itemView = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.item_novel_feed_users, feederList, false);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
            // The inflated view is cast to RelativeLayout params because it was inflated against
            // the RelativeLayout parent.
            layoutParams.setMargins(DensityUtils.dip2px(getContext(), 26.0F) * i, 0, 0, 0);
            ImageView head = itemView.findViewById(ResourceIds.id.civ_user_headimg);
            ImageLoader2.getInstance().loadImage(head, userId.getHeadPortraitUrl(),
                    ImageOptions.create().placeholder(ResourceIds.drawable.pic_me_avatar).size(38));

            feederList.addView(itemView, layoutParams);
        }
    }

    /**
     * A new adapter is made on each call, so any earlier selection is lost.
     */
    public void showGoodsList(List<DataNovelFeed.GoodsRespBean> goodsList) {
        feederAdapter = new GoodsPriceAdapter(getContext());
        feederRecycler.setAdapter(feederAdapter);
        feederAdapter.setData(goodsList);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
    }

    /**
     * Nulling the field lets showLoading build a new dialog next time.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

    }

    /**
     * Queries the gold balance and shows how much the selected goods cost against what the user
     * holds. A null response, null data or a request error shows nothing.
     */
    private void checkBalance() {
        CommentApi.getInstance().queryBalance(eventTag, new BaseResponseObserver<ResponseBalance>() {
            @Override
            public void onSuccess(ResponseBalance response) {
                if (response == null || response.getData() == null) {
                    return;
                }

                long myGold = response.getData().getGold();
                RewardBalanceTip tip = new RewardBalanceTip();
                // The adapter is non-null here, because submitReward refuses to start without it.
                tip.needPayBeans = feederAdapter.getSelectedGoodsPrice();
                tip.remainBeans = myGold;
                // Type 12 gets the video title; every other type gets the feed title.
                tip.signTitle = rewardType == 12 ? getContext().getResources().
                        getString(ResourceIds.string.video_reward_not_enough) :
                        getContext().getString(ResourceIds.string.feed_author_gold_no_enough);
                NotEnoughGoldDialog.open(getContext(), tip);
            }

            @Override
            public void onErrorResult(Throwable e) {

            }
        });
    }

    /**
     * Needs a selected goods id, a positive target and a positive price; any missing value undoes
     * the submit state without sending.
     */
    private void sendVideoReward() {
        int goodsId = feederAdapter.getSelectedGoodsId();
        int diamond = feederAdapter.getSelectedGoodsPrice();
        if (goodsId <= 0 || targetId <= 0 || diamond <= 0) {
            submitting = false;
            dismissLoading();
            return;
        }
        CommentApi.getInstance().createVideoReward(eventTag, ServiceLocator.getInstance().getAccountService().getUid(), targetId, goodsId,
                new BaseResponseObserver<ResponseCreateVideoReward>() {
                    @Override
                    public void onSuccess(ResponseCreateVideoReward response) {
                        handleRewardResponse(response, diamond);
                    }

                    @Override
                    public boolean handleCustomError(int code, String msg) {
                        return code == 4002;
                    }

                    @Override
                    public void onErrorResult(Throwable e) {
                        handleRewardFailure();
                    }
                });


    }

}
