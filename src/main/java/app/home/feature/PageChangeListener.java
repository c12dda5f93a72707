/*
 * Keeps the home subtitle hidden while the first slider page is selected and visible on every
 * other page; the scroll callbacks do nothing.
 */
package app.home.feature;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final HomeActivity home;
    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageSelected(int position) {
        // Position 0 holds the ad page when setupViews inserted one; for example, selecting page 2
        // makes the subtitle visible.
        if(position == 0)
        {
            home.subTitle.setVisibility(View.INVISIBLE);
        }
        else
        {
            home.subTitle.setVisibility(View.VISIBLE);
        }
    }
    public PageChangeListener(HomeActivity home) {
        this.home = home;
    }
}
