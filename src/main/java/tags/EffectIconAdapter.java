/*
 * Turns a user and their describing tags into a flat list of text items that the TagAdapter base
 * lays out, one item_flow_tag view per item, with the text set in bindView.
 */
package tags;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solrino.data.home.tag.DataTag;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.taglist.TagAdapter;

import java.util.ArrayList;
import java.util.List;

import resources.R;

/**
 * The tags of a user's card: the user's constellation, then the tags that describe the user.
 */
public class EffectIconAdapter extends TagAdapter<EffectIconAdapter.Item> {

    public static class Item {
        final String text;

        Item(String text) {
            this.text = text;
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_flow_tag;
    }

    @Override
    public void bindView(int position, int layoutId, View view, Item item) {
        ((TextView) view.findViewById(R.id.tv_item_tag)).setText(item.text);
    }

    /**
     * Empty names are left out.
     */
    public List<Item> buildTags(DataLogin user, List<DataTag> describeTags) {
        // The order is fixed: the constellation comes first, then describeTags in list order, and
        // duplicate names are kept.
        List<Item> items = new ArrayList<>();
        // user must be non-null, unlike describeTags. A null or empty constellation adds nothing,
        // so a user with no constellation and tags [null, "", "Gamer"] yields just [Gamer].
        if (!TextUtils.isEmpty(user.getConstellationDesc())) {
            items.add(new Item(user.getConstellationDesc()));
        }
        if (describeTags != null) {
            for (DataTag tag : describeTags) {
                if (tag != null && !TextUtils.isEmpty(tag.getName())) {
                    items.add(new Item(tag.getName()));
                }
            }
        }
        return items;
    }

    public void setItems(List<Item> items) {
        setData(items);
    }
}
