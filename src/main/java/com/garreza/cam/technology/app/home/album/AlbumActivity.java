/*
 * Shows the images saved in the app's save folder on external storage as a three-column grid in
 * reverse path order, and opens ShareActivity for the tapped one. The path list is filled once in
 * onCreate and the adapter is built over that same list, so item positions index straight into
 * photoPaths.
 */
package com.garreza.cam.technology.app.home.album;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import promo.ads.sdk.core.helper.AdsHelper;

import com.garreza.cam.technology.app.home.share.ShareActivity;

import androidx.appcompat.app.AppCompatActivity;

import com.garreza.cam.technology.app.editor.view.listener.CategoryClickListener;
import com.garreza.cam.technology.app.widget.GridSpacingDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class AlbumActivity extends AppCompatActivity implements CategoryClickListener {

    public ArrayList<String> photoPaths = new ArrayList<>();
    public AlbumAdapter adapter;
    public ImageButton cancelButton;
    public RecyclerView photoGrid;

    @Override
    public void onItemClick(int position) {
        String path = photoPaths.get(position);
        Intent intent = new Intent(this, ShareActivity.class);
        Bundle bundle = new Bundle();
        // fromAct 1 marks the album as the source; ShareActivity.onEditMore uses it to go back to
        // StartHomeActivity with the image instead of just closing.
        bundle.putString("KEY_CHOOSE", path);
        bundle.putInt("fromAct", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_activity);
        AdsHelper.showAdInContainer(this, (ViewGroup) findViewById(R.id.fml_save_sponsored), 3);
        cancelButton = (ImageButton) findViewById(R.id.btnCancel);
        photoGrid = (RecyclerView) findViewById(R.id.reGroupPhoto);
        final View noDatView = findViewById(R.id.imv_album_nodata);
        File storageDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.save_folder));

        // listFiles returns null when the folder is missing or cannot be read, which falls through
        // to the empty view below.
        File[] files = storageDir.listFiles();
        if (files != null) {
            // File ordering compares path names, so reversing it lists names from last to first
            // alphabetically, e.g. img_20.jpg before img_10.jpg.
            Arrays.sort(files, Collections.reverseOrder());
            if (files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    // Subfolders are skipped, so a folder holding only directories still shows the
                    // empty view.
                    if (files[i].isFile()) {
                        photoPaths.add(files[i].getPath());
                    }
                }
                noDatView.setVisibility(photoPaths.isEmpty() ? View.VISIBLE : View.GONE);
                adapter = new AlbumAdapter(photoPaths, this, this);
                GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
                layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                photoGrid.addItemDecoration(new GridSpacingDecoration(0, 0));
                photoGrid.setLayoutManager(layoutManager);
                photoGrid.setAdapter(adapter);
            } else {
                // No adapter or layout manager is attached when there is nothing to list.
                noDatView.setVisibility(View.VISIBLE);

            }
        } else {
            noDatView.setVisibility(View.VISIBLE);
        }
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }
}
