/*
 * Routes the first banner button to requestStoragePermission with request code 2042 and the home
 * screen's activity as host.
 */
package app.home.feature;

import android.view.View;

public final class Banner1ClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.home.requestStoragePermission(2042, this.home.context);
    }
    private final HomeActivity home;
    public Banner1ClickListener(HomeActivity home) {
        this.home = home;
    }
}
