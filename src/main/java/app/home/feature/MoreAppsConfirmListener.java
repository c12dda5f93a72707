/*
 * First tries the store's own link scheme. If no app can handle it, tries the store web page. If
 * that also fails, the click does nothing.
 */
package app.home.feature;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.garreza.cam.technology.app.home.activity.StartHomeActivity;

/**
 * "Ok" of the more-apps dialog: opens the app's Play Store page, in the store app when there is
 * one, else in the browser.
 */
public final class MoreAppsConfirmListener implements DialogInterface.OnClickListener {
    private final HomeActivity home;
    private final StartHomeActivity context;

    public MoreAppsConfirmListener(HomeActivity home, StartHomeActivity context) {
        this.home = home;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The context's own package name, so the page opened is this app's listing.
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Reached only when no app on the device handles the store scheme.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
