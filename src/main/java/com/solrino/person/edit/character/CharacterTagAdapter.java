/*
 * Maps a list of CharacterTagItem entries, each pairing a DataTag with a checked flag, onto
 * checkbox views in a tag list. bindView shows each tag's name and state and writes later toggles
 * back into the item. getSelectedTags can then collect the tags whose items are checked at that
 * moment.
 */
package com.solrino.person.edit.character;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.solrino.data.home.tag.DataTag;
import com.solrino.person.R;
import com.solrino.ui.taglist.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class CharacterTagAdapter extends TagAdapter<CharacterTagAdapter.CharacterTagItem> {

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_user_character_tag;
    }

    @Override
    public long getItemId(int position) {
        // Any exception while reading the id is printed and the id falls back to 0, for example a
        // position outside dataList or an item whose tag is null.
        long ret = 0l;
        try {
            ret = dataList.get(position).getTag().getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns null when no data has been set; otherwise it returns a new list of the checked
     * items' tags in list order, and an empty list means nothing is checked.
     */
    public List<DataTag> getSelectedTags() {
        if (null == dataList) {
            return null;
        }

        List<DataTag> selectedTags = new ArrayList<>();
        int sizeData = dataList.size();
        for (int index = 0; index < sizeData; index++) {
            CharacterTagItem item = getItem(index);
            if (item.isChecked()) {
                selectedTags.add(item.getTag());
            }
        }
        return selectedTags;
    }

    @Override
    public void bindView(int position, int viewType, View view, CharacterTagItem item) {
        if (view instanceof CheckBox && null != item && null != item.getTag()) {
            CheckBox checkBox = (CheckBox) view;
            checkBox.setText(item.getTag().getName());
            checkBox.setChecked(item.isChecked());
            // The listener captures this item, so toggling the box updates the model that
            // getSelectedTags later reads.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setChecked(isChecked);
                }
            });
        }
    }

    /**
     * Mutable model for one tag; the checked flag is the only selection state the adapter keeps.
     */
    public static class CharacterTagItem {
        private boolean checked;
        private DataTag tag;

        public CharacterTagItem(boolean checked, DataTag tag) {
            this.checked = checked;
            this.tag = tag;
        }

        public DataTag getTag() {
            return tag;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setTag(DataTag tag) {
            this.tag = tag;
        }
    }
}
