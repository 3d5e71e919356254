package app.live.stub;

import com.solrino.base.baseclass.BaseFragment;

import app.fragment.FragmentFactorySpec;

public final class EmptyFragmentFactory implements FragmentFactorySpec {
    /**
     * Returns null for every requirement, scene and flag, so callers must check.
     */
    @oj.e_2
    @Override
    public BaseFragment createFragment(@oj.e_2 Long requirementId, @oj.e_2 String sceneName, boolean isFrom) {
        return null;
    }
}
