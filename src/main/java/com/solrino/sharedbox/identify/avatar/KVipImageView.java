package com.solrino.sharedbox.identify.avatar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.solrino.data.user.UserExtraInfo;

import res.R;

/**
 * The badge at the corner of an avatar: the noble icon for a noble user, else the K member icon
 * for a member type above 0.
 */
public class KVipImageView extends AppCompatImageView {
    public KVipImageView(Context context) {
        this(context, null);
    }

    public KVipImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KVipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void resetIcon() {
        setImageDrawable(null);
    }

    public void setKMemberIcon(int memberType) {
        if (memberType > 0) {
            setImageResource(R.drawable.views_icon_k_member);
        } else {
            resetIcon();
        }
    }

    public void setNobleOrKMemberIcon(UserExtraInfo info) {
        setImageResource(info != null && info.isNobleUser() ? R.drawable.views_icon_noble
                : R.drawable.views_icon_k_member);
    }

    /**
     * The icons here are static images, so a low-memory phone needs nothing different.
     */
    public void setLowRAMPhoneFlag(boolean lowRamPhone) {
    }
}
