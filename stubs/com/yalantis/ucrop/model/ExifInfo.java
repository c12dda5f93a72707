// Stand-in for uCrop's com.yalantis.ucrop.model.ExifInfo (uCrop is not served here).
package com.yalantis.ucrop.model;

/**
 * Read-only here; uCrop's ExifInfo also has setters, equals and hashCode.
 */
public class ExifInfo {
    private final int exifOrientation;
    private final int exifDegrees;
    private final int exifTranslation;

    public ExifInfo(int exifOrientation, int exifDegrees, int exifTranslation) {
        this.exifOrientation = exifOrientation;
        this.exifDegrees = exifDegrees;
        this.exifTranslation = exifTranslation;
    }

    public int getExifOrientation() {
        return exifOrientation;
    }

    public int getExifDegrees() {
        return exifDegrees;
    }

    public int getExifTranslation() {
        return exifTranslation;
    }
}
