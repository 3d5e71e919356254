/*
 * Resolves the group linked to a timeline item, and its id, by trying three sources in a fixed
 * order and stopping at the first non-null one; getGroupId builds on findGroup.
 */
package com.solrino.sharedbox.dynamic;

import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.Nullable;
/**
 * 动态群组转化工具类
 */
public final class DynamicGroupUtil {

    /**
     * 查找关联群组，优先动态记录内的关联群组，其次为动态内容关联群组，再次为动态标签
     */
    @Nullable
    public static final DataGroup findGroup(@Nullable TimelineItemResp item) {
        if (item == null) {
            return null;
        }
        // The item's own tag response comes first; each of the two later checks runs only while
        // the result is still null.
        DataGroup groupResp = item.getTagResp();
        if (groupResp == null) {
            DynamicModel dynamicModel = item.getDynamicModel();
            groupResp = dynamicModel != null ? dynamicModel.getGroupResp() : null;
        }
        if (groupResp == null) {
            DynamicModel dynamicModel = item.getDynamicModel();
            List<DataTag> tagList = dynamicModel != null ? dynamicModel.getTagList() : null;
            // An absent or empty tag list leaves the result null; otherwise only the first tag is
            // used.
            if (tagList != null && !((Collection) tagList).isEmpty()) {
                groupResp = tagList.get(0);
            }
        }
        return groupResp;
    }

    /**
     * 查找关联群组 id。未查到返回 0
     */
    public static final int getGroupId(@Nullable TimelineItemResp item) {
        DataGroup group = findGroup(item);
        // Returns 0 both for a null item and when none of the three sources yields a group.
        return group != null ? group.getId() : 0;
    }
}
