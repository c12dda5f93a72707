/*
 * Manages text items laid over an editing surface. showTextFragment opens a TextInputFragment
 * whose callback, from getCallback, turns confirmed text into a new TextEditView or updates the
 * child view whose TextData id matches. It then removes the fragment. drawText renders a TextData
 * onto a Canvas in either multi-line or single-line mode, and saveStickers writes each child's
 * data into a Bundle. The handle bitmaps are decoded lazily once and reused for every new view.
 * The callback is created once and cached, so the host, container and container id it captured on
 * its first creation apply to every later fragment.
 */
package app.editor.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;
import app.editor.callout3.StickerView;
import com.photoeditor.sdk.core.data.common.FontLoader;
import com.graphics.editor.item.transform.data.MatrixData;
import com.graphics.editor.item.transform.data.MatrixWrapper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.garreza.cam.technology.app.util.AppUtils;

/**
 * Manage all handles of sticker fragment
 */
public class TextStickerManager {

    /**
     * Handle images passed to every TextEditView; they stay null until the first onTextUpdated
     * decodes them.
     */
    public Bitmap deleteBitmap;
    public Bitmap scaleBitmap;
    public Bitmap keyboardBitmap;
    public Bitmap switchBitmap;
    public Bitmap circleBitmap;
    public TextInputFragment textFragment;
    /**
     * Cached by getCallback; once set, later calls return it unchanged and ignore their arguments.
     */
    public TextInputFragment.TextInputCallback callback;
    public TextFragment.TextListener listener;
    public FragmentActivity host;
    public View anchorView;

    /**
     * Renders d onto c sized for a view viewSize pixels wide; multi-line data returns early
     * through TextEditView's multi-line drawer.
     */
    public static void drawText(Canvas c, TextData d, int viewSize) {

        if (d.multiLine) {
            RectF textRect = new RectF();
            Rect strBound = new Rect();
            TextEditView.computeTextRect(d,
                    textRect,
                    viewSize + 1);

            String text = d.text;

            int strWidth = TextEditView.measureTextWidth(d, strBound, text);
            // Centres the block horizontally, e.g. viewSize 1000 and strWidth 400 give x = 300.
            int x = (viewSize - strWidth) / 2;

            // The baseline is derived from the rect top plus TextEditView's offsets, less the
            // paint's descent.
            float y = textRect.top + TextEditView.getTopOffset(d) + TextEditView.getBaselineOffset(
                    d)
                    - d.textPaint.descent();

            TextEditView.drawMultiLineText(c,
                    d,
                    x,
                    y,
                    textRect,
                    TextEditView.sharedPaint,
                    strBound);
            return;
        }

        Rect strBound = new Rect();
        RectF textRect = new RectF();

        Rect textBound = new Rect();
        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(d.getColor());

        float marginTop = 0;
        float nextTop = 0;
        float contentHeight = 0;

        float widthOfView = viewSize;
        Paint p = TextEditView.sharedPaint;
        PointF size = new PointF();
        float textWidth = 0f;
        String[] txtMulti = d.text.split("\n");

        for (String str : txtMulti) {
            // marginTop subtracts one full line height (ascent magnitude plus descent) per line,
            // so three lines of height 50 leave it at -150.
            nextTop = -d.textPaint.ascent();
            marginTop -= (nextTop + d.textPaint.descent());
            d.textPaint.getTextBounds(str, 0, str.length(), strBound);
            // textWidth becomes the line's bound width plus twice its left bearing, so width 300
            // with left 4 gives 308. The test compares the padded width against that padded value.
            if (strBound.width() + strBound.left * 2 > textWidth) {
                textWidth = strBound.width() + strBound.left * 2;
            }
        }

        nextTop = -d.textPaint.ascent();
        // Adds one line height back, so a single line gives a content height of 0 and three lines
        // of 50 give -100.
        contentHeight = nextTop + d.textPaint.descent() + marginTop;
        size.set(textWidth, contentHeight);

        float width = size.x;
        float height = size.y;

        // The padding around the text rect is a thirtieth of the view width, e.g. 30 px for a
        // 900-px view.
        float margin = widthOfView / 30;

        float descent = d.textPaint.descent();

        d.textPaint.getTextBounds(d.text, 0, d.text.length(), textBound);

        float left = d.x - margin;
        // With a single line, height is 0, so top reduces to d.y minus the text's bound height
        // minus the margin.
        float top = d.y - textBound.height() - margin + height;
        float right = d.x + width + margin;
        float bottom = d.y + margin + descent;
        textRect.set(left, top, right, bottom);
        TextEditView.drawSingleLineText(c,
                d.text,
                d.x,
                d.y,
                d.textPaint,
                d,
                strBound,
                textRect,
                bgPaint);
    }

    /**
     * Does nothing unless both host and textContainer are non-null; each call creates a new
     * fragment rather than reusing the cached one.
     */
    public void showTextFragment(
            FragmentActivity host,
            ViewGroup textContainer,
            int fragmentContainerId,
            View anchorView
    ) {
        if (host != null && textContainer != null) {
            // getCallback reassigns this.host on every call, so the first-host rule here holds
            // only until getCallback runs.
            if (this.host == null) {
                this.host = host;
            }
            textFragment = new TextInputFragment();
            textFragment.callback = getCallback(host, textContainer, fragmentContainerId);
            // An empty Bundle makes TextInputFragment take its default-data branch, and it also
            // keeps that fragment's arguments non-null so textData is created.
            textFragment.setArguments(new Bundle());
            FragmentTransaction transaction = host.getSupportFragmentManager().beginTransaction();
            // replace swaps out whatever sits in the container, and the tag lets getCallback find
            // the fragment again through the FragmentManager.
            transaction.replace(fragmentContainerId, textFragment, "myTextLibFragmentTag");
            // commitAllowingStateLoss lets the transaction run even after the activity has saved
            // its state, at the cost of losing it if that state is later restored.
            transaction.commitAllowingStateLoss();
            this.anchorView = anchorView;
        }
    }

    public TextInputFragment.TextInputCallback getCallback(
            final FragmentActivity host,
            final ViewGroup textContainer,
            final int fragmentContainerId
    ) {
        this.host = host;
        final FragmentManager fragmentManager = host.getSupportFragmentManager();

        // The tag lookup runs only if no fragment reference is held yet; showTextFragment assigns
        // textFragment before calling here, so it is skipped on that path.
        if (textFragment == null) {
            textFragment = (TextInputFragment) fragmentManager.findFragmentByTag("myTextLibFragmentTag");
        }

        if (callback == null) {
            callback = new TextInputFragment.TextInputCallback() {
                @Override
                public void onClosed() {
                    FragmentTransaction transaction = host.getSupportFragmentManager().beginTransaction();
                    // Removes whatever textFragment refers to when this runs, which is the
                    // fragment most recently opened through showTextFragment.
                    transaction.remove(textFragment);
                    transaction.commitAllowingStateLoss();
                }

                @Override
                public void onTextUpdated(final TextData textData) {
                    //Init Asset
                    if (deleteBitmap == null) {
                        deleteBitmap = BitmapFactory.decodeResource(host.getResources(),
                                R.drawable.ic_delete_callout);
                    }
                    if (scaleBitmap == null) {
                        scaleBitmap = BitmapFactory.decodeResource(host.getResources(),
                                R.drawable.ic_scale_callout);
                    }

                    if (keyboardBitmap == null) {
                        keyboardBitmap = BitmapFactory.decodeResource(host.getResources(),
                                R.drawable.ic_text_keyboard);
                    }
                    if (switchBitmap == null) {
                        switchBitmap = BitmapFactory.decodeResource(host.getResources(),
                                R.drawable.ic_switch);
                    }
                    if (circleBitmap == null) {
                        circleBitmap = BitmapFactory.decodeResource(host.getResources(),
                                R.drawable.ic_text_circle);
                    }
                    TextEditView textView = null;
                    // Scans every child for a TextEditView with the same TextData id; if several
                    // match, the last one wins.
                    final int count = textContainer.getChildCount();
                    for (int i = 0; i < count; i++) {
                        final View v = textContainer.getChildAt(i);
                        if (v instanceof TextEditView) {
                            final TextEditView textEditView = (TextEditView) v;
                            final TextData baseData = textEditView.textData;
                            if (baseData.id.compareTo(textData.id) == 0) {
                                textView = textEditView;
                            }
                        }
                    }

                    final DisplayMetrics displayMetrics = host.getResources().getDisplayMetrics();
                    if (textView == null) {
                        Rect dummyBoundRect = new Rect();
                        int ascent = 0;
                        int descent = 0;
                        String[] textMulti = textData.text.split("\n");

                        int rectWidth = 0;

                        for (final String text : textMulti) {
                            ascent = (int) textData.textPaint.ascent();
                            descent = (int) textData.textPaint.descent();
                            textData.textPaint.getTextBounds(
                                    text,
                                    0,
                                    text.length(),
                                    dummyBoundRect);
                            if (dummyBoundRect.width() > rectWidth) {
                                rectWidth = dummyBoundRect.width();
                            }
                        }

                        ascent = (int) textData.textPaint.ascent();
                        descent = (int) textData.textPaint.descent();

                        float vh = displayMetrics.heightPixels;
                        float vw = displayMetrics.widthPixels;
                        // Position is reset to the origin, because placement for a new view comes
                        // from the matrix built below.
                        textData.x = 0;
                        textData.y = 0;

                        textView = new TextEditView(
                                host,
                                textData,
                                deleteBitmap,
                                scaleBitmap,
                                keyboardBitmap,
                                switchBitmap,
                                circleBitmap
                        );
                        textView.setTextAndStickerViewSelectedListener(
                                textContainer == null ? null : new TextSelectedListener(
                                        TextStickerManager.this));
                        textView.setSingleTapListener(
                                host == null || textContainer == null ? null
                                        : new TextSingleTapListener(
                                                TextStickerManager.this,
                                                host,
                                                textContainer,
                                                fragmentContainerId));
                        textView.setPreview(false);
                        final RectF textRect = textView.getRectText();
                        // Bitmap.createBitmap throws for a zero width or height, so the text rect
                        // must be at least one pixel each way.
                        final Bitmap bitmapRatio = Bitmap.createBitmap(
                                (int) textRect.width(),
                                (int) textRect.height(),
                                Bitmap.Config.ARGB_8888
                        );
                        final MatrixWrapper matrix = new MatrixWrapper();
                        matrix.set(AppUtils.getFitMatrix(
                                bitmapRatio,
                                (int) vw,
                                (int) vh
                        ));
                        matrix.mapRect(textRect);
                        // After mapping the rect through the fit matrix, scales to 60% about its
                        // centre, e.g. a mapped rect 1000 px wide becomes 600 px around the same
                        // midpoint.
                        matrix.postScale(0.6f, 0.6f, textRect.centerX(), textRect.centerY());

                        textView.setMatrix(matrix);
                        textContainer.addView(textView);
                    } else {
                        // An existing view takes the new data in place; the typeface is reloaded
                        // from the path and set on its paint.
                        textView.textData.copyFrom(textData);
                        if (textData.fontPath != null) {
                            textView.textData.fontPath = textData.fontPath;
                            Typeface type =
                                    FontLoader.load(host, textData.fontPath);
                            if (type != null) {
                                textView.textData.textPaint.setTypeface(type);
                            }
                        }
                    }
                    AppUtils.hideKeyboard(host);
                    textView.invalidate();
                    // The input fragment is removed on both the new and the update paths, once the
                    // keyboard is hidden and the view redrawn.
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(textFragment);
                    transaction.commitAllowingStateLoss();
                    textView.setTextCanvasListener(new TextEditView.TextCanvasListener() {
                        @Override
                        public void onTextSelected(TextEditView t) {
                        }

                        @Override
                        public void onTextDeselected(TextEditView t) {
                        }
                    });
                    // The listener is cast to TextFragment.TextFragmentListener, so any other
                    // implementation assigned here would fail with a ClassCastException.
                    if (listener != null) {
                        ((TextFragment.TextFragmentListener) listener).textFragment.buttonDone.setVisibility(
                                View.VISIBLE);
                        ((TextFragment.TextFragmentListener) listener).textFragment.textMenu.setVisibility(
                                View.VISIBLE);
                        ((TextFragment.TextFragmentListener) listener).textFragment.textSupportContainer.setVisibility(
                                View.INVISIBLE);
                        ((TextFragment.TextFragmentListener) listener).textFragment.headerView.bringToFront();
                    }
                }
            };
        }
        return callback;
    }

    /**
     * Stores nothing when containers or data is null, or when the container has no children.
     */
    public void saveStickers(
            Bundle data,
            ViewGroup containers,
            Matrix baseMatrix
    ) {
        if (containers != null && data != null) {
            int childCount = containers.getChildCount();
            if (childCount > 0) {
                // The array has one slot per child in child order; a child that is neither a
                // TextEditView nor a StickerView leaves its slot null.
                MatrixData[] stickerTabDatas = new MatrixData[childCount];
                for (int i = 0; i < childCount; i++) {
                    View childView = containers.getChildAt(i);
                    if (childView instanceof TextEditView) {
                        final TextEditView textView = (TextEditView) childView;
                        stickerTabDatas[i] = textView.textData;
                    }
                    if (childView instanceof StickerView) {
                        final StickerView stickerView = (StickerView) childView;
                        final MatrixData data1 = stickerView.getStickerData();
                        stickerTabDatas[i] = data1;
                    }
                }
                // Stored under "base_data_array"; the assignment above compiles only because
                // TextData is a MatrixData.
                data.putParcelableArray("base_data_array", stickerTabDatas);
            }
        }
    }
}
