/*
 * Holds personal center data in memory, backed by a keyed cache. Reads fall back to the cache on a
 * miss, and writes go to both memory and the cache. Writes are keyed by the userId string, so
 * setUserId must come before setValue for data to land under that user.
 */
package person;

import com.solrino.base.baseclass.mvi.datasource.DataSource;
import com.solrino.data.person.DataPersonalCenter;
import com.solrino.person.helper.PersonalCacheKey;
import com.solrino.person.helper.PersonalCacheHelper;

import org.jetbrains.annotations.Nullable;

/**
 * @Description: DataSource for personal center
 */
public final class PersonalCenterRepository implements DataSource<DataPersonalCenter> {

    private Long userId;
    private DataPersonalCenter personalCenter;

    @Override
    public void clear() {
        // Only the memory copy is dropped, so the next loadPersonalCenter reads from the cache
        // again.
        this.personalCenter = null;
    }

    @Nullable
    public final Long getUserId() {
        return userId;
    }

    @Override
    @Nullable
    public DataPersonalCenter getValue() {
        return personalCenter;
    }


    @Nullable
    public final DataPersonalCenter loadPersonalCenter(@Nullable Long toUid) {
        // A held value is returned even if toUid differs from the id it was loaded for.
        DataPersonalCenter result = personalCenter;
        if (result != null) {
            return result;
        }
        personalCenter = PersonalCacheHelper.getCache(PersonalCacheKey.PERSONAL_CENTER_INFO, DataPersonalCenter.class, toUid != null ? toUid.toString() : null);
        return personalCenter;
    }

    @Override
    public void setValue(@Nullable DataPersonalCenter value) {
        // Null is ignored, so this cannot clear the value; clear does that.
        if (value != null) {
            personalCenter = value;
            //cache personal center
            PersonalCacheHelper.putCache(PersonalCacheKey.PERSONAL_CENTER_INFO, value, userId != null ? userId.toString() : null);
        }
    }

    public final void setUserId(@Nullable Long l) {
        userId = l;
    }
}
