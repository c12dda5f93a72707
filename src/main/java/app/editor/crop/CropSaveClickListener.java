/*
 * Starts the crop save when the done button is tapped. It shows the progress spinner and hides the
 * done button's container. It then stops the crop view's animations so the captured state is
 * final, and records the crop rectangle, image bounds, scale and angle. These go to uCrop's
 * BitmapCropTask, which runs on the AsyncTask thread pool and reports to a CropResultCallback.
 */
package app.editor.crop;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.feature.crop.CropActivity;
import com.garreza.cam.technology.app.editor.feature.crop.GestureCropImageView;
import com.yalantis.ucrop.model.CropParameters;
import com.yalantis.ucrop.model.ImageState;
import com.yalantis.ucrop.task.BitmapCropTask;
import com.yalantis.ucrop.util.RectUtils;

public final class CropSaveClickListener implements View.OnClickListener {
    public final CropActivity cropActivity;

    @Override
    public final void onClick(View view) {
        CropActivity activity = this.cropActivity;
        View progress = activity.findViewById(R.id.progressSave);
        progress.setVisibility(View.VISIBLE);
        ((View) activity.doneButton.getParent()).setVisibility(View.INVISIBLE);
        CropResultCallback callback = new CropResultCallback(activity);
        GestureCropImageView cropView = activity.cropImageView;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        cropView.cancelAllAnimations();
        // false applies the wrap without animating, so the values read next already reflect it.
        cropView.setImageToWrapCropBounds(false);
        // The rotated image corners are reduced to their bounding rectangle, which the crop task
        // needs.
        ImageState imageState = new ImageState(cropView.mCropRect, RectUtils.trapToRect(cropView.mCurrentImageCorners), cropView.getCurrentScale(),
                cropView.getCurrentAngle());
        // PNG ignores the quality value of 100. Output size is capped by the view's maximum result
        // dimensions.
        CropParameters cropParameters = new CropParameters(cropView.mMaxResultImageSizeX, cropView.mMaxResultImageSizeY, format, 100, cropView.getImageInputPath(),
                cropView.getImageOutputPath(), cropView.getExifInfo());
        new BitmapCropTask(cropView.getViewBitmap(), imageState, cropParameters, callback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public CropSaveClickListener(CropActivity cropActivity) {
        this.cropActivity = cropActivity;
    }
}
