/*
 * Provides the cut screen's eraser panel: size and hardness seek bars plus eraser, redraw and zoom
 * buttons, all reporting to an EraserActionListener. Starting values for size and hardness arrive
 * as fragment arguments in onCreate and are applied to the bars and labels in onCreateView. Eraser
 * and redraw clicks call the listener first and then move the selection highlight. The seek bars
 * and the zoom button are wired to separate listener classes that receive this fragment. The
 * listener is also called during view creation, so it must be set before the view is built.
 */
package app.editor.panel;

import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.ui.option.OptionPanel;

public class EraserFragment extends Fragment implements OptionPanel {
	public SeekBar sizeSeekBar;
    public SeekBar hardnessSeekBar;
     public TextView sizeCountText;
     public int size;
     public int hardness;
     public TextView hardnessCountText;
     public EraserFragment.EraserActionListener listener;
     public ImageView imvEraser;
     public TextView textEraser;
     public View rootView;
     public LinearLayout btnEraser;
     public LinearLayout btnRedraw;
     public LinearLayout btnZoom;
     public TextView textRedraw;
     public ImageView imvZoom;
     public TextView textZoom;
     public ImageView imvRedraw;

    /**
     * Clears the selected state of the three button containers and then reports
     * onModeChanged(true). Each eraser or redraw click therefore gives the listener two calls: the
     * action itself, followed by this mode change.
     */
    public void resetButtonStates() {
        this.btnRedraw.setSelected(false);
        this.btnEraser.setSelected(false);
        this.btnZoom.setSelected(false);
        this.listener.onModeChanged(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, size and hardness keep their default of 0. A bundle that lacks either
        // key also yields 0 from getInt.
        if (getArguments() != null) {
            this.size = getArguments().getInt("size");
            this.hardness = getArguments().getInt("hardness");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.cut_eraser_fragment, container, false);
        getContext();
        this.hardnessCountText = (TextView) this.rootView.findViewById(R.id.tvHardnessCount);
        this.sizeCountText = (TextView) this.rootView.findViewById(R.id.tvSizeCount);
        this.sizeSeekBar = (SeekBar) this.rootView.findViewById(R.id.seekbar_size_cut);
        this.hardnessSeekBar = (SeekBar) this.rootView.findViewById(R.id.seekbar_hardness_cut);
        tintSeekBar(this.sizeSeekBar);
        tintSeekBar(this.hardnessSeekBar);
        // Progress is applied before the seek bar listeners are attached at the end of this
        // method, so these starting values are not reported back as changes.
        this.sizeSeekBar.setProgress(this.size);
        this.hardnessSeekBar.setProgress(this.hardness);
        this.sizeCountText.setText(String.valueOf(this.size));
        this.hardnessCountText.setText(String.valueOf(this.hardness));
        this.btnEraser = (LinearLayout) this.rootView.findViewById(R.id.btnEraser);
        this.btnRedraw = (LinearLayout) this.rootView.findViewById(R.id.btnRedraw);
        this.btnZoom = (LinearLayout) this.rootView.findViewById(R.id.btnZoom);
        this.imvZoom = (ImageView) this.rootView.findViewById(R.id.imvZoom);
        this.textZoom = (TextView) this.rootView.findViewById(R.id.textZoom);
        this.imvRedraw = (ImageView) this.rootView.findViewById(R.id.imvRedraw);
        this.textRedraw = (TextView) this.rootView.findViewById(R.id.textRedraw);
        this.imvEraser = (ImageView) this.rootView.findViewById(R.id.imvEraser);
        this.textEraser = (TextView) this.rootView.findViewById(R.id.textEraser);
        // Clears any earlier selection and leaves the eraser as the selected tool when the panel
        // first appears; this call also sends the first onModeChanged(true).
        resetButtonStates();
        this.btnEraser.setSelected(true);
        this.imvEraser.setSelected(true);
        this.textEraser.setSelected(true);
        this.btnZoom.setOnClickListener(new ZoomClickListener(this));
        this.btnEraser.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onEraserSelected();
                EraserFragment.this.resetButtonStates();
                EraserFragment.this.btnEraser.setSelected(true);
                EraserFragment.this.imvEraser.setSelected(true);
                EraserFragment.this.textEraser.setSelected(true);
            }
        });
        this.btnRedraw.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onRedraw();
                EraserFragment.this.resetButtonStates();
                EraserFragment.this.btnRedraw.setSelected(true);
                EraserFragment.this.imvRedraw.setSelected(true);
                EraserFragment.this.textRedraw.setSelected(true);
            }
        });
        this.sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekBarChangeListener(this));
        this.hardnessSeekBar.setOnSeekBarChangeListener(new HardnessSeekBarChangeListener(this));
        return this.rootView;
    }

    public final void tintSeekBar(SeekBar seekBar) {
        int accentColor = getResources().getColor(R.color.red_main);
        // SRC_ATOP paints the accent colour only over the drawable's existing pixels, so the bar
        // keeps its shape and transparency.
        seekBar.getProgressDrawable().setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
        // SeekBar.getThumb exists only from API 16, so older devices keep the default thumb
        // colour.
        if (Build.VERSION.SDK_INT >= 16) {
            seekBar.getThumb().setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Implemented by the host to receive the panel's actions. onModeChanged(true) arrives on every
     * button reset, including once while the view is being created.
     */
    public interface EraserActionListener {
        void onApply();

        void onEraserSelected();

        void onHardnessChanged(int i);

        void onModeChanged(boolean enabled);

        void onRedraw();

        void onSizeChanged(int i);

        void onZoom();
    }

}
