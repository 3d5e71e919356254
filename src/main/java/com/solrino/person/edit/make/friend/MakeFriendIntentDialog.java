/*
 * Dialog for choosing up to three friend-making intent tags. The upper flow layout lists every
 * option. Tapping one appends it to the lower selected list, which has its own delete icons.
 * Cancel closes without saving. Confirm closes immediately if the selection equals the initial
 * tags, and otherwise asks the presenter to save. After a successful save the presenter calls
 * dismissOnSuccess, which hands a copy of the selection to the listener and closes the dialog.
 * Initial tags must be set through show before the view is built, because createContentView seeds
 * the selected list from them.
 */
package com.solrino.person.edit.make.friend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.data.home.tag.DataTag;
import com.solrino.person.R;
import com.solrino.ui.taglist.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class MakeFriendIntentDialog extends BaseMVPDialogFragment<MakeFriendIntentPresenter>
        implements MakeFriendIntentView,
        FriendIntentTagAdapter.TagClickListener,
        View.OnClickListener {

    private static final String TAG = "MakeFriendIntentDialog";

    private static final int MAX_SELECTED_TAGS = 3;

    /**
     * Holds the caller's list as passed to show, with no copy made. It is used both to seed the
     * selection and for the unchanged check on confirm.
     */
    private List<DataTag> mInitialTags = new ArrayList<>();
    private FriendIntentTagAdapter mAllTagAdapter = new FriendIntentTagAdapter();
    private SelectedTagAdapter mSelectedTagAdapter = new SelectedTagAdapter();

    private IntentSelectedListener mListener;
    private static final float DIM_AMOUNT = 0.5f;

    //点击保存后，回调已选择的标签
    public interface IntentSelectedListener {
        void onIntentsSelected(List<DataTag> selectedTags);
    }

    public MakeFriendIntentDialog() {

    }

    public static MakeFriendIntentDialog newInstance(List<DataTag> allTags) {
        MakeFriendIntentDialog dialog = new MakeFriendIntentDialog();
        dialog.mAllTagAdapter.addTags(allTags);
        return dialog;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_make_friend_intention, container, false);
        FlowTagLayout allTagLayout = (FlowTagLayout) view.findViewById(R.id.ftl_tags);
        mAllTagAdapter.setListener(this);
        allTagLayout.setTagAdapter(mAllTagAdapter);
        mAllTagAdapter.notifyDataSetChanged();

        FlowTagLayout selectedTagLayout = (FlowTagLayout) view.findViewById(R.id.ftl_selected_tag);
        selectedTagLayout.setTagAdapter(mSelectedTagAdapter);

        // Seeds the selection at view creation. Tags given to show after this point would not
        // appear.
        mSelectedTagAdapter.addTags(mInitialTags);

        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        return view;
    }

    @Override
    public void setTagOptions(List<DataTag> allTags) {
        mAllTagAdapter.addTags(allTags);
    }

    @Override
    protected MakeFriendIntentPresenter createPresenter() {
        return new MakeFriendIntentPresenter();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    public void setListener(IntentSelectedListener listener) {
        this.mListener = listener;
    }

    public void show(FragmentManager manager, List<DataTag> initialTags) {
        // A fragment already added under the same tag blocks a second dialog. A repeated show call
        // therefore has no effect.
        if (manager.findFragmentByTag(TAG) != null) {
            return;
        }
        if (initialTags != null) {
            mInitialTags = initialTags;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, TAG);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void dismissOnSuccess() {
        if (mListener != null) {
            // A new list is passed so that later changes to the adapter do not alter what the
            // listener received.
            mListener.onIntentsSelected(new ArrayList<>(mSelectedTagAdapter.getTags()));
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onTagClick(int tagId, DataTag tag) {
        // The limit is checked before duplicates. With three tags selected, every tap shows the
        // toast, even on an already chosen tag. Below the limit, a repeat tap is silently dropped
        // by SelectedTagAdapter.addTag.
        if (mSelectedTagAdapter.getTags().size() >= MAX_SELECTED_TAGS) {
            showToastRes(R.string.make_friend_intent_limit_tips);
            return;
        }
        mSelectedTagAdapter.addTag(tag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setDimAmount(DIM_AMOUNT);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.tv_confirm) {
            // List.equals is order-sensitive. Initial [A, B] rebuilt as [B, A] by deleting A and
            // adding it again counts as changed and triggers a save.
            if (mInitialTags.equals(mSelectedTagAdapter.getTags())) {
                dismissAllowingStateLoss();
                return;
            }
            getPresenter().saveEmotionalTags(mSelectedTagAdapter.getTags());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog style is set in onCreate so it is in place before the dialog is created. The
        // dim amount is applied later, once the window exists.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }
}
