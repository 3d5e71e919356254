/*
 * Maps each rank tab's numeric type to a creator object that builds the page fragment for that
 * tab. The constructor fills a HashMap from type constant to creator once. Callers then call
 * getCreator(type) and pass the DataRankTabResp and a pager position to createFragment. A type
 * with no entry gets one shared fallback creator, which builds the same plain rank list page as
 * types 1, 5 and 6. Most creators forward the tab's id, desc or sub list to a fragment's static
 * factory; two go through ServiceLocator module services instead, and the fairy-master and PK
 * creators also set a background color before returning.
 */
package com.solrino.collect.rank;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.collect.rank.book.BookHotRankListFragment;
import com.solrino.data.rank.DataRankTabResp;

import java.util.HashMap;

import app.core.ServiceLocator;
import app.config.AppResources;

public class RankFragmentFactory {

    public static int TYPE_EXTENDED_BASE = 300;
    /**
     * Types 1 to 7 are private and serve only as map keys here. The public ones can be read by
     * other classes; for example, RankTabAdapter compares a tab's getUiType() against TYPE_BANNER.
     */
    private static final int TYPE_RADIO_RANK = 1;
    // 电台直播榜
    private static final int TYPE_RADIO_LIVE = 2;
    // 信息流榜单
    private static final int TYPE_RADIO_FEED = 3;
    // 榜单-热门
    private static final int TYPE_LEADERBOARD_HOT_BASE = 4;
    /**
     * Types 5 and 6 build exactly the same fragment as TYPE_RADIO_RANK:
     * RadioRankListFragment.newInstanceForType with the tab's id and desc.
     */
    private static final int TYPE_RADIO_RANK_SIMPLE = 5;
    private static final int TYPE_RADIO_RANK_DEFAULT = 6;
    // 畅销榜
    private static final int TYPE_TOP_SALES = 7;

    public static final int TYPE_RADIO_LIVE_RANK = 101;
    public static final int TYPE_COLLECTION_RANK = 102;
    public static final int TYPE_MUSICIAN_RANK = 103;
    /**
     * 电台派对列表
     */
    public static final int TYPE_PARTY_RANK = 104;
    /**
     * 电台仙子大师列表
     */
    public static final int TYPE_FAIRY_MASTER_RANK = 105;

    /**
     * 电台pk列表
     */
    public static final int TYPE_PK_RANK = 106;

    /**
     * Types 301 and 305 both end in BookHotRankListFragment.newInstance with the sub list and
     * position, through two separate creator classes.
     */
    private static final int TYPE_BOOK_HOT_RANK = 301;

    private static final int TYPE_RADIO_COLLECT_RANK = 302;

    // 榜单-热门
    private static final int TYPE_LEADERBOARD_HOT = 303;

    /**
     * 视频榜
     */
    public static final int TYPE_VIDEO_RANK = 108;

    /**
     * 声音榜
     */
    public static final int TYPE_AUDIO_RANK = 109;

    private static final int TYPE_BOOK_HOT_ALT = 305;

    // 顶部Banner榜单
    public static final int TYPE_BANNER = 999;

    /**
     * Keyed by type constant, filled only in the constructor and afterwards only read by
     * getCreator. No null values are ever stored.
     */
    private HashMap<Integer, RankFragmentCreator> fragmentCreators = new HashMap<>();
    /**
     * Returned for every type with no registered creator; it is set at the end of the constructor
     * and never replaced.
     */
    private RankFragmentCreator fallbackCreator;

    public RankFragmentFactory() {
        // Some types share a creator class but each gets its own instance: 2 and 101 both use
        // RadioLiveRankCreator, and 4 and 303 both use RadioLeaderboardHotCreator.
        fragmentCreators.put(TYPE_RADIO_RANK, new RadioRankListCreator());
        // 电台直播榜单
        fragmentCreators.put(TYPE_RADIO_LIVE, new RadioLiveRankCreator());
        // 信息流榜单
        fragmentCreators.put(TYPE_RADIO_FEED, new RadioFeedRankCreator());
        fragmentCreators.put(TYPE_RADIO_RANK_SIMPLE, new RadioRankSimpleCreator());
        fragmentCreators.put(TYPE_LEADERBOARD_HOT_BASE, new RadioLeaderboardHotCreator());
        fragmentCreators.put(TYPE_RADIO_RANK_DEFAULT, new RadioRankDefaultCreator());
        fragmentCreators.put(TYPE_TOP_SALES, new RadioRankTopSalesCreator());

        fragmentCreators.put(TYPE_RADIO_LIVE_RANK, new RadioLiveRankCreator());
        fragmentCreators.put(TYPE_COLLECTION_RANK, new RadioRankCollectionCreator());
        fragmentCreators.put(TYPE_MUSICIAN_RANK, new RadioMusicianRankCreator());
        fragmentCreators.put(TYPE_PARTY_RANK, new RadioPartyRankCreator());
        fragmentCreators.put(TYPE_FAIRY_MASTER_RANK, new RadioFairyMasterRankCreator());
        fragmentCreators.put(TYPE_PK_RANK, new RadioPkRankCreator());

        fragmentCreators.put(TYPE_BOOK_HOT_RANK, new BookHotRankCreator());
        fragmentCreators.put(TYPE_RADIO_COLLECT_RANK, new RadioCollectRankCreator());
        fragmentCreators.put(TYPE_LEADERBOARD_HOT, new RadioLeaderboardHotCreator());

        fragmentCreators.put(TYPE_BOOK_HOT_ALT, new BookHotRankAltCreator());

        fragmentCreators.put(TYPE_VIDEO_RANK, new VideoRankCreator());
        fragmentCreators.put(TYPE_AUDIO_RANK, new AudioRankCreator());

        fallbackCreator = new FallbackRankCreator();
    }

    /**
     * Returns the registered creator or else the fallback, so the result is never null. For
     * example, getCreator(999) (TYPE_BANNER, which has no entry) and getCreator(0) both return the
     * fallback, which builds a plain RadioRankListFragment from the tab's id and desc.
     */
    public RankFragmentCreator getCreator(int type) {
        if (fragmentCreators.containsKey(type)) {
            return fragmentCreators.get(type);
        } else {
            return fallbackCreator;
        }
    }

    public static abstract class RankFragmentCreator {
        /**
         * position is the tab's index as supplied by the caller. List-style creators ignore it,
         * sub-list creators pass it on, and the video and audio creators pass 0 in its place.
         */
        public abstract BaseFragment createFragment(DataRankTabResp rankTab, int position);
    }

    private class RadioRankListCreator extends RankFragmentCreator {

        @Override
        public BaseFragment createFragment(DataRankTabResp rankTab, int position) {
            return RadioRankListFragment.newInstanceForType(rankTab.getId(), rankTab.getDesc());
        }
    }

    /**
     * A public inner (non-static) class, so code outside the factory needs a factory instance to
     * construct one. The static nested creators below do not.
     */
    public class RadioLiveRankCreator extends RankFragmentCreator {

        @Override
        public BaseFragment createFragment(DataRankTabResp rankTab, int position) {
            // Unlike the plain list creators, this one hands over the tab's sub list and the
            // position along with the id.
            return RadioLiveRankListFragment.newInstanceWithTabs(rankTab.getId(), rankTab.getSubList(), position);
        }
    }

    private class RadioFeedRankCreator extends RankFragmentCreator {

        @Override
        public BaseFragment createFragment(DataRankTabResp rankTab, int position) {
            // Only the sub list and position are passed; the tab's id is not.
            return RadioFeedRankListFragment.newInstanceWithTab(rankTab.getSubList(), position);
        }
    }

    private class RadioRankSimpleCreator extends RankFragmentCreator {

        @Override
        public BaseFragment createFragment(DataRankTabResp rankTab, int position) {

            return RadioRankListFragment.newInstanceForType(rankTab.getId(), rankTab.getDesc());
        }
    }

    private class RadioLeaderboardHotCreator extends RankFragmentCreator {

        @Override
        public BaseFragment createFragment(DataRankTabResp rankTab, int position) {
            return RadioLeaderboardHotFragment.newInstance(rankTab.getId(), rankTab.getDesc());
        }
    }

    private class RadioRankDefaultCreator extends RankFragmentCreator {

        @Override
        public BaseFragment createFragment(DataRankTabResp rankTab, int position) {
            return RadioRankListFragment.newInstanceForType(rankTab.getId(), rankTab.getDesc());
        }
    }

    private class RadioRankTopSalesCreator extends RankFragmentCreator {

        @Override
        public BaseFragment createFragment(DataRankTabResp rankTab, int position) {
            return RadioRankTopSalesFragment.newInstance(rankTab.getSubList(), position);
        }
    }

    public class RadioRankCollectionCreator extends RankFragmentCreator{

        @Override
        public BaseFragment createFragment(DataRankTabResp rankTab, int position) {
            // The page comes from the live module service, not a local fragment class. The
            // position argument is dropped, and a fixed 2 is always passed as the third argument.
            return ServiceLocator.getInstance().getLiveModuleService().createRankPage(rankTab.getId(), rankTab.getSubList(), 2);
        }
    }

    public class RadioMusicianRankCreator extends RankFragmentCreator {

        @Override
        public BaseFragment createFragment(DataRankTabResp rankTab, int position) {
            return RadioMusicianRankListContainFragment.newInstance(rankTab.getId(), rankTab.getSubList(), position);
        }
    }

    public class RadioPartyRankCreator extends RankFragmentCreator {

        @Override
        public BaseFragment createFragment(DataRankTabResp rankTab, int position) {
            return RadioPartyRankListContainFragment.newInstance(rankTab.getId(), rankTab.getSubList(), position);
        }
    }

    public class RadioFairyMasterRankCreator extends RankFragmentCreator {

        @Override
        public BaseFragment createFragment(DataRankTabResp rankTab, int position) {
            // Besides id, sub list and position, this page also receives the tab's stealth
            // switcher value.
            RadioFairyMasterRankListFragment fragment = RadioFairyMasterRankListFragment.Companion.newInstance(rankTab.getId(), rankTab.getSubList(), position, rankTab.getStealthSwitcher());
            // The color is set on the new instance before it is returned, so the caller receives
            // it already configured; the PK creator does the same.
            fragment.setBackgroundColorRes(AppResources.ColorRes.color_background);
            return fragment;
        }
    }

    public class RadioPkRankCreator extends RankFragmentCreator {

        @Override
        public BaseFragment createFragment(DataRankTabResp rankTab, int position) {
            RadioPKRankListFragment fragment = RadioPKRankListFragment.Companion.newInstance(rankTab.getId(), rankTab.getSubList(), position);
            fragment.setBackgroundColorRes(AppResources.ColorRes.color_background);
            return fragment;
        }
    }

    public static class BookHotRankCreator extends RankFragmentCreator {

        @Override
        public BaseFragment createFragment(DataRankTabResp rankTab, int position) {
            return BookHotRankListFragment.newInstance(rankTab.getSubList(), position);
        }
    }

    public static class RadioCollectRankCreator extends RankFragmentCreator {

        @Override
        public BaseFragment createFragment(DataRankTabResp rankTab, int position) {
            // The id is widened to long for the reader module service, desc and true are passed
            // along, and position is ignored.
            return ServiceLocator.getInstance().getReaderModuleService().createRankFragment((long) rankTab.getId(), rankTab.getDesc(), true);
        }
    }

    public static class BookHotRankAltCreator extends RankFragmentCreator {

        @Override
        public BaseFragment createFragment(DataRankTabResp rankTab, int position) {
            return BookHotRankListFragment.newInstance(rankTab.getSubList(), position);
        }
    }

    public static class VideoRankCreator extends RankFragmentCreator {

        @Override
        public BaseFragment createFragment(DataRankTabResp rankTab, int position) {
            // 0 is passed instead of the position argument, so the page always gets 0 there,
            // whichever index its tab has; AudioRankCreator does the same.
            return VideoRankListFragment.Companion.newInstance(rankTab.getId(), rankTab.getSubList(), 0);
        }
    }

    public static class AudioRankCreator extends RankFragmentCreator {

        @Override
        public BaseFragment createFragment(DataRankTabResp rankTab, int position) {
            return AudioRankListFragment.Companion.newInstance(rankTab.getId(), rankTab.getSubList(), 0);
        }
    }

    private class FallbackRankCreator extends RankFragmentCreator {

        @Override
        public BaseFragment createFragment(DataRankTabResp rankTab, int position) {
            return RadioRankListFragment.newInstanceForType(rankTab.getId(), rankTab.getDesc());
        }
    }
}
