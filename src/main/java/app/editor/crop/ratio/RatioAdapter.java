/*
 * Lists the crop aspect ratios named in CropActivity.RATIO_NAMES and records each entry's numeric
 * width-to-height value in ratios as rows are bound. An entry is "0" for a free crop, a named
 * preset drawn with a bundled icon whose pixel proportions give the ratio, or a "w:h" string
 * parsed into a float and drawn as a button shaped to match. selectedIndex picks the row framed
 * with a blue border. Button taps go to RatioListener with the adapter position, while taps on the
 * row root go to RatioClickListener.
 */
package app.editor.crop.ratio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.feature.crop.CropActivity;
import com.makeramen.roundedimageview.RoundedImageView;

public class RatioAdapter extends RecyclerView.Adapter {
    public RatioListener listener;
    public int itemSize;
    /**
     * Same length as RATIO_NAMES, but filled only in onBindViewHolder, so an entry stays 0.0f
     * until its row has been bound at least once.
     */
    public float[] ratios;

    /**
     * Starts at 0, so the first entry is framed before any selection is made.
     */
    public int selectedIndex = 0;
    public Context context;

    public RatioAdapter(RatioListener listener) {
        this.listener = listener;
        ratios = new float[CropActivity.RATIO_NAMES.length];
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        // Kept for the BitmapFactory.decodeResource calls in onBindViewHolder.
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.item_ratio, viewGroup, false);

        int itemSize = 25;
        // Converts 25 dp to pixels for the current screen; at a density of 2.0 this gives 50 px.
        // The value is recomputed for each new holder, and it is the same each time on one screen.
        itemSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) itemSize,
                context.getResources().getDisplayMetrics());
        this.itemSize = itemSize;

        return new RatioViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        RatioViewHolder holder = (RatioViewHolder) viewHolder;
        String ratio = CropActivity.RATIO_NAMES[position];
        // Both branches set the background because reused holders would otherwise keep a previous
        // row's border.
        if (selectedIndex == position) {
            holder.root.setBackgroundResource(R.drawable.border_blue);
        } else {
            holder.root.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.textRatio.setText(ratio);

        int width, height;
        // The free entry gets a square button of itemSize, the label "Free" instead of "0", and 0
        // stored at index 0 of ratios.
        if (ratio.equals("0")) {
            holder.button.setVisibility(View.VISIBLE);
            holder.imgRatio.setVisibility(View.INVISIBLE);
            ratios[0] = 0;
            holder.textRatio.setText("Free");
            holder.button.getLayoutParams().height = itemSize;
            holder.button.getLayoutParams().width = itemSize;
            holder.button.setBackgroundResource(R.drawable.bg_btn_ratio);
        } else if (ratio.equalsIgnoreCase("Portrait")) {

            holder.button.setVisibility(View.INVISIBLE);
            holder.imgRatio.setVisibility(View.VISIBLE);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_portrait);
            holder.imgRatio.setImageBitmap(bitmap);
            // The crop ratio comes from the decoded icon's pixel proportions, so a 60 by 80 icon
            // gives 0.75, and replacing the drawable changes the ratio.
            ratios[position] = (float) bitmap.getWidth() / bitmap.getHeight();

        } else if (ratio.equalsIgnoreCase("Story")) {

            // Each named preset repeats the portrait pattern: hide the button, show its own icon,
            // and store that icon's width divided by its height.
            holder.button.setVisibility(View.INVISIBLE);
            holder.imgRatio.setVisibility(View.VISIBLE);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_story);
            holder.imgRatio.setImageBitmap(bitmap);
            ratios[position] = (float) bitmap.getWidth() / bitmap.getHeight();

        } else if (ratio.equalsIgnoreCase("Facebook")) {

            holder.button.setVisibility(View.INVISIBLE);
            holder.imgRatio.setVisibility(View.VISIBLE);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_fb_ratio);
            holder.imgRatio.setImageBitmap(bitmap);
            ratios[position] = (float) bitmap.getWidth() / bitmap.getHeight();

        } else if (ratio.equalsIgnoreCase("Pinterest")) {

            holder.button.setVisibility(View.INVISIBLE);
            holder.imgRatio.setVisibility(View.VISIBLE);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_pinterest);
            holder.imgRatio.setImageBitmap(bitmap);
            ratios[position] = (float) bitmap.getWidth() / bitmap.getHeight();

        } else if (ratio.equalsIgnoreCase("Twitter")) {

            holder.button.setVisibility(View.INVISIBLE);
            holder.imgRatio.setVisibility(View.VISIBLE);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_twitter_ratio);
            holder.imgRatio.setImageBitmap(bitmap);
            ratios[position] = (float) bitmap.getWidth() / bitmap.getHeight();

        } else if (ratio.equalsIgnoreCase("Youtube")) {

            holder.button.setVisibility(View.INVISIBLE);
            holder.imgRatio.setVisibility(View.VISIBLE);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_youtube);
            holder.imgRatio.setImageBitmap(bitmap);
            ratios[position] = (float) bitmap.getWidth() / bitmap.getHeight();

        } else if (!ratio.equals("0")) {
            // Any other name is parsed as "w:h". For "16:9", the colon is at index 2, wStr is
            // "16", hStr is "9", and realRatio is about 1.778.
            holder.button.setVisibility(View.VISIBLE);
            holder.imgRatio.setVisibility(View.INVISIBLE);
            // index of ':' in "w:h", 0 if there is none
            char[] chars = ratio.toCharArray();
            int defix = 0;
            for (int i = 0; i < chars.length; i++) {
                if (chars[i] == ':') {
                    defix = i;
                    break;
                }
            }
            String wStr, hStr;
            wStr = ratio.substring(0, defix);
            float ratioWidth = Float.parseFloat(wStr);
            hStr = ratio.substring(defix + 1, ratio.length());
            float realRatio = ratioWidth / Float.parseFloat(hStr);

            width = itemSize;
            // The width is fixed at itemSize and the height follows the ratio, with the int cast
            // truncating. With a 50 px item, "16:9" gives 50 by 28 and "9:16" gives 50 by 88.
            height = (int) (itemSize / realRatio);
            holder.button.getLayoutParams().height = height;
            holder.button.getLayoutParams().width = width;
            ratios[position] = realRatio;
            holder.imgRatio.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public int getItemCount() {
        // The count follows RATIO_NAMES, so ratios and the list stay the same length.
        return CropActivity.RATIO_NAMES.length;
    }

    public class RatioViewHolder extends RecyclerView.ViewHolder {
        public Button button;
        public ViewGroup root;
        public RoundedImageView imgRatio;
        public TextView textRatio;

        public RatioViewHolder(View view) {
            super(view);
            button = view.findViewById(R.id.btn);
            root = view.findViewById(R.id.root);
            imgRatio = view.findViewById(R.id.imvRatio);
            textRatio = view.findViewById(R.id.textRatio);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onRatioSelected(getAdapterPosition());
                }
            });
            // Root taps go through RatioClickListener, which receives this holder rather than a
            // position.
            root.setOnClickListener(new RatioClickListener(this));
        }


    }

    /**
     * Receives the adapter position of the tapped button, which is read when the click happens.
     */
    public interface RatioListener {
        void onRatioSelected(int position);
    }
}
