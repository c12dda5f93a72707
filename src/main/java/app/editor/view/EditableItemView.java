package app.editor.view;

import com.graphics.editor.item.transform.data.MatrixData;
import com.graphics.editor.item.transform.data.MatrixWrapper;

/**
 * A movable item (sticker or text) in a sticker container.
 */
public interface EditableItemView {

    MatrixData getData();

    void setMatrix(MatrixWrapper matrix);

    boolean isDecorateViewSelected();

    void setDecorateViewSelected(boolean selected);

    void invalidate();

    void postInvalidate();
}
