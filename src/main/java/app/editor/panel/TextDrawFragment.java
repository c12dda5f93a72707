/*
 * A fragment for entering styled text. It inflates a layout with a stroked text field, size and
 * stroke-width sliders, a three-column font grid filled from the assets folder font_text, and
 * colour, done, cancel and reset buttons. Each button forwards to a listener class that holds this
 * fragment, and font taps go to FontSelectListener, which sets the typeface on inputText. Slider
 * progress is treated as a percent and turned into pixel sizes by mapProgress. close() resets the
 * drawing fragment's mode, removes this fragment through the hosting EditActivity, and hides the
 * keyboard.
 */
package app.editor.panel;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import studio.photo.editor.feature.edit.ui.view.seekbar.listener.SeekBarChangeListener;
import com.garreza.cam.technology.app.editor.feature.draw.StrokedEditText;
import app.text.fontpicker.FontListAdapter;
import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

import java.io.IOException;

import com.photo.kit.studio.core.editor.action.LiveColorListener;
import app.editor.brush.CancelButtonListener;
import com.garreza.cam.technology.app.util.AppUtils;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.PositiveButtonListener;

public class TextDrawFragment extends Fragment {

    /**
     * The font position the adapter starts with as selected.
     */
    public static final int DEFAULT_INDEX = 0;
    public ImageButton resetButton;
    public ImageButton doneButton;
    public ImageView bgImage;
    public ImageButton cancelButton;
    public TextView sizeText;
    public TextView strokeWidthText;
    public StrokedEditText inputText;
    public ImageView strokeImage;
    public RecyclerView fontList;
    public FontListAdapter fontAdapter;
    /**
     * File names listed from font_text. It is null if the listing failed, and FontSelectListener
     * reads it by grid position.
     */
    public String[] fontNames;
    public int fontIndex;

    public SeekBar sizeSeekBar;
    public SeekBar strokeWidthSeekBar;

    public TextDrawFragment() {
    }

    public void close() {
        // Must only run while attached to an EditActivity that holds a fragment tagged
        // drawImageFragment; otherwise the cast or the resetDrawMode call throws.
        DrawImageFragment drawImageFragment = (DrawImageFragment) getActivity().getSupportFragmentManager().findFragmentByTag("drawImageFragment");
        drawImageFragment.resetDrawMode();
        ((EditActivity) getActivity()).removeFragment(this);
        AppUtils.hideKeyboard(getActivity());
    }

    public final void showColorPicker() {
        Context context = getContext();
        ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(context);
        builder.alertDialogBuilder.setTitle("Color Picker");
        // -1 is the ARGB int 0xFFFFFFFF, so the picker opens on opaque white.
        builder.initialColor(-1);
        builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        builder.colorPickerView.setDensity(12);
        // LiveColorListener is added to the picker view's listener list, so it receives colour
        // changes while the user is still picking.
        builder.colorPickerView.listeners.add(LiveColorListener.INSTANCE);
        ColorPickCallback callback = new ColorPickCallback(this);
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = builder.alertDialogBuilder;
        // OK is wired to the builder and a ColorPickCallback bound to this fragment; Cancel uses
        // the shared CancelButtonListener.
        PositiveButtonListener positiveListener = new PositiveButtonListener(builder, callback);
        dialogBuilder.setPositiveButton("OK", positiveListener);
        dialogBuilder.setNegativeButton("Cancel", CancelButtonListener.INSTANCE);
        builder.build().show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_draw_fragment, container, false);
        cancelButton = view.findViewById(R.id.buttonCancel);
        doneButton = view.findViewById(R.id.buttonDone);
        resetButton = view.findViewById(R.id.btnReset);
        sizeText = view.findViewById(R.id.textSize);
        sizeSeekBar = view.findViewById(R.id.sbSize);
        inputText = view.findViewById(R.id.edInput);
        strokeWidthText = view.findViewById(R.id.textWidthStroke);
        strokeWidthSeekBar = view.findViewById(R.id.sbWidthStroke);
        fontList = view.findViewById(R.id.reFont);
        bgImage = view.findViewById(R.id.imvBgBg);
        strokeImage = view.findViewById(R.id.imvBgStroke);
        String[] fontNames;
        try {
            // An IOException leaves fontNames null, and that null is passed on to the adapter and
            // the field.
            fontNames = getActivity().getAssets().list("font_text");
        } catch (IOException e) {
            e.printStackTrace();
            fontNames = null;
        }

        this.fontNames = fontNames;
        fontAdapter = new FontListAdapter(fontNames, getContext(), DEFAULT_INDEX);
        // The selection listener is set before setAdapter, so it is in place before the first tap.
        fontAdapter.listener = new FontSelectListener(this);
        fontList.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        fontList.setAdapter(fontAdapter);
        bgImage.setOnClickListener(new BackgroundColorClickListener(this));
        strokeImage.setOnClickListener(new StrokeColorClickListener(this));
        doneButton.setOnClickListener(new ConfirmTextClickListener(this));
        cancelButton.setOnClickListener(new TextDrawCancelClickListener(this));
        resetButton.setOnClickListener(new ResetClickListener(this));
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onProgressUpdated(SeekBar seekBar, int progress, boolean b) {
                // Worked example: progress 50 maps to 127 * 50 / 100 + 1 = 64.5 px, and the label
                // shows 64 after the int cast of getTextSize.
                inputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mapProgress(progress, 1, 128));
                sizeText.setText(new StringBuilder("Font Size: ")
                  .append((int) inputText.getTextSize())
                  .append(" px")
                  .toString());
            }
        });
        strokeWidthSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onProgressUpdated(SeekBar seekBar, int progress, boolean b) {
                // Progress 50 gives a stroke of 9 * 50 / 100 + 1 = 5.5, shown as 5. requestLayout
                // makes the field measure itself again with the new stroke.
                inputText.set_strokeWidth(mapProgress(progress, 1, 10));
                inputText.requestLayout();
                strokeWidthText.setText(new StringBuilder(" Stroke: ")
                  .append((int) mapProgress(progress, 1, 10))
                  .append(" px")
                  .toString());
            }
        });
        return view;
    }


    public float mapProgress(int progress, float min, float max) {
        // A linear map where progress 0 gives min and 100 gives max, and values above 100 run past
        // max. The float product avoids integer division: for progress 25 from 1 to 10, the result
        // is 9 * 25 / 100 + 1 = 3.25.
        return (max - min) * progress / 100.0F + min;
    }
}
