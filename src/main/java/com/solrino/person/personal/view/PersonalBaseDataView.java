/*
 * Shows a user's profile details in one ConstraintLayout. These cover a scrollable introduction,
 * constellation, guild, IP location, uid, height, nickname tag, voice, emotional tags, bound
 * number and an artist block. The layout is inflated once in the constructor. bindData then runs
 * four setters in a fixed order, and each shows or hides a Group or TextView according to whether
 * its source value is empty. setInitData shows the edit icon on one's own profile, and a click on
 * that icon sends two analytics events and opens the profile editor.
 */
package com.solrino.person.personal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.radio.DataRadioDramaMusician;
import com.solrino.data.user.DataBindNumberInfo;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.edit.EditUserInfoActivity;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.sharedbox.ext.ViewExtKt;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import personal.layout.PersonalLayoutHelper;
import stats.AnalyticsHelper;

import java.util.List;

public class PersonalBaseDataView extends ConstraintLayout implements View.OnClickListener {

    private Context context;


    private ImageView editIcon;

    private Group signGroup;
    private Group titleGroup;
    private Group soundGroup;
    private Group friendGroup;
    private Group guildGroup;
    private Group ipGroup;
    private Group artistGroup;

    private TextView signContent;
    private TextView starContent;
    private TextView heightContent;
    private TextView titleContent;
    private TextView soundContent;
    private TextView friendContent;
    private TextView uidContent;
    private TextView numberContent;
    private TextView guildContent;
    private TextView ipContent;
    private TextView artistIntroView;
    private TextView artistNameView;


    /**
     * Fade overlay shown over the introduction once its text measures at least 50dp tall;
     * artistForegroundView plays the same role for the artist introduction.
     */
    private View foregroundView;
    private View artistForegroundView;
    private View uidGroup;
    /**
     * Set from the user on each setBaseDataInfo call and then written into uidContent.
     */
    private String uidStr;


    public PersonalBaseDataView(Context context) {
        this(context, null);
    }

    public PersonalBaseDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalBaseDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // With attachToRoot true the layout's views become children of this view, so the returned
        // root is this view and the lookups below search it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.person_layout_base_data_view, this, true);

        editIcon = rootView.findViewById(R.id.iv_edit);
        signGroup = rootView.findViewById(R.id.group_sign);
        signContent = rootView.findViewById(R.id.tv_sign_content);
        foregroundView = rootView.findViewById(R.id.view_foreground);

        starContent = rootView.findViewById(R.id.tv_star);
        heightContent = rootView.findViewById(R.id.tv_height);

        titleGroup = rootView.findViewById(R.id.group_title);
        titleContent = rootView.findViewById(R.id.tv_title_content);

        soundGroup = rootView.findViewById(R.id.group_sound);
        soundContent = rootView.findViewById(R.id.tv_sound_content);

        friendGroup = rootView.findViewById(R.id.group_friend);
        friendContent = rootView.findViewById(R.id.tv_friend_content);

        numberContent = rootView.findViewById(R.id.tv_number);

        guildGroup = rootView.findViewById(R.id.group_guild);
        guildContent = rootView.findViewById(R.id.tv_guild_content);

        ipGroup = rootView.findViewById(R.id.group_ip);
        ipContent = rootView.findViewById(R.id.tv_ip_content);

        uidContent = rootView.findViewById(R.id.tv_uid_content);
        uidGroup = rootView.findViewById(R.id.group_uid);

        artistNameView=rootView.findViewById(R.id.tv_artist_name);
        artistIntroView = rootView.findViewById(R.id.tv_artist_introduce);
        artistGroup= rootView.findViewById(R.id.artist_group);
        artistForegroundView = rootView.findViewById(R.id.view_artist_foreground);


        editIcon.setOnClickListener(this);

        // While a finger is down or moving on the introduction, the parent is asked not to
        // intercept, so drags scroll the text through ScrollingMovementMethod instead of the page.
        // ACTION_UP lifts the request. Returning false lets the TextView still handle the event
        // itself.
        signContent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        // Same touch handling as the introduction, applied to the artist introduction.
        artistIntroView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        // The extra title styling through PersonalLayoutHelper is applied only when
        // ClientStatusChecker's is14 returns true.
        if (ClientStatusChecker.getInstance().is14()) {
            PersonalLayoutHelper.getInstance().applyTitleTextStyle(signContent, rootView.findViewById(R.id.tv_sign_title));
        }
    }

    /**
     * A null musician hides the artist block and its overlay. Otherwise the block is shown, with
     * the default description when the introduction is empty. The player name is formatted into
     * person_artist_name_label, and a null or empty name becomes an empty string.
     */
    private void setArtistInfo(DataRadioDramaMusician dataRadioDramaMusician) {
        if (dataRadioDramaMusician != null) {
            artistGroup.setVisibility(VISIBLE);
            String textIntro = dataRadioDramaMusician.getPlayerIntroduction();
            if (!TextUtils.isEmpty(textIntro)) {
                artistIntroView.setText(textIntro);
                // The height is only known after layout, so the check is posted. For example, an
                // intro measuring 80dp gets a trailing newline and the overlay, while one
                // measuring 20dp has the overlay hidden.
                artistIntroView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (artistIntroView.getHeight() >= DensityUtils.dp2px(context, 50.0F)) {
                            artistIntroView.setText(String.format("%s\n", artistIntroView.getText()));
                            artistForegroundView.setVisibility(VISIBLE);
                        } else {
                            artistForegroundView.setVisibility(GONE);
                        }
                    }
                });
                artistIntroView.setMovementMethod(ScrollingMovementMethod.getInstance()); // 添加滚动
            } else {
                artistIntroView.setText(R.string.common_user_desc_default);
                artistForegroundView.setVisibility(GONE);
            }
            if (getResources()!=null){
                String playerName=dataRadioDramaMusician.getPlayerName();
                if (TextUtils.isEmpty(playerName)){
                    playerName="";
                }
                artistNameView.setText(getResources().getString(R.string.person_artist_name_label,playerName));
            }
        }else {
            artistGroup.setVisibility(GONE);
            artistForegroundView.setVisibility(GONE);
        }
    }

    /**
     * Assumes a non-null argument; bindData returns early on null before calling this.
     */
    private void setBaseDataInfo(DataLogin userInfoBean) {
        uidStr = userInfoBean.getUidStr();

        String introduction = userInfoBean.getIntroduction();
        if (!TextUtils.isEmpty(introduction)) {
            signContent.setText(introduction);
            // The same posted 50dp height check as the artist introduction, here driving
            // foregroundView.
            signContent.post(new Runnable() {
                @Override
                public void run() {
                    if (signContent.getHeight() >= DensityUtils.dp2px(context, 50.0F)) {
                        signContent.setText(String.format("%s\n", signContent.getText()));
                        foregroundView.setVisibility(VISIBLE);
                    } else {
                        foregroundView.setVisibility(GONE);
                    }
                }
            });
            signContent.setMovementMethod(ScrollingMovementMethod.getInstance()); // 添加滚动
        } else {
            signContent.setText(R.string.common_user_desc_default);
            foregroundView.setVisibility(GONE);
        }

        String constellationDesc = userInfoBean.getConstellationDesc();
        // Each optional field follows one pattern: null or empty hides its view, otherwise the
        // view is shown with the value, here formatted into person_data_constellation.
        if (TextUtils.isEmpty(constellationDesc)) {
            starContent.setVisibility(GONE);
        } else {
            starContent.setVisibility(VISIBLE);
            starContent.setText(ResourceUtils.formatString(context.getString(R.string.person_data_constellation), constellationDesc));
        }

        String guildName = userInfoBean.getGuildName();
        if (TextUtils.isEmpty(guildName)) {
            guildGroup.setVisibility(GONE);
        } else {
            guildGroup.setVisibility(VISIBLE);
            guildContent.setText(guildName);
        }

        String ipLocation = userInfoBean.getIpLocation();
        if (TextUtils.isEmpty(ipLocation)) {
            ipGroup.setVisibility(GONE);
        } else {
            ipGroup.setVisibility(VISIBLE);
            ipContent.setText(ipLocation);
        }

        if (uidContent != null) {
            uidContent.setText(uidStr);
        }

        // The uid row's visibility comes from a login-wide setting rather than from this user's
        // data, and it is re-read on every bind.
        ViewExtKt.setVisibleOrGone(uidGroup, LoginInfoManager.getInstance().isShowUidInHomePage());
    }

    /**
     * A null character record hides the title, voice and tag rows and returns; heightContent is
     * not changed on that path.
     */
    private void setCharacterInfo(UserCharacterResp userCharacterResp) {
        if (userCharacterResp == null) {
            titleGroup.setVisibility(GONE);
            soundGroup.setVisibility(GONE);
            friendGroup.setVisibility(GONE);
            return;
        }

        String height = userCharacterResp.getHeightStr();
        if (TextUtils.isEmpty(height)) {
            heightContent.setVisibility(GONE);
        } else {
            heightContent.setText(ResourceUtils.formatString(context.getString(R.string.person_data_height), height));
            heightContent.setVisibility(VISIBLE);
        }

        String title = userCharacterResp.getNicknameTagDesc();
        if (TextUtils.isEmpty(title)) {
            titleGroup.setVisibility(GONE);
        } else {
            titleContent.setText(title);
            titleGroup.setVisibility(VISIBLE);
        }

        String sound = userCharacterResp.getSoundRay();
        if (TextUtils.isEmpty(sound)) {
            soundGroup.setVisibility(GONE);
        } else {
            soundContent.setText(sound);
            soundGroup.setVisibility(VISIBLE);
        }

        List<DataTag> tagList = userCharacterResp.getEmotionalTags();
        // Tag names are joined with 、, so tags A, B and C show as A、B、C, while a null or empty
        // list hides the row.
        if (tagList == null || tagList.size() == 0) {
            friendGroup.setVisibility(GONE);
        } else {
            StringBuilder tagNameList = new StringBuilder();
            for (int index = 0; index < tagList.size(); index++) {
                if (index != 0) {
                    tagNameList.append("、");
                }
                tagNameList.append(tagList.get(index).getName());
            }

            friendContent.setText(tagNameList.toString());
            friendGroup.setVisibility(VISIBLE);
        }
    }

    /**
     * Null info or an empty bound number hides numberContent; otherwise the number is formatted
     * into person_data_number.
     */
    private void setNumberInfo(DataBindNumberInfo dataBindNumberInfo) {
        if (dataBindNumberInfo == null) {
            numberContent.setVisibility(GONE);
            return;
        }

        String bindNumber = dataBindNumberInfo.getBindNumber();
        if (TextUtils.isEmpty(bindNumber)) {
            numberContent.setVisibility(GONE);
        } else {
            numberContent.setText(ResourceUtils.formatString(context.getString(R.string.person_data_number), bindNumber));
            numberContent.setVisibility(VISIBLE);
        }
    }

    /**
     * A null user returns before any view is changed, so the previous bind's content stays on
     * screen. Otherwise the order is base data, character, number, then artist.
     */
    public void bindData(DataLogin userInfoBean) {
        if (userInfoBean == null) {
            return;
        }

        setBaseDataInfo(userInfoBean);
        setCharacterInfo(userInfoBean.getUserCharacterResp());
        setNumberInfo(userInfoBean.getNumberInfo());

        DataRadioDramaMusician dataRadioDramaMusician = userInfoBean.getRadioDramaMusicianResp();
        setArtistInfo(dataRadioDramaMusician);
    }

    /**
     * Builds and sends one analytics event under the given page name and key, with the given
     * value.
     */
    public void trackEvent(String mPageName, String eventKey, String value) {
        Analytics.getInstance().createEvent(context, mPageName, eventKey)
                .setValue(value)
                .send();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the edit icon has this listener set. A click sends the edit event through both
        // analytics paths before starting EditUserInfoActivity.
        if (id == R.id.iv_edit) {

            // 埋点
            trackEvent("default", "click_edit_info", "1");
            AnalyticsHelper.onEvent(context, "click_myresume_editinfo");

            EditUserInfoActivity.start(context);
        }

    }

    /**
     * Only ever makes the edit icon visible; a false flag leaves it at the visibility the layout
     * gives it.
     */
    public void setInitData(boolean isOwnProfile) {
        if (isOwnProfile) {
            editIcon.setVisibility(VISIBLE);
        }
    }
}
