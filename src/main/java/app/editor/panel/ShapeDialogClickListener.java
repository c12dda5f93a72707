/*
 * Opens the shape settings dialog of the drawing screen and switches the draw view into shape
 * mode. The dialog is seeded from the draw view's current stroke flag, color, opacity and shape
 * index. Each control gets a listener that shares the fragment, the radio buttons and the preview
 * image, so any change can rebuild the preview. SET is handled by SetDialogListener and CANCEL by
 * a shared instance.
 */
package app.editor.panel;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;
import app.editor.callout2.CalloutAdapter;
import com.garreza.cam.technology.app.util.LayoutMath;

import app.editor.brush.CancelButtonListener;

import java.util.ArrayList;
import java.util.Iterator;

public final class ShapeDialogClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;

    @Override
    public final void onClick(View view) {
        DrawImageFragment fragment = this.fragment;

        // The brush size is set before resetToolIcons, and the shape icon is marked active only at
        // the end, after the dialog is shown.
        fragment.brushSize = 442;
        fragment.resetToolIcons();

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(fragment.getContext());
        LayoutInflater inflater = fragment.getLayoutInflater();

        View inflate = inflater.inflate(R.layout.dialog_shape, null);
        builder.setView(inflate);
        // Not cancelable, so the back key and taps outside do not close it; only the two buttons
        // do.
        builder.setCancelable(false);

        RadioButton radioButtonFill = (RadioButton) inflate.findViewById(R.id.radioFill);
        RadioButton radioButtonStroke = (RadioButton) inflate.findViewById(R.id.radioStroke);

        // Exactly one radio button ends up checked, following the draw view's stroke flag; the
        // preview load below reads this state.
        if (fragment.drawView.getIsStroke()) {
            radioButtonStroke.setChecked(true);
            radioButtonFill.setChecked(false);
        } else {
            radioButtonStroke.setChecked(false);
            radioButtonFill.setChecked(true);
        }

        TextView tvFill = (TextView) inflate.findViewById(R.id.tvFill);
        TextView tvStroke = (TextView) inflate.findViewById(R.id.tvStroke);
        TextView tvSet = (TextView) inflate.findViewById(R.id.tvSet);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tvCancel);

        ImageView imvPreview = (ImageView) inflate.findViewById(R.id.imvPreview);

        SeekBar sbOpacity = (SeekBar) inflate.findViewById(R.id.sbOpacity);
        TextView tvDetailsOpacity = (TextView) inflate.findViewById(R.id.tvDetailsOpacity);
        ImageButton btnIncreaseOpacity = (ImageButton) inflate.findViewById(R.id.increaseOpacity);
        ImageButton btnDecreaseOpacity = (ImageButton) inflate.findViewById(R.id.decreaseOpacity);
        ImageButton btnColor = (ImageButton) inflate.findViewById(R.id.btnColor);

        btnColor.setBackgroundColor(fragment.drawView.getColorShape());

        RecyclerView rePaint = (RecyclerView) inflate.findViewById(R.id.rePaint);

        // Every shape name becomes a path in the stroke folder whatever fill mode is chosen; for
        // example a name x gives shape/stroke/x.
        ArrayList list = new ArrayList();
        Iterator iterator = fragment.shapeNames.iterator();
        while (iterator.hasNext()) {
            list.add("shape/stroke/" + ((String) iterator.next()));
        }

        CalloutAdapter adapter = new CalloutAdapter(list);
        adapter.listener = new ShapeSelectListener(fragment, adapter, radioButtonStroke, imvPreview);

        // The preview is loaded for the current shape index with the stroke choice set above, kept
        // in fragment.shapeBitmap, then shown with the stored opacity applied.
        fragment.shapeBitmap = fragment.loadShapeBitmap(fragment.shapeNames.get(fragment.drawView.getIndexShape()), radioButtonStroke.isChecked(), fragment.drawView.getColorShape());

        imvPreview.setImageBitmap(
                fragment.applyAlpha(
                        fragment.shapeBitmap,
                        fragment.drawView.getOpacityShape()
                )
        );

        adapter.setSelectedIndex(fragment.drawView.getIndexShape());
        // Orientation 0 is RecyclerView.HORIZONTAL, so the shapes fill three rows and scroll
        // sideways.
        rePaint.setLayoutManager(new GridLayoutManager(fragment.getContext(), 3, 0, false));
        rePaint.setAdapter(adapter);

        // The percentage of the stored opacity on a 0 to 255 scale is computed twice: once passed
        // to withProgress together with the seek bar, and once appended before " %".
        tvDetailsOpacity.setText(
                LayoutMath.withProgress(
                        sbOpacity,
                        (int) fragment.toPercent(fragment.drawView.getOpacityShape(), 0.0f, 255.0f)
                ).append((int) fragment.toPercent(fragment.drawView.getOpacityShape(), 0.0f, 255.0f)).append(" %").toString()
        );

        sbOpacity.setOnSeekBarChangeListener(new OpacityChangeListener(fragment, tvDetailsOpacity, imvPreview));
        btnColor.setOnClickListener(new ColorPickClickListener(fragment, btnColor, radioButtonStroke, imvPreview));
        btnIncreaseOpacity.setOnClickListener(new IncreaseClickListener(sbOpacity));
        btnDecreaseOpacity.setOnClickListener(new DecreaseClickListener(sbOpacity));
        tvFill.setOnClickListener(new FillClickListener(fragment, radioButtonFill, radioButtonStroke, imvPreview));
        // The Stroke label is routed to the same listener type as the Stroke radio button, while
        // the Fill label and the Fill radio button use two different listener types.
        tvStroke.setOnClickListener(new StrokeRadioListener(fragment, radioButtonFill, radioButtonStroke, imvPreview));

        radioButtonFill.setOnClickListener(new FillRadioListener(fragment, radioButtonStroke, imvPreview));
        radioButtonStroke.setOnClickListener(new StrokeRadioListener(fragment, radioButtonFill, radioButtonStroke, imvPreview));

        builder.setNegativeButton("CANCEL", CancelButtonListener.INSTANCE);
        builder.setPositiveButton("SET", new SetDialogListener(fragment)).create().show();

        // Shape mode is switched on, with erasing and text off, as soon as the dialog opens rather
        // than when SET is pressed.
        fragment.drawView.setErasering(false);
        fragment.drawView.setTexting(false);
        fragment.drawView.setIsShape(true);

        fragment.imvShape.setImageResource(R.drawable.ic_shape_active);
        fragment.tvShape.setTextColor(fragment.getResources().getColor(R.color.editor_selected_item));
    }

    public ShapeDialogClickListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }
}
