/*
 * Serves pager pages from two public lists that callers fill in. Only the page on screen is
 * resumed because of BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
 */
package app.editor.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of sticker or frame grids, one fragment per category. Titles may be fewer than pages.
 */
public class StickerPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * getCount reads this list's size, so fill it before setting the adapter or call
     * notifyDataSetChanged afterwards.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public StickerPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A page with no title gets null.
        return position < titles.size() ? titles.get(position) : null;
    }
}
