/*
 * Supplies ViewPager pages from a list of DataNoble entries. Non-noble entries become a
 * MemberPrivilegeFragment wired to the listener, and noble entries become a
 * NoblePrivilegeFragment. Created fragments are cached by position, so getItem reuses them and
 * refreshFragments can push the current login into each one. setData has to run before pages are
 * requested, and setListener has to run before a member page is created if that page is to receive
 * the listener.
 */
package com.solrino.person.noble;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.data.noble.DataNoble;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;
import java.util.List;

public class NoblePrivilegePagerAdapter extends FragmentPagerAdapter {

    private String source;
    private DataLogin login;
    private long uid;
    List<DataNoble> nobles;
    /**
     * Position-to-fragment cache filled by createFragment; set to null by release.
     */
    private HashMap<Integer, BaseFragment> fragments;
    private MemberPrivilegeFragment.MemberFragmentAction listener;


    public NoblePrivilegePagerAdapter(@NonNull FragmentManager fm , String source) {
        super(fm);
        this.source = source;
        fragments = new HashMap<>();
    }

    /**
     * Reads nobles, login, uid and listener at call time. The new fragment replaces any earlier
     * entry at this position.
     */
    public BaseFragment createFragment(int position){
        BaseMVPFragment fragment;
        DataNoble data = nobles.get(position);
        if(!data.isNoble()){
            MemberPrivilegeFragment memberFragment = MemberPrivilegeFragment.newInstance(login, source, uid);
            memberFragment.setFragmentAction(listener);
            fragment = memberFragment;
        }else{
            fragment = NoblePrivilegeFragment.newInstance(data, login, uid);
        }
        fragments.put(position, fragment);
        return fragment;
    }
    @NonNull
    @Override
    public BaseFragment getItem(int position) {
        // Creates the page on the first request for a position, then returns the cached one.
        return fragments.get(position) == null ? createFragment(position) : fragments.get(position);
    }

    @Override
    public int getCount() {
        // Zero pages until setData supplies a non-null list.
        return nobles == null ? 0 : nobles.size();
    }


    /**
     * Pushes the login from the last setData into every cached fragment; a fragment of any other
     * type is skipped.
     */
    public void refreshFragments(){
        if(fragments != null){
            for(BaseFragment baseFragment : fragments.values()){
                if(baseFragment instanceof MemberPrivilegeFragment){
                    MemberPrivilegeFragment fragment = (MemberPrivilegeFragment)baseFragment;
                    fragment.updateLogin(login);
                }else if(baseFragment instanceof NoblePrivilegeFragment){
                    NoblePrivilegeFragment fragment = (NoblePrivilegeFragment)baseFragment;
                    fragment.setUserData(login);
                }
            }
        }
    }

    /**
     * After this, refreshFragments does nothing because the map is null.
     */
    public void release(){
        if(fragments != null){
            fragments.clear();
            fragments = null;
        }
    }

    /**
     * The position cache is not cleared here, so positions already created keep their earlier
     * fragment. notifyDataSetChanged makes the pager read getCount again.
     */
    public void setData(List<DataNoble> nobles,DataLogin userData, long uid) {
        this.login = userData;
        this.nobles = nobles;
        this.uid = uid;
        notifyDataSetChanged();
    }

    public void setListener(MemberPrivilegeFragment.MemberFragmentAction listener) {
        this.listener = listener;
    }
}
