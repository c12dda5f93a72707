/*
 * Hosts a DrawingView over sourceBitmap so the user can trace a path, then turns that path into
 * either a cut or a finished edit. sourceBitmap must be assigned before the view is created,
 * because it is passed to the drawing view and used for its fit matrix. The eraser button saves
 * the cropped bitmap to the private file "temp" and starts CutActivity with request code 2312;
 * onActivityResult reads that same file back into the drawing view. Apply renders the view into a
 * new bitmap, pushes it onto EditActivity's history and pops the back stack. Cancel, or apply with
 * no effect, calls MotionFragmentListener.onClose when a listener is set.
 */
package app.editor.panel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.editor.feature.cut.CutActivity;
import com.garreza.cam.technology.app.editor.util.ImageUtils;
import com.garreza.cam.technology.app.editor.view.draw.DrawingView;

import com.garreza.cam.technology.app.util.AppUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import android.content.Context;

public class MotionFragment
        extends Fragment
        implements View.OnClickListener, DrawingView.DrawingViewListener {
    /**
     * Maps the bar's progress to the drawing view's image count, with a floor of one. Progress 0
     * or 1 both give "1" and a count of 1, while 7 shows "7" and sets 7.
     */
    public SeekBar.OnSeekBarChangeListener countChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            if (progress <= 1) {
               MotionFragment.this.countText.setText("1");
               MotionFragment.this.drawView.setImageCount(1);
            } else {
               MotionFragment.this.countText.setText(progress+ ""
                       );
               MotionFragment.this.drawView.setImageCount(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    public AppCompatSeekBar brushSeekBar;
   public TextView countText;
   public View rootView;

    public LinearLayout footer;
    public LinearLayout.LayoutParams layoutParams;
    public LinearLayout linearContainer;
    public DrawingView drawView;
    public Bitmap sourceBitmap;
   public MotionFragmentListener listener;
    /**
     * Toggles demoMode on the drawing view for the length of a press. It returns false, so the
     * button's own touch handling still runs.
     */
    public View.OnTouchListener drawTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // The demo is shown only while the button is held down
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                DrawingView drawingView = MotionFragment.this.drawView;
                if (drawingView != null) {
                    drawingView.demoMode = true;
                    drawingView.invalidate();
                }
            }
            if ( motionEvent.getAction() == MotionEvent.ACTION_UP){
                DrawingView drawingView = MotionFragment.this.drawView;
                if (drawingView != null) {
                    drawingView.demoMode = false;
                    drawingView.invalidate();
                }
            }
            return false;
        }
    };

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // 2312 matches the request code used when CutActivity is started, and -1 is
        // Activity.RESULT_OK. The intent's contents are not read, because the result bitmap is
        // taken from the "temp" file.
        if (i == 2312 && i2 == -1 && intent != null) {
            if (this.drawView != null) {
                try (InputStream in = getActivity().openFileInput("temp")) {
                    this.drawView.setCroppedBitmap(BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_motion, container, false);
        this.rootView.findViewById(R.id.button_apply_action).setOnClickListener(this);
        this.rootView.findViewById(R.id.button_cancel_action).setOnClickListener(this);
        this.rootView.findViewById(R.id.btnReset).setOnClickListener(this);
        this.rootView.findViewById(R.id.btnEraser).setOnClickListener(this);
        this.rootView.findViewById(R.id.btnDemo).setOnTouchListener(this.drawTouchListener);
        this.linearContainer = (LinearLayout) this.rootView.findViewById(R.id.linear);
        LinearLayout applyHeader = (LinearLayout) this.rootView.findViewById(R.id.apply_header);
        this.footer = (LinearLayout) this.rootView.findViewById(R.id.footer);
        LinearLayout supportFooter = (LinearLayout) this.rootView.findViewById(R.id.supportFooter);
        this.brushSeekBar = (AppCompatSeekBar) this.rootView.findViewById(R.id.seekBar);
        this.countText = (TextView) this.rootView.findViewById(R.id.tvCount);
        this.brushSeekBar.setOnSeekBarChangeListener(this.countChangeListener);
        ImageUtils.tintSeekBar(getActivity(), this.brushSeekBar, R.color.red_main, R.color.red_main);
        Toast.makeText(getActivity(), this.getResources().getString(R.string.toast_draw), Toast.LENGTH_SHORT).show();
        int middlew = this.getResources().getDisplayMetrics().widthPixels;
        int middleh = this.getResources().getDisplayMetrics().heightPixels;
        this.getResources().getDimension(R.dimen.height_toolbar);
        this.getResources().getDimension(R.dimen.dp100);
        // The drawing view is created here with sourceBitmap and this fragment as its
        // DrawingViewListener, then added to the linear container below.
        this.drawView = new DrawingView(this.getContext(), this.sourceBitmap, this);
        // 146dp is subtracted from the screen height before fitting. On a 1080x2340 screen at
        // density 3, that is 438px, so the bitmap is fitted into 1080x1902.
        int lheight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 146.0f, this.getResources().getDisplayMetrics());
        Matrix mat = AppUtils.getFitMatrix(this.sourceBitmap, middlew, middleh - lheight - 0);
        this.drawView.setupMatrix(mat);
        this.layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.linearContainer.addView(this.drawView, this.layoutParams);
        applyHeader.bringToFront();
        this.footer.setVisibility(View.INVISIBLE);
        // The count listener is already attached, so a change to 5 also sets the drawing view's
        // image count. The label is set directly as well, because no callback fires if the bar
        // already stands at 5.
        this.brushSeekBar.setProgress(5);
        this.countText.setText("5");
        return this.rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping these references makes the click handlers that check drawView or listener for
        // null skip their work after detach.
        this.listener = null;
        this.drawView = null;
        this.rootView = null;

    }

    public void onClick(View view) {
        DrawingView drawingView;
        switch (view.getId()) {
            case R.id.btnEraser:
                // A cut is offered only once the drawing view reports its path as finished;
                // otherwise control falls through to the hint toast below.
                if (this.drawView != null && this.drawView.pathFinished) {
                    FileOutputStream fos;

                    // The cropped bitmap travels through the file, while the path points and
                    // bounds travel as intent extras.
                    Bitmap bit = this.drawView.getCroppedBitmap();
                    ArrayList<Point> points = (ArrayList<Point>) this.drawView.getPointsList();
                    // The cut screen reads the cropped bitmap back from this file
                    try {
                        // MODE_PRIVATE overwrites any earlier "temp" file.
                        fos = this.getActivity().openFileOutput("temp", Context.MODE_PRIVATE);
                        try {
                            if (!bit.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                                throw new IOException("compress failed");
                            }
                            fos.flush();
                        } finally {
                            fos.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while writing the file, including a false return from
                        // compress, leaves the switch here, so CutActivity is never started
                        // without a bitmap to read.
                        break;
                    }

                    Intent it = new Intent(this.getActivity(), CutActivity.class);
                    it.putParcelableArrayListExtra("crop_path", points);
                    it.putExtra("from", 999);
                    it.putParcelableArrayListExtra("points", drawView.getListPoint());
                    it.putExtra("boundLeft", drawView.getBoundLeft());
                    it.putExtra("boundTop", drawView.getBoundTop());
                    // The result comes back in onActivityResult under this same request code.
                    this.startActivityForResult(it, 2312);


                    break;

                }
                Toast.makeText(getActivity(), this.getString(R.string.toast_draw), Toast.LENGTH_SHORT).show();
                break;
            case R.id.btnReset:
                if (this.drawView != null) {
                    drawingView = this.drawView;
                    // Returns the drawing view to its first-draw state. The path points and crop
                    // path are dropped, and the paint is rebuilt from the view's stroke width,
                    // colour and path effect. Every path and result flag is cleared, and the
                    // footer is hidden again.
                    drawingView.pathPoints.clear();
                    drawingView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    drawingView.paint.setStyle(Paint.Style.STROKE);
                    drawingView.paint.setPathEffect(drawingView.pathEffect);
                    drawingView.paint.setStrokeWidth(drawingView.strokeWidth);
                    drawingView.paint.setColor(drawingView.paintColor);
                    drawingView.pathPoints = new ArrayList<>();
                    drawingView.pathStarted = false;
                    drawingView.pathFinished = false;
                    drawingView.renderingResult = false;
                    drawingView.hasEffect = false;
                    drawingView.cropPath = null;
                    drawingView.firstDraw = true;
                    drawingView.invalidate();
                    this.rootView.findViewById(R.id.footer).setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.button_apply_action:
                drawingView = this.drawView;
                if (drawingView != null) {
                    // hasEffect decides the outcome: with an effect the view is rendered and
                    // committed, and without one the panel closes through the listener.
                    if (drawingView.hasEffect) {
                        // renderingResult is set before draw(...) below, which runs synchronously
                        // on the offscreen canvas; invalidate() only schedules a later redraw of
                        // the on-screen view.
                        drawingView.renderingResult = true;
                        drawingView.invalidate();
                        drawingView.guidePath.reset();
                        // The output bitmap takes sourceBitmap's width and height and uses
                        // ARGB_8888, so transparent areas of the render are kept.
                        Bitmap b = Bitmap.createBitmap(drawingView.sourceBitmap.getWidth(), drawingView.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        drawingView.draw(new Canvas(b));
                        // The cast requires the host activity to be an EditActivity.
                        EditActivity editActivity = (EditActivity) getActivity();
                        editActivity.pushHistory(b);
                        // Pop every entry left on the back stack
                        FragmentManager manager = editActivity.getSupportFragmentManager();
                        // popBackStack is asynchronous, so the entry count stays the same while
                        // the loop runs and one pop is queued per entry; for example, three
                        // entries give three pops.
                        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
                            manager.popBackStack();
                        }
                        break;
                    } else {
                        MotionFragmentListener motionFragmentListener = this.listener;
                        if (motionFragmentListener != null) {
                            motionFragmentListener.onClose();
                            break;
                        }
                    }
                    return;
                }
                return;
          case R.id.button_cancel_action:
                // Cancel discards the drawing without rendering anything and only asks the
                // listener to close.
                MotionFragmentListener motionFragmentListener = this.listener;
                if (motionFragmentListener != null) {
                    motionFragmentListener.onClose();
                }
                break;
            default:
                break;
        }
    }

    public interface MotionFragmentListener {
        void onClose();
    }
}
