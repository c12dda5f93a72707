/*
 * On a tap in ImageFragment, reads the home activity's current ViewPager page and requests storage
 * permission with code 218 and the activity's stored context.
 */
package app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.home.activity.StartHomeActivity;
import app.home.feature.HomeActivity;

public final class HomeTabClickListener implements View.OnClickListener {
    public final ImageFragment fragment;

    public HomeTabClickListener(ImageFragment imageFragment) {
        this.fragment = imageFragment;
    }
    @Override
    public final void onClick(View view) {
        // The fragment's imageClickListener must be a HomeActivity, or this cast throws
        // ClassCastException.
        HomeActivity homeActivity = (HomeActivity) fragment.imageClickListener;

        StartHomeActivity context = homeActivity.context;

        int currentItem = homeActivity.viewPager.getCurrentItem();

        // Pages 0 to 3 all make the same request; any other page index does nothing.
        if (currentItem == 0) {
            homeActivity.requestStoragePermission(218, context);
        } else if (currentItem == 1) {
            homeActivity.requestStoragePermission(218, context);
        } else if (currentItem == 2) {
            homeActivity.requestStoragePermission(218, context);
        } else if (currentItem == 3) {
            homeActivity.requestStoragePermission(218, context);
        }

    }
}
