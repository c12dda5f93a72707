/*
 * Shows a list of image paths from the app's asset folder as small thumbnails and marks one of
 * them as selected. Each bind loads the image through Glide and shows or hides a mask depending on
 * whether the row is the selected one. setSelectedPosition moves that mark and asks the list to
 * rebind the old and the new item. Each view holder attaches its own click listener to its image.
 */
package app.editor.background;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.text.fontpicker.FontListAdapter;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter
{
  public Context context;
  public FontListAdapter.FontSelectionListener provider;
  /**
   * -1 means nothing is selected. No row index equals it, so no mask is shown until a position is
   * set.
   */
  public int selectedPosition = -1;
  /**
   * Holds the selection from before the last setSelectedPosition call, so that row can be redrawn
   * without its mask.
   */
  public int previousPosition = -1;
  public List<String> paths;

  public BackgroundAdapter(List<String> paramList)
  {
    this.paths = paramList;
  }

  @Override
  public int getItemCount()
  {
    return this.paths.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    BackgroundViewHolder holder = (BackgroundViewHolder) paramViewHolder;
    Glide.with(this.context).load(Uri.parse("file:///android_asset/" + this.paths.get(paramInt))).apply(new RequestOptions().override(200, 200)).into(holder.image);
    // Both branches set the mask because recycled holders keep the visibility from their last
    // bind.
    if (paramInt == this.selectedPosition)
      holder.selectMask.setVisibility(View.VISIBLE);
    else
      holder.selectMask.setVisibility(View.INVISIBLE);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    // context is only set here. It stays null until the first view holder is created, which always
    // happens before onBindViewHolder binds anything.
    this.context = paramViewGroup.getContext();
    return new BackgroundViewHolder(LayoutInflater.from(this.context).inflate(R.layout.bg_item, paramViewGroup, false));
  }

  public void setSelectedPosition(int paramInt)
  {
    // The previous position is kept so both items are refreshed. For example, selected 3 then set
    // 7 refreshes items 3 and 7. On the first call previousPosition is -1.
    this.previousPosition = this.selectedPosition;
    this.selectedPosition = paramInt;
    notifyItemChanged(this.previousPosition);
    notifyItemChanged(this.selectedPosition);
  }

  public class BackgroundViewHolder extends RecyclerView.ViewHolder
  {
    public ImageView image;
    public LinearLayout selectMask;

    public BackgroundViewHolder(View paramView)
    {
      super(paramView);
      this.image = ((ImageView)paramView.findViewById(R.id.imv));
      this.selectMask = ((LinearLayout)paramView.findViewById(R.id.maskSelect));
      // The listener gets the holder rather than a fixed index, so it can read the holder's
      // current position when the image is tapped.
      this.image.setOnClickListener(new BackgroundClickListener(this));
    }
  }
}
