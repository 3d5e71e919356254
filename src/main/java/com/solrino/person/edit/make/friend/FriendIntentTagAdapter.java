/*
 * Binds each selectable friend-intent tag into the flow layout. It shows the tag name with a fixed
 * bottom gap and forwards taps, with position and tag, to one registered listener.
 */
package com.solrino.person.edit.make.friend;

import android.view.View;
import android.widget.TextView;

import app.shared.AppContextHolder;
import com.solrino.data.home.tag.DataTag;
import com.solrino.person.R;
import com.solrino.ui.taglist.TagAdapter;

public class FriendIntentTagAdapter extends TagAdapter<DataTag> {
    private TagClickListener listener;

    // 14dp to px
    private int bottomPadding = (int) (AppContextHolder.getInstance().getContext()
            .getResources().getDisplayMetrics().density * 14.0F + 0.5F);

    FriendIntentTagAdapter() {
    }

    interface TagClickListener {
        void onTagClick(int position, DataTag tag);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_make_friend_intention_tag;
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the position, so ids shift when tags are inserted or removed.
        return position;
    }

    @Override
    public void bindView(int position, int tagId, View convertView, DataTag tag) {
        convertView.setPadding(0, 0, 0, bottomPadding);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(tag.getName());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setListener has been called.
                if (listener != null) {
                    listener.onTagClick(position, tag);
                }
            }
        });
    }

    void setListener(TagClickListener listener) {
        this.listener = listener;
    }
}
