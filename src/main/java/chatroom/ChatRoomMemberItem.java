package chatroom;

import com.solrino.live.network.entity.data.DataLogin;

/**
 * A row of the chat room's member removal list: the member and whether it is ticked.
 */
public class ChatRoomMemberItem {
    private DataLogin memberInfo;
    private boolean selected;

    public DataLogin getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(DataLogin memberInfo) {
        this.memberInfo = memberInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
