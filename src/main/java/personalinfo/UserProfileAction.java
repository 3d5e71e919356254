/*
 * User profile page actions, such as opening a profile, clicking a head image, editing info and
 * going to follow, fan, rank or message pages.
 */
package personalinfo;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UserProfileAction {
    OpenUserProfile,
    HeadClick,
    EditUserInfo,
    SendPerMsgCheck,
    ToGuardRank,
    ToFollowPage,
    ToFansPage,
    ToPraised,
    ToEditUserRemarkName,
    ToLoginPage,
    GuardSealClick,
    SmallShopClick,
    ToPersonalMsg,
    ToDiamondPage,
    ToEditorPage;

    /**
     * Created once from values() when the class loads; getEntries hands back that same list each
     * time.
     */
    private static final EnumEntries<UserProfileAction> entries = EnumEntriesKt.enumEntries(values());

    @org.jetbrains.annotations.NotNull
    public static EnumEntries<UserProfileAction> getEntries() {
        return entries;
    }
}
