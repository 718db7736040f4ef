// Stand-in for the RollViewPager library (com.jude): the banner's page click callback.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    /** @param position the real (not looped) position of the page clicked */
    void onItemClick(int position);
}
