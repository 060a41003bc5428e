package com.theartofdev.edmodo.cropper;

import android.net.Uri;

/**
 * Stand-in for the picture cropper library (not served by any registry), holding only the crop
 * result that the picture editor reads: the cropped picture's Uri and the error.
 */
public class CropImageView {
    public static class CropResult {
        public Uri uri;
        public Exception error;

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
