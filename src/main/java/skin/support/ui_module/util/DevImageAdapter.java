/*
 * Binds a list of DevImageInfoData to rows that show the zero-based position, the resource name
 * and a preview. The preview is a solid color when a background color id is set and a drawable
 * otherwise. setImageInfos stores the list by reference and refreshes every row. Each holder
 * captures its inflated top margin so that recycled rows can be reset.
 */
package skin.support.ui_module.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils2;

import java.util.List;

import res.R;

/**
 * 换肤图片列表适配器
 */
public class DevImageAdapter extends RecyclerView.Adapter<DevImageAdapter.DevImageViewHolder> {
    private List<DevImageInfoData> imageInfos;

    @Override
    public int getItemCount() {
        // A null list, before setImageInfos is called, counts as empty, so no row is ever bound.
        return imageInfos == null ? 0 : imageInfos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DevImageViewHolder holder, int position) {

        // Only the first row gets a 12dp top margin. Every other position restores the margin
        // captured at inflation; otherwise a recycled holder that once showed row 0 would keep the
        // extra gap.
        if (position == 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            params.topMargin = DensityUtils.dip2px(holder.nameView.getContext(), 12.0F);
        } else {
            ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).topMargin = holder.defaultTopMargin;
        }
        holder.numberView.setText(String.valueOf(position));
        DevImageInfoData imageInfo = imageInfos.get(position);
        holder.nameView.setText(imageInfo.getResImgName());
        // A nonzero color id wins. Each branch clears what the other sets, the drawable here and
        // the background below, so a recycled row never shows both.
        if (imageInfo.getBackgroundColorId() != 0) {
            holder.iconView.setImageDrawable(null);
            holder.iconView.setBackgroundColor(ResourceUtils2.getColor(imageInfo.getBackgroundColorId()));
        } else {
            holder.iconView.setBackground(null);
            holder.iconView.setImageDrawable(ResourceUtils2.getDrawable(imageInfo.getDrawableId()));
        }
    }

    @NonNull
    @Override
    public DevImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DevImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dev_item_img_res_name, parent, false));
    }

    public void setImageInfos(List<DevImageInfoData> imageInfos) {
        this.imageInfos = imageInfos;
        notifyDataSetChanged();
    }

    static class DevImageViewHolder extends RecyclerView.ViewHolder {
        TextView numberView;
        TextView nameView;
        ImageView iconView;
        int defaultTopMargin;

        public DevImageViewHolder(@NonNull View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.tv_num);
            nameView = itemView.findViewById(R.id.tv_name);
            iconView = itemView.findViewById(R.id.iv_icon);
            // Inflating with the RecyclerView as parent attaches RecyclerView.LayoutParams, which
            // extend MarginLayoutParams, so this cast holds for rows made by onCreateViewHolder.
            defaultTopMargin = ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).topMargin;
        }
    }
}
