/*
 * Lets the signed-in user view and edit their profile: avatar, nickname, bio, gender, birthday,
 * background image, and character traits such as height, voice, titles and friendship intents.
 * Rows are filled from the account service, and each click either opens a local dialog or picker,
 * or asks UserInfoEditPresenter to load data or save a change. The presenter answers through the
 * EditUserInfoView callbacks, which build or show the pickers and dialogs. Image edits go through
 * the crop-and-upload flow inherited from BasePhotoMVPActivity; the shared editMode field decides
 * whether an upload becomes the avatar or the background. UserInfoEvent posts on the EventBus
 * refresh only the rows that changed.
 */
package com.solrino.person.edit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.view.UserInfoItemView;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.common.view.LiveDialog;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.user.UpdateUserInfoData;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.edit.honor.EditHonorActivity;
import com.solrino.person.edit.inputchild.IntroductionInput;
import com.solrino.person.edit.inputchild.NicknameInput;
import com.solrino.person.edit.make.friend.MakeFriendIntentDialog;
import com.solrino.person.edit.master.EditMasterActivity;
import com.solrino.person.helper.GenderConstants;
import com.solrino.person.utils.PersonPermissionHelper;
import com.solrino.person.view.OptionPickerDialog;
import com.solrino.person.view.TitleOptionPicker;
import com.solrino.sharedbox.live.ImageCropConfig;
import com.solrino.sharedbox.live.ImageCropRules;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.ui.wheelpicker.WheelDatePicker;
import com.solrino.ui.wheelpicker.core.AbstractWheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.core.ServiceLocator;
import util.date.DateUtils;
import app.event.UserInfoEvent;
import app.config2.DeepLinks;
import tracker.PayTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, the click listener for every profile row, the receiver of the
 * friendship-intent dialog result, and the source of crop limits for the inherited image flow.
 */
public class EditUserInfoActivity
        extends BasePhotoMVPActivity<UserInfoEditPresenter>
        implements EditUserInfoView, View.OnClickListener, MakeFriendIntentDialog.IntentSelectedListener, ImageCropConfig {
    public static final String REQUEST_PAGE = "Android_EditUserInfoActivity";

    private static final String KEY_IS_FIRST_EDIT_USER_INFO = "isFirstEditUserInfo";
    private static final String KEY_IS_SHOW_CHARACTER_INFO = "isShowCharacterInfo";
    /**
     * Intent extra holding the editWhat value that startEdit passes in. initIntentData reads it
     * back with 0 as the default.
     */
    private static final String KEY_EDIT_WHAT = "edit_what";

    public static final int EDIT_WHAT_DEFAULT = 1;

    // Birthday dialog
    private LiveDialog birthdayDialog;

    /**
     * Built with the birthday dialog on its first open and kept afterwards, so applySkin can
     * recolour it while it is non-null.
     */
    private WheelDatePicker birthdayPicker;

    // Section containers
    private LinearLayout basicInfoLayout;
    /**
     * Holds the character rows. It is expanded or collapsed by the character header, together with
     * characterLine.
     */
    private LinearLayout characterLayout;

    // Dividers
    private View basicInfoLine;
    private View characterLine;
    private View backgroundLine;
    private View masterLine;

    // Basic info items
    private UserInfoItemView nicknameItem;
    private UserInfoItemView avatarItem;
    private UserInfoItemView sexItem;
    private UserInfoItemView signItem;
    private UserInfoItemView birthdayItem;
    private UserInfoItemView backgroundItem;

    // Character info items
    private UserInfoItemView heightItem;
    private UserInfoItemView titlesItem;
    private UserInfoItemView soundItem;
    private UserInfoItemView honorItem;
    private UserInfoItemView makeFriendItem;

    // Section headers
    private UserInfoItemView basicInfoItem;
    private UserInfoItemView characterItem;
    private UserInfoItemView masterItem;

    // Dialogs and pickers
    private CommonUseDialog vipNoticeDialog;
    private CommonUseDialog levelDialog;
    private CommonUseDialog confirmDialog;
    private OptionPickerDialog heightPicker;
    private OptionPickerDialog soundPicker;
    private TitleOptionPicker titlePicker;
    private MakeFriendIntentDialog makeFriendDialog;

    // Character selections
    private DataTag nicknameOne;
    private DataTag nicknameTwo;
    /**
     * The current voice label. showTags compares it with each tag name to decide which row the
     * sound picker starts on.
     */
    private String soundRay;

    // Other fields
    private int editMode;
    /**
     * Wheel text size in pixels, converted from 30dp in initView.
     */
    private float textSize;
    /**
     * Calendar year read once in initView. It caps the birthday wheel and the birthday string at
     * currentYear minus 15.
     */
    private int currentYear;
    private boolean showCharacterInfo;
    /**
     * Date string in yyyy-MM-dd form that the birthday confirm button sends. It is seeded by
     * setPickerDate and replaced by each wheel selection.
     */
    private String selectedBirthday;
    private int editWhat;

    // Threading
    private Handler handler = new Handler();
    /**
     * Last runnable posted by onUploadResult, kept so onDestroy can remove it if it has not run
     * yet.
     */
    private Runnable uploadTask;

    // ==================== Static Methods ====================

    private static void applyBottomDialogStyle(Dialog dialog) {
        if (DeviceUtils.isLandscape(dialog.getContext())) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            Context context = dialog.getContext();
            final int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            lp.y = screenHeight;
        }
    }

    private void initExtras() {

    }

    // ==================== Analytics ====================

    private void trackEvent(String actionId) {
        // Sends one analytics event tagged with the given action id, type "1" and this screen's
        // statistics page.
        Analytics.builder()
                .event("produce", actionId)
                .type("1")
                .page(getStatisticsPage())
                .commit();
    }

    /**
     * Seeds the wheel with the account birthday, falling back to a default of year 2000, month 6,
     * day 15.
     */
    private void setPickerDate(WheelDatePicker datePicker) {
        int year = 2000, month = 6, day = 15;
        DataLogin account = ServiceLocator.getInstance().getAccountService().getAccount();
        // With no account or an empty birthday, the default stays unless the is14 check passes. In
        // that case the current date is used, and only when the returned array has at least three
        // entries.
        if (account == null || TextUtils.isEmpty(account.getBirthday())) {
            if (ClientStatusChecker.getInstance().is14()) {
                int[] cdate = DateUtils.currentDate();
                if (cdate.length > 2) {
                    year = cdate[0];
                    month = cdate[1];
                    day = cdate[2];
                }
            }
        } else {
            // Splits the stored birthday on "-" and reads three parts, so the stored value must
            // have year, month and day.
            int[] date = DateUtils.parseYearMonthDay(account.getBirthday(), "-");
            year = date[0];
            month = date[1];
            day = date[2];
        }
        datePicker.setCurrentDate(year, month, day);
        // The year is lowered to currentYear minus 15 when it is later, and month and day are
        // zero-padded. For example, the default 2000, 6, 15 gives "2000-06-15" when the cap is
        // 2000 or more.
        selectedBirthday = String.format(Locale.US, "%d-%02d-%02d", Math.min(year, currentYear - 15), month, day);
    }

    // ==================== Launch / Navigation ====================

    /**
     * Start the editor from other activity.
     *
     * @param context use for starting the editor
     */
    public static void start(Context context) {
        // Opens the editor with the basic info section expanded.
        startWithCharacterInfo(context, false);
    }

    /**
     * Start the editor, optionally with character info visible.
     *
     * @param context use for starting the editor
     */
    public static void startWithCharacterInfo(Context context, boolean isShowCharacterInfo) {
        // Delegates with editWhat 0.
        startEdit(context, isShowCharacterInfo, 0);
    }

    /**
     * Every launch path ends here. The two flags travel as intent extras that initIntentData reads
     * back.
     */
    public static void startEdit(Context context, boolean isShowCharacterInfo, int editWhat) {
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        intent.putExtra(KEY_IS_SHOW_CHARACTER_INFO, isShowCharacterInfo);
        intent.putExtra(KEY_EDIT_WHAT, editWhat);
        context.startActivity(intent);
    }

    // ==================== Dialog Methods ====================

    private void showBirthdayPicker() {
        // The dialog, picker and listeners are built once and reused. setPickerDate therefore
        // seeds the wheel only on the first open, and later opens show whatever the wheel last
        // held.
        if (birthdayDialog == null) {
            birthdayDialog = new LiveDialog(this);
            applyBottomDialogStyle(birthdayDialog);

            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_user_birthday_picker, null);
            View confirmButton = contentView.findViewById(R.id.tv_dialog_time_picker_confirm);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This sends the last value reported by onWheelSelected. If the wheel has not
                    // been moved since the dialog was built, selectedBirthday still holds its
                    // earlier value, which on the first open is the date set by setPickerDate.
                    getPresenter().updateBirthday(selectedBirthday);
                    birthdayDialog.dismiss();
                }
            });

            birthdayPicker = contentView.findViewById(R.id.wdp_birthday);
            // The size is in pixels taken from the 30dp conversion in initView, cast to int.
            birthdayPicker.setTextSize((int) textSize);
            birthdayPicker.setTextColor(skin.support.SkinResourceHelper.getColor(R.color.color_text));
            birthdayPicker.setLabelTextSize(22);
            birthdayPicker.setLabelColor(skin.support.SkinResourceHelper.getColor(R.color.color_text_2nd));
            birthdayPicker.setCurrentTextColor(skin.support.SkinResourceHelper.getColor(R.color.color_text));
            // Years run from 1920 up to currentYear minus 15, which matches the cap applied to
            // selectedBirthday in setPickerDate.
            birthdayPicker.setYearRange(1920, currentYear - 15);
            setPickerDate(birthdayPicker);
            // Only onWheelSelected matters. It overwrites selectedBirthday with the string the
            // wheel reports.
            birthdayPicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
                @Override
                public void onWheelScrolling(float deltaX, float deltaY) {
                }

                @Override
                public void onWheelScrollStateChanged(int state) {
                }

                @Override
                public void onWheelSelected(int index, String data) {
                    selectedBirthday = data;
                }
            });

            // Clears any earlier custom views before adding the picker, so the dialog holds just
            // this content.
            this.birthdayDialog.clearCustomViews();
            this.birthdayDialog.addCustomView(contentView);
            this.birthdayDialog.setCanceledOnTouchOutside(true);
        }

        birthdayDialog.show();
    }

    /**
     * Builds a new dialog on every call, unlike the cached birthday dialog.
     */
    private void showGenderDialog() {
        final LiveDialog dialog = new LiveDialog(this);
        applyBottomDialogStyle(dialog);
        dialog.setTitleVisibility(View.VISIBLE).setTitleText(getString(R.string.choose_gender))
                .addSimpleItems(new CharSequence[]{getString(R.string.male), getString(R.string.female)}, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The ids are compared with 0 and 1, paired with the male-then-female
                        // order of the labels array. Any other id dismisses the dialog without
                        // saving.
                        switch (v.getId()) {
                            case 0:
                                getPresenter().updateGender(GenderConstants.MALE);
                                break;
                            case 1:
                                getPresenter().updateGender(GenderConstants.FEMALE);
                                break;
                        }
                    }
                }).setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).showDialog(true);
    }

    // ==================== UI Helpers ====================

    private void setIncompleteHint(UserInfoItemView item, boolean incomplete) {
        // Shows the incomplete label on a section header, or clears it to an empty string.
        if (incomplete) {
            item.setRightText(getString(R.string.incomplete));
        } else {
            item.setRightText("");
        }
    }

    /**
     * Flips a section open or shut. A collapsed section shows its divider and a down arrow; an
     * expanded one hides the divider and shows an up arrow.
     */
    private void toggleSection(LinearLayout sectionLayout, UserInfoItemView header, View divider) {
        if (sectionLayout.getVisibility() == View.VISIBLE) {
            header.setArrowIcon(R.drawable.icon_arrow_down_black);
            sectionLayout.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
        } else {
            header.setArrowIcon(R.drawable.icon_arrow_up_black);
            sectionLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        avatarItem.setOnClickListener(this);
        nicknameItem.setOnClickListener(this);
        signItem.setOnClickListener(this);
        sexItem.setOnClickListener(this);
        birthdayItem.setOnClickListener(this);
        backgroundItem.setOnClickListener(this);
        characterItem.setOnClickListener(this);
        // The help icon on the character header is routed into the same onClick, where its id is
        // matched as question_iv.
        characterItem.setQuestionBtnClickListener(this);
        honorItem.setOnClickListener(this);
        heightItem.setOnClickListener(this);
        titlesItem.setOnClickListener(this);
        soundItem.setOnClickListener(this);
        makeFriendItem.setOnClickListener(this);
        basicInfoItem.setOnClickListener(this);
        masterItem.setOnClickListener(this);
    }

    /**
     * Must run after initIntentData because it reads showCharacterInfo, and it asks the presenter
     * whether the profile and character data are complete.
     */
    private void initView() {
        basicInfoItem = findViewById(R.id.basic_info);
        avatarItem = findViewById(R.id.avatar);
        nicknameItem = findViewById(R.id.nickname);
        signItem = findViewById(R.id.user_sign);
        sexItem = findViewById(R.id.sex);
        birthdayItem = findViewById(R.id.birthday);
        backgroundItem = findViewById(R.id.background);
        characterItem = findViewById(R.id.character);
        honorItem = findViewById(R.id.honor);
        textSize = DensityUtils.dpToPx(this, 30.0F);
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        basicInfoLayout = findViewById(R.id.ll_basic_info);
        characterLayout = findViewById(R.id.ll_character);
        heightItem = findViewById(R.id.user_height);
        titlesItem = findViewById(R.id.user_titles);
        soundItem = findViewById(R.id.user_sound);
        makeFriendItem = findViewById(R.id.user_make_friend_intent);
        basicInfoLine = findViewById(R.id.basic_info_line);
        characterLine = findViewById(R.id.character_line);
        backgroundLine = findViewById(R.id.background_line);
        masterItem = findViewById(R.id.master);
        masterLine = findViewById(R.id.background_line_master);

        basicInfoItem.setArrowIcon(R.drawable.icon_arrow_down_black);
        characterItem.setArrowIcon(R.drawable.icon_arrow_down_black);

        View heightLine = findViewById(R.id.line_user_height);

        boolean basicInfoComplete = getPresenter().isProfileComplete();
        boolean characterComplete = getPresenter().isCharacterComplete();

        // Expands one section on entry and puts the incomplete hint only on the header of the
        // collapsed one. The other header keeps the down arrow set just above.
        if (showCharacterInfo) {
            characterItem.setArrowIcon(R.drawable.icon_arrow_up_black);
            characterLayout.setVisibility(View.VISIBLE);
            setIncompleteHint(basicInfoItem, !basicInfoComplete);
            characterLine.setVisibility(View.GONE);
        } else {
            basicInfoItem.setArrowIcon(R.drawable.icon_arrow_up_black);
            basicInfoLayout.setVisibility(View.VISIBLE);
            basicInfoLine.setVisibility(View.GONE);
            setIncompleteHint(characterItem, !characterComplete);
        }

        // Whichever branch ran, these lines then hide the background, height and honor rows and
        // the whole character header and section. As a result, the character branch above leaves
        // nothing of that section visible.
        backgroundItem.setVisibility(View.GONE);
        backgroundLine.setVisibility(View.GONE);
        heightItem.setVisibility(View.GONE);
        heightLine.setVisibility(View.GONE);
        honorItem.setVisibility(View.GONE);
        characterLayout.setVisibility(View.GONE);
        characterItem.setVisibility(View.GONE);

        // VIP and SVIP users also have the master divider hidden here. refreshUserInfo then sets
        // that divider again from the drama-master flag.
        if (PersonPermissionHelper.INSTANCE.isVipOrSvip()) {
            honorItem.setVisibility(View.GONE);
            masterLine.setVisibility(View.GONE);
        }
    }

    /**
     * Without an intent, both values keep their field defaults of false and 0.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            showCharacterInfo = intent.getBooleanExtra(KEY_IS_SHOW_CHARACTER_INFO, false);
            editWhat = intent.getIntExtra(KEY_EDIT_WHAT, 0);
        }
        // Asks the presenter for tags. The sound and title pickers that later clicks reuse are
        // built when the presenter calls showTags and updateTags.
        getPresenter().loadUserTags();
    }

    // ==================== EditUserInfoView Implementation ====================

    @Override
    public void showVipNoticeDialog() {
        // The dialog is reused, but message, buttons and listener are set again on every call.
        // Confirm opens the VIP recharge link and does not dismiss the dialog itself.
        if (vipNoticeDialog == null) {
            vipNoticeDialog = new CommonUseDialog(this);
        }
        vipNoticeDialog.hideTitleView().setMessge(getString(R.string.vip_notice_buy)).setCancelBtnText(getString(R.string.cancel))
                .setConfirmBtnText(getString(R.string.person_buy))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        PayTracker.getInstance().setSubScene("18");
                        String url = DeepLinks.vipRechargeUrl();
                        JumpUtils.openUrl(EditUserInfoActivity.this, url);
                    }
                }).show();
    }

    @Override
    public void showConfiguration(DataConfiguration configuration) {
        // When the configuration turns user-info updates off, only a toast is shown, using the
        // configured description or a fallback string when that description is empty.
        if (configuration != null && configuration.isUpdateUserInfoSwitch()) {
            String msg = configuration.getUpdateUserInfoDesc();
            ToastUtils.show(TextUtils.isEmpty(msg) ? getString(R.string.system_upgrade_function_disabled) : msg);
        } else {
            // Otherwise the avatar flow starts: editMode 1 and a 1:1 crop, then the image chooser.
            // The result comes back through onImageReady and onUploadResult.
            editMode = 1;
            setCropRatio(1);
            chooseImage(true);
        }
    }

    @Override
    public void showHeight(String height) {
        heightItem.setRightText(height);
    }

    @Override
    public void showNicknameInput() {
        NicknameInput.launchNicknameInput(this);
    }

    @Override
    public void showLevelDialog(String title) {
        // levelDialog is shared with showCoolNameDialog, so whichever ran last sets its title,
        // message and listener.
        if (levelDialog == null) {
            levelDialog = new CommonUseDialog(this);
        }
        // Confirm opens the VIP recharge link and then dismisses this dialog.
        levelDialog.setTitle(title)
                .setMessge(getResources().getString(R.string.user_level_less_than_fifteen))
                .setConfirmBtnText(getResources().getString(R.string.buy_vip))
                .setCancelBtnText(getResources().getString(R.string.cancel))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        PayTracker.getInstance().setSubScene("17");
                        String url = DeepLinks.vipRechargeUrl();
                        JumpUtils.openUrl(EditUserInfoActivity.this, url);

                        if (levelDialog != null) {
                            levelDialog.dismiss();
                        }
                    }
                }).show();
    }

    @Override
    public void showCoolNameDialog(String title) {
        // Same dialog and flow as showLevelDialog. Only the message text differs.
        if (levelDialog == null) {
            levelDialog = new CommonUseDialog(this);
        }
        levelDialog.setTitle(title)
                .setMessge(getResources().getString(R.string.user_level_more_than_fifteen))
                .setConfirmBtnText(getResources().getString(R.string.buy_vip))
                .setCancelBtnText(getResources().getString(R.string.cancel))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        PayTracker.getInstance().setSubScene("17");
                        String url = DeepLinks.vipRechargeUrl();
                        JumpUtils.openUrl(EditUserInfoActivity.this, url);

                        if (levelDialog != null) {
                            levelDialog.dismiss();
                        }
                    }
                }).show();
    }

    @Override
    public void showSoundRay(String sound) {
        // Kept so that a sound picker built later can start on this label.
        soundRay = sound;
        soundItem.setRightText(sound);
    }

    @Override
    public void showTags(List<DataTag> tags) {
        // An empty or null list leaves any existing sound picker in place.
        if (tags == null || tags.size() == 0) {
            return;
        }

        List<String> labels = new ArrayList<>();
        // Stays -1 when no tag name equals soundRay. If two names match, the later index wins.
        int selectedIndex = -1;
        for (int i = 0; i < tags.size(); i++) {
            String label = tags.get(i).getName();
            labels.add(label);
            if (TextUtils.equals(soundRay, label)) {
                selectedIndex = i;
            }
        }
        // Builds the picker without showing it. A click on the voice row shows it, or reloads tags
        // if it is still null.
        soundPicker = new OptionPickerDialog(this, selectedIndex, labels, 11);
        soundPicker.setTextColor(skin.support.SkinResourceHelper.getColor(R.color.color_text));
        soundPicker.setListener(new OptionPickerDialog.OnOptionSelectedListener() {
            @Override
            public void onSelected(int selectedIndex) {
                trackEvent("click_edit_user_info_character_myvoice_save");
                getPresenter().updateSoundRay(selectedIndex);
            }
        });
    }

    @Override
    public void showTitles(DataTag tag1, DataTag tag2) {
        // Reads both tags' names, so both must be non-null here. The names are joined with no
        // separator, so "A" and "B" show as "AB".
        nicknameOne = tag1;
        nicknameTwo = tag2;
        String colorString = tag1.getName() + tag2.getName();
        titlesItem.setRightText(colorString);
    }

    @Override
    public void chooseBackground() {
        // Background flow: editMode 2 and a 16:9 crop, about 1.78 width per height, then the image
        // chooser.
        editMode = 2;
        setCropRatio(16.0f / 9);
        chooseImage(true);
    }

    @Override
    public void showSelectOptions(List<String> options, int selectedIndex) {
        // A new height picker is built and shown on each call. Later clicks on the height row
        // reuse it instead of asking the presenter again.
        heightPicker = new OptionPickerDialog(this, selectedIndex, options, 11);
        heightPicker.setTextColor(skin.support.SkinResourceHelper.getColor(R.color.color_text));
        heightPicker.setListener(new OptionPickerDialog.OnOptionSelectedListener() {
            @Override
            public void onSelected(int selectedIndex) {
                getPresenter().updateHeight(selectedIndex);
            }
        });
        heightPicker.showPicker();
    }

    @Override
    public void showFavoriteTags(List<DataTag> tags) {
        // Only builds the dialog. It is shown from the row click, and until this has run that
        // click does nothing.
        makeFriendDialog = MakeFriendIntentDialog.newInstance(tags);
        makeFriendDialog.setListener(this);
    }

    @Override
    public void updateTags(List<DataTag> nicknameOneList, List<DataTag> nicknameTwoList) {
        // Both title columns need at least one entry; otherwise no picker is built and any earlier
        // one stays.
        if (nicknameOneList == null || nicknameOneList.size() == 0) {
            return;
        }
        if (nicknameTwoList == null || nicknameTwoList.size() == 0) {
            return;
        }

        List<String> col1 = new ArrayList<>();
        List<String> col2 = new ArrayList<>();

        // Uses -1 when no title is chosen yet, so that column starts with nothing preselected.
        int selectedId1 = nicknameOne != null ? nicknameOne.getId() : -1;
        int selectedId2 = nicknameTwo != null ? nicknameTwo.getId() : -1;
        int idx1 = -1, idx2 = -1;

        // Records the loop position of the tag whose id matches the current first title. For
        // example, a current title id 7 at position 2 gives idx1 = 2, and no match leaves -1. Null
        // entries add no name.
        for (int i = 0; i < nicknameOneList.size(); i++) {
            int id = 0;
            String name = null;
            DataTag tag1 = nicknameOneList.get(i);
            if (tag1 != null) {
                id = tag1.getId();
                name = tag1.getName();
                col1.add(name);

                if (selectedId1 == id) {
                    idx1 = i;
                }
            }
        }

        for (int i = 0; i < nicknameTwoList.size(); i++) {
            int id = 0;
            String name = null;

            DataTag tag2 = nicknameTwoList.get(i);
            if (tag2 != null) {
                id = tag2.getId();
                name = tag2.getName();
                col2.add(name);

                if (selectedId2 == id) {
                    idx2 = i;
                }
            }
        }

        // The picker gets both name columns and start rows. On confirm it returns one index per
        // column to the presenter.
        titlePicker = new TitleOptionPicker(this, idx1, idx2, col1, col2, 11);
        titlePicker.setListener(new TitleOptionPicker.OnTitleSelectedListener() {
            @Override
            public void onSelected(int index1, int index2) {
                trackEvent("click_edit_user_info_character_mytitle_save");
                getPresenter().updateNickname(index1, index2);
            }
        });
        titlePicker.setTextColor(skin.support.SkinResourceHelper.getColor(R.color.color_text));
        titlePicker.setSecondaryTextColor(skin.support.SkinResourceHelper.getColor(R.color.color_text));
    }

    // ==================== Skin overrides ====================

    @Override
    public void applySkin() {
        super.applySkin();
        if (birthdayPicker != null) {
            birthdayPicker.setTextColor(skin.support.SkinResourceHelper.getColor(R.color.color_text));
            birthdayPicker.setLabelColor(skin.support.SkinResourceHelper.getColor(R.color.color_text_2nd));
            birthdayPicker.setCurrentTextColor(skin.support.SkinResourceHelper.getColor(R.color.color_text));
        }
        if (heightPicker != null) {
            heightPicker.setTextColor(skin.support.SkinResourceHelper.getColor(R.color.color_text));
        }
        if (soundPicker != null) {
            soundPicker.setTextColor(skin.support.SkinResourceHelper.getColor(R.color.color_text));
        }
        if (titlePicker != null) {
            titlePicker.setTextColor(skin.support.SkinResourceHelper.getColor(R.color.color_text));
            titlePicker.setSecondaryTextColor(skin.support.SkinResourceHelper.getColor(R.color.color_A9A9AA));
        }
        if (masterItem != null) {
            masterItem.setTitleIcon(R.drawable.edit_master);
        }
        if (basicInfoItem != null) {
            basicInfoItem.setTitleIcon(R.drawable.edit_basic_info);
        }
    }

    // ==================== Image picking and cropping ====================

    @Override
    public boolean isCropNeeded() {
        return true;
    }

    /**
     * Tells the upload flow which kind of image this is, using editMode: 0 before any choice, 1
     * avatar, 2 background.
     */
    @Override
    public int getUploadType() {
        return editMode;
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    /**
     * True only for a background picked from the gallery; camera shots and avatars return false.
     */
    public boolean isBackgroundCrop() {
        return !isPickedFromCamera() && editMode == 2;
    }

    public int getContainerId() {
        return R.id.ll_container;
    }

    /**
     * The size limits and checks below all come from ImageCropRules with this activity as the
     * context. Nothing about them is decided here.
     */
    @Override
    public Point getImageSize(String bizType) {
        return ImageCropRules.getImageSize(this, bizType);
    }

    @Override
    public int getWidth() {
        return ImageCropRules.getMaxImageWidthOrDefault(this);
    }

    @Override
    public int getFrameCount() {
        return ImageCropRules.getMaxGifFrameCount(this);
    }

    @Override
    public int getHeight() {
        return ImageCropRules.getMaxImageHeightOrDefault(this);
    }

    @Override
    public long getPixelCount() {
        return ImageCropRules.getMaxWidthHeightSize(this);
    }

    @Override
    public long getMaxGifSize() {
        return ImageCropRules.getMaxGifDataSize(this);
    }

    @Override
    public int getGifHeight() {
        return ImageCropRules.getGifMinHeight(this);
    }

    @Override
    public int getGifWidth() {
        return ImageCropRules.getGifMinWidth(this);
    }

    @Override
    public long getFileSize() {
        return ImageCropRules.getMaxDataSize(this);
    }

    @Override
    public boolean isFrameCountValid(String bizType, String imagePath) {
        return ImageCropRules.isValidCropGifFrame(this, bizType, imagePath);
    }

    @Override
    public void showDecorConfirmDialog(final long decorId) {
        // Title, message and button texts are set once when the dialog is first built. The confirm
        // listener is replaced on each call, so it always applies the latest decorId.
        if (confirmDialog == null) {
            confirmDialog = new CommonUseDialog(this);
            confirmDialog.setTitleIntRes(R.string.person_confirm_opt);
            confirmDialog.setMessge(R.string.person_confirm_opt_msg_decor_bg)
                    .setConfirmBtnText(R.string.person_continue)
                    .setCancelBtnText(R.string.common_cancel);
        }
        confirmDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                getPresenter().applyDecoration(decorId);
            }
        }).show();
    }

    @Override
    public int getDefaultUnusedPlaceholder(String bizType, String imagePath, boolean limited) {
        return ImageCropRules.clearAndValidate(this, bizType, imagePath, limited);
    }

    @Override
    public boolean isPixelCountValid(String bizType, String imagePath, boolean limited) {
        return ImageCropRules.isValidCropFilePx(this, bizType, imagePath, limited);
    }

    @Override
    public boolean isGifSizeValid(String bizType, String imagePath) {
        return ImageCropRules.isValidCropGifWidthHeight(this, bizType, imagePath);
    }

    @Override
    public boolean isSizeValid(String bizType, String imagePath) {
        return ImageCropRules.isValidCropWidthHeight(this, bizType, imagePath);
    }

    // ==================== MakeFriendIntentDialog.IntentSelectedListener ====================

    @Override
    public void onIntentsSelected(List<DataTag> selectedTags) {
        trackEvent("click_edit_user_info_character_makefriends_save");
        // A null selection is still tracked, but nothing is saved and the row text stays as it
        // was.
        if (selectedTags != null) {
            // The presenter stores the chosen tags and returns the joined names that the row
            // displays.
            String tagNamesString = getPresenter().applyEmotionalTags(selectedTags);
            makeFriendItem.setRightText(tagNamesString);
        }
    }

    @Override
    public void onImageReady(Uri uri) {
        showLoadingDialog(R.string.person_uploading);
        uploadImageWithInfo(uri);
    }

    @Override
    public void onUploadResult(final int type, final String imagePath, final String resource, final String extraInfo) {
        // The work is posted through the handler so it runs on the thread the activity was built
        // on. Keeping the runnable lets onDestroy remove it if it has not run.
        uploadTask = new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // Type 2 counts as success. editMode is read when the runnable runs, so 1 saves
                // the avatar, 2 saves the background, and 0 saves nothing.
                if (type == 2) {
                    if (editMode == 1) {
                        getPresenter().updateHeadPortrait(resource);
                    } else if (editMode == 2) {
                        getPresenter().updateBackPic(resource);
                    }
                } else {
                    showToastRes(R.string.upload_fail);
                }
            }
        };
        handler.post(uploadTask);
    }

    // ==================== Lifecycle ====================

    @Override
    protected UserInfoEditPresenter createPresenter() {
        return new UserInfoEditPresenter();
    }

    @Override
    protected com.solrino.base.baseclass.BaseView createViewCallback() {
        return this;
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }

    @Override
    protected String getDefaultPage() {
        // Returns "0" for the avatar flow and "4" for every other editMode value.
        return editMode == 1 ? "0" : "4";
    }

    @Override
    protected String getRequestPage() {
        return REQUEST_PAGE;
    }

    @Override
    public String getStatisticsPage() {
        return "edit_user_info";
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        initIntentData();
        initView();
        initListener();
        refreshUserInfo();
        initExtras();
    }

    /**
     * Fills every row from the cached account and is called again for events without data. With no
     * account the rows keep their existing text, and the master row and divider are hidden.
     */
    public void refreshUserInfo() {
        boolean isMaster = false;
        DataLogin account = ServiceLocator.getInstance().getAccountService().getAccount();
        if (account != null) {
            avatarItem.setTitleRes(R.string.user_info_avatar).setAvatar(account.getAvatar());
            nicknameItem.setTitleRes(R.string.user_info_nickname).setRightText(account.getNickname());
            signItem.setTitleRes(R.string.user_info_sign);
            if (TextUtils.isEmpty(account.getIntroduction())) {
                signItem.setRightText(getString(R.string.person_add_bio));
            } else {
                signItem.setRightText(account.getIntroduction());
            }
            sexItem.setTitleRes(R.string.user_info_sex);
            birthdayItem.setTitleRes(R.string.user_info_birthday);
            if (account.getGender() == GenderConstants.MALE) {
                sexItem.setRightText(getResources().getString(R.string.male));
            } else if (account.getGender() == GenderConstants.FEMALE) {
                sexItem.setRightText(getResources().getString(R.string.female));
            } else {
                sexItem.setRightText("");
            }
            birthdayItem.setRightText(account.getBirthday());
            soundItem.setTitleRes(R.string.user_info_sound);
            makeFriendItem.setTitleRes(R.string.user_info_make_friend_intent);

            titlesItem.setTitleRes(R.string.user_info_title);
            UserCharacterResp userCharacterResp = account.getUserCharacterResp();
            // Empty height, voice or friendship-intent values show the incomplete label. soundRay
            // is updated only when a voice is present, so an empty one keeps the previous value.
            if (userCharacterResp != null) {
                if (TextUtils.isEmpty(userCharacterResp.getHeightStr())) {
                    heightItem.setRightText(getString(R.string.incomplete));
                } else {
                    heightItem.setRightText(userCharacterResp.getHeightStr());
                }
                if (TextUtils.isEmpty(userCharacterResp.getSoundRay())) {
                    soundItem.setRightText(getString(R.string.incomplete));
                } else {
                    soundRay = userCharacterResp.getSoundRay();
                    soundItem.setRightText(soundRay);
                }

                String tagNames = getPresenter().joinEmotionalTagNames();
                if (TextUtils.isEmpty(tagNames)) {
                    makeFriendItem.setRightText(getString(R.string.incomplete));
                } else {
                    makeFriendItem.setRightText(tagNames);
                }

                // Only when both titles are null is the row marked incomplete. With one missing,
                // its part becomes an empty string, so the row shows just the other name.
                if (userCharacterResp.getNicknameOne() == null && userCharacterResp.getNicknameTwo() == null) {
                    titlesItem.setRightText(getString(R.string.incomplete));
                } else {
                    nicknameOne = userCharacterResp.getNicknameOne();
                    nicknameTwo = userCharacterResp.getNicknameTwo();
                    String tagColor = (nicknameOne != null ? nicknameOne.getName() : "")
                            + (nicknameTwo != null ? nicknameTwo.getName() : "");
                    titlesItem.setRightText(tagColor);
                }
            }
            isMaster = account.isDramaMaster();
        }

        basicInfoItem.setTitleIcon(R.drawable.edit_basic_info).setTitleRes(R.string.edit_basic_info);
        // The master row and its divider are shown only for drama masters. This overrides the
        // divider state set in initView.
        if (isMaster) {
            masterItem.setTitleRes(R.string.person_master_identity_title).setTitleIcon(R.drawable.edit_master);
        }
        masterItem.setVisibility(isMaster ? View.VISIBLE : View.GONE);
        masterLine.setVisibility(isMaster ? View.VISIBLE : View.GONE);
    }

    // ==================== Click Handling ====================

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The avatar checks configuration through the presenter, which calls back to
        // showConfiguration. Nickname and bio below read the cached configuration directly and
        // stop with a toast when updates are switched off.
        if (id == R.id.avatar) {
            getPresenter().loadConfiguration();
        } else if (id == R.id.nickname) {
            DataConfiguration dataConfiguration = ServiceLocator.getInstance().getAccountService().getConfiguration();
            if (dataConfiguration != null && dataConfiguration.isUpdateUserInfoSwitch()) {
                String msg = dataConfiguration.getUpdateUserInfoDesc();
                ToastUtils.show(TextUtils.isEmpty(msg) ? getString(R.string.system_upgrade_function_disabled) : msg);
                return;
            }
            getPresenter().checkEditStatus();
        } else if (id == R.id.user_sign) {
            DataConfiguration dataConfiguration = ServiceLocator.getInstance().getAccountService().getConfiguration();
            if (dataConfiguration != null && dataConfiguration.isUpdateUserInfoSwitch()) {
                String msg = dataConfiguration.getUpdateUserInfoDesc();
                ToastUtils.show(TextUtils.isEmpty(msg) ? getString(R.string.system_upgrade_function_disabled) : msg);
                return;
            }
            IntroductionInput.launchIntroductionInput(this);
        } else if (id == R.id.sex) {
            showGenderDialog();
        } else if (id == R.id.birthday) {
            showBirthdayPicker();
        } else if (id == R.id.background) {
            getPresenter().handleBackgroundPicClick();
        } else if (id == R.id.character) {
            toggleSection(characterLayout, characterItem, characterLine);
            // After toggling, the incomplete hint appears only when the section is collapsed and
            // the presenter reports it incomplete.
            boolean hintHidden = characterLayout.getVisibility() == View.VISIBLE || getPresenter().isCharacterComplete();
            setIncompleteHint(characterItem, !hintHidden);
        } else if (id == R.id.question_iv) {
            // Opens a fixed help page for the character section's question icon.
            String questionUrl = "https://help.app.example/h5/help/humanDesign.html";
            JumpUtils.openUrl(this, questionUrl);
        } else if (id == R.id.honor) {
            // Clears the red dot and the teen-mode flag, opens the honor editor, and stores false
            // under a per-user preference key made of "get_new_honor" followed by the uid.
            honorItem.setRedPointStatus(false);
            ServiceLocator.getInstance().getAccountService().setTeenMode(false);
            EditHonorActivity.start(this);
            SpUtils.put(this,
                    "get_new_honor"
                            + ServiceLocator.getInstance().getAccountService().getUid(),
                    false);
        } else if (id == R.id.basic_info) {
            toggleSection(basicInfoLayout, basicInfoItem, basicInfoLine);
            boolean hintHidden = basicInfoLayout.getVisibility() == View.VISIBLE || getPresenter().isProfileComplete();
            setIncompleteHint(basicInfoItem, !hintHidden);
        } else if (id == R.id.user_height) {
            // Reuses the height picker once showSelectOptions has built it. Before that, the
            // presenter is asked to supply the options.
            if (heightPicker != null) {
                heightPicker.showPicker();
            } else {
                getPresenter().showHeightPicker();
            }
        } else if (id == R.id.user_sound) {
            trackEvent("click_user_setting_character_myvoice");
            // Before showTags has built the picker, a click only reloads tags; the user must click
            // again after the picker exists.
            if (soundPicker != null) {
                soundPicker.showPicker();
            } else {
                getPresenter().loadUserTags();
            }
        } else if (id == R.id.user_titles) {
            trackEvent("click_user_setting_character_mytitle");
            // Same pattern as the voice row, waiting on updateTags to build the title picker.
            if (titlePicker != null) {
                titlePicker.showPicker();
            } else {
                getPresenter().loadUserTags();
            }
        } else if (id == R.id.user_make_friend_intent) {
            if (makeFriendDialog != null) {
                trackEvent("click_user_setting_character_makefriends");
                makeFriendDialog.show(getSupportFragmentManager(), getPresenter().getEmotionalTags());
            }
        } else if (id == R.id.master) {
            EditMasterActivity.start(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes only the last posted upload runnable. An earlier one that already ran is
        // unaffected.
        if (handler != null && uploadTask != null) {
            handler.removeCallbacks(uploadTask);
        }
    }

    // ==================== Event Handling ====================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoEvent event) {
        // Events without data trigger a full refresh of every row.
        if (event == null || event.getData() == null) {
            refreshUserInfo();
            return;
        }
        UpdateUserInfoData data = event.getData();
        DataLogin account = ServiceLocator.getInstance().getAccountService().getAccount();
        // Each non-empty field in the event only marks that row as changed; the shown value is
        // read from the account, not from the event.
        if (account != null) {
            if (!TextUtils.isEmpty(data.getBackPic())) {
                backgroundItem.setRightIconBackground(account.getBackgroundPicUrl());
            }
            if (!TextUtils.isEmpty(data.getHeadPortraitUrl())) {
                avatarItem.setAvatar(account.getAvatar());
            }

            if (!TextUtils.isEmpty(data.getNickname())) {
                nicknameItem.setRightText(account.getNickname());
            }
            if (!TextUtils.isEmpty(data.getIntroduction())) {
                signItem.setRightText(account.getIntroduction());
            }

            // A non-null gender is enough to refresh the gender row. An account gender other than
            // male or female shows empty text.
            if (data.getGender() != null) {
                sexItem.setTitleRes(R.string.user_info_sex);
                if (account.getGender() == GenderConstants.MALE) {
                    sexItem.setRightText(getResources().getString(R.string.male));
                } else if (account.getGender() == GenderConstants.FEMALE) {
                    sexItem.setRightText(getResources().getString(R.string.female));
                } else {
                    sexItem.setRightText("");
                }
            }
            if (!TextUtils.isEmpty(data.getBirthday())) {
                birthdayItem.setRightText(account.getBirthday());
            }
        }
    }
}
