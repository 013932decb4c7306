/*
 * Pages a list of story items as fragments, creating one StoryDetailViewFragment2 per index and
 * giving each the whole list and the click callback. The list is shallow-copied at construction,
 * so later changes to the caller's list do not change the page count. Returning POSITION_NONE
 * makes the pager rebuild every page on a data change.
 */
package com.et.mini.storyDetail.newtry;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

class StoryNewsAdapter2 extends FragmentStatePagerAdapter {
    private ArrayList<? extends BusinessObject> pagerNewsItems;
    private StoryDetailViewFragment2.OnStoryItemClick2 onStoryItemClick2;

    StoryNewsAdapter2(FragmentManager fm, ArrayList<? extends BusinessObject> pagerNewsItems,
                      StoryDetailViewFragment2.OnStoryItemClick2 onStoryItemClick2) {
        super(fm);
        // clone copies only the list; the item objects are still shared with the caller.
        this.pagerNewsItems = (ArrayList<? extends BusinessObject>) pagerNewsItems.clone();
        this.onStoryItemClick2 = onStoryItemClick2;
    }

    @Override
    public int getCount() {
        return pagerNewsItems.size();
    }

    @Override
    public Fragment getItem(int position) {
        return StoryDetailViewFragment2.newInstance(position, pagerNewsItems, onStoryItemClick2);
    }

    // Always recreate pages when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
