/*
 * Switches the drawing screen to the text tool: it hides the brush slider, marks the text icon
 * active, shows the text fragment in the hosting EditActivity and posts a follow-up step 200 ms
 * later.
 */
package app.editor.panel;

import android.os.Handler;
import android.view.View;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

public final class TextClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;

    @Override
    public final void onClick(View view) {
        DrawImageFragment fragment = this.fragment;

        fragment.brushSize = 32;
        fragment.llSb.setVisibility(View.INVISIBLE);
        fragment.resetToolIcons();

        fragment.imvText.setImageResource(R.drawable.ic_text_active);
        fragment.tvText.setTextColor(fragment.getResources().getColor(R.color.editor_selected_item));

        // The cast assumes the fragment is hosted by EditActivity and throws ClassCastException
        // otherwise.
        EditActivity editActivity = (EditActivity) fragment.getActivity();
        // Reuses a fragment already found under this tag and creates one only when none exists;
        // committing under the same tag lets the next click find it.
        editActivity.textDrawFragment = (TextDrawFragment) editActivity.getSupportFragmentManager().findFragmentByTag("textDrawFragment");

        if (editActivity.textDrawFragment == null) {
            editActivity.textDrawFragment = new TextDrawFragment();
        }

        editActivity.commitFragment(editActivity.textDrawFragment, "textDrawFragment");

        // new Handler() binds to the calling thread's Looper, which is the main thread here, since
        // click callbacks run there.
        new Handler().postDelayed(new DelayedTextShowRunnable(fragment), 200L);
    }

    public TextClickListener(DrawImageFragment drawImageFragment) {
        this.fragment = drawImageFragment;
    }

}
