/*
 * Builds a character-editing screen with seven clickable info rows keyed by config type and four
 * checkbox tag groups keyed 1 to 4, then asks the presenter to fill them. The presenter drives the
 * screen back through the view callbacks: showInputItems, showTagGroup, the two wheel pickers,
 * showMessage and onSaved. Row clicks, picker selections and activity results are all forwarded to
 * the presenter. The three SparseArrays are the shared state, so keys used by the callbacks must
 * match the ones registered in initContentView, such as 50 for constellation and 60 for height.
 */
package com.solrino.person.edit.character;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.view.UserInfoItemView;
import com.solrino.collect.input.InputConfig;
import com.solrino.common.view.LiveDialog;
import com.solrino.person.R;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.wheelpicker.core.AbstractWheelPicker;
import com.solrino.ui.wheelpicker.view.WheelCrossPicker;

import java.util.List;

import listener.ViewClickListener;

public class EditCharacterActivity
        extends BaseMVPActivity<CharacterEditPresenter>
        implements CharacterEditView, View.OnClickListener {
    public static final String TAG = "Android_EditCharacterActivity";
    /**
     * Info rows keyed by config type, 10 to 70; the presenter's callbacks look rows up by these
     * same keys.
     */
    private SparseArray<UserInfoItemView> infoViews;
    /**
     * Tag adapters keyed by group type 1 to 4, with the matching container for each group stored
     * in tagLayouts under the same key.
     */
    private SparseArray<CharacterTagAdapter> tagAdapters;
    /**
     * Container of each tag group, made visible only once showTagGroup receives tags for that
     * group.
     */
    private SparseArray<View> tagLayouts;
    /**
     * The constellation picker dialog; the height picker is held in secondPickerDialog, and each
     * show call replaces the stored dialog with a new one.
     */
    private LiveDialog firstPickerDialog;
    private LiveDialog secondPickerDialog;
    /**
     * Built lazily by showMessage and reused on later calls.
     */
    private CommonUseDialog vipDialog;

    public static void start(Context context) {
        Intent i = new Intent(context, EditCharacterActivity.class);
        context.startActivity(i);
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    // Places the dialog at the bottom of the screen with the menu animation.
    private static void configureBottomDialog(Dialog dialog) {
        // Nothing is configured once the dialog's context is destroyed, and a dialog without a
        // window is left as it is.
        if (!DeviceUtils.isDestroyed(dialog.getContext())) {
            Window dialogWindow = dialog.getWindow();
            if (null != dialogWindow) {
                dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // The offsets written into the window's attribute object are no horizontal shift
                // and a vertical offset equal to the screen height in pixels, for example 2340 on
                // a display 2340 pixels high.
                lp.x = 0;
                lp.y = dialog.getContext().getResources().getDisplayMetrics().heightPixels;
            }
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_character);

        UserInfoItemView characterInfo = findViewById(R.id.character_info);
        characterInfo.setTitleRes(
                R.string.user_info_character).setTitleIcon(R.drawable.edit_character);

        infoViews = new SparseArray<>();
        infoViews.put(10, (UserInfoItemView) findViewById(R.id.describe));
        infoViews.put(20, (UserInfoItemView) findViewById(R.id.nature));
        infoViews.put(30, (UserInfoItemView) findViewById(R.id.decoration));
        infoViews.put(40, (UserInfoItemView) findViewById(R.id.soundRay));
        infoViews.put(50, (UserInfoItemView) findViewById(R.id.constellation));
        infoViews.put(60, (UserInfoItemView) findViewById(R.id.height));
        infoViews.put(70, (UserInfoItemView) findViewById(R.id.animalYear));

        // Every row routes its clicks to onClick, which passes the view to the presenter.
        int sizeInfoViews = infoViews.size();
        for (int index = 0; index < sizeInfoViews; index++) {
            int configType = infoViews.keyAt(index);
            infoViews.get(configType).setOnClickListener(this);
        }

        tagAdapters = new SparseArray<>();
        tagLayouts = new SparseArray<>();

        FlowTagLayout skillTags = findViewById(R.id.skill_tags);
        // Each group gets its own adapter, and the number it is stored under is the groupType the
        // presenter passes to showTagGroup.
        CharacterTagAdapter skillTagAdapter = new CharacterTagAdapter();
        skillTags.setTagAdapter(skillTagAdapter);
        tagAdapters.put(1, skillTagAdapter);
        tagLayouts.put(1, findViewById(R.id.skill_layout));

        FlowTagLayout propertyTags = findViewById(R.id.property_tags);
        CharacterTagAdapter propertyAdapter = new CharacterTagAdapter();
        propertyTags.setTagAdapter(propertyAdapter);
        tagAdapters.put(2, propertyAdapter);
        tagLayouts.put(2, findViewById(R.id.property_layout));

        FlowTagLayout interestTags = findViewById(R.id.interest_tags);
        CharacterTagAdapter interestAdapter = new CharacterTagAdapter();
        interestTags.setTagAdapter(interestAdapter);
        tagAdapters.put(3, interestAdapter);
        tagLayouts.put(3, findViewById(R.id.interest_layout));

        FlowTagLayout emotionalTags = findViewById(R.id.emotional_tags);
        CharacterTagAdapter emotionalAdapter = new CharacterTagAdapter();
        emotionalTags.setTagAdapter(emotionalAdapter);
        tagAdapters.put(4, emotionalAdapter);
        tagLayouts.put(4, findViewById(R.id.emotional_layout));

        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setRightTextView(getString(R.string.save_text));
        // Saving passes all four adapters to the presenter; their items carry the checkbox states
        // that CharacterTagAdapter.bindView wrote back.
        titleBar.setRightOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                getPresenter().saveTags(tagAdapters);
            }
        });

        // Loading starts only after every row, adapter and layout is registered, because the
        // presenter's callbacks look them up by key.
        getPresenter().showCharacterInfo();
    }

    private void setupPicker(WheelCrossPicker wheelPicker) {
        // Sizes are given in dp and sp and converted to pixels for this device; for example, 50 dp
        // of item spacing becomes 150 px at density 3.
        wheelPicker.setItemSpace(DensityUtils.dp2px(this, 50.0F));
        wheelPicker.setTextColor(ContextCompat.getColor(this, R.color.black_989A9B));
        wheelPicker.setCurrentTextColor(ContextCompat.getColor(this, R.color.black_27292B));
        wheelPicker.setTextSize((int) DensityUtils.sp2px(this, 20.0F));
    }

    @Override
    public void showConstellationPicker(List<String> items, int position) {
        // A new dialog is created and stored on every call.
        firstPickerDialog = new LiveDialog(this);
        configureBottomDialog(firstPickerDialog);
        View customView =
                LayoutInflater.from(this).inflate(R.layout.dialog_character_picker, null);

        WheelCrossPicker wheelPicker = customView.findViewById(R.id.wheel_picker);
        setupPicker(wheelPicker);
        wheelPicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {

            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }

            @Override
            public void onWheelSelected(int position, String item) {
                // Each wheel stop is reported at once, and the save button calls saveConstellation
                // with no value, so the chosen value reaches the presenter only through this
                // callback.
                getPresenter().setConstellationByPosition(position, item);
            }
        });
        firstPickerDialog.addCustomView(customView);
        firstPickerDialog.setCanceledOnTouchOutside(true);

        View tvSave = customView.findViewById(R.id.save_tv);
        tvSave.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // The dialog is dismissed before saving is requested.
                firstPickerDialog.dismiss();
                getPresenter().saveConstellation();
            }
        });

        // Data is set before the index, and a negative position such as -1 selects the first item
        // instead.
        wheelPicker.setData(items);
        wheelPicker.setItemIndex(Math.max(position, 0));
        firstPickerDialog.show();
    }

    @Override
    public void showInputItems(SparseArray<InputConfig> configs) {
        int sizeConfigs = configs.size();
        for (int index = 0; index < sizeConfigs; index++) {
            // A type is updated only when it has both a row here and a non-null config; other
            // types are ignored.
            int configType = configs.keyAt(index);
            UserInfoItemView userInfoItemView = infoViews.get(configType);
            InputConfig config = configs.get(configType);
            if (null != userInfoItemView && null != config) {
                userInfoItemView.setTitle(config.getTitle())
                        .setRightText(config.getInitialText());
            }
        }
    }

    @Override
    protected CharacterEditPresenter createPresenter() {
        return new CharacterEditPresenter();
    }

    @Override
    public void onSaved() {
        finish();
    }

    @Override
    public void showHeightPicker(List<String> items, int position) {
        // Follows the same flow as the constellation picker, but selections go to
        // setHeightByPosition and the save button calls saveHeight.
        secondPickerDialog = new LiveDialog(this);
        configureBottomDialog(secondPickerDialog);
        View customView =
                LayoutInflater.from(this).inflate(R.layout.dialog_character_picker, null);

        WheelCrossPicker wheelPicker = customView.findViewById(R.id.wheel_picker);
        setupPicker(wheelPicker);
        wheelPicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {

            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }

            @Override
            public void onWheelSelected(int position, String item) {
                getPresenter().setHeightByPosition(position, item);
            }
        });
        secondPickerDialog.addCustomView(customView);
        secondPickerDialog.setCanceledOnTouchOutside(true);

        View tvSave = customView.findViewById(R.id.save_tv);
        tvSave.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                secondPickerDialog.dismiss();
                getPresenter().saveHeight();
            }
        });

        wheelPicker.setData(items);
        wheelPicker.setItemIndex(Math.max(position, 0));
        secondPickerDialog.show();
    }

    @Override
    public void showMessage(String message) {
        // The dialog is built only on the first call. Each call formats and sets the message
        // before showing it.
        if (null == vipDialog) {
            vipDialog = new CommonUseDialog(this);
            vipDialog.setTitleIntRes(R.string.kindly_reminder)
                    .setCloseBtnVisibility(View.VISIBLE)
                    .justShowConfirmBtn()
                    .setConfirmBtnText(R.string.join_membership)
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            // The confirm button hands control to the presenter's openHelp.
                            getPresenter().openHelp();
                        }
                    });
        }
        // The message fills the format placeholder of character_vip_notice on each call, so one
        // reused dialog can show different texts.
        vipDialog.setMessge(String.format(getString(R.string.character_vip_notice), message));
        vipDialog.show();
    }

    @Override
    public void updateInputValue(int configType, String value) {
        // Config types with no registered row are ignored.
        if (null != infoViews.get(configType)) {
            infoViews.get(configType).setRightText(value);
        }
    }

    @Override
    public void showTagGroup(
            int groupType, List<CharacterTagAdapter.CharacterTagItem> tags) {
        // A null or empty list leaves the group's layout hidden and its adapter unchanged.
        if (null == tags || tags.size() <= 0) {
            return;
        }

        CharacterTagAdapter tagAdapter = tagAdapters.get(groupType);
        if (null != tagAdapter) {
            tagAdapter.setTags(tags);
        }

        View tagLayout = tagLayouts.get(groupType);
        if (null != tagLayout) {
            tagLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on unchanged to the presenter after the base class has handled
        // it.
        getPresenter().handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        getPresenter().onClick(view);
    }

    @Override
    public void showConstellationName(String constellation) {
        // Key 50 is the constellation row, and null or empty text clears it to an empty string.
        if (null != infoViews.get(50)) {
            if (!TextUtils.isEmpty(constellation)) {
                infoViews.get(50)
                        .setRightText(constellation);
            } else {
                infoViews.get(50)
                        .setRightText("");
            }
        }
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    @Override
    public void showInputItem(InputConfig config) {
        // The config's title is shown as the message inside the membership dialog instead of
        // opening an input.
        showMessage(config.getTitle());
    }

    @Override
    public void showHeight(String height) {
        // Key 60 is the height row, and null or empty values are shown as an empty string.
        if (null != infoViews.get(60)) {
            if (!TextUtils.isEmpty(height)) {
                infoViews.get(60)
                        .setRightText(height);
            } else {
                infoViews.get(60)
                        .setRightText("");
            }
        }
    }
}
