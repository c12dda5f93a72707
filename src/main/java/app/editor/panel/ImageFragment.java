/*
 * Inflates a single rounded image that is optionally filled from a resource id, made clickable
 * when a listener is set, and given rounded bottom corners with square top corners when the
 * isCorner argument is true.
 */
package app.editor.panel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class ImageFragment extends Fragment
{
    public ImageClickListener imageClickListener;
    /**
     * 0 means no image, since Android never issues 0 as a resource id; the view then keeps
     * whatever the layout gives it.
     */
    public int imageResId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.image_fragment, container, false);
        RoundedImageView imageView = (RoundedImageView) rootView.findViewById(R.id.imv);

        if (imageResId != 0) {
            imageView.setImageResource(imageResId);
        }

        if (imageClickListener != null) {
            // The click handler receives this fragment rather than the listener itself, and is
            // attached only when imageClickListener is non-null at view creation.
            imageView.setOnClickListener(new HomeTabClickListener(this));
        }

        Bundle bundle = getArguments();

        if (bundle != null && bundle.getBoolean("isCorner", false)) {
            // The arguments run top-left, top-right, bottom-left, bottom-right, so only the two
            // bottom corners get the 70 radius.
            imageView.setCornerRadius(0.0f, 0.0f, 70.0f, 70.0f);
        }

        return rootView;
    }

    public interface ImageClickListener {  }

}
