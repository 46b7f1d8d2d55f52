package creative.shape.collagemaker;

import android.graphics.Bitmap;

/**
 * Bitmaps handed between screens: bitone is the photo that the shape screen loads, bitnext the
 * capture that its Save hands on to the sticker screen.
 */
public class Utill {

    public static Bitmap bitone, bitnext;
}
