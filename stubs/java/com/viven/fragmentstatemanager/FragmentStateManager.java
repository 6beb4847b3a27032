// Stand-in for FragmentStateManager: shows one fragment per position in a container and keeps
// the others alive (detached), so each tab keeps its fragment and its state.
package com.viven.fragmentstatemanager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

public abstract class FragmentStateManager {
    private final ViewGroup container;
    private final FragmentManager fragmentManager;

    public FragmentStateManager(ViewGroup container, FragmentManager fragmentManager) {
        this.container = container;
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    /** Attaches (or first adds) the fragment of this position and detaches the one shown before. */
    public void changeFragment(int position) {
        String prefix = container.getId() + ":";
        String tag = prefix + position;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, tag);
        } else {
            transaction.attach(fragment);
        }
        for (Fragment other : fragmentManager.getFragments()) {
            String otherTag = other.getTag();
            if (other != fragment && !other.isDetached() && otherTag != null && otherTag.startsWith(prefix)) {
                transaction.detach(other);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }
}
