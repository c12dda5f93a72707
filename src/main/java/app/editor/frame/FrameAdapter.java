/*
 * Shows a list of StickerItem frames as thumbnail rows with an optional name and highlights one
 * selected row. RecyclerView runs onCreateViewHolder, which stores the parent's Context, before
 * onBindViewHolder, which needs that Context for Picasso tags and background colours. Items of
 * type 2 load from a file path, and every other type loads its thumb from the app assets.
 * setSelectedPosition moves the highlight by asking RecyclerView to rebind the old and new rows.
 */
package app.editor.frame;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.model.StickerItem;
import com.garreza.cam.technology.app.editor.view.listener.CategoryClickListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class FrameAdapter extends RecyclerView.Adapter{

    /**
     * The list is kept by reference, so the item count and binding follow later changes to it;
     * callers must still notify the adapter after changing it.
     */
    public List<StickerItem> frames;
    public Context context;
    /**
     * Index of the highlighted row; -1 matches no position, so every row is drawn gray.
     */
    public int selectedPosition = -1;
    public CategoryClickListener listener;

    public FrameAdapter(List<StickerItem> frames) {
        this.frames = frames;
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        FrameViewHolder holder = (FrameViewHolder) viewHolder;
        StickerItem frameItem = frames.get(position);

        if (frameItem.type == 0 ) {
            // resize(100, 0) scales the thumbnail to 100 pixels wide, and the height follows the
            // image's aspect ratio.
            Picasso.get().load("file:///android_asset/" + frameItem.thumb)
                    .resize(100, 0)
                    .tag(context)
                    .placeholder(R.color.place_holder_even)
                    .into(holder.frameImage);
        }
        else if (frameItem.type == 2) {
            // Type 2 frames are loaded from a file on disk
            File file = new File (frameItem.path);
            // If the file is absent, no request is made and the image view shows the placeholder.
            if (file.exists()) {
                Picasso.get().load(Uri.fromFile(file))
                        .tag(context)
                        .placeholder(R.color.place_holder_even)
                        .into(holder.frameImage);
            } else {
                // A recycled row may still have a pending load from its earlier item, which could
                // finish later and replace the placeholder.
                Picasso.get().cancelRequest(holder.frameImage);
                holder.frameImage.setImageResource(R.color.place_holder_even);
            }
        }
        else {
            Picasso.get().load("file:///android_asset/" + frameItem.thumb)
                    .resize(100, 0)
                    .tag(context)
                    .placeholder(R.color.place_holder_even)
                    .into(holder.frameImage);
        }

        // When the name is null the text is left as it was, so a recycled row keeps the previous
        // item's name.
        if (frameItem.name != null)
            holder.nameText.setText(frameItem.name);

        if (position == selectedPosition)
            holder.root.setBackgroundColor(ContextCompat.getColor(context, R.color.lightColorPrimary));
        else
            holder.root.setBackgroundColor(ContextCompat.getColor(context, R.color.gray));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_frame, parent, false);
        return new FrameViewHolder(view);
    }

    /**
     * The old row is rebound first so it loses its highlight. An out-of-range value stops after
     * that and keeps the stored index: with 4 frames and selection 2, passing 5 or -1 redraws row
     * 2, and it stays selected.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (this.selectedPosition >= 0 && this.selectedPosition < frames.size())
            notifyItemChanged(this.selectedPosition);
        if (selectedPosition >= 0 && selectedPosition < frames.size()) {
            this.selectedPosition = selectedPosition;
            notifyItemChanged(selectedPosition);
        }
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {

        public ImageView frameImage;
        public TextView nameText;
        public LinearLayout root;

        public FrameViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            nameText = itemView.findViewById(R.id.name);
            frameImage = itemView.findViewById(R.id.imv_item_frame);
            // Clicks are caught on the image only, not on the whole row, and the handler is given
            // this holder.
            frameImage.setOnClickListener(new FrameClickListener(this));
        }
    }
}
