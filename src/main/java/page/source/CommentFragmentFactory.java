package page.source;

import android.os.Bundle;

import com.solrino.base.baseclass.BaseFragment;

/**
 * The group module's comment pages, as CommentActivity hosts them: the arguments of a content's
 * comment page, and the fragment for a page type.
 */
public interface CommentFragmentFactory {

    /** The keys that BaseMVPCommentFragment.parseArguments reads. */
    Bundle buildArguments(long rootId, long authorUid, int rootType, long parentId, int parentType, int type, String title);

    BaseFragment createFragment(int pageType, Bundle arguments);
}
