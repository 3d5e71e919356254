/*
 * Fragment factory that builds nothing: createRankFragment returns null for any arguments, and
 * onUnzipped ignores the zip path, set id and progress flag.
 */
package app.live.stub;

import com.solrino.base.baseclass.BaseFragment;

import app.fragment.FragmentFactorySpec;

public final class EmptyFragmentFactory implements FragmentFactorySpec {
    @org.jetbrains.annotations.Nullable
    @Override
    public BaseFragment createRankFragment(@org.jetbrains.annotations.Nullable Long requirementId, @org.jetbrains.annotations.Nullable String sceneName, boolean isFrom) {
        // Callers must handle null, because no rank fragment is ever created here.
        return null;
    }

    @Override
    public void onUnzipped(@org.jetbrains.annotations.Nullable String zipFilePath, long setId, boolean showUnzipProgress) {
    }
}
