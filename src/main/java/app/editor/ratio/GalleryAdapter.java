/*
 * Builds a list of up to 100 device images read from MediaStore in the constructor, shows each one
 * with Glide, and marks the tapped one. The path list is filled once, on the calling thread, when
 * the adapter is created, so later media changes do not appear. A tap moves the mark by rebinding
 * the old and new rows. When a listener was given, the tap also hands the image path to the fit
 * screen's pattern loader and updates its blur seek bar.
 */
package app.editor.ratio;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.fragment.FitFragment;
import app.editor.pattern.PatternLoader;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter {
    /**
     * Used both to query the content resolver and as the Glide lifecycle owner, so image loads are
     * tied to this activity.
     */
    public Activity activity;
    public ArrayList<String> imagePaths;
    public int selectedPosition = -1;

    public GalleryListener listener;

    public GalleryAdapter(Activity activity, GalleryListener listener) {
        this.activity = activity;
        imagePaths = new ArrayList<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = { MediaStore.MediaColumns.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME };

        // No selection, arguments or sort order are given, so all external images come back in the
        // provider's default order.
        Cursor cursor = activity.getContentResolver().query(uri, projection, null,
                null, null);

        // DATA holds each image's file path, which Glide loads directly.
        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        // The returned index is not kept. The call only makes construction fail with
        // IllegalArgumentException if the column is missing.
        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        // Keep at most the first 100 image paths
        while (cursor.moveToNext()) {
            imagePaths.add(cursor.getString(column_index_data));
            // The size is checked after adding, so the loop stops with exactly 100 paths when the
            // cursor has that many or more.
            if (imagePaths.size() == 100)
                break;
        }
        cursor.close();

        this.listener = listener;

        new RelativeLayout.LayoutParams(100, 100);
    }

    @Override
    public int getItemCount() {
        if (imagePaths == null)
            return 0;

        return imagePaths.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        GalleryViewHolder holder = (GalleryViewHolder) viewHolder;
        holder.imageView.setScaleType( ImageView.ScaleType.FIT_CENTER) ;
        Glide.with(activity).load(imagePaths.get(position)).placeholder(R.drawable.no_pattern).fitCenter().into(holder.imageView);


        // Rows are rebound whenever the selection changes, so each bind must set the mark's
        // visibility both ways for recycled views.
        if (selectedPosition == position ) {

            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_gallery, parent, false);
        return new GalleryViewHolder(view);
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public View selectedMark;

        public GalleryViewHolder(@NonNull View itemView) {
            super(itemView);
            RelativeLayout root = itemView.findViewById(R.id.rootView);

            selectedMark = itemView.findViewById(R.id.v_choose);

            imageView = itemView.findViewById(R.id.image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The old row is refreshed before the index changes so that it is redrawn
                    // without the mark.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = getAdapterPosition();
                    notifyItemChanged(selectedPosition);
                    if (listener != null) {
                        getAdapterPosition();
                        String path = imagePaths.get(getAdapterPosition());
                        // The listener is the fit screen's gallery callback
                        FitFragment.GalleryCallback callback = (FitFragment.GalleryCallback) listener;
                        PatternLoader patternLoader = callback.fragment.patternLoader;
                        if (patternLoader != null) {
                            // Nothing is loaded while the fragment has no pattern loader.
                            patternLoader.loadBitmap(path);
                            FitFragment fragment = callback.fragment;
                            // The seek bar runs at four times blurValue, so a blurValue of 5 sets
                            // progress 20.
                            fragment.seekbarBlur.setProgress(fragment.blurValue * 4);
                        }
                    }
                }
            });
        }
    }

    /**
     * Declares no methods and only carries the callback object, which the click handler casts to
     * reach the fragment.
     */
    public interface GalleryListener {
    }
}
