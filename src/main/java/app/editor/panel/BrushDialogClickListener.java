/*
 * Handles a tap on the drawing fragment's brush control. It hides the fragment's llSb bar, then
 * either builds and shows a brush settings dialog or resets the draw mode. The dialog seeds its
 * color button, brush list and six seek bars from the fragment's main drawView. It mirrors those
 * values into a new BrushPreviewView, which it stores on the fragment as auxDrawView. Each seek
 * bar gets a change listener and a pair of step buttons. All the listeners are given the same
 * fragment, and SET hands that fragment to ApplyBrushSettingsListener.
 */
package app.editor.panel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.callout2.BrushPreviewView;
import app.editor.callout2.CalloutAdapter;
import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

import java.text.DecimalFormat;

import app.editor.brush.CancelButtonListener;

/**
 * Each instance is bound to one DrawImageFragment, and everything it reads or writes lives on that
 * fragment.
 */
public final class BrushDialogClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;

    public BrushDialogClickListener(DrawImageFragment drawImageFragment) {
        this.fragment = drawImageFragment;
    }

    @Override
    public final void onClick(View view) {
        final DrawImageFragment drawImageFragment = this.fragment;
        // This is hidden on both paths, so the bar stays hidden whether the dialog opens or the
        // draw mode is reset.
        drawImageFragment.llSb.setVisibility(View.INVISIBLE);
        int i = drawImageFragment.brushSize;
        // Only a brushSize of exactly 22 builds the dialog.
        if (i == 22) {
            // The builder is kept on the fragment and replaces any builder left from an earlier
            // tap.
            drawImageFragment.alertBuilder = new AlertDialog.Builder(drawImageFragment.getContext());
            View inflate = LayoutInflater.from(drawImageFragment.getContext()).inflate(R.layout.brush_dialog, null, false);
            drawImageFragment.alertBuilder.setView(inflate);
            // With cancelable set to false, a back press or an outside tap does not dismiss the
            // dialog; it closes through CANCEL or SET.
            drawImageFragment.alertBuilder.setCancelable(false);
            drawImageFragment.alertBuilder.setNegativeButton("CANCEL", CancelButtonListener.INSTANCE);
            drawImageFragment.alertBuilder.setPositiveButton("SET", new ApplyBrushSettingsListener(drawImageFragment));
            final Dialog create = drawImageFragment.alertBuilder.create();
            ImageButton imageButton = (ImageButton) inflate.findViewById(R.id.btnSettingBrush);
            RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rePaint);
            final TextView textView = (TextView) inflate.findViewById(R.id.tvDetailsSize);
            ImageButton imageButton2 = (ImageButton) inflate.findViewById(R.id.decreaseSize);
            ImageButton imageButton3 = (ImageButton) inflate.findViewById(R.id.increaseSize);
            final SeekBar seekBar = (SeekBar) inflate.findViewById(R.id.sbSize);
            ImageButton imageButton4 = (ImageButton) inflate.findViewById(R.id.decreaseOpacity);
            ImageButton imageButton5 = (ImageButton) inflate.findViewById(R.id.increaseOpacity);
            final SeekBar seekBar2 = (SeekBar) inflate.findViewById(R.id.sbOpacity);
            final TextView textView2 = (TextView) inflate.findViewById(R.id.tvDetailsOpacity);
            RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.imvPreviewBrush);
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.llSetting);
            ImageButton imageButton6 = (ImageButton) inflate.findViewById(R.id.decreaseSpacing);
            ImageButton imageButton7 = (ImageButton) inflate.findViewById(R.id.increaseSpacing);
            final SeekBar seekBar3 = (SeekBar) inflate.findViewById(R.id.sbSpacing);
            final TextView textView3 = (TextView) inflate.findViewById(R.id.tvDetailsSpacing);
            ImageButton imageButton8 = (ImageButton) inflate.findViewById(R.id.decreaseSizeJitter);
            ImageButton imageButton9 = (ImageButton) inflate.findViewById(R.id.increaseSizeJitter);
            final SeekBar seekBar4 = (SeekBar) inflate.findViewById(R.id.sbSizeJitter);
            final TextView textView4 = (TextView) inflate.findViewById(R.id.tvDetailsSizeJitter);
            ImageButton imageButton10 = (ImageButton) inflate.findViewById(R.id.decreaseAngle);
            ImageButton imageButton11 = (ImageButton) inflate.findViewById(R.id.increaseAngle);
            final SeekBar seekBar5 = (SeekBar) inflate.findViewById(R.id.sbAngle);
            final TextView textView5 = (TextView) inflate.findViewById(R.id.tvDetailsAngle);
            ImageButton imageButton12 = (ImageButton) inflate.findViewById(R.id.decreaseAngleJitter);
            ImageButton imageButton13 = (ImageButton) inflate.findViewById(R.id.increaseAngleJitter);
            final SeekBar seekBar6 = (SeekBar) inflate.findViewById(R.id.sbAngleJitter);
            final TextView textView6 = (TextView) inflate.findViewById(R.id.tvDetailsAngleJitter);
            final ImageButton imageButton14 = (ImageButton) inflate.findViewById(R.id.btnColor);
            TextView textView7 = (TextView) inflate.findViewById(R.id.tvSet);
            TextView textView8 = (TextView) inflate.findViewById(R.id.tvCancel);
            imageButton14.setOnClickListener(new BrushColorClickListener(drawImageFragment, imageButton14));
            // The preview canvas is six thumb paddings wide and one thumb size tall, and ARGB_8888
            // gives it an alpha channel.
            Bitmap createBitmap = Bitmap.createBitmap(drawImageFragment.thumbPaddingPx * 6, drawImageFragment.thumbSizePx, Bitmap.Config.ARGB_8888);
            // Each opening creates a new preview view, which replaces auxDrawView on the fragment
            // and is attached to the imvPreviewBrush container further down.
            drawImageFragment.auxDrawView = new BrushPreviewView(drawImageFragment.getContext(), createBitmap);
            drawImageFragment.auxDrawView.setDrawFullPoint(true);
            // Touch is turned off, so the preview shows only the fixed stroke set just below.
            drawImageFragment.auxDrawView.setCanTouch(false);
            // Horizontal line through the middle of the preview bitmap
            Path path = new Path();
            // The halving uses integer division, so a height of 101 px puts the line at y = 50.
            path.moveTo(0.0f, (float) (createBitmap.getHeight() / 2));
            path.lineTo((float) createBitmap.getWidth(), (float) (createBitmap.getHeight() / 2));
            drawImageFragment.auxDrawView.setPath(path);
            // The color button and the preview both start from drawView's current brush color.
            imageButton14.setBackgroundColor(drawImageFragment.drawView.getColorBrush());
            drawImageFragment.auxDrawView.setColorBrush(drawImageFragment.drawView.getColorBrush());
            // The runnable runs about 200 ms later on the preview view's queue, by which time the
            // view has been added to the container two lines below.
            drawImageFragment.auxDrawView.postDelayed(new BrushPreviewRunnable(drawImageFragment), 200);
            relativeLayout.addView(drawImageFragment.auxDrawView);
            // The adapter lists the fragment's assetPaths. Its selection listener gets that same
            // adapter, and the selection starts at index 0.
            CalloutAdapter calloutAdapter = new CalloutAdapter(drawImageFragment.assetPaths);
            final CalloutAdapter calloutAdapter2 = calloutAdapter;
            calloutAdapter.listener = new BrushItemSelectListener(drawImageFragment, calloutAdapter);
            calloutAdapter2.setSelectedIndex(0);
            // Each decrease/increase pair acts on its own seek bar, and the same pattern repeats
            // for opacity, spacing, size jitter, angle and angle jitter.
            imageButton2.setOnClickListener(new DecreaseClickListener(seekBar));
            imageButton3.setOnClickListener(new IncreaseClickListener(seekBar));
            drawImageFragment.auxDrawView.setListBrush(drawImageFragment.drawView.getListBrush());
            // The brush size is placed on the seek bar through toPercent with bounds 10 and 128,
            // and the int cast drops any fraction.
            int percent = (int) drawImageFragment.toPercent(drawImageFragment.drawView.getSizeBrush(), 10.0f, 128.0f);
            TextView textView9 = textView;
            DecimalFormat decimalFormat = drawImageFragment.decimalFormat;
            seekBar.setProgress(percent);
            drawImageFragment.auxDrawView.setSizeBrush(drawImageFragment.drawView.getSizeBrush());
            // The size label shows drawView's raw size in px, not the seek bar value.
            textView9.setText(decimalFormat.format(Double.valueOf((double) drawImageFragment.drawView.getSizeBrush())) + " px");
            imageButton4.setOnClickListener(new DecreaseClickListener(seekBar2));
            imageButton5.setOnClickListener(new IncreaseClickListener(seekBar2));
            drawImageFragment.auxDrawView.setOpacityBrush(drawImageFragment.drawView.getOpacityBrush());
            int percent2 = (int) drawImageFragment.toPercent(drawImageFragment.drawView.getOpacityBrush(), 0.0f, 255.0f);
            TextView textView10 = textView2;
            DecimalFormat decimalFormat2 = drawImageFragment.decimalFormat;
            seekBar2.setProgress(percent2);
            // Unlike the size label, the opacity label shows the converted progress value followed
            // by a percent sign.
            textView10.setText(decimalFormat2.format(Double.valueOf((double) percent2)) + " %");
            imageButton6.setOnClickListener(new DecreaseClickListener(seekBar3));
            imageButton7.setOnClickListener(new IncreaseClickListener(seekBar3));
            int percent3 = (int) drawImageFragment.toPercent(drawImageFragment.drawView.getPercentSpacing(), 10.0f, 200.0f);
            seekBar3.setProgress(percent3);
            // The preview's spacing is the truncated progress converted back through fromPercent
            // with the same bounds 10 and 200. It can therefore differ slightly from drawView's
            // own spacing, which is the value the label below shows.
            drawImageFragment.auxDrawView.setPercentSpacing(drawImageFragment.fromPercent(percent3, 10.0f, 200.0f));
            textView3.setText(drawImageFragment.decimalFormat.format(Double.valueOf((double) drawImageFragment.drawView.getPercentSpacing())) + " %");
            imageButton8.setOnClickListener(new DecreaseClickListener(seekBar4));
            imageButton9.setOnClickListener(new IncreaseClickListener(seekBar4));
            drawImageFragment.auxDrawView.setRangeSizeJitter(drawImageFragment.drawView.getRangeSizeJitter());
            // The size jitter label shows the resulting progress value rather than the raw jitter
            // range.
            int percent4 = (int) drawImageFragment.toPercent(drawImageFragment.drawView.getRangeSizeJitter(), 1.0f, 0.3f);
            TextView textView11 = textView4;
            DecimalFormat decimalFormat3 = drawImageFragment.decimalFormat;
            seekBar4.setProgress(percent4);
            textView11.setText(decimalFormat3.format(Double.valueOf((double) percent4)) + " %");
            imageButton10.setOnClickListener(new DecreaseClickListener(seekBar5));
            imageButton11.setOnClickListener(new IncreaseClickListener(seekBar5));
            drawImageFragment.auxDrawView.setAngle(drawImageFragment.drawView.getAngle());
            int percent5 = (int) drawImageFragment.toPercent(drawImageFragment.drawView.getAngle(), 0.0f, 360.0f);
            TextView textView12 = textView5;
            DecimalFormat decimalFormat4 = drawImageFragment.decimalFormat;
            seekBar5.setProgress(percent5);
            // The angle and angle jitter labels show drawView's raw degrees, while their seek bars
            // are seeded with the bounds 0 to 360 and 0 to 180.
            textView12.setText(decimalFormat4.format(Double.valueOf((double) drawImageFragment.drawView.getAngle())) + "°");
            imageButton12.setOnClickListener(new DecreaseClickListener(seekBar6));
            imageButton13.setOnClickListener(new IncreaseClickListener(seekBar6));
            drawImageFragment.auxDrawView.setAngleJitter(drawImageFragment.drawView.getAngleJitter());
            int percent6 = (int) drawImageFragment.toPercent(drawImageFragment.drawView.getAngleJitter(), 0.0f, 180.0f);
            TextView textView13 = textView6;
            DecimalFormat decimalFormat5 = drawImageFragment.decimalFormat;
            seekBar6.setProgress(percent6);
            textView13.setText(decimalFormat5.format(Double.valueOf((double) drawImageFragment.drawView.getAngleJitter())) + "°");
            final TextView textView14 = textView;
            final DrawImageFragment drawImageFragment2 = drawImageFragment;
            // The change listeners are attached only after every setProgress call above, so
            // seeding the initial positions does not trigger them.
            seekBar3.setOnSeekBarChangeListener(new SpacingSeekBarListener(drawImageFragment, textView3));
            seekBar4.setOnSeekBarChangeListener(new SizeJitterSeekBarListener(drawImageFragment, textView4));
            seekBar5.setOnSeekBarChangeListener(new AngleSeekBarListener(drawImageFragment, textView5));
            seekBar6.setOnSeekBarChangeListener(new AngleJitterSeekBarListener(drawImageFragment, textView6));
            seekBar.setOnSeekBarChangeListener(new BrushSizeChangeListener(drawImageFragment, textView14));
            seekBar2.setOnSeekBarChangeListener(new BrushOpacityChangeListener(drawImageFragment2, textView10));
            imageButton.setOnClickListener(new VisibilityToggleListener(linearLayout, imageButton));
            // With horizontal orientation, the span count of 3 lays the brushes out in three rows
            // that scroll sideways.
            recyclerView.setLayoutManager(new GridLayoutManager(drawImageFragment.getContext(), 3, RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(calloutAdapter2);
            create.show();
            return;
        }
        // Any brushSize other than 22 skips the dialog and resets the draw mode instead.
        drawImageFragment.resetDrawMode();
    }
}
