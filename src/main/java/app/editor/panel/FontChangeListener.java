/*
 * Applies a font picked in the list to the selected callout and moves the list's highlight.
 * onFontSelected sets the typeface, starts a short animation, records the old and new positions in
 * the adapter, then tells the adapter's listener; onSelectionChanged repaints the two affected
 * rows.
 */
package app.editor.panel;

import android.animation.ValueAnimator;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.fragment.CalloutDetailsFragment;
import app.editor.callout.CalloutView;
import app.text.fontpicker.FontListAdapter;

public class FontChangeListener implements FontListAdapter.FontSelectionListener {
    public final CalloutDetailsFragment fragment;

    public FontChangeListener(CalloutDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFontSelected(int position) {
        CalloutView calloutView = fragment.selectedCallout;

        // With no callout selected nothing changes, not even the highlight or the adapter's stored
        // positions.
        if (calloutView != null) {
            calloutView.setTypeface(fragment.fontAdapter.loadTypeface(fragment.fontNames[position]));

            CalloutDetailsFragment fragment = this.fragment;
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 20.0f);
            animator.setDuration(200);

            animator.addUpdateListener(new FontAnimatorUpdateListener(fragment));
            animator.addListener(new FontAnimatorListener(fragment));
            animator.start();

            FontListAdapter fontAdapter = this.fragment.fontAdapter;
            // previousPosition must be copied before selectedPosition is overwritten, otherwise
            // both would hold the new index.
            fontAdapter.previousPosition = fontAdapter.selectedPosition;
            fontAdapter.selectedPosition = position;

            FontListAdapter.FontSelectionListener listener = fontAdapter.listener;
            if (listener != null) {
                listener.onSelectionChanged(fontAdapter.previousPosition, position);
            }

        }
    }

    @Override
    public void onSelectionChanged(int previousPosition, int newPosition) {
        // findViewHolderForAdapterPosition gives null for rows not currently laid out, so those
        // rows are skipped here. Clearing runs before highlighting, so reselecting the same
        // position still ends highlighted.
        FontListAdapter.FontViewHolder holder = (FontListAdapter.FontViewHolder)fragment.reFont.findViewHolderForAdapterPosition(previousPosition);

        if (holder != null) {
            holder.itemLayout.setBackgroundColor(0);
        }

        holder = (FontListAdapter.FontViewHolder)fragment.reFont.findViewHolderForAdapterPosition(newPosition);

        if (holder != null) {
            holder.itemLayout.setBackgroundResource(R.drawable.selected_color_blue);
        }
    }
}
