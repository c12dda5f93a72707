package app.editor.text;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.text.TextPaint;

import com.graphics.editor.item.transform.data.MatrixData;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.UUID;

/**
 * One text item: its text, its paint and style, and (from MatrixData) the matrix it is drawn with.
 * The text is laid out in its own coordinates, first baseline at (x, y); see TextEditView.
 */
public class TextData extends MatrixData {
    /** Views showing the same item are matched by id. */
    public String id = UUID.randomUUID().toString();
    public String text = "";
    public transient TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public float x;
    public float y;
    /** Asset path of the font, e.g. "font_text/name.ttf"; null for the default face. */
    public String fontPath;
    public int textColor = Color.WHITE;
    /** 0 to 100. */
    public int opacity = 100;
    /** Outline colour, 0 for none; amount is the outline width (0 to 20 px). */
    public int strokeColor = 0;
    public float amount = 4f;
    /** Shadow colour, 0 for none; shadowBlur is its radius (0 to 50 px). */
    public int shadowColor = 0;
    public float shadowBlur = 10f;
    /** Extra space between lines, in px (-30 to 100). */
    public float lineSpacing = 0f;
    /** Background colour of the text's rectangle, 0 for none. */
    public int backgroundColor = Color.TRANSPARENT;
    /** Laid out centred in the view's width (TextEditView.computeTextRect) instead of at x, y. */
    public boolean multiLine = false;
    /** When set, the item is drawn without its matrix. */
    public boolean ignoreMatrix = false;

    public TextData() {
        textPaint.setTextSize(48f);
        textPaint.setColor(textColor);
    }

    public TextData(float fontSizePx) {
        this();
        textPaint.setTextSize(fontSizePx);
    }

    public int getColor() {
        return backgroundColor;
    }

    public void copyFrom(TextData o) {
        id = o.id;
        text = o.text;
        textPaint = new TextPaint(o.textPaint);
        x = o.x;
        y = o.y;
        fontPath = o.fontPath;
        textColor = o.textColor;
        opacity = o.opacity;
        strokeColor = o.strokeColor;
        amount = o.amount;
        shadowColor = o.shadowColor;
        shadowBlur = o.shadowBlur;
        lineSpacing = o.lineSpacing;
        backgroundColor = o.backgroundColor;
        multiLine = o.multiLine;
        ignoreMatrix = o.ignoreMatrix;
        matrix.set(o.matrix);
        left = o.left;
        top = o.top;
        if (o.savedMatrix != null) {
            savedMatrix = new com.graphics.editor.item.transform.data.MatrixWrapper(o.savedMatrix);
        }
    }

    // TextPaint is neither Serializable nor Parcelable: its size, alignment and letter spacing
    // travel as values, its typeface as fontPath (reloaded by the views).
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeFloat(textPaint.getTextSize());
        out.writeInt(textPaint.getTextAlign().ordinal());
        out.writeFloat(textPaint.getLetterSpacing());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(in.readFloat());
        textPaint.setTextAlign(Paint.Align.values()[in.readInt()]);
        textPaint.setLetterSpacing(in.readFloat());
        textPaint.setColor(textColor);
    }

    protected TextData(Parcel in) {
        super(in);
        id = in.readString();
        text = in.readString();
        x = in.readFloat();
        y = in.readFloat();
        fontPath = in.readString();
        textColor = in.readInt();
        opacity = in.readInt();
        strokeColor = in.readInt();
        amount = in.readFloat();
        shadowColor = in.readInt();
        shadowBlur = in.readFloat();
        lineSpacing = in.readFloat();
        backgroundColor = in.readInt();
        multiLine = in.readInt() == 1;
        ignoreMatrix = in.readInt() == 1;
        textPaint.setTextSize(in.readFloat());
        textPaint.setTextAlign(Paint.Align.values()[in.readInt()]);
        textPaint.setLetterSpacing(in.readFloat());
        textPaint.setColor(textColor);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(id);
        dest.writeString(text);
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeString(fontPath);
        dest.writeInt(textColor);
        dest.writeInt(opacity);
        dest.writeInt(strokeColor);
        dest.writeFloat(amount);
        dest.writeInt(shadowColor);
        dest.writeFloat(shadowBlur);
        dest.writeFloat(lineSpacing);
        dest.writeInt(backgroundColor);
        dest.writeInt(multiLine ? 1 : 0);
        dest.writeInt(ignoreMatrix ? 1 : 0);
        dest.writeFloat(textPaint.getTextSize());
        dest.writeInt(textPaint.getTextAlign().ordinal());
        dest.writeFloat(textPaint.getLetterSpacing());
    }

    public static final Creator<TextData> CREATOR = new Creator<TextData>() {
        @Override
        public TextData createFromParcel(Parcel in) {
            return new TextData(in);
        }

        @Override
        public TextData[] newArray(int size) {
            return new TextData[size];
        }
    };
}
