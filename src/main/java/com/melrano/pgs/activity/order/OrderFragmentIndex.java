/*
 * Switches the child fragments of a host Fragment from a RadioGroup, where the button at child
 * index i selects fragments.get(i), so both must be in the same order. The constructor adds and
 * shows the starting fragment in the host's child fragment manager and checks its button. After
 * that, a check change pauses the current fragment and adds or resumes the target. showFragment
 * then shows the target, hides the rest and stores its index in currentId, which
 * getCurrentFragment reads.
 */
package com.melrano.pgs.activity.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

public class OrderFragmentIndex implements RadioGroup.OnCheckedChangeListener {

	private List<Fragment> fragments;
	private int fgContentId;
	private int currentId;
	private Fragment activity;
	private RadioGroup rGroup;
	private FragmentTransaction fTransaction;

	/**
	 * @param fgContentId 放置RadioGroup里面所切换的具体Fragment的layout
	 */
	public OrderFragmentIndex(Fragment activity, List<Fragment> fragments,
							  int fgContentId, RadioGroup rGroup, int currentItem) {
		this.activity = activity;
		this.fragments = fragments;
		this.rGroup = rGroup;
		this.fgContentId = fgContentId;
		fTransaction = obtainFragmentTransaction(currentItem);
		fTransaction.add(this.fgContentId, fragments.get(currentItem));
		fTransaction.show(fragments.get(currentItem));
		((RadioButton) rGroup.getChildAt(currentItem)).setChecked(true);
		// commitAllowingStateLoss lets the transaction commit even after the host has saved its
		// state, instead of throwing.
		fTransaction.commitAllowingStateLoss();
		currentId = currentItem;
		// Registered only after the initial button is checked, so that setChecked call does not
		// run onCheckedChanged.
		rGroup.setOnCheckedChangeListener(this);
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Fragment fragment;
		FragmentTransaction fTransaction2;
		int fragmentId;
		for (int i = 0; i < rGroup.getChildCount(); i++) {
			if (rGroup.getChildAt(i).getId() == checkedId) {
				fragment = fragments.get(i);
				fragmentId = i;
				fTransaction2 = obtainFragmentTransaction(i);
				getCurrentFragment().onPause();// 暂停当前
				// A fragment already added is resumed directly; otherwise it is added to the
				// container on its first selection.
				if (fragment.isAdded()) {
					fragment.onResume();
				} else {
					fTransaction2.add(fgContentId, fragment);
				}
				showFragment(fragmentId);// 显示目标tab
				fTransaction2.commitAllowingStateLoss();
			}
		}
	}

	/**
	 * Shows the fragment at position, and for the order list fragment resets it to its first page
	 * and reloads ten rows. It then checks the matching button, which runs onCheckedChanged when
	 * the check changes.
	 */
	public void selectFlg(int position) {
		Fragment fragment = fragments.get(position);
		fTransaction.show(fragment);
		if (fragment instanceof OrderListSalesmanFragment) {
			try {
				((OrderListSalesmanFragment)fragment).switchPage(0);
				((OrderListSalesmanFragment) fragment).visitHttp(0, "10",false, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		((RadioButton) rGroup.getChildAt(position)).setChecked(true);
	}

	/**
	 * 切换tabbar
	 */
	private void showFragment(int position) {
		Fragment ft;
		FragmentTransaction fTransaction1;
		for (int i = 0; i < this.fragments.size(); i++) {
			ft = fragments.get(i);
			fTransaction1 = obtainFragmentTransaction(i);
			if (position == i) {
				fTransaction1.show(ft);
			} else {
				fTransaction1.hide(ft);
			}
			fTransaction1.commitAllowingStateLoss();
		}
		currentId = position;// 更新目标tab为当前tab
	}

	/**
	 * 获取当前显示的Fragment
	 */
	private Fragment getCurrentFragment() {
		return fragments.get(currentId);
	}

	/**
	 * 获取一个FragmentTransaction
	 */
	private FragmentTransaction obtainFragmentTransaction(int position) {
		FragmentTransaction fragmentTransaction = activity.getChildFragmentManager()
				.beginTransaction();
		return fragmentTransaction;
	}
}
