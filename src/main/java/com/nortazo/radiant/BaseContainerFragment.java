/*
 * Hosts a stack of child fragments in container_framelayout. replaceFragment swaps the visible
 * child with slide animations and can record the change for back navigation. popFragment undoes
 * one recorded change and reports whether there was one, so a caller can fall back to its own back
 * handling when it returns false.
 */
package com.nortazo.radiant;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

public class BaseContainerFragment extends Fragment {

	private static final String TAG = BaseContainerFragment.class
			.getSimpleName();

	public void replaceFragment(Fragment fragment, boolean addToBackStack) {
		Log.d(TAG , "replaceFragment :" + addToBackStack);
		FragmentTransaction transaction = getChildFragmentManager()
				.beginTransaction();
		if (addToBackStack) {

			transaction.addToBackStack(null);
		}
		// The four animations are enter, exit, pop enter and pop exit, so going back slides the
		// other way.
		transaction.setCustomAnimations(R.anim.slide_for_in,
				R.anim.slide_for_out, R.anim.slide_back_in,
				R.anim.slide_back_out);
		transaction.replace(R.id.container_framelayout, fragment);
		// Commit the transaction
		transaction.commit();
		// Runs the commit right away instead of on a later main-thread pass, so the new child is
		// in place when this method returns.
		getChildFragmentManager().executePendingTransactions();
	}

	public boolean popFragment() {
		Log.d(TAG ,"popFragment");
		System.out.println("helllo " + getChildFragmentManager().getBackStackEntryCount());
		boolean isPop = false;
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            isPop = true;
            getChildFragmentManager().popBackStack();
        }
        return isPop;
	}

}
