/*
 * Supplies the album spinner's rows from the shared items list, one TextView per album. getView
 * shows "name (count)", for example "Camera (12)". BaseAdapter's default drop-down view calls
 * getView, so the closed spinner and its open list look the same.
 */
package com.garreza.cam.technology.app.gallery.chooser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

/** Album names, with their photo counts, for the chooser's album spinner. */
public class AlbumSpinnerAdapter extends BaseAdapter {
    public Context context;
    public List<GalleryImageItem> items;
    /** The spinner this adapter fills; may be null. */
    public Spinner spinner;

    public AlbumSpinnerAdapter(Context context, List<GalleryImageItem> items, Spinner spinner) {
        this.context = context;
        this.items = items;
        this.spinner = spinner;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // The platform layout's root is a TextView, which makes the cast below hold. A
            // recycled view is reused as is.
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        GalleryImageItem item = items.get(position);
        ((TextView) view).setText(item.name + " (" + item.count + ")");
        return view;
    }
}
