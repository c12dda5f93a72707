/*
 * Follows pager swipes in the fragment's sticker strip: the page index becomes the strip's
 * selected item and is scrolled into view, so page and item indices must line up.
 */
package app.editor.callout3;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the category strip on the page the pager shows.
 */
public class PageChangeHandler extends ViewPager.SimpleOnPageChangeListener {

    public final StickerPickerFragment fragment;

    public PageChangeHandler(StickerPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.stickerAdapter.setSelectedPosition(position);
        fragment.stickerList.scrollToPosition(position);
    }
}
