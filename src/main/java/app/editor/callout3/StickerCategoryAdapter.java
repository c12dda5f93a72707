/*
 * Shows sticker category thumbnails in a RecyclerView and highlights one selected category. Each
 * row is inflated at a fixed size derived from ScreenUtils.getItemSize(). onBindViewHolder loads
 * each row's image through Picasso, from app assets or from a file on disk depending on the item's
 * type. A tap sends the row's adapter position to the CategoryClickListener. setSelectedPosition
 * moves the highlight by refreshing the old and new rows, and rowMode decides whether the
 * highlight paints the whole row layout or only the image.
 */
package app.editor.callout3;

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
import com.garreza.cam.technology.app.editor.view.listener.CategoryClickListener;
import com.garreza.cam.technology.app.editor.util.ScreenUtils;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.List;

public class StickerCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Shared by every inflated row: the width is 1.3 times the item size and the height equals it.
     * If getItemSize() returns 100, each row is 130 by 100 px, and the int cast drops any
     * fraction.
     */
    public LinearLayout.LayoutParams layoutParams;
    public List<StickerItem> items;
    public Context context;
    public int imageSize;
    public CategoryClickListener categoryListener;
    /**
     * -1 matches no position, so no row is highlighted until a valid position is set.
     */
    public int selectedPosition = -1;
    /**
     * When false, only the image gets the highlight color; when true, the whole item layout does.
     */
    public boolean rowMode = false;

    public StickerCategoryAdapter(List<StickerItem> items, Context context, CategoryClickListener listener) {
        this.items = items;
        this.context = context;
        this.categoryListener = listener;
        double d = ScreenUtils.getItemSize() * 1.3;
        int h = ScreenUtils.getItemSize();
        this.layoutParams = new LinearLayout.LayoutParams((int) d, h);
        // The pixel width Picasso resizes thumbnails to; the height passed alongside it is 0, so
        // the image's aspect ratio is kept.
        this.imageSize = 100;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sticker, viewGroup, false);
        v.setLayoutParams(layoutParams);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder2, final int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) viewHolder2;
        StickerItem item = items.get(position);
        // Type 2 reads item.path from storage; type 0 and every other type load item.thumb from
        // the app assets.
        if (item.type == 0) {
            RequestCreator request = Picasso.get().load(getUrlAssetImage(items.get(position).thumb));
            // Tagging with the context lets every request from this screen be paused or cancelled
            // together through Picasso's tag API.
            request.tag(context);
            request.resize(imageSize, 0);
            request.placeholder(R.color.place_holder_even);
            request.into(viewHolder.image, null);
        } else if (item.type == 2) {
            File file = new File(item.path);
            if (file.exists()) {
                RequestCreator request = Picasso.get().load(Uri.fromFile(file));
                request.tag(context);
                request.placeholder(R.color.place_holder_even);
                request.resize(imageSize, 0);
                request.into(viewHolder.image, null);
            } else {
                // With no file to load, any pending request still aimed at this recycled view is
                // cancelled and the image is cleared. Otherwise a previous item's picture could
                // stay or arrive late.
                Picasso.get().cancelRequest(viewHolder.image);
                viewHolder.image.setImageDrawable(null);
            }
        } else {
            RequestCreator request = Picasso.get().load(getUrlAssetImage(item.thumb));
            request.tag(context);
            request.resize(imageSize, 0);
            request.placeholder(R.color.place_holder_even);
            request.into(viewHolder.image, null);
        }
        // Unselected rows are reset explicitly because recycled holders would otherwise keep an
        // earlier highlight.
        if (rowMode) {
            if (position == selectedPosition) {
                viewHolder.itemLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.editor_selected_item));
            } else {
                // 0 is a fully transparent ARGB color.
                viewHolder.itemLayout.setBackgroundColor(0);
            }
        } else {
            if (position == selectedPosition) {
                viewHolder.image.setBackgroundColor(ContextCompat.getColor(context, R.color.editor_selected_item));
            } else {
                viewHolder.image.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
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

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public LinearLayout itemLayout;

        public CategoryViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.img);
            itemLayout = view.findViewById(R.id.layout_item);
            // The position is read when the click happens rather than captured at bind time, so it
            // follows later moves of the row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    categoryListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    public void setSelectedPosition(int position) {
        // Out-of-range values, including -1, leave selectedPosition unchanged. Rows rebind on a
        // later layout pass, so when the old row rebinds, selectedPosition already holds the new
        // value and that row draws without the highlight.
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            notifyItemChanged(selectedPosition);
        }
        if (position >= 0 && position < items.size()) {
            selectedPosition = position;
            notifyItemChanged(position);
        }
    }
}
