/*
 * Base for full-screen editor activities that hides the title bar and the status bar. onCreate
 * then sets the layout and calls the subclass hooks in a fixed order: initViews, createView,
 * createPresenter, and initData last. Pressing back does not leave at once; it opens a discard
 * confirmation and finishes only from that dialog's click handler.
 */
package app.editor.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import beautycam.technology.ltd.live.face.sticker.camera.R;
import com.garreza.cam.technology.app.util.AppUtils;

public abstract class BaseActivity<V extends BaseView, P extends ActivityConfig<V>> extends AppCompatActivity {

    public abstract P createPresenter();
    public abstract V createView();
    public abstract int getLayoutId();
    public abstract void initViews();
    public abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws when the content
        // is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(getLayoutId());
        initViews();
        // The view and presenter returned by these hooks are not stored by this class.
        createView();
        createPresenter();
        initData();
    }

    @Override
    public void onBackPressed() {
        // Back presses go through this dialog, so the activity finishes only when the dialog's
        // button handler calls finish().
        AppUtils.showConfirmDialog(BaseActivity.this, null, getString(R.string.discard_unsave_change), getString(R.string.discard), true, true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }
}
