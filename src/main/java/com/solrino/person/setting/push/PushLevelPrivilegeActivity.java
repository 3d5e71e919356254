/*
 * Screen for picking a push level between two rows, all-person (0) and my-follow (1), started for
 * a result with the current level in EXTRA_ALL_PERSON. The starting level picks which check icon
 * shows, and later choices go to the presenter, which reports back through onLevelSelected before
 * the icon moves. The first time my-follow is picked a confirmation dialog appears instead, and
 * only its confirm sends level 1; a saved flag keeps that dialog from showing again.
 */
package com.solrino.person.setting.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.SpUtils;
import com.solrino.person.R;

public class PushLevelPrivilegeActivity extends BaseMVPActivity<PushLevelPresenter> implements
        View.OnClickListener, LevelPrivilegeView {

    /**
     * Carries the level the caller starts with; read in readSavedState, with -1 when it is
     * missing.
     */
    public static final String EXTRA_ALL_PERSON = "intent_all_person";

    private ImageView allPersonIcon;
    private ImageView myFollowIcon;
    private boolean tipShown;
    private int privilegeLevel;
    private TitleBar titleBar;

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    public static void start(Activity activity, int allPerson, int requestCode) {
        Intent intent = new Intent(activity, PushLevelPrivilegeActivity.class);
        intent.putExtra(EXTRA_ALL_PERSON, allPerson);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_level_privilege);
        // Must run before initView, which draws the icons from privilegeLevel.
        readSavedState();
        initView();
    }

    @Override
    protected PushLevelPresenter createPresenter() {
        return new PushLevelPresenter();
    }

    private void initView() {
        findViewById(R.id.fl_level_privilege_my_follow).setOnClickListener(this);
        findViewById(R.id.fl_level_privilege_all_person).setOnClickListener(this);
        allPersonIcon = findViewById(R.id.iv_level_privilege_all_person);
        myFollowIcon = findViewById(R.id.iv_level_privilege_my_follow);
        titleBar = findViewById(R.id.tb_level_privilege);
        skin.support.SkinResourceHelper.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        updateLevelIcons();
    }

    private void readSavedState() {
        tipShown = (boolean) SpUtils.get(this, "has_show_only_follow_tip", false);
        if (getIntent() != null) {
            // Without the extra the level is -1, which updateLevelIcons treats like any non-zero
            // value, so the my-follow mark shows.
            privilegeLevel = getIntent().getIntExtra(EXTRA_ALL_PERSON, -1);
        }
    }

    private void updateLevelIcons() {
        // Only level 0 shows the all-person mark; every other value, including -1, shows the
        // my-follow mark.
        if (privilegeLevel == 0) {
            allPersonIcon.setVisibility(View.VISIBLE);
            myFollowIcon.setVisibility(View.GONE);
        } else {
            allPersonIcon.setVisibility(View.GONE);
            myFollowIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLevelSelected(int level) {
        // The presenter's result, not the tap, moves the check mark.
        this.privilegeLevel = level;
        updateLevelIcons();
    }

    @Override
    public void applySkin() {
        super.applySkin();
        if (titleBar != null) {
            skin.support.SkinResourceHelper.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.fl_level_privilege_my_follow) {
            // tipShown is set before the dialog, so a second tap in this session goes straight to
            // setPushLevel(1) even if the dialog was dismissed with the later button.
            if (!tipShown) {
                tipShown = true;
                showOnlyFollowTip();
            } else {
                getPresenter().setPushLevel(1);
            }
        } else if (vId == R.id.fl_level_privilege_all_person) {
            getPresenter().setPushLevel(0);
        }
    }

    private void showOnlyFollowTip() {
        // Saved as soon as the dialog is shown, so on later visits the tip never appears again,
        // whether the user confirmed or chose later.
        SpUtils.put(this, "has_show_only_follow_tip", true);
        new CommonUseDialog(this)
                .hideTitleView()
                .setMessge(R.string.push_level_privilege_only_follow_tips)
                .setCancelBtnText(R.string.person_later)
                .setConfirmBtnText(R.string.make_sure_to_set)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        getPresenter().setPushLevel(1);
                    }
                }).show();
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }
}
