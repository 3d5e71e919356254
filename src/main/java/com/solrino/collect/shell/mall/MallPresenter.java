/*
 * Drives the mall screen: it loads the tabs with their exchange and explain texts, loads the shell
 * balance, and applies the effects of bought or chosen items. The loaded texts and balance stay in
 * fields, where the view reads them back through the getters. Item effects are chosen by item type
 * and lead to avatar frame saves, resource downloads, saved skin ids and DecorEvents posted on the
 * EventBus. A request carries a RequestTag only when the view is a panel.
 */
package com.solrino.collect.shell.mall;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.shell.network.data.DataShellMallExchangeTextData;
import com.solrino.collect.shell.network.data.DataShellMallTabList;
import com.solrino.collect.skin.DecorResourceProxy;
import com.solrino.collect.skin.SkinResourceStore;
import com.solrino.data.decor.DataBindPropResp;
import com.solrino.data.person.DataSaveAvatarDecor;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseSaveAvatarDecor;

import java.util.List;

import user.UserNetwork;
import app.bus.EventBus;
import app.core.ServiceLocator;
import event.DecorEvent;
import tag.RequestTagProvider;
import response.DataShellInfoResp;
import response.DataShellMallTabResp;
import request.RequestTag;

public class MallPresenter extends BaseMvpLifecycle<ShellMallView> {

    /**
     * Decor type sent with every avatar frame save.
     */
    private static final int AVATAR_DECOR_TYPE = 3;

    /**
     * These three fields are set only by successful responses and stay null or zero until then.
     */
    private DataShellMallExchangeTextData exchangeTextData;
    private String explainText;
    private long shellNum;

    private RequestTag buildExtraParams() {
        RequestTag tag = null;

        // A null view or a view that is not a panel sends no tag.
        if (getViewModel() != null && getViewModel().isPanel()) {
            tag = RequestTagProvider.getRequestTag();
        }

        return tag;
    }

    public DataShellMallExchangeTextData getExchangeTextData() {
        return exchangeTextData;
    }

    public String getExplainText() {
        return explainText;
    }

    public long getShellNum2() {
        return shellNum;
    }

    public void loadTabs() {
        // The skeleton screen is hidden before the request is sent as well as in both callbacks.
        getViewModel().hideSkeletonScreen();
        UserNetwork.getInstance().getLiveRecords(getViewModel().getTrackingPageName(),
                buildExtraParams(),
                new BaseResponseObserver<DataShellMallTabResp>() {

                    @Override
                    public void onErrorResult(Throwable e) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().hideSkeletonScreen();
                        }
                    }

                    @Override
                    public void onSuccess(DataShellMallTabResp resp) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().hideSkeletonScreen();
                            if (resp == null || !resp.isSuccess()) {
                                return;
                            }

                            DataShellMallTabList mallTabList = resp.getData();
                            if (mallTabList == null) {
                                return;
                            }
                            // Stored before the view is told, so the getters already return the
                            // new values when onTabsLoaded runs.
                            exchangeTextData = mallTabList.getExchangeTextData();
                            explainText = mallTabList.getExplainText();
                            getViewModel().onTabsLoaded(mallTabList.getTabs());
                        }
                    }
                });
    }

    public void loadShellNum() {
        UserNetwork.getInstance().getRoomStatus(getViewModel().getTrackingPageName(),
                buildExtraParams(),
                new BaseResponseObserver<DataShellInfoResp>() {
                    @Override
                    public void onErrorResult(Throwable e) {

                    }

                    @Override
                    public void onSuccess(DataShellInfoResp info) {
                        // A failure or an incomplete response leaves shellNum at its last value
                        // and the view untouched.
                        if (isViewModelNotEmpty() && info != null && info.isSuccess() && info.getData() != null) {
                            shellNum = info.getData().getShellNum();
                            getViewModel().showBalance(shellNum);
                        }
                    }
                });
    }

    public void saveAvatarDecor(int avatarFrameId) {
        // The account is read before the request, and its avatar frame list is replaced on
        // success; with no account, nothing is sent.
        DataLogin accountInfo = ServiceLocator.getInstance().getAccountService().getAccount();
        if (accountInfo == null) {
            return;
        }
        UserNetwork.getInstance().saveAvatarDecor(getViewModel().getTrackingPageName(),
                AVATAR_DECOR_TYPE,
                avatarFrameId,
                buildExtraParams(),
                new BaseResponseObserver<ResponseSaveAvatarDecor>() {
                    @Override
                    public void onErrorResult(Throwable e) {

                    }

                    @Override
                    public void onSuccess(ResponseSaveAvatarDecor resp) {
                        // This callback does not check the view, because it only updates the
                        // account object.
                        if (resp == null || !resp.isSuccess()) {
                            return;
                        }
                        DataSaveAvatarDecor data = resp.getData();
                        if (data == null) {
                            return;
                        }
                        accountInfo.setAvatarFrameList(data.getSelectList());
                    }
                });
    }

    /**
     * Builds one DecorEvent from all bought items and posts it with refreshDecor set, even when
     * both lists are null or empty.
     */
    public void handleBoughtProps(List<DataBindPropResp> itemConsumeInfos, List<Long> gidList) {
        DecorEvent event = new DecorEvent();

        if (itemConsumeInfos != null && itemConsumeInfos.size() > 0) {
            for (DataBindPropResp itemConsumeInfo : itemConsumeInfos) {
                // Types 20, 21 and 23 only start a download of the lottie id, type 22 downloads
                // and also sets lottieChanged, type 4 only sets lottieChanged, type 8 marks the
                // avatar decor as changed, and any other type is ignored.
                switch (itemConsumeInfo.getItemType()) {
                    case 8:
                        event.avatarDecorChanged = true;
                        break;
                    case 21:
                    case 20:
                    case 23:
                        DecorResourceProxy.Companion.getInstance().ensureDownloaded(
                                itemConsumeInfo.getLottieId(), 100);
                        break;
                    case 22:
                        event.lottieChanged = true;
                        DecorResourceProxy.Companion.getInstance().ensureDownloaded(
                                itemConsumeInfo.getLottieId(), 100);
                        break;
                    case 4:
                        event.lottieChanged = true;
                        break;
                    default:
                        break;
                }
            }
        }

        if (gidList != null && gidList.size() > 0) {
            // Only the first id in gidList is used; a 0 id is stored in the event but not passed
            // to the radio service.
            event.dramaDanmakuId = gidList.get(0);
            if (event.dramaDanmakuId != 0 && ServiceLocator.getInstance().getRadioModuleService() != null) {
                ServiceLocator.getInstance().getRadioModuleService().setRadioId(event.dramaDanmakuId);
            }
        }

        if (event.avatarDecorChanged) {
            // The frame is saved once with 8 as its id, however many type 8 items were bought.
            saveAvatarDecor(8);
        }

        event.refreshDecor = true;
        EventBus.post(event);
    }

    /**
     * Unlike handleBoughtProps, an event is posted only for types 4, 22, 25 and 28, and
     * refreshDecor is never set; type 8 saves the frame with itemId cast to int, and types 20, 21
     * and 23 only start a download.
     */
    public void applyItemEffect(int itemType, long itemId) {
        DecorEvent event = null;

        if (itemType == 8) {
            saveAvatarDecor((int) itemId);
        } else if (itemType == 4) {
            event = new DecorEvent();
            event.lottieChanged = true;
        } else if (itemType == 22) {
            event = new DecorEvent();
            event.lottieChanged = true;
            DecorResourceProxy.Companion.getInstance().ensureDownloaded(itemId, 100);
        } else if (itemType == 23 || itemType == 21 || itemType == 20) {
            DecorResourceProxy.Companion.getInstance().ensureDownloaded(itemId, 100);
        } else if (itemType == 25) {
            // The skin and progress bar types store the id before downloading, and they pass 200
            // where the other types pass 100.
            SkinResourceStore.Companion.saveSkinResourceId(itemId);
            event = new DecorEvent();
            event.skinRemoved = true;
            DecorResourceProxy.Companion.getInstance().ensureDownloaded(itemId, 200);
        } else if (itemType == 28) {
            SkinResourceStore.Companion.saveProgressBarResourceId(itemId);
            event = new DecorEvent();
            event.progressBarRemoved = true;
            DecorResourceProxy.Companion.getInstance().ensureDownloaded(itemId, 200);
        }

        if (event != null) {
            EventBus.post(event);
        }
    }
}
