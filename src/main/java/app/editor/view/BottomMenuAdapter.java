/*
 * Binds a bottom menu of icon and title items in a RecyclerView. pendingPosition marks the
 * highlighted item, which is drawn with its selected icon and colour and can get a tinted
 * background. Clicks go through MenuItemClickListener, which stores selectedPosition, informs the
 * listener and then calls selectPosition or commitPendingSelection. Other code can clear the
 * highlight by writing pendingPosition and rebinding, as BaseFragment does.
 */
package app.editor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.cam.technology.app.editor.model.BottomMenuItem;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  public List<BottomMenuItem> items;
  public Context context;
  /**
   * When true, bindItem also sets the item background, tinted for the highlighted item and
   * transparent for the others.
   */
  public boolean highlightBackground;
  /**
   * Last tapped position, written by the click listener; bindItem reads pendingPosition instead.
   */
  public int selectedPosition = 0;
  public final int selectedColor = Color.parseColor("#FFF82B34");
  public final int defaultColor = Color.parseColor("#FF000000");
  /**
   * When true, bindItem sets only the normal icon and the title, so text colour and background
   * keep whatever the recycled view last had.
   */
  public boolean locked;
  /**
   * -1 means no item is highlighted.
   */
  public int pendingPosition = -1;
  public OnItemSelectedListener listener;
  /**
   * "editMain" limits which tapped item gets highlighted; see MenuItemClickListener.
   */
  public String mode = "";
  /**
   * One shared instance is set on every item view, so changing it affects them all.
   */
  public LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

  public BottomMenuAdapter(List<BottomMenuItem> paramList, Context paramContext)
  {
    items = paramList;
    context = paramContext;
  }

  @Override
  public int getItemCount()
  {
    return items.size();
  }
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    bindItem((MenuViewHolder)paramViewHolder, paramInt);
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_bottom_main_menu, paramViewGroup, false);
    // Replaces the params from inflation so every item wraps its content.
    itemView.setLayoutParams(this.itemLayoutParams);
    return new MenuViewHolder(itemView);
  }

  public void commitPendingSelection()
  {
    // pendingPosition is cleared after notifyItemChanged is called, so when the item is next bound it gets normal
    // colours.
    notifyItemChanged(pendingPosition);
    pendingPosition = -1;
  }

  public void bindItem(MenuViewHolder paramMenuViewHolder, int paramInt)
  {
    BottomMenuItem localTabItem = items.get(paramInt);
    // The normal icon is set first and then replaced when the item is the highlighted one.
    paramMenuViewHolder.icon.setImageResource(localTabItem.normalIcon);
    paramMenuViewHolder.title.setText(localTabItem.title);
    if (!locked)
    {
      if (paramInt == pendingPosition)
      {
        paramMenuViewHolder.title.setTextColor(ContextCompat.getColor(this.context, R.color.editor_selected_item));
        paramMenuViewHolder.icon.setImageResource(localTabItem.selectedIcon);
        // Without highlightBackground the background is never touched and keeps its layout value.
        if (highlightBackground)
          paramMenuViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.background_item_selected));
      }
      else
      {
        paramMenuViewHolder.title.setTextColor(ContextCompat.getColor(this.context, R.color.text_main));
        paramMenuViewHolder.icon.setImageResource(localTabItem.normalIcon);
        if (highlightBackground)
          paramMenuViewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
      }
    }
  }

  /**
   * The old pending position goes to notifyItemChanged first, so both the old and the new item are bound again.
   * For example, pending 2 then select 5 notifies 2, sets pending to 5, then notifies 5. A
   * negative position leaves pendingPosition unchanged.
   */
  public void selectPosition(int position) {
    if (pendingPosition >= 0)
      notifyItemChanged(pendingPosition);
    if (position >= 0) {
      pendingPosition = position;
      notifyItemChanged(pendingPosition);
    }
  }

  public class MenuViewHolder extends RecyclerView.ViewHolder
  {
    public ImageView icon;
    public TextView title;
    public LinearLayout root;
    // the enclosing adapter, reached by the item click listener
    final BottomMenuAdapter adapter = BottomMenuAdapter.this;

    @SuppressLint("CutPasteId")
    public MenuViewHolder(View paramView)
    {
      super(paramView);
      this.icon = ((ImageView)paramView.findViewById(R.id.menuIcon));
      this.title = ((TextView)paramView.findViewById(R.id.menuTitle));
      this.root = ((LinearLayout)paramView.findViewById(R.id.root));
      // The listener holds the holder, so it reads the adapter position at tap time rather than at
      // creation.
      this.root.setOnClickListener(new MenuItemClickListener(this));
    }
  }

  /**
   * Called with the tapped position before the highlight changes.
   */
  public abstract interface OnItemSelectedListener
  {
    public abstract void onItemSelected(int paramInt);
  }
}
