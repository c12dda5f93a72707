/*
 * Adapts a list of ColorItem entries to a RecyclerView of colour swatches. The single flag
 * hairColorMode gives every row the same view type: true inflates item_haircolor into a
 * ColorPickerViewHolder, and false inflates item_color_fit into a ColorItemViewHolder. In both
 * layouts position 0 shows only the picker button, later positions show that entry's colour, and
 * selectedPosition marks the highlighted row. Every tap goes through select, which reports the row
 * and a value to listener.
 */
package app.ui.haircolor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.callout.ColorPaletteAdapter;
import com.garreza.cam.technology.app.editor.model.ColorItem;
import beautycam.technology.ltd.live.face.sticker.camera.R;

import java.util.List;

public class HairColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public Context context;
  public boolean hairColorMode = false;
  public int viewTypeHairColor = 1;
  public int viewTypeColor = 2;
  public List<ColorItem> colors;
  /**
   * Nothing in this adapter changes it, so whoever sets it must also notify the adapter for the
   * mark to move.
   */
  public int selectedPosition = -1;
  public int lastSelectedPosition = -1;
  public ColorPaletteAdapter.ColorSelectListener listener;

  /**
   * Keeps the caller's list itself, not a copy, so changes to it must be paired with a notify
   * call.
   */
  public HairColorAdapter(List<ColorItem> listColor) {
    this.colors = listColor;
  }

  @Override
  public int getItemCount() {
    // The count includes index 0, whose slot shows the picker instead of that entry's colour.
    return this.colors.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Every row gets the same type, so one list never mixes the two layouts.
    if (hairColorMode) {
      return viewTypeHairColor;
    }
    return viewTypeColor;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    String color;
    if (holder instanceof ColorItemViewHolder) {
      ColorItemViewHolder viewHolder = (ColorItemViewHolder) holder;
      // Holders are recycled, so each branch sets every view's visibility. Otherwise a picker row
      // could still show a swatch or mark from its previous position.
      if (position == 0) {
        ((View) viewHolder.pickerButton.getParent()).setVisibility(View.VISIBLE);
        viewHolder.colorItem.setVisibility(View.GONE);
        viewHolder.noneView.setVisibility(View.INVISIBLE);
        viewHolder.selectView.setVisibility(View.INVISIBLE);
      } else {
        ((View) viewHolder.pickerButton.getParent()).setVisibility(View.GONE);
        color = this.colors.get(position).color;
        // The "none" check must come before Color.parseColor, which throws
        // IllegalArgumentException for strings it cannot parse, such as anything other than forms
        // like "#RRGGBB" or "#AARRGGBB".
        if (color.equals("none")) {
          viewHolder.noneView.setVisibility(View.VISIBLE);
          viewHolder.colorItem.setVisibility(View.INVISIBLE);
        } else {
          viewHolder.noneView.setVisibility(View.INVISIBLE);
          viewHolder.colorItem.setVisibility(View.VISIBLE);
          viewHolder.colorItem.setCardBackgroundColor(Color.parseColor(color));
        }
        if (position == this.selectedPosition) {
          viewHolder.selectView.setVisibility(View.VISIBLE);
        } else {
          viewHolder.selectView.setVisibility(View.INVISIBLE);
        }
      }
    } else if (holder instanceof ColorPickerViewHolder) {
      ColorPickerViewHolder viewHolder = (ColorPickerViewHolder) holder;
      // Returns early, so colors.get(0) is never read.
      if (position == 0) {
        ((View) viewHolder.pickerButton.getParent()).setVisibility(View.VISIBLE);
        viewHolder.colorPlace.setVisibility(View.GONE);
        viewHolder.selectedStroke.setVisibility(View.INVISIBLE);
        return;
      }
      viewHolder.colorPlace.setVisibility(View.VISIBLE);
      viewHolder.selectedStroke.setVisibility(View.VISIBLE);
      ((View) viewHolder.pickerButton.getParent()).setVisibility(View.GONE);
      color = this.colors.get(position).color;
      // SRC_IN keeps the bitmap's existing alpha and replaces its colour, so the drawable's swatch
      // shape is recoloured instead of being filled as a square.
      viewHolder.colorCanvas.drawColor(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
      viewHolder.selectedStroke.setVisibility(position == this.selectedPosition ? View.VISIBLE : View.INVISIBLE);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    context = viewGroup.getContext();
    View view;
    // Types 1 and 2 come from the two fields; any type other than viewTypeHairColor falls through
    // to item_color_fit.
    if (viewType == viewTypeHairColor) {
      view = LayoutInflater.from(context).inflate(R.layout.item_haircolor, viewGroup, false);
      return new ColorPickerViewHolder(view);
    }
    view = LayoutInflater.from(context).inflate(R.layout.item_color_fit, viewGroup, false);
    return new ColorItemViewHolder(view);
  }

  public class ColorItemViewHolder extends RecyclerView.ViewHolder {
    public View selectView;
    public CardView colorItem;
    public ImageButton pickerButton;
    public ImageView noneView;

    public ColorItemViewHolder(View itemView) {
      super(itemView);
      colorItem = itemView.findViewById(R.id.colorItem);
      selectView = itemView.findViewById(R.id.viewSelect);
      pickerButton = itemView.findViewById(R.id.btnPickerColor);
      noneView = itemView.findViewById(R.id.noneView);
      colorItem.setOnClickListener(new ColorItemClickListener(this));
      noneView.setOnClickListener(new NoneColorClickListener(this));
      pickerButton.setOnClickListener(new PickerClickListener(this));
    }
  }

  public class ColorPickerViewHolder extends RecyclerView.ViewHolder {
    public Bitmap colorBitmap;
    public Canvas colorCanvas;
    public ImageButton pickerButton;
    public ImageView colorPlace;
    public ImageView selectedStroke;

    @SuppressLint("CutPasteId")
    public ColorPickerViewHolder(View itemView) {
      super(itemView);
      pickerButton = itemView.findViewById(R.id.btnPickerColor);
      colorPlace = itemView.findViewById(R.id.colorPlace);
      selectedStroke = itemView.findViewById(R.id.selectedColorStroke);
      Drawable drawable = colorPlace.getDrawable();
      // Canvas needs a mutable bitmap, so the drawable's bitmap is copied as a mutable ARGB_8888
      // one. Each holder gets its own copy, so tinting one row leaves the others alone.
      // colorPlace's drawable must be a BitmapDrawable for the cast.
      colorBitmap = ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
      colorPlace.setImageBitmap(colorBitmap);
      colorCanvas = new Canvas(colorBitmap);
      colorPlace.setOnClickListener(new ColorPlaceClickListener(this));
      pickerButton.setOnClickListener(new PickerButtonClickListener(this));
    }
  }

  /** Hands the tapped row to the listener: a colour, "none", or "pickColor" for the picker. */
  public void select(RecyclerView.ViewHolder holder, String value) {
    // NO_POSITION means the holder has no current adapter position, such as after its item is
    // removed, and such taps are dropped. With value null the row's own colour is sent: a swatch
    // at row 3 holding "#FF0000" gives onColorSelected(3, "#FF0000"), and its none view gives (3,
    // "none").
    int position = holder.getAdapterPosition();
    if (listener != null && position != RecyclerView.NO_POSITION) {
      listener.onColorSelected(position, value != null ? value : this.colors.get(position).color);
    }
  }

  /**
   * Reports the row's own colour from the list.
   */
  public class ColorItemClickListener implements View.OnClickListener {
    public final ColorItemViewHolder holder;

    public ColorItemClickListener(ColorItemViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public void onClick(View view) {
      select(holder, null);
    }
  }

  /**
   * Reports the literal "none" rather than the list entry.
   */
  public class NoneColorClickListener implements View.OnClickListener {
    public final ColorItemViewHolder holder;

    public NoneColorClickListener(ColorItemViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public void onClick(View view) {
      select(holder, "none");
    }
  }

  /**
   * Reports "pickColor"; the button's parent is visible only at position 0.
   */
  public class PickerClickListener implements View.OnClickListener {
    public final ColorItemViewHolder holder;

    public PickerClickListener(ColorItemViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public void onClick(View view) {
      select(holder, "pickColor");
    }
  }

  /**
   * Counterpart of ColorItemClickListener for the tinted image in the hair-colour layout.
   */
  public class ColorPlaceClickListener implements View.OnClickListener {
    public final ColorPickerViewHolder holder;

    public ColorPlaceClickListener(ColorPickerViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public void onClick(View view) {
      select(holder, null);
    }
  }

  /**
   * Counterpart of PickerClickListener for the hair-colour layout.
   */
  public class PickerButtonClickListener implements View.OnClickListener {
    public final ColorPickerViewHolder holder;

    public PickerButtonClickListener(ColorPickerViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public void onClick(View view) {
      select(holder, "pickColor");
    }
  }
}
