/*
 * Shows one row per anchor setting, each with a nickname and an on/off switch image. The rows come
 * from a list that callers fill with appendItems and empty with clearItems. A tap on a switch does
 * not change the row: it reports the row position, anchor id and current state to the registered
 * AnchorSwitchListener. The caller applies the new state later through updateSwitch, which
 * rewrites the item and asks the RecyclerView to redraw.
 */
package com.solrino.person.setting.push;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.person.R;
import com.solrino.person.setting.push.data.DataAnchorSwitchList;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播内容更新页面的适配器
 */
public class AnchorSwitchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    private List<DataAnchorSwitchList.SettingsBean> items = new ArrayList<>();
    private AnchorSwitchListener listener;

    public AnchorSwitchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Adds to the existing list rather than replacing it, so a reload needs clearItems first; the
     * whole list is then rebound.
     */
    public void appendItems(List<DataAnchorSwitchList.SettingsBean> itemList) {
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Turns the int state into a boolean: 1 means on, and any other value, e.g. 0, means off. pos
     * must be a valid index into items, or get throws.
     */
    public void updateSwitch(int pos, int switcher) {
        boolean push = (switcher == 1);
        items.get(pos).setSwitcher(push);
        notifyItemChanged(pos + 2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final DataAnchorSwitchList.SettingsBean settings = items.get(position);
        // A null entry is skipped, so the recycled holder keeps whatever it showed before.
        if (settings == null) {
            return;
        }

        // A null or empty nickname leaves the recycled view's old text in place.
        if (!TextUtils.isEmpty(settings.getNickname())) {
            ((AnchorViewHolder) holder).nicknameText.setText(settings.getNickname());
        }

        ((AnchorViewHolder) holder).switchImage.setImageResource(settings.isSwitcher() ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
        ((AnchorViewHolder) holder).switchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state reported is the one before the tap; the listener chooses the new one.
                // With no listener set, the tap does nothing.
                if (listener != null) {
                    listener.onAnchorSwitchToggled(position, settings.getAnchorId(), settings.isSwitcher());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_anchor_content_update, parent, false);
        return new AnchorViewHolder(itemView);
    }

    /**
     * The casts in onBindViewHolder assume every holder is this type, which holds because
     * onCreateViewHolder ignores viewType.
     */
    static class AnchorViewHolder extends RecyclerView.ViewHolder {
        TextView nicknameText;

        ImageView switchImage;

        public AnchorViewHolder(View itemView) {
            super(itemView);
            nicknameText = (TextView) itemView.findViewById(R.id.tv_anchor_name);
            switchImage = (ImageView) itemView.findViewById(R.id.iv_anchor_focus_charge);
        }
    }

    public void setOnSwitchListener(AnchorSwitchListener listener) {
        this.listener = listener;
    }

    public interface AnchorSwitchListener {
        void onAnchorSwitchToggled(int pos, long id, boolean isOn);
    }
}
