/*
 * Feeds a RecyclerView of brush thumbnails loaded from the app's assets with Glide. Only the row
 * whose index equals selectedPosition shows a mask overlay, and taps on a thumbnail go to
 * brushListener as a position. The inflating context is captured when holders are created and
 * reused when they are bound.
 */
package app.editor.brush.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.view.listener.BrushListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class BrushAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Paths are relative to the asset root; the size of this list is the row count.
     */
    public List<String> maskPaths;

    /**
     * -1 matches no row, so no overlay shows; a new value only appears once rows are rebound.
     */
    public int selectedPosition = -1;
    public int hoverPosition = -1;

    public BrushListener brushListener;

    public BrushAdapter(List<String> maskPaths) {
        this.maskPaths = maskPaths;
    }

    @Override
    public int getItemCount() {
        return maskPaths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrushHolder maskHolder = (BrushHolder) holder;

        // The asset URI prefix lets Glide read bundled files, and override(200, 200) decodes each
        // thumbnail at that fixed size.
        Glide.with(context)
                .load(Uri.parse("file:///android_asset/" + maskPaths.get(position)))
                .apply(new RequestOptions().override(200, 200))
                .into(maskHolder.imageView);

        // Both branches are needed because holders are recycled: a reused row must hide an overlay
        // left over from its previous position.
        if (selectedPosition == position) {
            maskHolder.maskView.setVisibility(View.VISIBLE);
        } else {
            maskHolder.maskView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        int layoutIdForListItem = R.layout.item_brush;
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(layoutIdForListItem, parent, false);
        return new BrushHolder(view);
    }

    public class BrushHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public RelativeLayout maskView;

        public BrushHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            maskView = itemView.findViewById(R.id.mask);

            imageView.setOnClickListener(new BrushClickListener(this));
        }
    }

    /** Tells the listener which brush was tapped. */
    public class BrushClickListener implements View.OnClickListener {
        public final BrushHolder holder;

        public BrushClickListener(BrushHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time because one holder serves many positions;
            // NO_POSITION during a pending layout change is ignored.
            int position = holder.getAdapterPosition();
            if (brushListener != null && position != RecyclerView.NO_POSITION) {
                brushListener.onBrushSelected(position);
            }
        }
    }
}
