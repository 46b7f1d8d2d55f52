package creative.shape.collagemaker;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * The screen that Save opens. It shows the capture left in Utill.bitnext.
 */
public class creativeShape_Sticker_Activity extends Activity {

    ImageView img_sticker_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        img_sticker_main = new ImageView(this);
        img_sticker_main.setImageBitmap(Utill.bitnext);
        setContentView(img_sticker_main);
    }
}
