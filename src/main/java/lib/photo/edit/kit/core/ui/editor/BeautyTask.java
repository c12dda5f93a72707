package lib.photo.edit.kit.core.ui.editor;

import android.content.Context;

import lib.photo.edit.kit.core.util.StepTask;

import com.garreza.cam.technology.app.editor.base.EditActivity;

/**
 * Opening the editor straight on beauty: writes the image to "temp" like every step, then opens the
 * beauty effects.
 */
public class BeautyTask extends StepTask {
    public final EditActivity activity;

    public BeautyTask(Context context, EditActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.presenter.showBeauty();
    }

    @Override
    public void onCancel() {
        activity.finishIfNeeded();
    }
}
