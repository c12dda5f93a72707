/*
 * Forwards taps on the background list to its owning BackgroundFragment, editing that fragment's
 * public fields directly. While owner.firstLoad is set, a tap opens the tapped folder and clears
 * the selection to -1; after that, a tap moves the selection and starts a BackgroundLoader thread
 * for the tapped file's path.
 */
package app.editor.panel;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import app.editor.background.BackgroundAdapter;
import app.text.fontpicker.FontListAdapter.FontSelectionListener;
import app.text.fontpicker.FontListAdapter.FontViewHolder;

public class BackgroundSelectionListener implements FontSelectionListener {
  public final BackgroundFragment owner;

  public BackgroundSelectionListener(BackgroundFragment backgroundFragment) {
    this.owner = backgroundFragment;
  }

  @Override
  public void onFontSelected(int position) {
    if (this.owner.firstLoad) {
      this.owner.galleryButton.setImageResource(R.drawable.ic_back);
      this.owner.galleryWord.setText(R.string.back);
      this.owner.firstLoad = false;
      this.owner.loadFolder(position);
      this.owner.adapter.setSelectedPosition(-1);
      return;
    }
    BackgroundAdapter backgroundAdapter = this.owner.adapter;
    // previousPosition and previous both receive the old selection, so moving from 2 to 5
    // refreshes rows 2 and 5.
    int previous = backgroundAdapter.previousPosition = backgroundAdapter.selectedPosition;
    backgroundAdapter.selectedPosition = position;
    backgroundAdapter.notifyItemChanged(previous);
    backgroundAdapter.notifyItemChanged(backgroundAdapter.selectedPosition);
    BackgroundFragment backgroundFragment = this.owner;
    String str = backgroundFragment.samplePaths.get(position);
    new Thread(new BackgroundLoader(backgroundFragment, str)).start();
  }

  @Override
  public void onSelectionChanged(int previousPosition, int currentPosition) {
    // findViewHolderForAdapterPosition returns null for rows not laid out, so only visible rows
    // are repainted; colour 0 is fully transparent.
    FontViewHolder fontViewHolder = (FontViewHolder) this.owner.recyclerView.findViewHolderForAdapterPosition(previousPosition);
    if (fontViewHolder != null) {
      fontViewHolder.itemLayout.setBackgroundColor(0);
    }
    FontViewHolder fontViewHolder2 = (FontViewHolder) this.owner.recyclerView.findViewHolderForAdapterPosition(currentPosition);
    if (fontViewHolder2 != null) {
      fontViewHolder2.itemLayout.setBackgroundResource(R.drawable.selected_color_blue);
    }
  }
}
