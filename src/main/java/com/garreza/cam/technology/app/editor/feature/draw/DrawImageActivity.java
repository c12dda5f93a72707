/*
 * Builds the drawing screen's bottom toolbar. A horizontal RecyclerView is filled with six tool
 * entries, each holding an inactive icon, an active icon and a label. They are passed to a
 * BottomMenuAdapter whose selection listener is a ToolSelectListener, which receives the tapped
 * item's position.
 */
package com.garreza.cam.technology.app.editor.feature.draw;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.view.SpaceItemDecoration;
import app.editor.view.BottomMenuAdapter;
import com.garreza.cam.technology.app.editor.model.BottomMenuItem;

import java.util.ArrayList;
import java.util.List;

public class DrawImageActivity extends AppCompatActivity {
    /**
     * Created at field initialisation, so it already exists when onCreate hands it to the adapter.
     */
    public BottomMenuAdapter.OnItemSelectedListener menuListener = new ToolSelectListener();
    public List<BottomMenuItem> menuItems;
    public RecyclerView menuRecyclerView;
    public BottomMenuAdapter menuAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_image);

        menuRecyclerView = (RecyclerView) findViewById(R.id.rcvMenu);
        // An orientation of 0 is LinearLayoutManager.HORIZONTAL, and false keeps the items in
        // normal, not reversed, order.
        LinearLayoutManager latoutManager = new LinearLayoutManager(this, 0, false);
        menuRecyclerView.setLayoutManager(latoutManager);
        // The menu's own size does not depend on its items, so item changes do not force the
        // RecyclerView to be measured again.
        menuRecyclerView.setHasFixedSize(true);
        menuRecyclerView.addItemDecoration(new SpaceItemDecoration(20));

        menuItems = new ArrayList<>();

        // The order of these adds fixes the positions passed to onItemSelected: draw 0, eraser 1,
        // text 2, size 3, hardness 4 and opacity 5.
        menuItems.add(new BottomMenuItem(R.drawable.ic_draw, R.drawable.ic_draw_active, getString(R.string.draw)));
        menuItems.add(new BottomMenuItem(R.drawable.ic_eraser, R.drawable.ic_eraser_active, getString(R.string.eraser)));
        menuItems.add(new BottomMenuItem(R.drawable.ic_text, R.drawable.ic_text_active, getString(R.string.text)));
        menuItems.add(new BottomMenuItem(R.drawable.ic_size, R.drawable.ic_size_active, getString(R.string.size)));
        menuItems.add(new BottomMenuItem(R.drawable.ic_hardness, R.drawable.ic_hardness_active, getString(R.string.hardness)));
        menuItems.add(new BottomMenuItem(R.drawable.ic_opacity, R.drawable.ic_opacity_active, getString(R.string.opacity)));

        menuAdapter = new BottomMenuAdapter(menuItems,this);
        // Set before setAdapter, so taps can reach the listener from the first bound row.
        menuAdapter.listener = menuListener;
        menuRecyclerView.setAdapter(menuAdapter);
    }

    public class ToolSelectListener implements BottomMenuAdapter.OnItemSelectedListener {
        @Override
        public void onItemSelected(int position) {

        }
    }
}
