/*
 * Subclasses supply loadData; it runs once from initListeners and again each time
 * setUserVisibleHint reports visibility. userVisible tracks the latest hint, and onInvisible is an
 * empty hook for subclasses.
 */
package com.syderia.rec.base;

import com.easy.component.ibase.EasyBaseFragment;

public abstract class LazyLoadBaseFragment extends EasyBaseFragment {

    public boolean userVisible = false;
    public boolean dataLoaded;

    @Override
    public void initListeners() {
        // loadData can run several times, here and on every visible hint, so implementations must
        // tolerate repeats.
        dataLoaded = true;
        loadData();
    }

    public abstract void loadData();

    public void onInvisible() {
    }

    public void onVisibleLoad() {
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            userVisible = true;
            onVisibleLoad();
        } else {
            userVisible = false;
            onInvisible();
        }
    }
}
