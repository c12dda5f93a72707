/*
 * Routes the second banner button to requestStoragePermission with request code 205 and the home
 * screen's activity as host.
 */
package app.home.feature;

import android.view.View;

public final class Banner2ClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.home.requestStoragePermission(205, this.home.context);
    }
    private final HomeActivity home;
    public Banner2ClickListener(HomeActivity home) {
        this.home = home;
    }
}
