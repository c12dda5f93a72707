/*
 * Hosts an EditText where the user types the string for a text item on the canvas, keeping a
 * TextData object in step with each keystroke. onCreateView fills textData from the "text_data"
 * argument, or, when that entry is absent, builds a new TextData from a dimension resource and
 * screen size; it then copies the string, font and colour into the EditText. The OK button's
 * TextOkClickListener later hands textData to the callback. So callback must be assigned before
 * the user confirms, and the fragment must be created with non-null arguments for textData to
 * exist.
 */
package app.editor.text;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.photoeditor.sdk.core.data.common.FontLoader;

public class TextInputFragment extends Fragment {
    public EditText editText;
    public ImageView keyboardButton;
    public ImageView okButton;
    public TextData textData;
    public TextInputCallback callback;
    /**
     * Holds what toggleKeyboard last asked for, not a value read back from the system, so hiding
     * the keyboard by other means leaves this flag stale.
     */
    public boolean keyboardVisible = false;
    public RelativeLayout rootLayout;

    public View toolbarView;

    public Activity activity;

    /**
     * Implemented by TextStickerManager: onTextUpdated receives the edited TextData, onClosed
     * removes the fragment.
     */
    public interface TextInputCallback {
        void onClosed();

        void onTextUpdated(TextData textData);
    }

    /**
     * Hides or shows the soft keyboard depending on keyboardVisible, then flips the flag; the flag
     * changes at once even though the show happens later.
     */
    public final void toggleKeyboard() {
        if (keyboardVisible) {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            keyboardVisible = false;
        } else {
            editText.requestFocus();
            // Showing is deferred 100 ms after requestFocus, so the focus request can take effect
            // before showSoftInput targets the EditText.
            editText.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) getContext()
                                    .getSystemService(
                                            Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(editText, 0);
                        }
                    }, 100);
            keyboardVisible = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_canvas_texview, container, false);
        activity = getActivity();

        toolbarView = view.findViewById(R.id.text_lib_toolbar);
        editText = view.findViewById(R.id.tempTextinput);

        final InputMethodManager inputManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard open at creation; the toggleKeyboard call below then runs its show
        // branch, because keyboardVisible starts false.
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string;
                if (s.toString().compareToIgnoreCase("") != 0) {
                    string = s.toString();
                } else {
                    string = "";
                }
                // Each change is written straight into textData.text, so the OK handler reads the
                // current string without querying the EditText.
                textData.text = string;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        keyboardButton = view.findViewById(R.id.text_lib_keyboard);
        okButton = view.findViewById(R.id.text_lib_ok);
        rootLayout = view.findViewById(R.id.rootTextlib);
        LinearLayout stickerContainer = view.findViewById(R.id.layoutCanvasText);
        View CLICK = view.findViewById(R.id.llClick);

        // The llClick area and the keyboard button share the same toggle behaviour.
        CLICK.setOnClickListener(new KeyboardToggleListener(this));
        toggleKeyboard();
        // TextStickerManager passes an empty Bundle, so the "text_data" lookup returns null and
        // the default branch below builds fresh data.
        Bundle data = getArguments();
        if (data != null) {
            TextData info = (TextData) data.getSerializable("text_data");
            if (info == null) {
                //init
                Resources r = activity.getResources();
                // The default size comes from a dimension resource, so it scales with screen
                // density.
                float px = r.getDimension(R.dimen.myFontSize);

                info = new TextData(px);
                float screenWidth = getResources().getDisplayMetrics().widthPixels;
                float screenHeight = getResources().getDisplayMetrics().heightPixels;
                Rect bound = new Rect();
                info.textPaint.getTextBounds("", 0, 0, bound);
                // Places the text horizontally from half the screen width minus half its measured
                // bound width, and vertically at a third of the height, e.g. 640 on a
                // 1920-pixel-high screen.
                info.x = screenWidth / 2 - bound.width() / 2;
                info.y = screenHeight / 3;
                textData = new TextData();
                textData.copyFrom(info);
            } else {
                textData = new TextData();
                textData.copyFrom(info);
            }

            if (textData != null) {
                editText.setText(textData.text);
                // Puts the caret after the last character; this requires textData.text to be
                // non-null.
                editText.setSelection(textData.text.length());
                // The typeface is applied only if a path is stored and FontLoader returns a font,
                // otherwise the EditText keeps its default.
                if (textData.fontPath != null) {
                    Typeface type = FontLoader.load(getContext(), textData.fontPath);
                    if (type != null) {
                        editText.setTypeface(type);
                    }
                }
                editText.setTextColor(textData.textColor);
            }
        }

        keyboardButton.setOnClickListener(new KeyboardToggleListener(this));
        okButton.setOnClickListener(new TextOkClickListener(this));
        // Posted 500 ms later on a Handler, after the immediate and 100 ms keyboard requests
        // above.
        new Handler().postDelayed(new ShowKeyboardRunnable(this), 500);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is moved to the toolbar each time the fragment resumes.
        toolbarView.requestFocus();
    }
}
