/*
 * On a tap, asks the text fragment's textEditorController to show its text fragment in
 * pip_text_view_fragment_container, passing textStickerContainer and mask, then hides the menu,
 * mask and support views and raises pipContainer. A tap does nothing while textEditorController is
 * null.
 */
package app.editor.panel;

import android.view.View;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;
import app.editor.text.TextStickerManager;

public final class TextMenuClickListener implements View.OnClickListener {
  public final TextFragment fragment;

  public TextMenuClickListener(TextFragment textFragment) {
    this.fragment = textFragment;
  }

  @Override
  public final void onClick(View view) {
    TextFragment textFragment = this.fragment;
    TextStickerManager textStickerManager = textFragment.textEditorController;
    if (textStickerManager != null) {
      textStickerManager.showTextFragment(textFragment.getActivity(), textFragment.textStickerContainer, R.id.pip_text_view_fragment_container, textFragment.mask);
      // INVISIBLE, so the hidden views keep their layout space.
      textFragment.textMenu.setVisibility(View.INVISIBLE);
      textFragment.mask.setVisibility(View.INVISIBLE);
      textFragment.textSupportContainer.setVisibility(View.INVISIBLE);
      textFragment.layoutHeaderSupport.setVisibility(View.INVISIBLE);
      // Moves pipContainer above its siblings in the parent's drawing order.
      textFragment.pipContainer.bringToFront();
    }
  }
}
