package app.live.stub;

import com.solrino.base.baseclass.BaseFragment;

import app.fragment.FragmentFactorySpec;

public final class EmptyFragmentFactory implements FragmentFactorySpec {
    /**
     * Returns null for every requirement, scene and flag, so callers must check.
     */
    @org.jetbrains.annotations.Nullable
    @Override
    public BaseFragment createFragment(@org.jetbrains.annotations.Nullable Long requirementId, @org.jetbrains.annotations.Nullable String sceneName, boolean isFrom) {
        return null;
    }
}
