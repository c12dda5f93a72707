/*
 * Shows a fixed array of drawable resource ids as clickable image tiles, painting the tile at
 * selectedPosition with selectedColor and every other tile with normalColor. A click looks up the
 * tile's adapter position through the attached RecyclerView, refreshes the old and new tiles, and
 * reports to the listener, which is cast to FitCallback. The centerCrop flag comes from the
 * displaySelected constructor argument. It both switches the image scale type and decides whether
 * the callback receives a resource id or a position.
 */
package app.editor.pattern;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.fragment.FitCallback;

import editorkit.adapter.BaseRecyclerAdapter;

public class ImageResourceAdapter extends BaseRecyclerAdapter implements View.OnClickListener {
    public int[] resourceIds;

    public ImageSelectListener listener;

    public RecyclerView recyclerView;

    public int selectedColor;
    public int normalColor;

    public boolean centerCrop = false;

    /**
     * Starts at 0, so the first tile is drawn as selected until a click moves it; -1 after
     * clearSelection matches no tile.
     */
    public int selectedPosition;

    public ImageResourceAdapter(int[] resourceIds, ImageSelectListener listener, int normalColor, int selectedColor, boolean displaySelected, boolean itemAlignCenter) {
        this.resourceIds = resourceIds;
        this.listener = listener;
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        this.centerCrop = displaySelected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_view, null);
        ImageResourceAdapter.ImageResourceViewHolder collageIconViewHolder = new ImageResourceAdapter.ImageResourceViewHolder(view, centerCrop);
        // The adapter itself is the one listener for every tile, and the position is worked out at
        // click time, so it stays correct after rows are recycled.
        view.setOnClickListener(this);

        return collageIconViewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageResourceAdapter.ImageResourceViewHolder resourceHolder = ((ImageResourceAdapter.ImageResourceViewHolder) holder);
        int id = resourceIds[position];

        resourceHolder.resourceId = id;
        resourceHolder.imageView.setImageResource(id);

        if (selectedPosition == position) {
            resourceHolder.itemLayout.setBackgroundColor(selectedColor);
        } else {
            resourceHolder.itemLayout.setBackgroundColor(normalColor);
        }
    }

    @Override
    public int getItemCount() {
        return resourceIds.length;
    }

    @Override
    public void clearSelection() {
        // Only resets the index; the caller must request a rebind for the old highlight to
        // disappear.
        selectedPosition = -1;
    }

    @Override
    public void onClick(View v) {
        // recyclerView is only assigned in onAttachedToRecyclerView, so it must run before any click. Otherwise this
        // throws NullPointerException.
        int viewPosition = recyclerView.getChildAdapterPosition(v);

        // The old tile is notified before the index moves so it rebinds with normalColor, then the
        // new one rebinds with selectedColor.
        notifyItemChanged(selectedPosition);
        selectedPosition = viewPosition;
        notifyItemChanged(selectedPosition);

        // With centerCrop true the callback gets the drawable id at that position, for example
        // resourceIds[3] for a click on tile 3; otherwise it gets 3 itself.
        if (centerCrop) {
            ((FitCallback) listener).onItemClick(resourceIds[selectedPosition]);
        } else {
            ((FitCallback) listener).onItemClick(selectedPosition);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static class ImageResourceViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public int resourceId;
        public RelativeLayout itemLayout;

        public ImageResourceViewHolder(View view, boolean displaySelected) {
            super(view);
            this.imageView = view.findViewById(R.id.image_view_collage_icon);
            itemLayout = view.findViewById(R.id.itemView);

            if (displaySelected) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }

    public interface ImageSelectListener {
    }
}
