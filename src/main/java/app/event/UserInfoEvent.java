package app.event;

import com.solrino.data.user.UpdateUserInfoData;

/**
 * Posted when the user's own profile changes. data holds the fields that were sent, when the
 * poster has them; without data, subscribers redraw the whole profile.
 */
public class UserInfoEvent {

    private final UpdateUserInfoData data;

    public UserInfoEvent() {
        this(null);
    }

    public UserInfoEvent(UpdateUserInfoData data) {
        this.data = data;
    }

    public UpdateUserInfoData getData() {
        return data;
    }
}
