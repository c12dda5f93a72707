/*
 * Lists the font files under the "font_text/" assets folder in a RecyclerView, showing each row's
 * label in its own typeface and highlighting the row at selectedPosition. A row click reports its
 * adapter position to listener.onFontSelected. selectPosition records the old and new positions
 * and reports both through onSelectionChanged. The adapter never calls a notify method itself, so
 * redrawing the highlight is left to the listener.
 */
package app.text.fontpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

public class FontListAdapter extends RecyclerView.Adapter {

    /**
     * -1 means no row is highlighted; previousPosition keeps the value replaced by the last
     * selectPosition call.
     */
    public int selectedPosition = -1;
    public int previousPosition = -1;
    public String[] fonts;
    public Context context;
    public FontSelectionListener listener;

    public FontListAdapter(String[] fonts, Context context, int selectedPos) {
        this.fonts = fonts;
        this.context = context;
        this.selectedPosition = selectedPos;
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontViewHolder tHolder = (FontViewHolder) holder;
        // The typeface is loaded from assets again on every bind; the label's text is not set
        // here, only its font.
        Typeface type = loadTypeface(fonts[position]);
        tHolder.label.setTypeface(type);

        // Only the row at selectedPosition gets the highlight background; every other row is reset
        // to transparent, which clears leftovers from recycled views.
        if (position == selectedPosition) {
            tHolder.itemLayout.setBackgroundResource(R.drawable.selected_color_blue);
        } else {
            tHolder.itemLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_font, parent, false);
        return new FontViewHolder(itemView);
    }

    public Typeface loadTypeface(String fontName) {
        return Typeface.createFromAsset(context.getAssets(), "font_text/" + fontName);
    }

    /**
     * Records the swap before notifying, e.g. moving from 2 to 5 reports (2, 5); the first call
     * reports the constructor's starting position as the previous one.
     */
    public void selectPosition(int pos) {
        previousPosition = selectedPosition;
        selectedPosition = pos;
        if (listener != null) {
            listener.onSelectionChanged(previousPosition, pos);
        }
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public View itemLayout;

        public FontViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.text);
            itemLayout = itemView.findViewById(R.id.layout_item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is called without a null check, so it must be set before any row is
                    // clicked; getAdapterPosition can return RecyclerView.NO_POSITION (-1) while
                    // the layout is changing.
                    listener.onFontSelected(getAdapterPosition());
                }
            });
        }
    }

    public interface FontSelectionListener {

        void onFontSelected(int position);

        void onSelectionChanged(int previous, int position);

    }

}
