/*
 * Hosts an EraserView built from the mask bitmap, the source bitmap, a destination path and a
 * matrix. A caller assigns these public fields, and they must be set before onCreateView runs,
 * because the view reads them there. The activity is captured in onCreate and used as the view's
 * context. Done and Cancel taps go to listeners that receive the fragment itself, and
 * EraserCallback carries a result bitmap out.
 */
package app.editor.panel;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.eraser.EraserView;

public class EraserFragment2 extends Fragment {
    public FragmentActivity activity;
    public Bitmap srcBitmap;
    public Bitmap maskBitmap;
    public Matrix matrix;
    public EraserView eraserView;
    public RelativeLayout rootLayout;
    public ImageButton doneButton, cancelButton;
    public View rootView;
    public EraserCallback callback;
    public Path path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_eraser_image, container, false);
        rootLayout = rootView.findViewById(R.id.rootImage);

        doneButton = rootView.findViewById(R.id.buttonDone);
        cancelButton = rootView.findViewById(R.id.buttonCancel);

        eraserView = new EraserView(activity, maskBitmap, srcBitmap);
        eraserView.setDestPath(path);
        eraserView.setupMatrix(matrix);

        rootLayout.addView(eraserView);

        cancelButton.setOnClickListener(new EraserCancelClickListener(this));

        doneButton.setOnClickListener(new EraserDoneClickListener(this));
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Dropping these references lets the view hierarchy be collected even while the fragment
        // object is still held.
        eraserView = null;
        rootView = null;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Its only method has an empty default body, so implementers need not override it.
     */
    public interface EraserCallback {
        /** The erased picture, when Done is tapped. */
        default void onEraseDone(Bitmap bitmap) {
        }
    }

}
