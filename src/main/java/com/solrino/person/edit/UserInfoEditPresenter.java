/*
 * Backs the profile edit screen. attachView builds the height choices, seeds account, character
 * and background picture from the cached account, and refreshes the user from the server. Later
 * calls read and change that shared state: loadUserTags fills the tag lists that updateNickname
 * and updateSoundRay index into. The update methods send a delta to the server and, on success,
 * copy it into the cached character or the login service, then refresh the view or post a
 * UserInfoEvent. Server callbacks return early when the view is gone, and each loading indicator
 * shown before a request is dismissed in that request's callbacks.
 */
package com.solrino.person.edit;

import android.content.Context;
import android.text.TextUtils;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.BaseResponse;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.utils.app.AppUtils;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.person.DataBackgroundPicResp;
import com.solrino.data.user.DataUserTagList;
import com.solrino.data.user.UpdateUserInfoData;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.response.ResponseMeUser;
import com.solrino.response.ResponseConfiguration;
import com.solrino.response.ResponseUseDecorationResult;
import com.solrino.response.ResponseUser;
import com.solrino.response.ResponseUserTagList;
import com.solrino.sharedbox.utils.ClientStatusChecker;

import app.api.CommentApi;
import app.person.api.ApiServiceHolder;
import app.bus.EventBus;
import app.core.ServiceLocator;
import logging.Logger2;
import app.event.UserInfoEvent;

import java.util.ArrayList;
import java.util.List;

public class UserInfoEditPresenter extends BaseMvpLifecycle<EditUserInfoView> {

    /**
     * Never null after attachView, which falls back to an empty UserCharacterResp; loadUserInfo
     * replaces it only with a non-null value. The update callbacks and applyEmotionalTags write
     * into it directly.
     */
    private UserCharacterResp character;
    /**
     * These three lists are filled by loadUserTags; until then updateSoundRay and updateNickname
     * return without sending anything.
     */
    private List<DataTag> soundRayTags;
    private List<DataTag> nicknameOneTags;
    private List<DataTag> nicknameTwoTags;
    /**
     * Index 0 is the confidentiality label, and index i from 1 to 61 is (139 + i) cm, so 140cm
     * sits at 1 and 200cm at 61. showHeightPicker and updateHeight convert between this index and
     * centimetres.
     */
    private List<String> heightOptions;
    /**
     * Last chosen height in centimetres. updateHeight stores -1 for the confidential option, and
     * the height success callback turns that into 0 on the character.
     */
    private int height;
    private DataLogin account;
    private static final int MIN_HEIGHT_CM = 140;
    private static final int MAX_HEIGHT_CM = 200;
    private DataBackgroundPicResp backgroundPic;

    /**
     * These codes only need to be distinct, since they tag which field a submitCharacterUpdate
     * call changed. Being finals initialised with constants, they can serve as case labels.
     */
    private final int heightRequestCode = 0x111;
    private final int soundRayRequestCode = 0x112;
    private final int nicknameRequestCode = 0x113;

    @Override
    public <T extends BaseView> void attachView(Context context, T viewModel) {
        super.attachView(context, viewModel);
        heightOptions = new ArrayList<>();
        heightOptions.add(getAttachedString(R.string.confidentiality));
        // One builder is cleared and reused for each entry, producing "140cm" through "200cm" in
        // order.
        StringBuilder cm = new StringBuilder();
        for (int i = MIN_HEIGHT_CM; i <= MAX_HEIGHT_CM; i++) {
            cm.delete(0, cm.length());
            cm.append(i).append("cm");
            heightOptions.add(cm.toString());
        }
        account = ServiceLocator.getInstance().getAccountService().getAccount();
        // Without a cached account an empty DataLogin is used and character and backgroundPic stay
        // null, so character becomes a new empty object below.
        if (account == null) {
            account = new DataLogin();
        } else {
            character = account.getUserCharacterResp();
            backgroundPic = account.getBackgroundPicResp();
        }
        if(character == null) {
            character = new UserCharacterResp();
        }
        height = character.getHeight();
        // Needs the view already attached, since the request reads the tracking page name from it.
        loadUserInfo();
    }

    public void loadConfiguration() {
        int versionCode = AppUtils.getVersionCode(getAttachedContext());
        CommentApi.getInstance().getConfiguration(versionCode, getViewModel().getTrackingPageName(), new BaseResponseObserver<ResponseConfiguration>() {
            @Override
            public void onErrorResult(Throwable e) {
            }

            @Override
            public void onSuccess(ResponseConfiguration responseConfiguration) {
                if (responseConfiguration == null || !responseConfiguration.isSuccess()) {
                    return;
                }
                DataConfiguration data = responseConfiguration.getData();
                if (data == null) {
                    return;
                }
                // The configuration is stored in the account service even when the view has been
                // destroyed; only the display step is skipped.
                ServiceLocator.getInstance().getAccountService().setConfiguration(data);

                if (getViewModel() == null || getViewModel().isDestroyedState()) {
                    return;
                }
                getViewModel().showConfiguration(data);
            }
        });
    }

    /**
     * The server character replaces the cached one only when non-null. The presenter's
     * backgroundPic is copied onto the fetched user before it goes to the login service,
     * overwriting whatever the response carried. Listeners learn of the change through a
     * UserInfoEvent, not a direct view call.
     */
    private void loadUserInfo() {
        long userId = ServiceLocator.getInstance().getAccountService().getUid();
        ApiServiceHolder.getInstance().getMeUser(userId, getViewModel().getTrackingPageName(), new BaseResponseObserver<ResponseMeUser>() {

            @Override
            public void onErrorResult(Throwable e) {
                Logger2.log(UserInfoEditPresenter.class.getSimpleName(), "personal page error " + e.getMessage());
            }

            @Override
            public void onSuccess(ResponseMeUser responseUser) {
                if (responseUser == null || !responseUser.isSuccess() || responseUser.getData() == null) {
                    return;
                }

                if (!isViewModelNotEmpty()) {
                    return;
                }
                DataLogin user = responseUser.getData().getUserResp();
                if (user == null) {
                    return;
                }
                if (user.getUserCharacterResp() != null) {
                    character = user.getUserCharacterResp();
                }

                user.setBackgroundPicResp(backgroundPic);
                ServiceLocator.getInstance().getLoginService().updateUserCharacter(user);
                EventBus.post(new UserInfoEvent());
            }
        });

    }

    public boolean isLoggedIn() {
        return ServiceLocator.getInstance().getAccountService().isLogin();
    }

    /**
     * Routes each tag group by its describe type: 4 goes straight to showFavoriteTags, 7 is kept
     * for updateSoundRay and shown, and 5 and 6 are kept as the two nickname lists. updateTags
     * fires only once both nickname lists are set, so it runs when the second one arrives, in
     * either order. Other types are ignored.
     */
    public void loadUserTags() {
        ApiServiceHolder.getInstance().getUserTagList(getViewModel().getTrackingPageName(), new BaseResponseObserver<ResponseUserTagList>() {
            @Override
            public void onErrorResult(Throwable e) {
                Logger2.log(UserInfoEditPresenter.class.getSimpleName(), e.getMessage());
            }

            @Override
            public void onSuccess(ResponseUserTagList result) {
                if (!isViewModelNotEmpty()) {
                    return;
                }
                if (result != null && result.getData() != null) {
                    DataUserTagList data = (DataUserTagList) result.getData();
                    if (data.getData() != null && data.getData().size() != 0) {
                        List<DataUserTagList.Group> list = ((DataUserTagList) result.getData()).getData();
                        for (DataUserTagList.Group group : list) {
                            List<DataTag> tags = group.getTagResps();
                            int type = group.getDescribeType();
                            switch (type) {
                                case 4:
                                    getViewModel().showFavoriteTags(tags);
                                    break;
                                case 5:
                                    nicknameOneTags = tags;
                                    if (null != nicknameTwoTags) {
                                        getViewModel().updateTags(nicknameOneTags, nicknameTwoTags);
                                    }
                                    break;
                                case 6:
                                    nicknameTwoTags = tags;
                                    if (null != nicknameOneTags) {
                                        getViewModel().updateTags(nicknameOneTags, nicknameTwoTags);
                                    }
                                    break;
                                case 7:
                                    soundRayTags = tags;
                                    getViewModel().showTags(soundRayTags);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 使用装扮
     */
    public void applyDecoration(long decorationId) {
        getViewModel().showDefaultLoading();
        ApiServiceHolder.getInstance().useDecoration(getViewModel().getTrackingPageName(), decorationId, 514, 0x2, new BaseResponseObserver<ResponseUseDecorationResult>() {

            @Override
            public void onSuccess(ResponseUseDecorationResult result) {
                if (!isViewModelNotEmpty()) {
                    return;
                }
                // Loading is dismissed before the result is checked, so an unsuccessful response
                // still clears it but shows no message.
                getViewModel().dismissLoading();
                if (result == null || !result.isSuccess()) {
                    return;
                }
                BaseHeader header = result.getBaseHeader();
                if (header != null) {
                    getViewModel().showToast(header.getMsg());
                }
                // The background picture is cleared on both the presenter and the account. This
                // makes handleBackgroundPicClick take the chooseBackground branch when logged in.
                backgroundPic = null;
                if(account != null) {
                    account.setBackgroundPicResp(backgroundPic);
                }
                handleBackgroundPicClick();
            }

            @Override
            public void onErrorResult(Throwable e) {
                if (!isViewModelNotEmpty()) {
                    return;
                }
                getViewModel().dismissLoading();
            }
        });
    }

    /**
     * Logged-in users with a background picture get the decoration confirm dialog for its goods
     * id, and logged-in users without one go to chooseBackground. Anyone not logged in gets the
     * VIP notice dialog.
     */
    public void handleBackgroundPicClick() {

        if (isLoggedIn()) {
            if (backgroundPic != null) {
                getViewModel().showDecorConfirmDialog(backgroundPic.getGoodsId());
            } else {
                getViewModel().chooseBackground();
            }

        } else {
            getViewModel().showVipNoticeDialog();
        }
    }

    void showHeightPicker() {
        int selectedIndex;
        // Maps the stored height back to an option index: 144 cm gives interval 4 and index 5, and
        // 140 gives index 1. A height of 0 or -1 gives a negative interval and index 0, the
        // confidentiality entry.
        int interval = height - MIN_HEIGHT_CM;
        if (interval > 0) {
            selectedIndex = interval + 1;
        } else if (interval == 0) {
            selectedIndex = interval + 1;
        } else {
            selectedIndex = 0;
        }
        getViewModel().showSelectOptions(heightOptions, selectedIndex);
    }

    List<DataTag> getEmotionalTags() {
        if (character == null || character.getEmotionalTags() == null) {
            return new ArrayList<>();
        }
        return character.getEmotionalTags();
    }

    /**
     * Joins tag names with the ideographic comma, so tags A, B and C give "A、B、C". A null
     * character or tag list gives an empty string.
     */
    String joinEmotionalTagNames() {
        StringBuilder template = new StringBuilder();
        if (character == null || character.getEmotionalTags() == null) {
            return template.toString();
        }
        List<DataTag> emotionalTag = character.getEmotionalTags();
        for (int i = 0; i < emotionalTag.size(); i++) {
            if (i != 0) {
                template.append("、");
            }
            template.append(emotionalTag.get(i).getName());
        }
        return template.toString();
    }

    UserCharacterResp getCharacter() {
        return character;
    }

    // 检查个人资料是否完善
    boolean isProfileComplete() {
        // When is801 or is802 is true, avatar, nickname, birthday and introduction must all be
        // non-empty. Otherwise a cached height above 0 is also required.
        if (ClientStatusChecker.getInstance().is801() || ClientStatusChecker.getInstance().is802()) {
            return (account != null && !TextUtils.isEmpty(account.getHeadPortraitUrl()) && !TextUtils
                    .isEmpty(account.getNickname()) && !TextUtils.isEmpty(account.getBirthday())
                    && !TextUtils.isEmpty(account.getIntroduction()));
        }
        return (account != null && !TextUtils.isEmpty(account.getHeadPortraitUrl()) && !TextUtils
                .isEmpty(account.getNickname()) && !TextUtils.isEmpty(account.getBirthday())
                && !TextUtils.isEmpty(account.getIntroduction())) && (character != null && character.getHeight() > 0);
    }

    /**
     * Complete only with a non-empty sound ray and at least one emotional tag.
     */
    boolean isCharacterComplete() {
        return (character != null && !TextUtils.isEmpty(character.getSoundRay())
                && character.getEmotionalTags() != null && character.getEmotionalTags().size() > 0);
    }

    /**
     * Stores the list on the cached character without any server call and returns the joined
     * names. It returns the incomplete label when the joined text is empty, as with an empty list.
     * list must be non-null.
     */
    String applyEmotionalTags(List<DataTag> list) {
        character.setEmotionalTags(list);
        StringBuilder template = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i != 0) {
                template.append("、");
            }
            template.append(list.get(i).getName());
        }
        if (TextUtils.isEmpty(template)) {
            template.append(getAttachedString(R.string.incomplete));
        }
        return template.toString();
    }

    /**
     * Inverse of showHeightPicker: position 5 gives 5 + 140 - 1 = 144 cm, and position 0, the
     * confidential entry, gives -1. The field is set before the request so the success callback
     * can read it.
     */
    void updateHeight(int position) {
        int heightCentimeter;
        if (position > 0) {
            heightCentimeter = position + MIN_HEIGHT_CM - 1;
        } else {
            heightCentimeter = -1;
        }
        this.height = heightCentimeter;
        // The delta sent to the server carries only the height.
        UserCharacterResp inf = new UserCharacterResp();
        inf.setHeight(height);
        submitCharacterUpdate(inf, heightRequestCode);
    }

    /**
     * Both positions must index into loaded nickname lists. If either list is missing or too
     * short, the call returns without a request.
     */
    void updateNickname(int posOne, int posTwo) {
        if (nicknameOneTags == null || nicknameOneTags.size() <= posOne) {
            return;
        }
        if (nicknameTwoTags == null || nicknameTwoTags.size() <= posTwo) {
            return;
        }
        UserCharacterResp inf = new UserCharacterResp();
        inf.setNicknameOne(nicknameOneTags.get(posOne));
        inf.setNicknameTwo(nicknameTwoTags.get(posTwo));
        submitCharacterUpdate(inf, nicknameRequestCode);
    }

    void updateSoundRay(int position) {
        if (soundRayTags == null || soundRayTags.size() <= position) {
            return;
        }
        UserCharacterResp inf = new UserCharacterResp();
        // The sound ray is sent as the tag's name, not as the tag.
        inf.setSoundRay(soundRayTags.get(position).getName());
        submitCharacterUpdate(inf, soundRayRequestCode);
    }

    /**
     * This and the next three helpers each send an UpdateUserInfoData with a single field set,
     * through updateUserInfo.
     */
    void updateHeadPortrait(String headPortrait) {
        UpdateUserInfoData userInfoData = new UpdateUserInfoData();
        userInfoData.setHeadPortraitUrl(headPortrait);
        updateUserInfo(userInfoData);
    }

    void updateBackPic(String backgroundPic) {
        UpdateUserInfoData userInfoData = new UpdateUserInfoData();
        userInfoData.setBackPic(backgroundPic);
        updateUserInfo(userInfoData);
    }

    void updateBirthday(String birthday) {
        UpdateUserInfoData userInfoData = new UpdateUserInfoData();
        userInfoData.setBirthday(birthday);
        updateUserInfo(userInfoData);
    }

    void updateGender(int gender) {
        UpdateUserInfoData userInfoData = new UpdateUserInfoData();
        userInfoData.setGender(gender);
        updateUserInfo(userInfoData);
    }

    /**
     * Shows loading only when a view is attached. On success the returned user goes to the login
     * service and a UserInfoEvent carrying the submitted data is posted. A failed response shows
     * its header message as a toast, and a null response only dismisses loading.
     */
    public void updateUserInfo(UpdateUserInfoData data) {
        if (getViewModel() != null) {
            getViewModel().showDefaultLoading();
        }

        CommentApi.getInstance().updateUserInfo("Android_EditUserInfoActivity", data, new BaseResponseObserver<ResponseUser>() {
            @Override
            public void onSuccess(ResponseUser responseUser) {
                if (!isViewModelNotEmpty()) {
                    return;
                }
                getViewModel().dismissLoading();
                if (responseUser != null) {
                    if(responseUser.isSuccess()) {
                        DataLogin user = responseUser.getData();
                        ServiceLocator.getInstance().getLoginService().updateUserInfo(user);
                        EventBus.post(new UserInfoEvent(data));
                    } else {
                        getViewModel().showToast(responseUser.getBaseHeader().getMsg());
                    }
                }
            }

            @Override
            public void onErrorResult(Throwable e) {
                if (!isViewModelNotEmpty()) {
                    return;
                }
                getViewModel().dismissLoading();
                getViewModel().showToast(e.getMessage());
            }
        });
    }

    // 更新个人信息
    private void submitCharacterUpdate(UserCharacterResp character, int requestCode) {
        getViewModel().showDefaultLoading();
        long uid = ServiceLocator.getInstance().getAccountService().getUid();
        // The parameter character is the delta that was sent, and it shadows the field. The
        // callback reads the delta through the bare name and writes into the cached character
        // through UserInfoEditPresenter.this.character.
        CommentApi.getInstance().updateUserCharacter("Android_EditUserInfoActivity", uid, 1, character, new BaseResponseObserver<ResponseNoData>() {

            @Override
            public void onSuccess(ResponseNoData action) {
                if (!isViewModelNotEmpty()) {
                    return;
                }
                getViewModel().dismissLoading();
                // The request code picks which field of the delta is copied into the cached
                // character and which view method refreshes; nothing changes locally until the
                // server confirms.
                switch (requestCode) {
                    case heightRequestCode:
                        // A non-positive height, such as -1 from the confidential option, is
                        // stored as 0 and shown as the incomplete label.
                        if (height > 0) {
                            UserInfoEditPresenter.this.character.setHeight(height);
                            getViewModel().showHeight(UserInfoEditPresenter.this.character.getHeightStr());
                        } else {
                            UserInfoEditPresenter.this.character.setHeight(0);
                            getViewModel().showHeight(getAttachedString(R.string.incomplete));
                        }
                        break;
                    case nicknameRequestCode:
                        DataTag tagOne = character.getNicknameOne();
                        DataTag tagTwo = character.getNicknameTwo();
                        UserInfoEditPresenter.this.character.setNicknameOne(tagOne);
                        UserInfoEditPresenter.this.character.setNicknameTwo(tagTwo);
                        getViewModel().showTitles(tagOne, tagTwo);
                        break;
                    case soundRayRequestCode:
                        String soundRay = character.getSoundRay();
                        UserInfoEditPresenter.this.character.setSoundRay(soundRay);
                        getViewModel().showSoundRay(soundRay);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onErrorResult(Throwable e) {
                if (!isViewModelNotEmpty()) {
                    return;
                }
                // On failure only the loading indicator is cleared; the cached character and the
                // view keep their previous values.
                getViewModel().dismissLoading();
            }
        });
    }

    /**
     * Asks the server whether the nickname may be edited; the answer is read from the header code
     * of a successful response.
     */
    void checkEditStatus() {
        ApiServiceHolder.getInstance().checkEditPermission("Android_EditUserInfoActivity", new BaseResponseObserver<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (!isViewModelNotEmpty()) {
                    return;
                }
                // For 1322 and 1323 the header message is passed to showLevelDialog or showCoolNameDialog.
                // 200 allows editing, and other codes do nothing.
                int code = baseResponse.getBaseHeader().getCode();
                switch (code) {
                    case 1322:
                        if (getViewModel() == null || getViewModel().isDestroyedState()) {
                            return;
                        }
                        getViewModel().showLevelDialog(baseResponse.getBaseHeader().getMsg());
                        break;
                    case 1323:
                        if (getViewModel() == null || getViewModel().isDestroyedState()) {
                            return;
                        }
                        getViewModel().showCoolNameDialog(baseResponse.getBaseHeader().getMsg());
                        break;
                    case 200:
                        if (getViewModel() == null || getViewModel().isDestroyedState()) {
                            return;
                        }
                        getViewModel().showNicknameInput();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public boolean handleCustomError(int code, String errorMsg) {
                return code == 1322 || code == 1323;
            }

            @Override
            public void onErrorResult(Throwable e) {

            }
        });
    }
}
