/*
 * Shows cover thumbnails in a RecyclerView, with an optional label area and a mask over the
 * selected item. Rows use whatever layout resource id the caller passes, and that layout must
 * contain imvCover, title, llText and maskSelect. Binding loads type 3 items from app assets and
 * type 0 items from a file path held in thumb; items of other types get no image load. Each bind
 * attaches a fresh CoverClickListener carrying this adapter, the item and its position.
 */
package app.editor.cover;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.model.StickerItem;
import app.editor.view.EditorCallback;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class CoverAdapter extends RecyclerView.Adapter {
    /**
     * Applies to every row at once; onBindViewHolder reads it for each row.
     */
    public boolean showLabel = false;
    public final List<StickerItem> items;
    public final Context context;
    public int layoutId;
    public EditorCallback callback;
    /**
     * -1 matches no position, so no mask is shown until a row is selected.
     */
    public int selectedPosition = -1;
    public int initialPosition = -1;

    public CoverAdapter(List<StickerItem> items, Context context, boolean showLabel, int layoutId) {
        this.items = items;
        this.context = context;
        this.showLabel = showLabel;
        this.layoutId = layoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflates with the constructor's context rather than the parent's, and passes false so
        // RecyclerView attaches the view itself.
        View v = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);

        return new CoverViewHolder(v);
    }

    private String getUrlAssetImage(String path) {
        String URL_SCHEME = "file:///android_asset/";
        return URL_SCHEME + path;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder2, final int position) {
        CoverViewHolder viewHolder = (CoverViewHolder) viewHolder2;
        StickerItem item = items.get(position);
        // For type 3, thumb is an asset-relative path; for type 0, it is an absolute file path
        // checked for existence first.
        if (item.type == 3) {
            Picasso.get().load(getUrlAssetImage(item.thumb)).into(viewHolder.cover, null);
        } else if (item.type == 0) {
            if (new File(item.thumb).exists()) {
                Picasso.get().load(new File(item.thumb))
                        .into(viewHolder.cover, null);
            } else if (!TextUtils.isEmpty(null)) {
                Picasso.get().load((String) null).into(viewHolder.cover, null);
            }
        }
        if (showLabel) {
            viewHolder.textLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so rows are the same size
            // whichever way showLabel is set.
            viewHolder.textLayout.setVisibility(View.INVISIBLE);
        }
        // Both states are set because holders are reused and would otherwise keep a previous row's
        // mask.
        if (position == selectedPosition) {
            viewHolder.maskSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.maskSelect.setVisibility(View.INVISIBLE);
        }
        // The listener is replaced on every bind, so it carries the item and position from this
        // bind.
        viewHolder.cover.setOnClickListener(new CoverClickListener(this, item, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CoverViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView title;
        public RelativeLayout textLayout;
        public RelativeLayout maskSelect;

        public CoverViewHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.imvCover);
            title = view.findViewById(R.id.title);
            textLayout = view.findViewById(R.id.llText);
            maskSelect = view.findViewById(R.id.maskSelect);
        }
    }
}
