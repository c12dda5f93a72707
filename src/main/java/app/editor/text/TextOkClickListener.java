/*
 * Handles the OK button of TextInputFragment. If the typed text is non-empty, it passes the
 * fragment's textData to the callback's onTextUpdated, provided one is set. Otherwise it shows a
 * long, centred toast asking for text, fetching the activity again if the stored one is null.
 */
package app.editor.text;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import beautycam.technology.ltd.live.face.sticker.camera.R;

public final class TextOkClickListener implements View.OnClickListener {
        public final TextInputFragment fragment;

        public TextOkClickListener(final TextInputFragment textInputFragment) {
            this.fragment = textInputFragment;
        }

        @Override
        public final void onClick(View view) {
            final TextInputFragment textInputFragment = this.fragment;
            // Reads the string that the fragment's TextWatcher has been keeping in textData.
            final String text = textInputFragment.textData.text;
            if (text.compareToIgnoreCase("") != 0 && text.length() != 0) {
                if (text.length() == 0) {
                    textInputFragment.textData.text = "";
                } else {
                    textInputFragment.textData.text = text;
                }
                final TextInputFragment.TextInputCallback callback = textInputFragment.callback;
                if (callback != null) {
                    callback.onTextUpdated(textInputFragment.textData);
                }
            } else {
                if (textInputFragment.activity == null) {
                    textInputFragment.activity = textInputFragment.getActivity();
                }
                final Toast makeText = Toast.makeText(textInputFragment.activity, textInputFragment.getString(R.string.canvas_text_enter_text), Toast.LENGTH_LONG);
                // Centres the toast and halves its default offsets, e.g. a y offset of 100 becomes
                // 50.
                makeText.setGravity(Gravity.CENTER, makeText.getXOffset() / 2, makeText.getYOffset() / 2);
                makeText.show();
            }
        }
    }
