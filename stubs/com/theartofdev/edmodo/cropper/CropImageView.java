package com.theartofdev.edmodo.cropper;

import android.net.Uri;

/**
 * Stand-in for the picture cropper library (not served by any registry), holding only the crop
 * result that the picture editor reads: the cropped picture's Uri (c) and the error (d).
 */
public class CropImageView {
    public static class b_2 {
        public Uri c;
        public Exception d;
    }
}
