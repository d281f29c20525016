/*
 * Links a RadioGroup to a list of fragments: the i-th child of the group selects fragments.get(i),
 * so both must be in the same order. The constructor adds and shows the starting fragment, checks
 * its button and only then registers itself as the listener, so that initial check does not fire
 * onCheckedChanged. Later changes go through onCheckedChanged, which adds the fragment if needed,
 * calls onPause and onResume directly, and lets showFragment show one fragment and hide the rest.
 * currentId records which index is visible.
 */
package com.melrano.pgs.activity.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melrano.pgs.activity.order.MainOrderSalesmanFragment;

import java.util.List;

public class FragmentIndex implements RadioGroup.OnCheckedChangeListener {

    private List<Fragment> fragments;

    private FragmentActivity activity;

    private int fgContentId;

    private RadioGroup rGroup;

    private FragmentTransaction fTransaction;

    /**
     * Index of the fragment currently shown; getCurrentFragment reads it, and showFragment updates
     * it.
     */
    private int currentId;

    public FragmentIndex(FragmentActivity activity, List<Fragment> fragments,
                         int fgContentId, RadioGroup rGroup, int index) {
        this.activity = activity;
        this.fragments = fragments;
        this.rGroup = rGroup;
        this.fgContentId = fgContentId;
        fTransaction = activity.getSupportFragmentManager().beginTransaction();
        fTransaction.add(fgContentId, fragments.get(index));
        fTransaction.show(fragments.get(index));
        RadioButton childAt = (RadioButton) rGroup.getChildAt(index);
        childAt.setChecked(true);
        fTransaction.commitAllowingStateLoss();
        currentId = index;
        rGroup.setOnCheckedChangeListener(this);
    }


    /**
     * Checking the button at index changes the group's selection, which fires onCheckedChanged to
     * switch the fragment. Nothing happens if that button is already checked.
     */
    public void selectFlg(int index) {

        Fragment fragment = fragments.get(index);
        fTransaction.show(fragment);
        // For this fragment type, its own fi is also moved back to its first tab. Any exception,
        // for example when fi is still null, is printed and ignored.
        if (fragment instanceof MainOrderSalesmanFragment) {
            try {
                ((MainOrderSalesmanFragment) fragment).fi.selectFlg(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        RadioButton childAt = (RadioButton) rGroup.getChildAt(index);
        childAt.setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Maps the checked view id to a position by scanning the children; an id with no matching
        // child changes nothing.
        for (int i = 0; i < rGroup.getChildCount(); i++) {
            if (rGroup.getChildAt(i).getId() == (checkedId)) {
                Fragment fragment = fragments.get(i);
                FragmentTransaction ft = obtainFragmentTransaction(i);
                // The previous fragment is paused before currentId moves, because showFragment
                // only updates currentId afterwards.
                getCurrentFragment().onPause();
                if (fragment.isAdded()) {
                    fragment.onResume();
                } else {
                    // A fragment that has not been added yet is added in ft, which is committed
                    // after showFragment's own transactions.
                    ft.add(fgContentId, fragment);
                }

                showFragment(i);
                ft.commitAllowingStateLoss();

            }
        }

    }

    /**
     * Uses a separate transaction for each fragment, showing the one at index and hiding all the
     * others, then records index as current.
     */
    private void showFragment(int index) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction ft = obtainFragmentTransaction(i);

            if (index == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commitAllowingStateLoss();
        }
        currentId = index;
    }

    private Fragment getCurrentFragment() {
        return fragments.get(currentId);
    }


    /**
     * Each call starts a new transaction from the activity's support FragmentManager.
     */
    private FragmentTransaction obtainFragmentTransaction(int index) {
        FragmentTransaction ft = activity.getSupportFragmentManager()
                .beginTransaction();

        return ft;
    }

}
