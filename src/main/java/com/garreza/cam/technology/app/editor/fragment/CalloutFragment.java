/*
 * Lets the user pick a callout background from a three-column grid and type its text. On Done it
 * passes the chosen resource id and the text to a CalloutDetailsFragment. onCreate caches the host
 * activity in activity2. initListeners attaches the text and click handlers, reads the "from"
 * argument into sourceType, sizes the preview from the screen width and installs the grid adapter.
 * The Done branch of onViewClicked picks one of three hand-off paths by sourceType, finds or
 * creates the details fragment under the tag "calloutDetailsFrament", then removes this fragment
 * through EditActivity; every activity2 cast assumes the host is an EditActivity.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.BindView;
import butterknife.OnClick;

import app.editor.base.ActivityConfig;
import app.editor.base.BaseFragment;
import app.editor.base.BaseView;
import com.garreza.cam.technology.app.editor.base.EditActivity;
import app.editor.callout.CalloutAdapter;
import app.editor.panel.CalloutSelectionHandler;
import com.garreza.cam.technology.app.editor.panel.CalloutTextWatcher;
import com.garreza.cam.technology.app.editor.panel.InputClickListener;
import com.garreza.cam.technology.app.editor.panel.ResizeClickListener;
import com.garreza.cam.technology.app.widget.customtext.AutoResizeTextView;

import com.garreza.cam.technology.app.util.AppUtils;


public class CalloutFragment extends BaseFragment<Object, Object> implements BaseView {
    /**
     * Drawables offered as callout backgrounds; the first entry is the default resBackground and
     * matches the background that initListeners sets on the preview.
     */
    public static final int[] calloutResIds = new int[]{
            R.drawable.callout2,
            R.drawable.callout3,
            R.drawable.callout4,
            R.drawable.calout_1,
            R.drawable.calout_2,
            R.drawable.calout_3,
            R.drawable.calout_4,
            R.drawable.calout_5,
            R.drawable.calout_6,
            R.drawable.calout_7,
            R.drawable.calout_8,
            R.drawable.calout_9,
            R.drawable.calout_10,
            R.drawable.calout_11,
            R.drawable.calout_12,
            R.drawable.calout_13,
            R.drawable.calout_14,
            R.drawable.calout_15,
            R.drawable.calout_16,
            R.drawable.calout_17,
            R.drawable.calout_18,
            R.drawable.calout_19,
            R.drawable.calout_20,
            R.drawable.calout_21,
            R.drawable.calout_22,
            R.drawable.calout_23,
            R.drawable.calout_24,
            R.drawable.calout_25,
            R.drawable.calout_26,
            R.drawable.calout_27,
            R.drawable.calout_28,
            R.drawable.calout_29,
            R.drawable.calout_30,
            R.drawable.calout_31,
            R.drawable.calout_32,
            R.drawable.calout_33,
            R.drawable.calout_34,
            R.drawable.calout_35,
    };
    @BindView(R.id.resizeText)
    public AutoResizeTextView resizeTextView;
    @BindView(R.id.inputText)
    public EditText inputText;
    @BindView(R.id.rcvCallout)
    public RecyclerView rcvCallout;

    public FragmentActivity activity2;
    public CalloutAdapter calloutAdapter;
    public boolean hasChanged = false;
    public Bitmap backgroundBitmap;
    /**
     * Value of the "from" argument, 0 when absent; selects the Done path, either 1, 23 or any
     * other value.
     */
    public int sourceType;
    /**
     * Resource id passed on Done under the key "resBackground"; initListeners sets it to
     * calloutResIds[0].
     */
    public int resBackground = 0;
    /**
     * Text handed to the details fragment on Done. It starts as this placeholder and is never
     * assigned within this class, while the Done check reads inputText instead.
     */
    public String textContent = "Write something";
    /**
     * Cached in initListeners and reused by autoResizeText for the text size.
     */
    public int screenWidth;
    public CalloutAdapter.CalloutSelectionListener adapterListener;

    public CalloutFragment() {
    }

    public static CalloutFragment newInstance(String param1, String param2) {
        CalloutFragment fragment = new CalloutFragment();
        Bundle args = new Bundle();
        args.putString("param1", null);
        args.putString("param2", null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because the click handlers and the grid layout manager use it later.
        this.activity2 = getActivity();
    }


    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // The watcher and both click listeners receive this fragment, so they can reach its public
        // fields.
        this.inputText.addTextChangedListener(new CalloutTextWatcher(this));
        this.inputText.setOnClickListener(new InputClickListener(this));
        this.resizeTextView.setOnClickListener(new ResizeClickListener(this));
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, sourceType keeps 0, which falls to the default Done path.
            this.sourceType = args.getInt("from", 0);
        }

        this.screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        this.resizeTextView.setBackgroundResource(R.drawable.callout2);
        // For a 1080-pixel-wide screen the preview box is 360 by 270 pixels.
        this.resizeTextView.setWidth(this.screenWidth / 3);
        this.resizeTextView.setHeight(this.screenWidth / 4);
        this.resizeTextView.setGravity(Gravity.CENTER);
        this.resizeTextView.setTextSize((float) (this.screenWidth * 10));
        // Keeps the default selection in step with the callout2 background set a few lines above.
        this.resBackground = CalloutFragment.calloutResIds[0];

        this.adapterListener = new CalloutSelectionHandler(this);
        final CalloutAdapter adapter = new CalloutAdapter(this.adapterListener);
        calloutAdapter = adapter;
        // Three columns per row for the callout picker grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.activity2, 3);
        this.rcvCallout.setLayoutManager(gridLayoutManager);
        this.rcvCallout.setAdapter(adapter);
    }

    /**
     * Acts only while the preview's text equals the empty string. It widens the view by 10
     * percent, truncated to an int (305 becomes 335), sets the text and a text size of
     * screenWidth, and registers a resize listener that calls this method again with the same
     * string. On that second call the text is no longer empty for a non-empty string, so the body
     * is skipped and the widening happens once.
     */
    public final void autoResizeText(final String strInput) {
        if (this.resizeTextView.getText().equals("")) {
            this.resizeTextView.setWidth((int) ((double) this.resizeTextView.getWidth() * 1.1));
            this.resizeTextView.setText(strInput);
            this.resizeTextView.setTextSize((float) this.screenWidth);
            this.resizeTextView.setmTextResizeListener(() -> {
                CalloutFragment.this.autoResizeText(strInput);
            });
            this.resizeTextView.requestLayout();
        }
    }


    @OnClick
    public void onViewClicked(View view) {
        int i = view.getId();
        // Cancel dismisses without any hand-off; ids other than Cancel or Done do nothing.
        if (i != R.id.buttonCancel) {
            if (i == R.id.buttonDone) {
                // Empty input shows a toast and touches no fragment, but the keyboard is still
                // hidden below.
                if (!inputText.getText().toString().isEmpty()) {
                    CalloutDetailsFragment frag = (CalloutDetailsFragment) activity2.getSupportFragmentManager().findFragmentByTag("calloutDetailsFrament");
                    switch (sourceType) {
                        // Path 1 expects a details fragment already registered under the tag and
                        // only adds the callout to it.
                        case 1:
                            frag.addCallout(resBackground, textContent);
                            ((EditActivity) activity2).removeFragment(CalloutFragment.this);
                            break;
                        // Path 23 adds to an existing details fragment. Otherwise it builds one,
                        // marks it with returnMode 23 and commits it through EditActivity.
                        case 23:
                            if (frag != null) {
                                frag.addCallout(resBackground, textContent);
                                ((EditActivity) activity2).removeFragment(CalloutFragment.this);
                            } else {
                                frag = new CalloutDetailsFragment();
                                Bundle args3 = new Bundle();
                                args3.putString("param1", null);
                                args3.putString("param2", null);
                                frag.setArguments(args3);
                                frag.pushHistory(backgroundBitmap);
                                Bundle args2 = new Bundle();
                                args2.putInt("resBackground", resBackground);
                                args2.putString("string", textContent);
                                // This second setArguments call replaces the first bundle, so the
                                // new fragment sees only the resBackground and string keys.
                                frag.setArguments(args2);
                                frag.returnMode = 23;
                                ((EditActivity) activity2).commitFragment(frag, "calloutDetailsFrament");
                                ((EditActivity) activity2).removeFragment(CalloutFragment.this);
                            }
                            break;
                        // The default path reuses or creates the details fragment and passes it
                        // backgroundBitmap through pushHistory. It then replaces whatever occupies
                        // llFragmentContainer with that fragment.
                        default:
                            if (frag == null) {
                                frag = new CalloutDetailsFragment();
                                Bundle args3 = new Bundle();
                                args3.putString("param1", null);
                                args3.putString("param2", null);
                                frag.setArguments(args3);
                            }
                            frag.pushHistory(backgroundBitmap);
                            Bundle args2 = new Bundle();
                            args2.putInt("resBackground", resBackground);
                            args2.putString("string", textContent);
                            frag.setArguments(args2);
                            FragmentTransaction backStackTransaction = ((EditActivity) activity2).getSupportFragmentManager().beginTransaction();
                            backStackTransaction.replace(R.id.llFragmentContainer, frag, "calloutDetailsFrament");
                            // commit schedules the replace rather than running it immediately.
                            backStackTransaction.commit();
                            ((EditActivity) activity2).removeFragment(CalloutFragment.this);
                            break;
                    }
                } else {
                    Toast.makeText(getContext(), activity2.getResources().getString(R.string.emty_toast), Toast.LENGTH_SHORT).show();
                }
                // Hide the keyboard; use a fresh view's token when nothing has focus
                Activity activity = getActivity();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus = activity.getCurrentFocus();
                imm.hideSoftInputFromWindow((currentFocus == null ? new View(activity) : currentFocus).getWindowToken(), 0);
            }
        } else {
            dismissFragment();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_callout;
    }

    @Override
    public ActivityConfig createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void showDiscardDialog() {
        // Hides the keyboard and removes this fragment at once; no dialog is shown here.
        AppUtils.hideKeyboard(this.activity2);
        ((EditActivity) this.activity2).removeFragment(this);
    }
}
