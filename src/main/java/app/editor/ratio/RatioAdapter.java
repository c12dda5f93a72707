/*
 * Lists the fit screen's aspect-ratio presets, draws each one as a labelled icon or a small box
 * shaped to its ratio, and outlines the chosen one. The item list, the count and the click
 * handling all go through the fragment reached by casting the listener to FitRatioListener, so the
 * listener must be of that type. Binding parses each "width:height" value into the ratios array at
 * the item's position. A click stores the chosen item's width and height on the fragment and then
 * asks its preview to update for a ratio change.
 */
package app.editor.ratio;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.fragment.FitFragment;
import com.garreza.cam.technology.app.editor.panel.FitRatioListener;
import app.editor.pattern.RatioItem;
import com.garreza.cam.technology.app.utils.UpdateType;
import com.makeramen.roundedimageview.RoundedImageView;

public class RatioAdapter extends RecyclerView.Adapter{

    public int selectedIndex = -1;
    public int previousIndex = -1;
    public RatioListener listener;
    /**
     * Holds one slot per ratio item, sized from the fragment's list at construction; a slot is
     * filled only when its row is bound.
     */
    public float[] ratios;

    public Context context;
    /**
     * Box width in pixels; it is set when a row is created and read by binding to size the ratio
     * box.
     */
    public int itemWidth;

    public RatioAdapter(RatioListener listener) {
        this.listener = listener;
        ratios = new float[((FitRatioListener) listener).fragment.ratioItems.size()];
    }

    @Override
    public int getItemCount() {
        return ((FitRatioListener) listener).fragment.ratioItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        RatioViewHolder holder = (RatioViewHolder) viewHolder;
        // Items come straight from the fragment's list, so this lookup stays in step with
        // getItemCount.
        RatioItem item = ((FitRatioListener) listener).fragment.ratioItems.get(position);

        holder.ratioText.setText(item.name);

        if (selectedIndex == position)
            holder.container.setBackgroundResource(R.drawable.border_blue);
        else
            holder.container.setBackgroundColor(0x00000000);

        // Both views are hidden first because rows are recycled, and each branch below shows only
        // the view it needs.
        holder.ratioImage.setVisibility(View.INVISIBLE);
        holder.ratioButton.setVisibility(View.INVISIBLE);

        String name = item.name;
        String value = item.value;
        // Named presets show an icon instead of a box and only record their ratio.
        if (name.equals("Portrait")) {
            holder.ratioImage.setVisibility(View.VISIBLE);
            holder.ratioImage.setImageResource(R.drawable.ic_portrait);

            parseRatioAt(value, position);
            return;
        }

        if (name.equals("Story")) {
            holder.ratioImage.setVisibility(View.VISIBLE);
            holder.ratioImage.setImageResource(R.drawable.ic_story);
            parseRatioAt(value, position);
            return;
        }

        if (name.equals("Facebook")) {
            holder.ratioImage.setVisibility(View.VISIBLE);
            holder.ratioImage.setImageResource(R.drawable.ic_fb_ratio);
            parseRatioAt(value, position);
            return;
        }

        if (name.equals("Pinterest")) {
            holder.ratioImage.setVisibility(View.VISIBLE);
            holder.ratioImage.setImageResource(R.drawable.ic_pinterest);
            parseRatioAt(value, position);
            return;
        }

        if (name.equals("Twitter")) {
            holder.ratioImage.setVisibility(View.VISIBLE);
            holder.ratioImage.setImageResource(R.drawable.ic_twitter_ratio);
            parseRatioAt(value, position);
            return;
        }

        if (name.equals("Youtube")) {
            holder.ratioImage.setVisibility(View.VISIBLE);
            holder.ratioImage.setImageResource(R.drawable.ic_youtube);
            parseRatioAt(value, position);
            return;
        }

        // An item named "0" is the free choice. It stores 1 in slot 0 rather than at its own
        // position, relabels itself, and changes the box background while the box stays hidden.
        if (name.equals("0")) {
            ratios[0] = 1;
            holder.ratioText.setText("free");
            holder.ratioButton.setBackgroundResource(R.drawable.background_free_ratio);
            return;
        }

        holder.ratioButton.setVisibility(View.VISIBLE);

        int index = indexOfColon(value);
        float width = Float.parseFloat(value.substring(0, index));
        float height = Float.parseFloat(value.substring(index + 1, value.length()));
        float ratio = width / height;
        // The box is itemWidth wide and as tall as the ratio implies: for "4:5" with itemWidth 50,
        // the ratio 0.8 gives a height of 62.5, which is truncated to 62.
        float btnHeight = itemWidth / ratio;

        holder.ratioButton.getLayoutParams().height = (int) btnHeight;
        holder.ratioButton.getLayoutParams().width = itemWidth;

        ratios[position] = ratio;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_ratio_new, parent, false);
        // 25 dp converted to pixels and truncated, for example 50 on a screen with density 2.0.
        itemWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources().getDisplayMetrics());
        return new RatioViewHolder(view);
    }

    public class RatioViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout container;
        public RoundedImageView ratioImage;
        public Button ratioButton;
        public TextView ratioText;

        public RatioViewHolder(@NonNull View itemView) {
            super(itemView);
            ratioImage = itemView.findViewById(R.id.imvbtn);
            ratioButton = itemView.findViewById(R.id.btn);
            ratioText = itemView.findViewById(R.id.textRatio);
            container = itemView.findViewById(R.id.root);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    FitRatioListener ratioListener = (FitRatioListener) listener;
                    RatioAdapter adapter = ratioListener.fragment.ratioAdapter;
                    // The old selection is stored as previousIndex and also kept locally, so both
                    // the old and new rows can be rebound; on the first click it is -1.
                    int previous = adapter.previousIndex = adapter.selectedIndex;
                    adapter.selectedIndex = position;
                    adapter.notifyItemChanged(previous);
                    adapter.notifyItemChanged(adapter.selectedIndex);
                    RatioItem item = ratioListener.fragment.ratioItems.get(position);
                    FitFragment fragment = ratioListener.fragment;
                    // The fragment's ratio fields are set before the preview update, so an update
                    // that reads them sees the new size.
                    fragment.ratioWidth = item.width;
                    fragment.ratioHeight = item.height;
                    FitFragment.FitPreview preview = fragment.fitPreview;
                    int mode = UpdateType.RATIO;
                    int defaultMode = FitFragment.FitPreview.defaultMode;
                    preview.update(mode);
                }
            });
        }
    }

    /**
     * Parses the ratio the same way as the box branch but leaves the views alone; "9:16" gives
     * 0.5625.
     */
    public void parseRatioAt(String value, int position) {
        int index = indexOfColon(value);
        float width = Float.parseFloat(value.substring(0, index));
        float height = Float.parseFloat(value.substring(index + 1, value.length()));
        float ratio = width / height;
        ratios[position] = ratio;
    }

    /**
     * Returns the index of the first colon, or 0 if there is none; in that case the width text is
     * empty and Float.parseFloat throws NumberFormatException.
     */
    public final int indexOfColon(String value) {
        char[] temp = value.toCharArray();
        for (int i = 0; i < temp.length; i++) {
            if (temp[i] == ':')
                return i;
        }
        return 0;
    }

    public interface RatioListener {
    }
}
