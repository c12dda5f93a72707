/*
 * Close callback that starts AlbumActivity with a plain explicit intent from the activity it was
 * built with; the intent carries no extras and asks for no result.
 */
package app.home.feature;

import android.app.Activity;
import android.content.Intent;

import com.ads.manager.core.base.OnCloseListener;
import com.garreza.cam.technology.app.home.album.AlbumActivity;

public final class AlbumOpenCallback implements OnCloseListener {
    @Override
    public final void onClose() {
        Activity activity = this.activity;
        activity.startActivity(
                new Intent(activity, AlbumActivity.class));
    }
    private final Activity activity;
    public AlbumOpenCallback(Activity activity) {
        this.activity = activity;
    }
}
