package lib.photo.edit.kit.core.ui.editor.presenter;

import android.content.Context;

import com.garreza.cam.technology.app.editor.base.EditActivityCallback;
import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

import app.editor.base.ActivityConfig;

import com.garreza.cam.technology.app.editor.base.EditActivity;

/**
 * The editor's presenter. The effect screen reads the editor's requestType to pick its tabs:
 * 2041 shows every tab, 2042 the beauty tab alone (the same codes as the menu items).
 */
public class EditPresenter extends ActivityConfig<EditActivityCallback> {
    public final Context context;

    public EditPresenter(Context context, EditActivityCallback view) {
        this.context = context;
        attachView(view);
    }

    public void showEffect() {
        openEffect(2041);
    }

    public void showBeauty() {
        openEffect(2042);
    }

    public void openEffect(int menuType) {
        EditActivity editor = (EditActivity) view;
        editor.requestType = menuType;
        editor.effectFragment = EffectFragment.newInstance(null, null);
        editor.effectFragment.setBitmap(editor.currentBitmap);
        editor.commitFragment(editor.effectFragment, "effectFragment");
    }
}
