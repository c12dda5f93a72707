/*
 * Fills a GridView with square cells from a shared items list, which is read live on each call.
 * getView reuses the recycled cell when one is given. It sizes the cell to the grid's column width
 * and loads the item's MediaStore image with Glide. Then it switches the name line and the pick
 * badge depending on whether the item is an album or a photo.
 */
package com.garreza.cam.technology.app.gallery.chooser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Square cells of the chooser's grid: album covers with name and count, or photos with a badge
 * counting how often each is picked.
 */
public class AlbumGridAdapter extends BaseAdapter {
    public Context context;
    public List<GalleryImageItem> items;
    public GridView gridView;

    public AlbumGridAdapter(Context context, List<GalleryImageItem> items, GridView gridView) {
        this.context = context;
        this.items = items;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow the list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gallery_grid, parent, false);
        }
        int size = gridView.getColumnWidth();
        // The column width is 0 before the grid is laid out. Until then the layout's own height is
        // kept.
        if (size > 0) {
            view.getLayoutParams().height = size;
        }
        GalleryImageItem item = items.get(position);
        ImageView image = view.findViewById(R.id.imageView);
        TextView name = view.findViewById(R.id.textViewAlbumName);
        TextView badge = view.findViewById(R.id.textViewSelectedItemCount);
        View choose = view.findViewById(R.id.choose);
        Glide.with(context).load(item.getUri()).centerCrop().into(image);
        if (item.isAlbum) {
            name.setVisibility(View.VISIBLE);
            // For example, "Camera (12)".
            name.setText(item.name + " (" + item.count + ")");
        } else {
            name.setVisibility(View.GONE);
        }
        // The text is set even when hidden, so a recycled cell never shows a stale count.
        badge.setText(String.valueOf(item.selectedCount));
        if (!item.isAlbum && item.selectedCount > 0) {
            badge.setVisibility(View.VISIBLE);
            choose.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space in the layout, while GONE takes the choose mark
            // out of it.
            badge.setVisibility(View.INVISIBLE);
            choose.setVisibility(View.GONE);
        }
        return view;
    }
}
