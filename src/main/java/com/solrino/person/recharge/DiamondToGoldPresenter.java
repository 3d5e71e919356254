/*
 * Drives a diamond-to-gold exchange screen by requesting the balance for an exchange type, the
 * goods list, and reward claims, then pushing each result to the attached DiamondToGoldView.
 * loadBalance stores its exchange type in a field that claimReward later sends, so loadBalance
 * should run first; before that the field is the int default 0. After a successful claim the
 * presenter reloads the balance with the same stored type. Every success callback returns early
 * when isViewModelNotEmpty is false, so responses that arrive after the view detaches are dropped.
 * Errors from the claim and balance requests are ignored.
 */
package com.solrino.person.recharge;

import app.person.api.ApiServiceHolder;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.data.user.DataBalance;
import com.solrino.person.R;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseGoods;

public class DiamondToGoldPresenter extends BaseMvpLifecycle<DiamondToGoldView> {

    /**
     * Last type passed to loadBalance, shared by the balance reload and the claim request; 0 until
     * loadBalance is first called.
     */
    private int exchangeType;

    /**
     * Claims the reward and tags the request with the stored exchangeType. On success it shows a
     * toast and refreshes the balance; an unsuccessful or failed claim shows nothing.
     */
    public void claimReward(long rewardId) {
        ApiServiceHolder.getApi()
                .claimDiamondReward(
                        rewardId,
                        exchangeType,
                        "Android_DiamondToGoldActivity",
                        new BaseResponseObserver<ResponseNoData>() {
                            @Override
                            public void onSuccess(ResponseNoData data) {
                                // A detached view, a null body or a failed result all end here,
                                // with no toast and no balance refresh.
                                if (!isViewModelNotEmpty() || data == null || !data.isSuccess()) {
                                    return;
                                }
                                ToastUtils.show(
                                        ResourceUtils2.getString(R.string.person_claw_toast));
                                // Reuses the stored field rather than a parameter, so the refresh
                                // asks for the same type the claim was sent with.
                                loadBalance(exchangeType);
                            }

                            // Claim errors are swallowed, so the user gets no feedback and the
                            // balance is not reloaded.
                            @Override
                            public void onErrorResult(Throwable e) {}
                        });
    }

    public void loadBalance(int exchangeType) {
        // Stored before the request is sent, so a later claimReward uses this type even if this
        // balance request fails.
        this.exchangeType = exchangeType;
        ApiServiceHolder.getApi()
                .getBalance(
                        "Android_DiamondToGoldActivity",
                        exchangeType,
                        new BaseResponseObserver<ResponseBalance>() {
                            @Override
                            public void onSuccess(ResponseBalance data) {
                                if (!isViewModelNotEmpty()) {
                                    return;
                                }
                                // An unsuccessful response or null data leaves the balance already
                                // shown unchanged.
                                if (data != null && data.isSuccess()) {
                                    DataBalance dataBalance = data.getData();
                                    if (dataBalance != null) {
                                        getViewModel().showBalance(dataBalance);
                                    }
                                }
                            }

                            @Override
                            public void onErrorResult(Throwable e) {}
                        });
    }

    /**
     * hideSkeletonScreen is called on both success and error, always before any goods or empty state. A
     * response that is not successful calls only hideSkeletonScreen.
     */
    public void loadGoods() {
        ApiServiceHolder.getApi()
                .getGoods(
                        5,
                        0L,
                        0L,
                        "Android_DiamondToGoldActivity",
                        new BaseResponseObserver<ResponseGoods>() {
                            @Override
                            public void onSuccess(ResponseGoods data) {
                                if (!isViewModelNotEmpty()) {
                                    return;
                                }
                                getViewModel().hideSkeletonScreen();
                                if (data != null && data.isSuccess()) {
                                    DataGoodsList dataGoodsList = data.getData();
                                    // A null list object, a null inner list or an empty list all
                                    // count as no goods.
                                    if (dataGoodsList == null
                                            || dataGoodsList.getList() == null
                                            || dataGoodsList.getList().size() <= 0) {
                                        getViewModel().showEmpty();
                                    } else {
                                        getViewModel().showGoods(dataGoodsList);
                                    }
                                }
                            }

                            @Override
                            public void onErrorResult(Throwable e) {
                                // As on success, a detached view means nothing is touched.
                                if (!isViewModelNotEmpty()) {
                                    return;
                                }
                                getViewModel().hideSkeletonScreen();
                                getViewModel().showEmpty();
                            }
                        });
    }
}
