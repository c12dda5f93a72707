/*
 * Shows sticker thumbnails in a RecyclerView and reports the tapped StickerItem and its position
 * to a StickerClickListener. Every bind first cancels any Picasso load still aimed at the reused
 * ImageView and clears it. It then loads type 0 items from app assets and type 2 items from a file
 * path, shrinking each to at most imageSize pixels wide. Rows get layoutParams only if that public
 * field was set before their holders were created; otherwise the inflated layout's own params
 * remain.
 */
package app.editor.sticker;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.model.StickerItem;
import app.editor.callout3.StickerClickListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter {
    /**
     * Null by default; it applies only to views inflated after it is set, and rows that already
     * exist keep their params.
     */
    public LinearLayout.LayoutParams layoutParams;
    public List<StickerItem> items;
    public Context context;
    /**
     * The target width for Picasso's resize; the height is passed as 0 so the aspect ratio is
     * kept.
     */
    public int imageSize;
    public StickerClickListener clickListener;

    public StickerAdapter(List<StickerItem> items, Context context, StickerClickListener clickListener) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
        this.imageSize = 100;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sticker, viewGroup, false);
        if (layoutParams != null) {
            v.setLayoutParams(layoutParams);
        }
        return new StickerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder2, final int position) {
        StickerViewHolder viewHolder = (StickerViewHolder) viewHolder2;
        StickerItem item = items.get(position);
        // Clearing before the type check means an item of another type, or one whose file is
        // missing, shows an empty view rather than the previous row's sticker.
        Picasso.get().cancelRequest(viewHolder.image);
        viewHolder.image.setImageDrawable(null);
        if (item.type == 0) {
            RequestCreator request = Picasso.get().load(getUrlAssetImage(item.thumb));
            request.resize(imageSize, 0);
            // Images already narrower than imageSize keep their size instead of being enlarged to
            // 100 px.
            request.onlyScaleDown();
            // Tagging with the context lets this screen's requests be paused or cancelled
            // together.
            request.tag(context);
            request.placeholder(R.color.place_holder_even);
            request.into(viewHolder.image, null);
        } else if (item.type == 2) {
            File file = new File(item.path);
            if (file.exists()) {
                RequestCreator request = Picasso.get().load(Uri.fromFile(file));
                request.resize(imageSize, 0);
                request.onlyScaleDown();
                request.tag(context);
                request.placeholder(R.color.place_holder_even);
                request.into(viewHolder.image, null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private String getUrlAssetImage(String path) {
        String URL_SCHEME = "file:///android_asset/";
        return URL_SCHEME + path;
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public StickerViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.img);
            LinearLayout lry = view.findViewById(R.id.layout_item);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are ignored while no listener is set.
                    if (clickListener != null) {
                        int position = getAdapterPosition();
                        // NO_POSITION means the row was removed or is waiting for layout;
                        // items.get would throw for that index.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The item is looked up in the current list at click time, so it matches
                        // the row's present position.
                        clickListener.onStickerClick(items.get(position), position);
                    }
                }
            });
        }
    }
}
