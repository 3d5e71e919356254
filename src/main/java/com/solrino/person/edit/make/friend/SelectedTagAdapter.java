/*
 * Shows the currently chosen intent tags, each in a selected state with a delete icon. A hash set
 * mirrors the displayed list so that a tag is added only once, with equality decided by DataTag's
 * equals and hashCode. Deleting a tag removes it from both the list and the set, so it can be
 * chosen again.
 */
package com.solrino.person.edit.make.friend;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.shared.AppContextHolder;
import com.solrino.data.home.tag.DataTag;
import com.solrino.person.R;
import com.solrino.ui.taglist.TagAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectedTagAdapter extends TagAdapter<DataTag> {
    private Set<DataTag> selectedTags = new HashSet<>();

    // 20dp to px
    private int paddingRight;
    // 14dp to px
    private int paddingBottom;
    // 3dp to px
    private int tagMargin;

    SelectedTagAdapter() {
        float density = AppContextHolder.getInstance().getContext()
                .getResources().getDisplayMetrics().density;
        // Each dp value is rounded to the nearest pixel. At density 3, for example, the margin is
        // 3 * 3 + 0.5 = 9.5, which truncates to 9 px.
        tagMargin = (int) (3.0F * density + 0.5F);
        paddingRight = (int) (20.0F * density + 0.5F);
        paddingBottom = (int) (density * 14.0F + 0.5F);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_make_friend_intention_tag;
    }

    @Override
    public void addTag(DataTag tag) {
        if (selectedTags.contains(tag)) {
            return;
        }
        selectedTags.add(tag);
        super.addTag(tag);
    }

    @Override
    public void addTags(List<DataTag> tags) {
        // Unlike addTag, this bulk path records and displays every tag without checking for
        // duplicates. It is used to seed the initial selection.
        selectedTags.addAll(tags);
        super.addTags(tags);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void bindView(final int position, int tagId, View convertView, final DataTag tag) {
        convertView.setSelected(true);
        convertView.setPadding(0, 0, paddingRight, paddingBottom);
        TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
        tvContent.setText(tag.getName());
        // The cast requires the text view's parent in the item layout to be a FrameLayout, or
        // binding fails with a ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvContent.getLayoutParams();
        layoutParams.rightMargin = tagMargin;
        layoutParams.topMargin = tagMargin;

        View ivDelete = convertView.findViewById(R.id.iv_delete);
        ivDelete.setVisibility(View.VISIBLE);

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time. The tag is also removed from the
                // set so a later addTag does not reject it as a duplicate.
                removeTag(position);
                selectedTags.remove(tag);
            }
        });


    }
}
