/*
 * Shows one RecyclerView row per entry of CalloutFragment.calloutResIds and loads each drawable by
 * resource ID with Picasso. A CalloutClickListener built from the holder is attached to each row.
 * The CalloutSelectionListener passed to the constructor is kept for a callback that takes a
 * position.
 */
package app.editor.callout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.fragment.CalloutFragment;

import com.squareup.picasso.Picasso;

public class CalloutAdapter extends RecyclerView.Adapter {
    public Context context;

    public int selectedPosition = -1;

    public CalloutSelectionListener selectionListener;

    public CalloutAdapter(CalloutSelectionListener calloutSelectionListener) {
        selectionListener = calloutSelectionListener;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared static array, so row index, position and
        // resource ID stay aligned.
        return CalloutFragment.calloutResIds.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CalloutHolder calloutHolder = (CalloutHolder) holder;

        Picasso imageLoader = Picasso.get();
        int resId = CalloutFragment.calloutResIds[position];
        // A zero ID stops binding with IllegalArgumentException before it reaches Picasso, so
        // every array entry must be a real resource.
        if (resId == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }
        // With a null callback, neither success nor failure of the load is reported.
        imageLoader.load(resId).into(calloutHolder.imageView, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        int layoutIdForListItem = R.layout.item_callout;
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(layoutIdForListItem, parent, false);
        return new CalloutHolder(view);
    }

    public interface CalloutSelectionListener {
        void onCalloutSelected(int position);
    }

    public class CalloutHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public CalloutHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);

            // Taps are taken on the whole row, not only on the image.
            itemView.setOnClickListener(new CalloutClickListener(this));
        }
    }
}
