/*
 * Shows the selected groups as a flow of tags. In publish mode an add button, a tag with id and
 * display type -1, stays as the last item; in preview mode the tags are only shown. New tags go in
 * just before the add button. The button is hidden once five tags sit in front of it and shown
 * again when a delete leaves room. bindView picks the style and click action from the mode and
 * each tag's display type, the listener hears add clicks and removed tags, and getGroupIdsString
 * and getSelectedTags read the tags back without the add button.
 */
package com.solrino.collect.publish.group;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.AppResources;
import app.shared.AppContextHolder;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.home.tag.DataTag;
import com.solrino.sharedbox.group.TagStyleInfo;
import com.solrino.ui.taglist.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class PublishGroupTagAdapter extends TagAdapter<DataTag> {
    /**
     * Static, so it affects every adapter: when false, covers are shown only for tags whose
     * isGroup is true.
     */
    public static boolean showGroupCover = true;

    protected int mode = MODE_PUBLISH;

    public static final int MODE_PREVIEW = 2;
    public static final int MODE_PUBLISH = 1;

    /**
     * Caps the tags at five; the add button is a sixth item and is not counted.
     */
    private final int maxCount = 5;


    private int iconSize;
    private int iconLeftMargin;
    private TagActionListener listener;
    private TagStyleInfo addStyle;
    private TagStyleInfo tagStyle;

    /**
     * The field default keeps this constructor in publish mode, so it always appends the add
     * button.
     */
    public PublishGroupTagAdapter() {
        super();

        initDimens();
        addAddButton(ResourceUtils.getStringById(AppResources.StringRes.select_publish_group));
    }
    /**
     * Only publish mode gets the add button; a preview list holds only tags.
     */
    public PublishGroupTagAdapter(int mode) {
        this.mode = mode;
        initDimens();

        if (this.mode == MODE_PUBLISH) {
            addAddButton(ResourceUtils.getStringById(AppResources.StringRes.select_publish_group));
        }
    }

    /**
     * Six items mean five tags plus the add button, so the button is hidden at that count.
     */
    private void hideAddViewIfFull() {
        if (null != getAddView() && dataList.size() >= maxCount + 1) {
            getAddView().setVisibility(View.GONE);
        }
    }

    private void initDimens() {
        Context context = AppContextHolder.getInstance().getContext();
        // Converts the add icon's 5dp margin and 16dp size to pixels once, for use in
        // applyTagStyle.
        iconLeftMargin = DensityUtils.dpToPx(context, 5);
        iconSize = DensityUtils.dpToPx(context, 16);
    }

    public void setListener(TagActionListener listener) {
        this.listener = listener;
    }

    /**
     * 使不同状态的标签使用不同色的样式
     * @param container 背景布局
     * @param displayType 标签的显示类型，为1时不显示右侧图标
     */
    protected void applyTagStyle(LinearLayout container, ImageView coverView, TextView titleView, String tag, String imgUrl, boolean isAddBtn, int displayType) {
        Resources resources = AppContextHolder.getInstance().getContext().getResources();

        // The add button's icon is fixed at iconSize square with a left margin, and its text has
        // no side drawables; addStyle, when set, replaces the default background and icon.
        if (isAddBtn) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) coverView.getLayoutParams();
            params.width = params.height = iconSize;
            params.leftMargin = iconLeftMargin;
            coverView.setLayoutParams(params);

            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (null != addStyle) {
                titleView.setTextColor(resources.getColorStateList(addStyle.getTagTextColorResId()));
                container.setBackgroundResource(addStyle.getTagBackgroundResId());
                coverView.setImageResource(addStyle.getTagLeftDrawableResId());
            } else {
                container.setBackgroundResource(AppResources.DrawableRes.rect_625f5f_c3);
                coverView.setImageResource(AppResources.DrawableRes.icon_select_group_add);
            }
        } else {
            if (null != tagStyle) {
                titleView.setTextColor(resources.getColorStateList(tagStyle.getTagTextColorResId()));
                // Display type 1 clears the right-hand drawable on the title; other types get the
                // style's right drawable.
                if (displayType == 1) {
                    titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, tagStyle.getTagRightDrawableResId(), 0);
                }
                container.setBackgroundResource(tagStyle.getTagBackgroundResId());
            } else {
                if (displayType == 1) {
                    titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppResources.DrawableRes.selector_begin_del_black, 0);
                }
                container.setBackgroundResource(AppResources.DrawableRes.rect_363131_c3);
            }

            // Non-add tags load their cover from imgUrl, with a placeholder resource shown
            // meanwhile.
            ImageLoader2.getInstance().displayImage(coverView, imgUrl, AppResources.DrawableRes.icon_select_group_cover, 24, 24);
        }

    }

    protected void showAddViewIfNotFull() {
        // Runs after a delete: five tags plus the button make six items, one removal leaves five,
        // which is below six, so the button shows again.
        if (null != getAddView() && dataList.size() < maxCount + 1) {
            getAddView().setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemLayoutId(int position) {
        return AppResources.LayoutRes.publish_item_group_tag;
    }

    @Override
    public long getItemId(int position) {
        // The add button reports id -1 here.
        DataTag dt = dataList.get(position);
        return dt.getId();
    }

    @Override
    public void attachTo(ViewGroup parent) {
        // Redraws the current dataList into the newly attached layout.
        super.attachTo(parent);

        notifyDataSetChanged();
    }

    /**
     * In preview mode, and for the add button itself (display type -1), the tag is appended; other
     * tags in publish mode go in at index getCount() - 1, ahead of the last item, which is the add
     * button.
     */
    public void addTag(DataTag dt) {
        if (mode != MODE_PREVIEW) {
            if (dt.getDisplayType() != -1) {
                insertItem(dt, getCount() - 1);
                hideAddViewIfFull();
            } else {
                addItem(dt);
            }
        } else {
            addItem(dt);
        }
    }

    public void addTags(List<DataTag> tags) {
        if (null == tags || tags.size() <= 0) {
            return;
        }
        // Null entries are skipped and the loop stops once five tags are gathered, so a list of
        // eight yields its first five non-null tags.
        List<DataTag> add = new ArrayList<>(maxCount);
        int size = 0;
        for(DataTag dt : tags) {
            if (null != dt) {
                add.add(dt);
                size++;
            }

            if (size >= maxCount) {
                break;
            }
        }
        if (mode == MODE_PUBLISH) {
            // In publish mode the batch goes in before the last item, so the add button stays at
            // the end.
            dataList.addAll(getCount() - 1, add);
        } else {
            dataList.addAll(add);
        }
        notifyDataSetChanged();
        hideAddViewIfFull();
    }

    public View getAddView() {
        // The add button is the last tag; the layout may add its fold arrow after it. Null until attached.
        return null != tagLayout ? tagLayout.getChildAt(getCount() - 1) : null;
    }

    public String getGroupIdsString() {
        int size = dataList.size();
        // Subtracting one drops the add button, which is last in publish mode; for example, tags 3
        // and 7 plus the button give size 2 and the string "3,7".
        if (mode == MODE_PUBLISH) {
            size -= 1;
        }
        // With no tags the result is an empty string rather than null.
        if (size < 1) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        DataTag tag;
        for (int i=0; i<size; i++) {
            tag = dataList.get(i);
            if (null != tag) {
                sb.append(tag.getId());
                if (i != size - 1) {
                    sb.append(",");
                }
            }
        }

        return sb.toString();
    }

    /**
     * Returns a new list of the tags; in publish mode the last item, the add button, is left out.
     */
    public List<DataTag> getSelectedTags() {
        List<DataTag> selectTags = new ArrayList<>();
        selectTags.addAll(dataList);
        if (mode == MODE_PUBLISH && selectTags.size() > 0) {
            selectTags.remove(selectTags.size() - 1);
        }
        return selectTags;
    }

    public void addAddButton(String tag) {
        DataTag addBtn = new DataTag();
        addBtn.setId(-1);
        addBtn.setDisplayType(-1);
        addBtn.setName(tag);
        addTag(addBtn);
    }

    @Override
    public void bindView(final int position, int bodyType, View view, final DataTag dt) {
        if (null == dt) return;
        LinearLayout container = (LinearLayout) view.findViewById(AppResources.IdRes.ll_item_group_tag);
        ImageView coverView = (ImageView) view.findViewById(AppResources.IdRes.iv_group_cover);
        TextView titleView = (TextView) view.findViewById(AppResources.IdRes.tv_group_name);

        // An empty name leaves the text that is already in the view.
        if (!TextUtils.isEmpty(dt.getName())) {
            titleView.setText(dt.getName());
        }
        // Publish mode branches on display type: -1 is the add button, 1 is a fixed tag with no
        // click action, and any other value is a tag that is removed on click.
        if (mode == MODE_PUBLISH) {
            if (dt.getDisplayType() == -1) {
                applyTagStyle(container, coverView, titleView, dt.getName(), dt.getCoverPicUrl(), true, dt.getDisplayType());

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onAddClick(v);
                        }
                    }
                });
            } else if (dt.getDisplayType() == 1){
                applyTagStyle(container, coverView, titleView, dt.getName(), dt.getCoverPicUrl(), false, dt.getDisplayType());
            } else {
                applyTagStyle(container, coverView, titleView, dt.getName(), dt.getCoverPicUrl(), false, dt.getDisplayType());

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag is read before removeTag, so the listener still gets it after it
                        // has left the list.
                        final DataTag delTag = getItem(position);
                        removeTag(position);

                        showAddViewIfNotFull();
                        if (null != listener) {
                            listener.onDeleteClick(delTag);
                        }
                    }
                });
            }
        } else {
            // Preview mode always passes display type 1, so no tag gets a right-hand drawable, and
            // this branch sets no click listener.
            applyTagStyle(container, coverView, titleView, dt.getName(), dt.getCoverPicUrl(), false, 1);
        }
        if (!showGroupCover) {
            coverView.setVisibility(dt.isGroup() ? View.VISIBLE : View.GONE);
        }
    }

    public void setAddStyle(TagStyleInfo addStyle) {
        this.addStyle = addStyle;
    }

    public void setTagStyle(TagStyleInfo tagStyle) {
        this.tagStyle = tagStyle;
    }

    /**
     * Receives add-button clicks, and each tag after it has been removed.
     */
    public interface TagActionListener {
        void onAddClick(View v);

        void onDeleteClick(DataTag dt);
    }


}
