// Stand-in for Zomato's AndroidPhotoFilters SubFilter (com.zomato:androidphotofilters), which no
// registry here serves: one step of a filter chain.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public interface SubFilter {
    Bitmap process(Bitmap inputImage);
}
