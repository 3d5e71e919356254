package app.fragment;

import com.solrino.base.baseclass.BaseFragment;

/**
 * 阅读模块对外提供的服务：排行榜页面、下载包解压后的处理。
 */
public interface FragmentFactorySpec {
    BaseFragment createRankFragment(Long rankId, String desc, boolean fromRank);

    /** Called once a downloaded set's zip has been unpacked. */
    void onUnzipped(String zipFilePath, long setId, boolean showUnzipProgress);
}
