package app.editor.base;

/**
 * Presenter base: holds the view it is attached to.
 */
public class ActivityConfig<V> {
    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
