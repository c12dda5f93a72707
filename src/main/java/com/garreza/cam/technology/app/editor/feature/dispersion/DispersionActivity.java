/*
 * Opens the dispersion editor on a region of an image. The image file path, a list of points and
 * crop-view sizes arrive as intent extras. The points become a Path outline and the file is
 * decoded into a Bitmap. A fit matrix is computed for the screen area above the bottom controls,
 * and all of these go to a DispersionFragment that is placed in rootView on the back stack. The
 * fragment reports back through dispersionCallback, whose onCancel closes the activity.
 */
package com.garreza.cam.technology.app.editor.feature.dispersion;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.garreza.cam.technology.app.util.AppUtils;

import app.editor.panel.DispersionFragment;

import java.util.ArrayList;

public class DispersionActivity extends AppCompatActivity {
    /**
     * Handed to the fragment in onCreate; cancelling from the fragment ends the whole activity,
     * not just the fragment.
     */
    public DispersionFragment.DispersionCallback dispersionCallback = new DispersionFragment.DispersionCallback() {
        @Override
        public void onCancel() {
            finish();
        }

        @Override
        public void onResult(Bitmap bitmap) {

        }
    };

    @Override
    public void onBackPressed() {
        // The fragment added in onCreate is the only back-stack entry, so at one entry Back closes
        // the activity instead of popping it and leaving an empty rootView.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispersion);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // A one-element array that carries the image path out of the extras branch to the decode
        // call below.
        final String[] str = {""};

        Path path = new Path();
        Matrix mMatrix = new Matrix();
        if (getIntent() != null) {
            ArrayList<Point> arrayListPoint = getIntent().getExtras().getParcelableArrayList("pathCrop");
            // The first point starts the outline with moveTo and every later one adds a straight
            // segment with lineTo; the path is not closed here, and an empty list gives an empty
            // path.
            for (int i = 0; i < arrayListPoint.size(); i++) {
                if (i == 0)
                    path.moveTo(arrayListPoint.get(i).x, arrayListPoint.get(i).y);
                else
                    path.lineTo(arrayListPoint.get(i).x, arrayListPoint.get(i).y);
            }
            int widthCropView = getIntent().getExtras().getInt("widthCropView");
            int heightCropView = getIntent().getExtras().getInt("heightCropView");
            str[0] = getIntent().getExtras().getString("pathImage");
        } else {
            finish();
        }
        // The fit box spans the full screen width. For example, a 1080x2340 screen at density 3
        // gives 156dp = 468px, so the box is 1080x1872.
        int maxSize = width;
        // Leave 156dp of the screen height for the bottom controls
        int maxSizeHeight = (int) (height - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 156,
                getResources().getDisplayMetrics()));
        Bitmap bitmap = BitmapFactory.decodeFile(str[0]);
        mMatrix = AppUtils.getFitMatrix(bitmap, maxSize, maxSizeHeight);
        DispersionFragment fragment = new DispersionFragment();
        // All four fields are set before the transaction commits; commit runs asynchronously, so
        // they are in place before the fragment builds its views.
        fragment.callback = dispersionCallback;
        fragment.sourceBitmap = bitmap;
        fragment.clipPath = path;
        fragment.matrix = mMatrix;
        FragmentTransaction backStackRecord = getSupportFragmentManager().beginTransaction();
        backStackRecord.replace(R.id.rootView, fragment, "fragmentDispersion");
        // This adds the single entry that onBackPressed counts.
        backStackRecord.addToBackStack(null);
        backStackRecord.commit();
    }
}
