/*
 * Displays pattern thumbnails, each loaded by Picasso from either a file path or a drawable
 * resource, with an optional title and a background colour that marks the selected item. A click
 * resolves the view's adapter position through the attached RecyclerView. It then either opens
 * detail for that item or reports a plain selection, depending on hasItemDetail. When selectable
 * is true the highlight moves to the clicked item by rebinding the old and new rows. The item
 * layout id is supplied by the caller, so the title view may be absent, and binding checks for
 * that.
 */
package app.editor.pattern;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import editorkit.adapter.BaseRecyclerAdapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import com.garreza.cam.technology.app.util.AppUtils;

/**
 * Rows are inflated with a null parent in onCreateViewHolder, and this annotation silences the
 * lint warning about that.
 */
@SuppressLint("InflateParams")
public class PatternAdapter extends BaseRecyclerAdapter implements View.OnClickListener {
    public PatternListener listener;

    public RecyclerView recyclerView;

    public int selectedColor;
    public int normalColor;

    public boolean hasItemDetail = false;
    public boolean selectable = true;
    public ArrayList<PatternItem> patterns;

    public int itemLayoutId;

    /**
     * Defaults to 0, so the first item is highlighted before any click; clearSelection sets -1,
     * which matches no row.
     */
    public int selectedPosition;

    public PatternAdapter(Context context,
                          ArrayList<PatternItem> patterns,
                          PatternListener listener,
                          int normalColor,
                          int selectedColor,
                          boolean hasItemDetail,
                          boolean selectable,
                          int itemLayoutId) {
        this.patterns = patterns;
        this.listener = listener;
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        this.hasItemDetail = hasItemDetail;
        this.selectable = selectable;
        this.itemLayoutId = itemLayoutId;

        AppUtils.toPixels(1, 500.0F);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, null);
        PatternViewHolder collageIconViewHolder = new PatternViewHolder(view, hasItemDetail);
        view.setOnClickListener(this);

        return collageIconViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PatternAdapter.PatternViewHolder patternViewHolder = ((PatternAdapter.PatternViewHolder) holder);
        PatternItem pattern = patterns.get(position);

        // A caller-chosen layout may lack txt_item_pattern_title, in which case findViewById gave
        // null and the title step is skipped.
        if (patternViewHolder.titleView != null) {
            if (pattern.titleVisible) {
                patternViewHolder.titleView.setText(pattern.getTitle());
                patternViewHolder.titleView.setVisibility(View.VISIBLE);
            } else {
                patternViewHolder.titleView.setVisibility(View.GONE);
            }
        }

        // When the file is missing, any pending load into this recycled ImageView is cancelled and
        // the image cleared, so a picture from an earlier row does not show through.
        if (pattern.fromFile) {
            File patternFile = new File(pattern.path);
            if (patternFile.exists()) {
                RequestCreator requestCreator = Picasso.get().load(Uri.fromFile(patternFile));

                // Width 400 with height 0 keeps the aspect ratio, and onlyScaleDown leaves images
                // already narrower than 400 px unscaled; a 1200x800 file, for example, comes out
                // at about 400x267.
                requestCreator.resize(400, 0);
                requestCreator.onlyScaleDown();

                requestCreator.into(patternViewHolder.imageView, null);
            } else {
                Picasso.get().cancelRequest(patternViewHolder.imageView);
                patternViewHolder.imageView.setImageDrawable(null);
            }
        } else {
            Picasso picasso = Picasso.get();
            int resourceId = pattern.resourceId;
            // Resource-backed items must carry a nonzero id; an id of 0 makes binding throw.
            if (resourceId == 0) {
                throw new IllegalArgumentException("Resource ID must not be zero.");
            }

            RequestCreator requestCreator = picasso.load(resourceId);

            requestCreator.resize(400, 0);
            requestCreator.onlyScaleDown();

            requestCreator.into(patternViewHolder.imageView, null);
        }

        if (position % 2 == 0) {
            ((PatternViewHolder) holder).imageView.setBackgroundResource(R.color.place_holder_even);
        } else {
            ((PatternViewHolder) holder).imageView.setBackgroundResource(R.color.place_holder_even);
        }

        if (selectedPosition == position) {
            ((PatternViewHolder) holder).itemLayout.setBackgroundColor(selectedColor);
        } else {
            ((PatternViewHolder) holder).itemLayout.setBackgroundColor(normalColor);
        }
    }

    @Override
    public int getItemCount() {
        return patterns.size();
    }

    @Override
    public void clearSelection() {
        selectedPosition = -1;
    }

    @Override
    public void onClick(View v) {
        // recyclerView is only assigned in onAttachedToRecyclerView, which must run before any click.
        int viewPosition = recyclerView.getChildAdapterPosition(v);

        // The listener is called before the highlight moves, so during the callback
        // selectedPosition still points at the previous item.
        if (hasItemDetail) {
            listener.onItemDetailClicked(patterns.get(viewPosition), viewPosition);
        } else {
            listener.onItemSelected(viewPosition);
        }

        // With selectable false the listener is still called but the highlight stays where it was.
        if (selectable) {
            notifyItemChanged(selectedPosition);
            selectedPosition = viewPosition;
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static class PatternViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public RelativeLayout itemLayout;

        public PatternViewHolder(View view, boolean hasItemDetail) {
            super(view);
            this.imageView = view.findViewById(R.id.image_view_collage_icon);
            this.titleView = view.findViewById(R.id.txt_item_pattern_title);
            itemLayout = view.findViewById(R.id.itemView);

            // Images are center-cropped only in the mode without item detail.
            if (!hasItemDetail) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }

    public interface PatternListener {
        void onItemSelected(int position);

        void onItemDetailClicked(PatternItem item, int position);
    }
}
