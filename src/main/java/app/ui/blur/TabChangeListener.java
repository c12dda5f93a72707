/*
 * Switches the fragment's shown panel when a tab is selected; any position other than 0 picks the
 * blur strength panel.
 */
package app.ui.blur;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab 0 shows the brush panel, tab 1 the blur strength panel.
 */
public final class TabChangeListener implements TabLayout.OnTabSelectedListener {
    public final BlurEraserFragment fragment;

    public TabChangeListener(BlurEraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.showFragment(tab.getPosition() == 0 ? fragment.blurFragment : fragment.blurCutFragment2);
    }

    /**
     * Unselecting or reselecting a tab changes nothing.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
