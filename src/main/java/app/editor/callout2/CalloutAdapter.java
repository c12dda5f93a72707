/*
 * A RecyclerView adapter that shows images from the app's assets as 200x200 thumbnails and marks
 * one selected item. A tap on an item's image reaches the listener as that item's current
 * position. setSelectedIndex moves the visible mask by rebinding only the old and new rows.
 */
package app.editor.callout2;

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

import java.util.List;

public class CalloutAdapter extends RecyclerView.Adapter<CalloutAdapter.CalloutViewHolder> {
    public Context context;
    public List<String> assetPaths;
    /**
     * -1 means nothing is selected, so no row shows the mask.
     */
    public int selectedIndex = -1;
    public BrushListener listener;
    public int previousIndex = -1;

    public CalloutAdapter(List<String> assetPaths) {
        this.assetPaths = assetPaths;
    }

    @Override
    public CalloutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here because onBindViewHolder reads it for Glide, and RecyclerView always
        // creates a holder before binding it.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_callout, parent, false);
        return new CalloutViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CalloutViewHolder holder, int position) {
        com.bumptech.glide.Glide.with(context).load(Uri.parse("file:///android_asset/" + assetPaths.get(position))).apply(new com.bumptech.glide.request.RequestOptions()
                        .override(200, 200))
                .into(holder.image);
        if (position == selectedIndex)
            holder.mask.setVisibility(View.VISIBLE);
        else {
            holder.mask.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return assetPaths.size();
    }

    /**
     * Rebinds both the old and the new row so the mask moves without refreshing the whole list.
     */
    public void setSelectedIndex(int index) {
        previousIndex = selectedIndex;
        selectedIndex = index;
        notifyItemChanged(previousIndex);
        notifyItemChanged(selectedIndex);
    }

    public class CalloutViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public RelativeLayout mask;

        public CalloutViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            mask = itemView.findViewById(R.id.mask);

            image.setOnClickListener(new CalloutItemClickListener(this));
        }
    }

    /** Tells the listener which item was tapped. */
    public class CalloutItemClickListener implements View.OnClickListener {
        public final CalloutViewHolder holder;

        public CalloutItemClickListener(CalloutViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // Reads the position at tap time, not bind time. It is NO_POSITION while the item is
            // being removed or the layout is pending, and such taps are dropped.
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onBrushSelected(position);
            }
        }
    }
}
