/*
 * Each tap builds a fresh TextInputFragment on the tapped item's data and places it in the given
 * container, replacing what is already there.
 */
package app.editor.text;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

/**
 * A tap on a selected text item opens the text input on its text; the manager's callback then
 * updates that item (matched by id).
 */
public class TextSingleTapListener implements TextEditView.SingleTapListener {
    public final TextStickerManager manager;
    public final FragmentActivity host;
    public final ViewGroup textContainer;
    public final int fragmentContainerId;

    public TextSingleTapListener(TextStickerManager manager, FragmentActivity host, ViewGroup textContainer,
                                 int fragmentContainerId) {
        this.manager = manager;
        this.host = host;
        this.textContainer = textContainer;
        this.fragmentContainerId = fragmentContainerId;
    }

    @Override
    public void onSingleTap(TextEditView textView) {
        TextInputFragment inputFragment = new TextInputFragment();
        // The callback is built from the manager on each tap, using this listener's host,
        // container and id.
        inputFragment.callback = manager.getCallback(host, textContainer, fragmentContainerId);
        Bundle data = new Bundle();
        // putSerializable only accepts Serializable values, so TextData must be Serializable.
        data.putSerializable("text_data", textView.getTextData());
        inputFragment.setArguments(data);
        // The manager keeps the open input fragment so it can reach it later.
        manager.textFragment = inputFragment;
        // replace removes any fragment already in that container, and commit only schedules the
        // change; committing after the host has saved its state throws IllegalStateException.
        host.getSupportFragmentManager().beginTransaction()
                .replace(fragmentContainerId, inputFragment, "myTextLibFragmentTag")
                .commit();
    }
}
