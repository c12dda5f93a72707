/*
 * Binds the shared items list to album rows in a RecyclerView. Each bind loads the cover with
 * Glide from the item's MediaStore URI and fills in the name and count. It also sets a click
 * handler that reports the row through AlbumClickListener. The list is read live, so the count and
 * rows follow any change made to it once the adapter is notified.
 */
package com.garreza.cam.technology.app.gallery.chooser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.bumptech.glide.Glide;

import java.util.List;

/** The chooser's list of albums: cover, name and photo count; a tap opens the album. */
public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.AlbumHolder> {

    public interface AlbumClickListener {
        /** position is the album's index in the chooser's albums. */
        void onAlbumClick(int position);
    }

    public Context context;
    public List<GalleryImageItem> items;
    /** The list this adapter fills; may be null. */
    public RecyclerView recyclerView;
    public AlbumClickListener listener;

    public AlbumListAdapter(Context context, List<GalleryImageItem> items, RecyclerView recyclerView,
                            AlbumClickListener listener) {
        this.context = context;
        this.items = items;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumHolder(LayoutInflater.from(context).inflate(R.layout.item_gallery_album, parent, false));
    }

    @Override
    public void onBindViewHolder(final AlbumHolder holder, int position) {
        GalleryImageItem item = items.get(position);
        Glide.with(context).load(item.getUri()).centerCrop().into(holder.cover);
        holder.name.setText(item.name);
        // The count goes through String.valueOf because setText with an int would be read as a
        // string resource id.
        holder.count.setText(String.valueOf(item.count));
        // A new handler replaces the old one on every bind of a reused holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row was bound. After
                // rows move, the index given is the current one.
                listener.onAlbumClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class AlbumHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView name;
        public TextView count;

        /**
         * The views are looked up once per holder here, not on each bind.
         */
        public AlbumHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.imageAlbumCover);
            name = itemView.findViewById(R.id.textAlbumName);
            count = itemView.findViewById(R.id.textAlbumCount);
        }
    }
}
