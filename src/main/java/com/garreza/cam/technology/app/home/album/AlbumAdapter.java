/*
 * Shows saved images as square thumbnails in a three-column RecyclerView, loaded by file path with
 * Glide. Each holder sets its click handler once, when it is created. The handler reports the
 * cell's current position through CategoryClickListener. The list is stored as given, so item
 * count and content follow the caller's paths list.
 */
package com.garreza.cam.technology.app.home.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.bumptech.glide.Glide;
import com.garreza.cam.technology.app.editor.view.listener.CategoryClickListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Square thumbnails of the saved images; a tap reports the cell's position.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.PhotoHolder> {
    private final ArrayList<String> paths;
    private final Context context;
    private final CategoryClickListener listener;

    public AlbumAdapter(ArrayList<String> paths, Context context, CategoryClickListener listener) {
        this.paths = paths;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_album, parent, false);
        // Three columns: each cell is a third of the grid's width, and as tall as it is wide
        int side = parent.getMeasuredWidth() / 3;
        // The parent's measured width is 0 before layout. Until then the layout's own height is
        // kept.
        if (side > 0) {
            view.getLayoutParams().height = side;
        }
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        // The color placeholder shows while the file decodes and when the cell is reused.
        Glide.with(context).load(new File(paths.get(position))).centerCrop()
                .placeholder(R.color.place_holder_even).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    /**
     * An inner class, so its click handler can reach the adapter's listener.
     */
    public class PhotoHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public PhotoHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imv_album_item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION comes back while the adapter has pending updates. Taps in that
                    // window are ignored.
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(position);
                    }
                }
            });
        }
    }
}
