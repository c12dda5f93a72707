/*
 * Binds a list of color entries to a RecyclerView palette, where each row shows either a filled
 * color card or, for the literal entry "none", a separate icon, plus a selection overlay on the
 * chosen row. Selection is kept as an index in selectedPosition: setSelectedPosition swaps it and
 * refreshes the old and new rows, and onBindViewHolder reads it to show or hide the overlay.
 * noneColor is a color resource id and selectBackground a drawable resource id, and each is
 * applied only when it is not 0.
 */
package app.editor.callout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.model.ColorItem;

import java.util.List;

public class ColorPaletteAdapter extends RecyclerView.Adapter {
    public List<ColorItem> items;
    public ColorSelectListener listener;

    public Context context;
    /**
     * -1 means no row is selected, because no bound position can equal it.
     */
    public int selectedPosition = -1;
    public int previousPosition = -1;

    public int noneColor = 0;
    public int selectBackground = 0;

    public ColorPaletteAdapter(List<ColorItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is cached here because onBindViewHolder needs it to resolve noneColor, and a
        // holder is always created before it is bound.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_color_callout, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        ColorItem colorItem = items.get(position);

        String color = colorItem.color;
        // The string "none" is a marker, not a color; any other value goes to Color.parseColor,
        // which throws IllegalArgumentException on text it cannot parse.
        if (color.equals("none")) {
            colorViewHolder.noneView.setVisibility(View.VISIBLE);

            if (noneColor != 0) {
                colorViewHolder.noneView.setColorFilter(ContextCompat.getColor(context, noneColor), PorterDuff.Mode.MULTIPLY);
            }

            colorViewHolder.colorCard.setVisibility(View.INVISIBLE);
        } else {
            colorViewHolder.noneView.setVisibility(View.INVISIBLE);
            colorViewHolder.colorCard.setVisibility(View.VISIBLE);
            colorViewHolder.colorCard.setCardBackgroundColor(Color.parseColor(color));
        }

        if (selectBackground != 0) {
            colorViewHolder.selectView.setBackgroundResource(selectBackground);
        }

        if (position == selectedPosition) {
            colorViewHolder.selectView.setVisibility(View.VISIBLE);
        } else {
            colorViewHolder.selectView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public CardView colorCard;
        public ImageView noneView;
        public View selectView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorCard = itemView.findViewById(R.id.colorItem);
            selectView = itemView.findViewById(R.id.viewSelect);
            noneView = itemView.findViewById(R.id.noneView);

            colorCard.setOnClickListener(new ColorClickListener(ColorViewHolder.this));
            noneView.setOnClickListener(new ColorClickListener(ColorViewHolder.this));
        }
    }

    public void setSelectedPosition(int position) {
        // The old index is saved before it is overwritten so that both the newly selected row and
        // the previously selected row are rebound, which moves the overlay from one to the other.
        previousPosition = selectedPosition;
        selectedPosition = position;
        notifyItemRangeChanged(position, 1);

        notifyItemChanged(previousPosition);
    }

    public interface ColorSelectListener {
        void onColorSelected(int position, String color);
    }
}
