/*
 * Adapter positions and effect indices differ: with showNone each position is its own index,
 * otherwise position p shows index p+1, so resIds[0] is never shown and the photo thumbnail
 * appears only with showNone. selectedPosition holds an index, and setSelectedPosition maps it
 * back to positions to repaint the old and new items. Items are built in code as a padded frame
 * whose background colour marks the selection.
 */
package com.garreza.cam.technology.app.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of effect thumbnails (overlays, textures or gradients, by drawable id). Position 0 stands
 * for "none" and shows the photo itself. Tapping an item selects it and tells listener; tapping
 * the selected item again tells reselectListener.
 */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.ItemHolder> {

    public interface OnEffectSelectedListener {
        void onEffectSelected(int position);
    }

    public interface OnItemReselectedListener {
        void onItemReselected(int position);
    }

    public Bitmap sourceBitmap;
    public int[] resIds;
    public OnItemReselectedListener reselectListener;
    public OnEffectSelectedListener listener;
    public int backgroundColor;
    public int selectedColor;
    public int maxProgress;
    public boolean showNone;
    public Context context;
    /** The kind of effect: 10 texture, 20 overlay, 21 gradient. */
    public int kind;
    /**
     * An effect index, not an adapter position; 0 means none.
     */
    public int selectedPosition = 0;
    public Bitmap thumbnail;
    public int itemSize;

    public EffectAdapter(Bitmap sourceBitmap, int[] resIds, OnItemReselectedListener reselectListener,
                         int backgroundColorRes, int selectedColorRes, int maxProgress, boolean showNone,
                         Context context, int kind) {
        this.sourceBitmap = sourceBitmap;
        this.resIds = resIds;
        this.reselectListener = reselectListener;
        this.backgroundColor = ContextCompat.getColor(context, backgroundColorRes);
        this.selectedColor = ContextCompat.getColor(context, selectedColorRes);
        this.maxProgress = maxProgress;
        this.showNone = showNone;
        this.context = context;
        this.kind = kind;
        // 64dp in pixels, e.g. 128 px at density 2.
        itemSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, context.getResources().getDisplayMetrics());
        if (sourceBitmap != null) {
            // Scales by the longer side so the thumbnail fits the item: a 1000x500 photo with
            // itemSize 128 gives 128x64, and the minimum of 1 keeps a thin side from reaching
            // zero.
            float scale = (float) itemSize / Math.max(sourceBitmap.getWidth(), sourceBitmap.getHeight());
            thumbnail = Bitmap.createScaledBitmap(sourceBitmap, Math.max(1, (int) (sourceBitmap.getWidth() * scale)),
                    Math.max(1, (int) (sourceBitmap.getHeight() * scale)), true);
        }
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // Without the none item, index i sits at position i-1, e.g. index 3 at position 2; an
        // index that maps below 0 has no item and is skipped.
        int offset = showNone ? 0 : 1;
        if (old - offset >= 0) {
            notifyItemChanged(old - offset);
        }
        if (position - offset >= 0) {
            notifyItemChanged(position - offset);
        }
    }

    @Override
    public int getItemCount() {
        // One item fewer when index 0 is hidden.
        return showNone ? resIds.length : resIds.length - 1;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        // The padding ring around the image is where the background colour shows, e.g. 8 px on
        // each side for itemSize 128.
        int padding = itemSize / 16;
        frame.setPadding(padding, padding, padding, padding);
        frame.setLayoutParams(new RecyclerView.LayoutParams(itemSize + 2 * padding, itemSize + 2 * padding));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(image, new FrameLayout.LayoutParams(itemSize, itemSize));
        return new ItemHolder(frame, image);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        final int index = showNone ? position : position + 1;
        if (index == 0) {
            holder.image.setImageBitmap(thumbnail);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at a quarter of each side, which is enough for thumbnails and saves memory.
            options.inSampleSize = 4;
            holder.image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), resIds[index], options));
        }
        // The highlight compares indices, so it works with or without the none item.
        holder.itemView.setBackgroundColor(index == selectedPosition ? selectedColor : backgroundColor);
        holder.itemView.setOnClickListener(v -> {
            // Tapping the selected item only reports the reselect; selection and listener are left
            // alone.
            if (index == selectedPosition) {
                if (reselectListener != null) {
                    reselectListener.onItemReselected(index);
                }
                return;
            }
            setSelectedPosition(index);
            // listener is not set by the constructor, so no selection is reported until it is
            // assigned.
            if (listener != null) {
                listener.onEffectSelected(index);
            }
        });
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ItemHolder(FrameLayout itemView, ImageView image) {
            super(itemView);
            this.image = image;
        }
    }
}
