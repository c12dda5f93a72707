/*
 * Routes the feature button to requestStoragePermission with request code 101 and the home
 * screen's activity as host.
 */
package app.home.feature;

import android.view.View;

public final class FeatureClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.home.requestStoragePermission(101, this.home.context);
    }
    private final HomeActivity home;
    public FeatureClickListener(HomeActivity home) {
        this.home = home;
    }
}
