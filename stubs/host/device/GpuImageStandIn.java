/*
 * Stand-in for the phone's GPU under Robolectric, which has no OpenGL: GPUImage
 * (jp.co.cyberagent.android.gpuimage) renders its filters on the GPU. This shadow hands back the
 * picture unfiltered, as a mutable ARGB_8888 copy, so that the code around each filter runs.
 * Registered for every run in src/test/resources/robolectric.properties.
 */
package device;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GPUImage.class)
public class GpuImageStandIn {

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
