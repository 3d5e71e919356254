package com.solrino.sharedbox.identify.identify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.live.network.entity.data.DataLogin;

import com.solrino.sharedbox.identify.level.LevelTextView;

import page.source.LoginActionHandler;
import res.R;

/**
 * A row of a user's identity badges: sex (when shown), level (a LevelTextView, by which the info cards
 * place the level dialog), noble and VIP (when shown). A tap on
 * the level badge calls the handler's onUnfollowed with the user's uid (the callers open the level
 * center there); a tap on the noble or VIP badge calls onLoginSuccess with the user. A stealth
 * user shows the level badge only.
 */
public class UserIdentificationInfoLayout extends LinearLayout {
    private static final int GENDER_MALE = 1;
    private static final int GENDER_FEMALE = 2;

    private LoginActionHandler handler;
    private boolean showSex;
    private boolean needShowVip = true;
    private TextView groupLeaderBadge;

    public UserIdentificationInfoLayout(Context context) {
        this(context, null);
    }

    public UserIdentificationInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setOnUserIdentificationClickListener(LoginActionHandler handler) {
        this.handler = handler;
    }

    public void setShowSex(boolean showSex) {
        this.showSex = showSex;
    }

    /**
     * The VIP badge shows only for a VIP user given here; null hides it.
     */
    public void setIsNeedShowVip(DataLogin user) {
        this.needShowVip = user != null && user.isVipUser();
    }

    public void bindUser(DataLogin user) {
        bind(user, false);
    }

    /**
     * The same as bindUser.
     */
    public void setUserInfo(DataLogin user) {
        bind(user, false);
    }

    /**
     * The same as bindUser.
     */
    public void setUserData(DataLogin user) {
        bind(user, false);
    }

    /**
     * The same as bindUser.
     */
    public void updateUserData(DataLogin user) {
        bind(user, false);
    }

    /**
     * The same as bindUser.
     */
    public void bindUserInfo(DataLogin user) {
        bind(user, false);
    }

    public void setUserInfo(DataLogin user, boolean stealth) {
        bind(user, stealth);
    }

    public void setUserData(DataLogin user, boolean stealth) {
        bind(user, stealth);
    }

    public void bindData(DataLogin user, boolean stealth) {
        bind(user, stealth);
    }

    public void setStealthUserData(DataLogin user, boolean stealth) {
        bind(user, stealth);
    }

    private void bind(final DataLogin user, boolean stealth) {
        removeAllViews();
        if (user == null) {
            return;
        }
        if (showSex && !stealth && (user.getGender() == GENDER_MALE || user.getGender() == GENDER_FEMALE)) {
            addBadge(getContext().getString(user.getGender() == GENDER_MALE
                    ? R.string.identification_male : R.string.identification_female));
        }
        if (user.getLevel() > 0) {
            addBadge(new LevelTextView(getContext()), getContext().getString(R.string.identification_level, user.getLevel()))
                    .setOnClickListener(v -> {
                        if (handler != null) {
                            handler.onUnfollowed(user.getUid());
                        }
                    });
        }
        if (stealth) {
            return;
        }
        if (user.isNobleUser() && user.getUserNobleResp() != null) {
            addBadge(user.getUserNobleResp().getName()).setOnClickListener(v -> {
                if (handler != null) {
                    handler.onLoginSuccess(getContext(), user);
                }
            });
        }
        if (needShowVip && user.isVipUser()) {
            addBadge(getContext().getString(R.string.identification_vip)).setOnClickListener(v -> {
                if (handler != null) {
                    handler.onLoginSuccess(getContext(), user);
                }
            });
        }
    }

    /**
     * The group chat manager's badge, after the other badges (bind clears it with them).
     */
    public void setGroupLeaderVisible(boolean visible) {
        if (groupLeaderBadge != null) {
            removeView(groupLeaderBadge);
            groupLeaderBadge = null;
        }
        if (visible) {
            groupLeaderBadge = addBadge(getContext().getString(R.string.identification_group_leader));
        }
    }

    private TextView addBadge(CharSequence text) {
        return addBadge(new TextView(getContext()), text);
    }

    private TextView addBadge(TextView badge, CharSequence text) {
        badge.setText(text);
        badge.setTextSize(10);
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        badge.setPadding(padding, 0, padding, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMarginEnd(padding);
        addView(badge, lp);
        return badge;
    }
}
