/*
 * Shows a blur seek bar with a numeric label and forwards progress changes to a BlurChangeListener
 * set by the host. The view starts at 10. After that, every change, whether from touch or from
 * code, updates the label and passes the bar's current progress to the listener.
 */
package app.editor.panel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import beautycam.technology.ltd.live.face.sticker.camera.R;

public class BlurCutFragment extends Fragment {
   public SeekBar blurSeekBar;
   public  TextView blurCountText;
   public BlurChangeListener listener;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.cut_blur_fragment, container, false);
        this.blurSeekBar = (SeekBar) this.rootView.findViewById(R.id.seekbar_blur_cut);
        this.blurCountText = (TextView) this.rootView.findViewById(R.id.tvBlurCount);
        TextView textView = this.blurCountText;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("");
        stringBuilder.append(10);
        textView.setText(stringBuilder.toString());
        // The initial progress is set before the change listener is attached, so the starting
        // value of 10 reaches the label directly and is never reported through onBlurChanged.
        this.blurSeekBar.setProgress(10);
        this.blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                blurCountText.setText(String.valueOf(progress));
                // The listener is called without a null check, so the host must assign it before
                // the bar can move.
                listener.onBlurChanged(blurSeekBar.getProgress());
            }
        });
        return this.rootView;
    }

    public interface BlurChangeListener {
        void onBlurChanged(int i);
    }

}
