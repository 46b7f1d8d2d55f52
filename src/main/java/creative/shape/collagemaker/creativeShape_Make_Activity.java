/*
 * Lets the user tint and fade a chosen shape image, place a photo over it, and pass the composed
 * area as a bitmap to the next screen. onCreate picks one of two layouts from the FULL_IMAGE
 * preference. It reads a category and an index from the launching Intent to choose the shape
 * drawable, and loads any bitmap left in Utill.bitone into a PhotoSortrView. Two toolbar tabs
 * toggle a color strip and an opacity bar, and opening one always hides the other. Swatch taps
 * tint img_main through myhandler3, and seek bar drags set its alpha. Saving renders
 * rel_main_sorter with loadBitmapFromView, stores the result in Utill.bitnext and starts
 * creativeShape_Sticker_Activity.
 */
package creative.shape.collagemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import multitouch.PhotoSortrView;

/**
 * View references are kept as fields because the click listeners built in onCreate read them
 * later. They hold views only after onCreate has run its findViewById calls, so no listener may
 * fire before then.
 */
public class creativeShape_Make_Activity extends Activity {

    ImageView btn_back_main;
    Button btn_image_save;

    Context context;
    /**
     * bit holds the most recent capture made by the save button. crop_bit is the bitmap taken from
     * Utill.bitone during onCreate, and it stays null when nothing was left there.
     */
    Bitmap bit, crop_bit;
    EditText edit_text;


    RelativeLayout photoBorder;
    /**
     * Built in code rather than inflated from the layout. It receives photoBorder in its
     * constructor and is then added as a child of photoView.
     */
    PhotoSortrView photoSorter;
    LinearLayout photoView;
    SharedPreferences sharedPrefs;

    /**
     * img_main is the only view that the tint and the opacity act on. back_color is reused by the
     * swatch loop, so after onCreate it points at the last swatch created.
     */
    ImageView img_main, img_mask, img_mask_color, back_color, img_seek_opac, img_background,
            img_opacity;
    SeekBar seek_opacity;

    /**
     * Returns true only for the large and xlarge size classes. A normal or small screen returns
     * false, as does an undefined size.
     */
    public boolean isTablet(Context context) {
        // The mask isolates the size bits from the other screenLayout flags.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    TextView txt_background, txt_opacity;


    /**
     * scroll_color is the swatch strip toggled by the background tab; scroll_sticker is looked up
     * but not toggled anywhere in this class.
     */
    HorizontalScrollView scroll_color, scroll_sticker;

    /**
     * Filled by the swatch loop in display_color order, so each child's position matches the tag
     * it carries.
     */
    LinearLayout lin_color_Scroll;
    RelativeLayout rel_main_sorter;
    TextView txt_navigation;

    /**
     * The palette behind the swatch strip, parsed once when the class loads because the array is
     * static. Six-digit strings parse to fully opaque colors, so a tint never makes img_main
     * transparent; only the seek bar does that.
     */
    static int[] display_color = {Color.parseColor("#885954"),
            Color.parseColor("#857373"), Color.parseColor("#fdd835"),
            Color.parseColor("#fff9c4"), Color.parseColor("#ef6c00"),
            Color.parseColor("#f57c00"), Color.parseColor("#00bcd4"),
            Color.parseColor("#26c6da"), Color.parseColor("#4dd0e1"),
            Color.parseColor("#80deea"), Color.parseColor("#2e7d32"),
            Color.parseColor("#388e3c"), Color.parseColor("#1976d2"),
            Color.parseColor("#1e88e5"), Color.parseColor("#f8bbd0"),
            Color.parseColor("#2196f3"), Color.parseColor("#9e9e9e"),
            Color.parseColor("#f5f5f5"), Color.parseColor("#43a047"),
            Color.parseColor("#4caf50"), Color.parseColor("#0d47a1"),
            Color.parseColor("#1565c0"), Color.parseColor("#854254"),
            Color.parseColor("#222151"), Color.parseColor("#bbdefb"),
            Color.parseColor("#f57f17"), Color.parseColor("#fb8c00"),
            Color.parseColor("#ffe0b2"), Color.parseColor("#880e4f"),
            Color.parseColor("#ad1457"), Color.parseColor("#c2185b"),
            Color.parseColor("#d81b60"), Color.parseColor("#006064"),
            Color.parseColor("#00838f"), Color.parseColor("#0097a7"),
            Color.parseColor("#00acc1"), Color.parseColor("#f9a825"),
            Color.parseColor("#4a148c"), Color.parseColor("#FF4848"),
            Color.parseColor("#FF8A8A"), Color.parseColor("#b71c1c"),
            Color.parseColor("#c62828"), Color.parseColor("#d32f2f"),
            Color.parseColor("#e53935"), Color.parseColor("#f44336"),
            Color.parseColor("#1b5e20"), Color.parseColor("#616161"),
            Color.parseColor("#757575"), Color.parseColor("#fbc02d"),
            Color.parseColor("#253526"), Color.parseColor("#525369"),
            Color.parseColor("#894512"), Color.parseColor("#6a1b9a"),
            Color.parseColor("#7b1fa2"), Color.parseColor("#ce93d8"),
            Color.parseColor("#e1bee7"), Color.parseColor("#3e2723"),
            Color.parseColor("#4e342e"), Color.parseColor("#5d4037"),
            Color.parseColor("#6d4c41"), Color.parseColor("#bcaaa4"),
            Color.parseColor("#d7ccc8"), Color.parseColor("#212121"),
            Color.parseColor("#424242"), Color.parseColor("#e65100"),
            Color.parseColor("#b2ebf2")

    };

    /**
     * opac_back mirrors the last seek bar progress. intValue is the "position" extra and
     * intArrayValue is the "select" extra, and each is 0 when the Intent lacks it.
     */
    int opac_back = 0, intValue, intArrayValue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        // A stored value of 1 selects the full-size layout.
        if (sharedPrefs.getInt("FULL_IMAGE", 1) == 1) {
            setContentView(R.layout.creativefull_shape_maker_activity);
        }

        // A stored value of 2 selects the square layout. The same preference later chooses between
        // the square_ and full_ drawable arrays, which keeps each layout paired with its own
        // drawable family.
        if (sharedPrefs.getInt("FULL_IMAGE", 2) == 2) {
            setContentView(R.layout.creativesquare_shape_maker_activity);
        }
        context = this;

        photoView = (LinearLayout) findViewById(R.id.photoView);

        photoBorder = (RelativeLayout) findViewById(R.id.photoBorder);
        // photoBorder must be looked up before this line because the sorter receives it at
        // construction. The sorter has to be added to photoView before it can be shown.
        photoSorter = new PhotoSortrView(context, null, photoBorder);
        photoView.addView(photoSorter);

        // The font is read from the app's assets on each onCreate. It is applied only to the
        // navigation title.
        final Typeface type1 = Typeface.createFromAsset(getAssets(),
                "Static.otf");
        txt_navigation = (TextView) findViewById(R.id.txt_navigation);
        txt_navigation.setTypeface(type1);


        img_main = (ImageView) findViewById(R.id.img_main);
        img_mask = (ImageView) findViewById(R.id.img_mask);
        img_seek_opac = (ImageView) findViewById(R.id.img_seek_opac);
        img_mask_color = (ImageView) findViewById(R.id.img_mask_color);
        btn_image_save = (Button) findViewById(R.id.btn_image_save);
        btn_back_main = (ImageView) findViewById(R.id.btn_back_main);
        scroll_color = (HorizontalScrollView) findViewById(R.id.scroll_color);
        scroll_sticker = (HorizontalScrollView) findViewById(R.id.scroll_sticker);
        lin_color_Scroll = (LinearLayout) findViewById(R.id.lin_color_Scroll);
        rel_main_sorter = (RelativeLayout) findViewById(R.id.rel_main_sorter);
        txt_background = (TextView) findViewById(R.id.txt_background);
        txt_opacity = (TextView) findViewById(R.id.txt_opacity);
        // Uses the same id as img_mask_color, so img_background and img_mask_color refer to one
        // view. In the same way, img_opacity and img_seek_opac on the next line are one view.
        img_background = (ImageView) findViewById(R.id.img_mask_color);
        img_opacity = (ImageView) findViewById(R.id.img_seek_opac);

        btn_back_main.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes this screen without capturing anything. Utill.bitnext keeps whatever
                // value it already had.
                finish();
            }
        });

        btn_image_save.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Captures the whole composition area, including the shape, its tint and alpha,
                // and the sorter's content, as one bitmap.
                bit = loadBitmapFromView(rel_main_sorter);
                // The bitmap is handed over through a static field instead of an Intent extra. The
                // next activity therefore has to read Utill.bitnext, and each later save replaces
                // the previous value.
                Utill.bitnext = bit;

                Intent int_save = new Intent(creativeShape_Make_Activity.this, creativeShape_Sticker_Activity.class);
                // With CLEAR_TOP, any activities above an existing instance of the sticker screen
                // in this task are closed, and that instance is brought to the front.
                int_save.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(int_save);

            }
        });


        findViewById(R.id.lin_seek_opacity).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Resets img_main to fully opaque (255) every time this tab is tapped, whether it
                // opens or closes the bar. The next drag then sets the alpha again from the bar's
                // progress.
                img_main.setAlpha(255);
                // Acts as a toggle: GONE becomes VISIBLE, and both VISIBLE and INVISIBLE become
                // GONE.
                if (seek_opacity.getVisibility() == View.GONE) {
                    seek_opacity.setVisibility(View.VISIBLE);
                } else {
                    seek_opacity.setVisibility(View.GONE);
                }

                // Keeps the two panels mutually exclusive by closing the color strip whenever the
                // opacity tab is used.
                scroll_color.setVisibility(View.GONE);


                // Swaps the tab icons and label colors so the opacity tab looks active. The orange
                // hover color marks the active tab and the grey marks the inactive one.
                img_background.setImageResource(R.drawable.back);
                img_opacity.setImageResource(R.drawable.opacity_hover);

                txt_background.setTextColor(Color.parseColor("#989ca6"));
                txt_opacity.setTextColor(Color.parseColor("#ff9770"));
            }
        });

        findViewById(R.id.lin_background).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle pattern as the opacity tab, applied to the color strip.
                if (scroll_color.getVisibility() == View.GONE) {
                    scroll_color.setVisibility(View.VISIBLE);
                } else {
                    scroll_color.setVisibility(View.GONE);
                }

                // Closes the opacity bar so that only the color strip can be open. Unlike the
                // opacity tab, this handler leaves img_main's alpha as it is.
                seek_opacity.setVisibility(View.GONE);
                img_background.setImageResource(R.drawable.back_hover);
                img_opacity.setImageResource(R.drawable.opacity);

                txt_background.setTextColor(Color.parseColor("#ff9770"));
                txt_opacity.setTextColor(Color.parseColor("#989ca6"));
            }
        });


        // Assigned after the tab listeners that use it. Those listeners run only on a click, once
        // onCreate has returned, but the listener attached further down needs the field to be set
        // already.
        seek_opacity = (SeekBar) findViewById(R.id.seek_opacity);


        Intent i = getIntent();
        // "position" indexes into the array chosen by "select". A value outside that array's range
        // throws ArrayIndexOutOfBoundsException in the switches below.
        intValue = i.getIntExtra("position", 0);
        intArrayValue = i.getIntExtra("select", 0);

        // Trace in square mode: select = 3 and position = 5 pick square_circle[5], which is
        // R.drawable.square_shape1_6. A select value outside 1 to 13 matches no case, so img_main
        // keeps the image from the layout.
        if (sharedPrefs.getInt("FULL_IMAGE", 2) == 2) {
            // The case numbers do not follow the numbering in the drawable names. For example,
            // case 1 maps to the alphabet arrays, whose names carry shape7, and case 3 maps to
            // circle, which carries shape1.
            switch (intArrayValue) {
                case 1:
                    img_main.setImageResource(square_alphabet[intValue]);
                    break;

                case 2:
                    img_main.setImageResource(square_animal[intValue]);
                    break;

                case 3:
                    img_main.setImageResource(square_circle[intValue]);
                    break;

                case 4:
                    img_main.setImageResource(square_emoji[intValue]);
                    break;

                case 5:
                    img_main.setImageResource(square_fancy1[intValue]);
                    break;

                case 6:
                    img_main.setImageResource(square_fancy2[intValue]);
                    break;

                case 7:
                    img_main.setImageResource(square_flower[intValue]);
                    break;

                case 8:
                    img_main.setImageResource(square_heart[intValue]);
                    break;

                case 9:
                    img_main.setImageResource(square_shape[intValue]);
                    break;

                case 10:
                    img_main.setImageResource(square_star[intValue]);
                    break;

                case 11:
                    img_main.setImageResource(square_uneven[intValue]);
                    break;

                case 12:
                    img_main.setImageResource(square_weather[intValue]);
                    break;

                case 13:
                    img_main.setImageResource(square_map[intValue]);
                    break;
            }
        }

        // Same category mapping as the square branch, but using the full_ arrays. Each full_ array
        // has the same length as its square_ counterpart, so a position that is valid in one mode
        // is also valid in the other.
        if (sharedPrefs.getInt("FULL_IMAGE", 1) == 1) {
            switch (intArrayValue) {
                case 1:
                    img_main.setImageResource(full_alphabet[intValue]);
                    break;

                case 2:
                    img_main.setImageResource(full_animal[intValue]);
                    break;

                case 3:
                    img_main.setImageResource(full_circle[intValue]);
                    break;

                case 4:
                    img_main.setImageResource(full_emoji[intValue]);
                    break;

                case 5:
                    img_main.setImageResource(full_fancy1[intValue]);
                    break;

                case 6:
                    img_main.setImageResource(full_fancy2[intValue]);
                    break;

                case 7:
                    img_main.setImageResource(full_flower[intValue]);
                    break;

                case 8:
                    img_main.setImageResource(full_heart[intValue]);
                    break;

                case 9:
                    img_main.setImageResource(full_shape[intValue]);
                    break;

                case 10:
                    img_main.setImageResource(full_star[intValue]);
                    break;

                case 11:
                    img_main.setImageResource(full_uneven[intValue]);
                    break;

                case 12:
                    img_main.setImageResource(full_weather[intValue]);
                    break;

                case 13:
                    img_main.setImageResource(full_map[intValue]);
                    break;
            }
        }


        // Reads the bitmap that an earlier screen left in the static Utill.bitone field. The photo
        // is optional, and the null check below skips loading it when no bitmap is there.
        crop_bit = Utill.bitone;

        if (crop_bit != null) {
            // Wraps the bitmap in a drawable using this activity's resources, so its density
            // follows the device, and adds it to the sorter through loadText.
            final Drawable d = new BitmapDrawable(getResources(), crop_bit);
            photoSorter.loadText(this, d);
            // Counts the items loaded into the sorter, so it is 1 after a photo has been added
            // here and 0 otherwise.
            count++;
        }

        // Builds one tappable swatch for every palette entry, in palette order.
        for (int l = 0; l < (display_color.length); l++) {

            back_color = new ImageView(this);
            back_color.setImageResource(R.drawable.color_box);
            // The index is stored as the view's tag (autoboxed to Integer). myhandler3 reads it
            // back to look up the same color, so tag 0 means display_color[0].
            back_color.setTag(l);
            // Adds 6 px above and 12 px below each swatch, with no side padding.
            back_color.setPadding(0, 6, 0, 12);
            // Each swatch shows its own color by tinting the shared color_box image.
            back_color.setColorFilter(display_color[l]);
            // Every swatch shares the single myhandler3 listener and is told apart only by its
            // tag.
            back_color.setOnClickListener(myhandler3);
            lin_color_Scroll.addView(back_color);
        }

        seek_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // progress is passed straight to setAlpha(int), which expects 0 (invisible) to 255
                // (opaque). The bar's maximum set in the layout therefore controls how opaque the
                // shape can get.
                opac_back = progress;
                img_main.setAlpha(opac_back);
            }
        });
    }

    /**
     * Starts at 0 when the activity is created and is increased only when a photo is loaded in
     * onCreate.
     */
    int count = 0;

    /**
     * The file name is the given name plus the extension appended here, under a fixed directory.
     * An existing file of that name is overwritten, because FileOutputStream truncates it. The
     * toast is shown only once the write has finished without an IOException.
     */
    @SuppressLint("SdCardPath")
    public void saveImg(Bitmap bitt, String an) {

        // The whole PNG is encoded into memory first, so the file write below is one call with a
        // known size. PNG is lossless, so the value 100 has no effect on the output.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitt.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        File wallpaperDirectory = new File("/sdcard/ShapePhotoFrame/");

        // The return value is ignored: false is returned both when the directory already exists
        // and when it cannot be made. In the second case, the write below fails with an
        // IOException.
        wallpaperDirectory.mkdirs();

        File f = new File(wallpaperDirectory, an + ".png");
        try {
            // Returns false without error if the file already exists; the stream opened next
            // truncates it anyway.
            f.createNewFile();

            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
            // Reached only after write and close have both succeeded.
            Toast.makeText(this, "Save Successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // A failure is only logged. The caller sees no error and no toast is shown.
            e.printStackTrace();
        }
    }

    /**
     * Square-mode drawables for each category, indexed by the "position" extra. Lengths differ by
     * category: 16 here, 14 for flower, 18 for shape, 11 for star and animal, 12 for weather and
     * fancy2, 15 for emoji, 36 for alphabet, 16 for fancy1, 17 for heart, 10 for uneven and 20 for
     * map.
     */
    int[] square_circle = {R.drawable.square_shape1_1,
            R.drawable.square_shape1_2, R.drawable.square_shape1_3,
            R.drawable.square_shape1_4, R.drawable.square_shape1_5,
            R.drawable.square_shape1_6, R.drawable.square_shape1_7,
            R.drawable.square_shape1_8,
            R.drawable.square_shape1_9, R.drawable.square_shape1_10,
            R.drawable.square_shape1_11, R.drawable.square_shape1_12,
            R.drawable.square_shape1_13, R.drawable.square_shape1_14,
            R.drawable.square_shape1_15, R.drawable.square_shape1_16};

    int[] square_flower = {R.drawable.square_shape2_1,
            R.drawable.square_shape2_2, R.drawable.square_shape2_3,
            R.drawable.square_shape2_4, R.drawable.square_shape2_5,
            R.drawable.square_shape2_6, R.drawable.square_shape2_7,
            R.drawable.square_shape2_8,
            R.drawable.square_shape2_9, R.drawable.square_shape2_10,
            R.drawable.square_shape2_11, R.drawable.square_shape2_12,
            R.drawable.square_shape2_13, R.drawable.square_shape2_14};

    int[] square_shape = {R.drawable.square_shape3_1,
            R.drawable.square_shape3_2, R.drawable.square_shape3_3,
            R.drawable.square_shape3_4, R.drawable.square_shape3_5,
            R.drawable.square_shape3_6, R.drawable.square_shape3_7,
            R.drawable.square_shape3_8,
            R.drawable.square_shape3_9, R.drawable.square_shape3_10,
            R.drawable.square_shape3_11, R.drawable.square_shape3_12,
            R.drawable.square_shape3_13, R.drawable.square_shape3_14,
            R.drawable.square_shape3_15, R.drawable.square_shape3_16,
            R.drawable.square_shape3_17, R.drawable.square_shape3_18};
    int[] square_star = {R.drawable.square_shape4_1,
            R.drawable.square_shape4_2, R.drawable.square_shape4_3,
            R.drawable.square_shape4_4, R.drawable.square_shape4_5,
            R.drawable.square_shape4_6, R.drawable.square_shape4_7,
            R.drawable.square_shape4_8,
            R.drawable.square_shape4_9, R.drawable.square_shape4_10,
            R.drawable.square_shape4_11};

    int[] square_weather = {R.drawable.square_shape5_1,
            R.drawable.square_shape5_2, R.drawable.square_shape5_3,
            R.drawable.square_shape5_4, R.drawable.square_shape5_5,
            R.drawable.square_shape5_6, R.drawable.square_shape5_7,
            R.drawable.square_shape5_8,
            R.drawable.square_shape5_9, R.drawable.square_shape5_10,
            R.drawable.square_shape5_11, R.drawable.square_shape5_12};

    int[] square_emoji = {R.drawable.square_shape6_1,
            R.drawable.square_shape6_2, R.drawable.square_shape6_3,
            R.drawable.square_shape6_4, R.drawable.square_shape6_5,
            R.drawable.square_shape6_6, R.drawable.square_shape6_7,
            R.drawable.square_shape6_8,
            R.drawable.square_shape6_9, R.drawable.square_shape6_10,
            R.drawable.square_shape6_11, R.drawable.square_shape6_12,
            R.drawable.square_shape6_13, R.drawable.square_shape6_14,
            R.drawable.square_shape6_15};

    int[] square_alphabet = {R.drawable.square_shape7_1,
            R.drawable.square_shape7_2, R.drawable.square_shape7_3,
            R.drawable.square_shape7_4, R.drawable.square_shape7_5,
            R.drawable.square_shape7_6, R.drawable.square_shape7_7,
            R.drawable.square_shape7_8,
            R.drawable.square_shape7_9, R.drawable.square_shape7_10,
            R.drawable.square_shape7_11, R.drawable.square_shape7_12,
            R.drawable.square_shape7_13, R.drawable.square_shape7_14,
            R.drawable.square_shape7_15, R.drawable.square_shape7_16,
            R.drawable.square_shape7_17, R.drawable.square_shape7_18,
            R.drawable.square_shape7_19, R.drawable.square_shape7_20,
            R.drawable.square_shape7_21, R.drawable.square_shape7_22,
            R.drawable.square_shape7_23, R.drawable.square_shape7_24,
            R.drawable.square_shape7_25, R.drawable.square_shape7_26,
            R.drawable.square_shape7_27, R.drawable.square_shape7_28,
            R.drawable.square_shape7_29, R.drawable.square_shape7_30,
            R.drawable.square_shape7_31, R.drawable.square_shape7_32,
            R.drawable.square_shape7_33, R.drawable.square_shape7_34,
            R.drawable.square_shape7_35, R.drawable.square_shape7_36};

    int[] square_animal = {R.drawable.square_shape8_1,
            R.drawable.square_shape8_2, R.drawable.square_shape8_3,
            R.drawable.square_shape8_4, R.drawable.square_shape8_5,
            R.drawable.square_shape8_6, R.drawable.square_shape8_7,
            R.drawable.square_shape8_8,
            R.drawable.square_shape8_9, R.drawable.square_shape8_10,
            R.drawable.square_shape8_11};


    int[] square_fancy1 = {R.drawable.square_shape9_1,
            R.drawable.square_shape9_2, R.drawable.square_shape9_3,
            R.drawable.square_shape9_4, R.drawable.square_shape9_5,
            R.drawable.square_shape9_6, R.drawable.square_shape9_7,
            R.drawable.square_shape9_8,
            R.drawable.square_shape9_9, R.drawable.square_shape9_10,
            R.drawable.square_shape9_11, R.drawable.square_shape9_12,
            R.drawable.square_shape9_13, R.drawable.square_shape9_14,
            R.drawable.square_shape9_15, R.drawable.square_shape9_16};


    int[] square_fancy2 = {R.drawable.square_shape10_1,
            R.drawable.square_shape10_2, R.drawable.square_shape10_3,
            R.drawable.square_shape10_4, R.drawable.square_shape10_5,
            R.drawable.square_shape10_6, R.drawable.square_shape10_7,
            R.drawable.square_shape10_8,
            R.drawable.square_shape10_9, R.drawable.square_shape10_10,
            R.drawable.square_shape10_11, R.drawable.square_shape10_12};

    int[] square_heart = {R.drawable.square_shape11_1,
            R.drawable.square_shape11_2, R.drawable.square_shape11_3,
            R.drawable.square_shape11_4, R.drawable.square_shape11_5,
            R.drawable.square_shape11_6, R.drawable.square_shape11_7,
            R.drawable.square_shape11_8,
            R.drawable.square_shape11_9, R.drawable.square_shape11_10,
            R.drawable.square_shape11_11, R.drawable.square_shape11_12,
            R.drawable.square_shape11_13, R.drawable.square_shape11_14,
            R.drawable.square_shape11_15, R.drawable.square_shape11_16,
            R.drawable.square_shape11_17};

    int[] square_uneven = {R.drawable.square_shape12_1,
            R.drawable.square_shape12_2, R.drawable.square_shape12_3,
            R.drawable.square_shape12_4, R.drawable.square_shape12_5,
            R.drawable.square_shape12_6, R.drawable.square_shape12_7,
            R.drawable.square_shape12_8,
            R.drawable.square_shape12_9, R.drawable.square_shape12_10};

    int[] square_map = {R.drawable.square_shape13_1,
            R.drawable.square_shape13_2, R.drawable.square_shape13_3,
            R.drawable.square_shape13_4, R.drawable.square_shape13_5,
            R.drawable.square_shape13_6, R.drawable.square_shape13_7,
            R.drawable.square_shape13_8,
            R.drawable.square_shape13_9, R.drawable.square_shape13_10,
            R.drawable.square_shape13_11, R.drawable.square_shape13_12,
            R.drawable.square_shape13_13, R.drawable.square_shape13_14,
            R.drawable.square_shape13_15, R.drawable.square_shape13_16,
            R.drawable.square_shape13_17, R.drawable.square_shape13_18,
            R.drawable.square_shape13_19, R.drawable.square_shape13_20};


    /**
     * Full-size counterparts of the square_ arrays, in the same order and with the same lengths
     * per category.
     */
    int[] full_circle = {R.drawable.full_shape1_1,
            R.drawable.full_shape1_2, R.drawable.full_shape1_3,
            R.drawable.full_shape1_4, R.drawable.full_shape1_5,
            R.drawable.full_shape1_6, R.drawable.full_shape1_7,
            R.drawable.full_shape1_8,
            R.drawable.full_shape1_9, R.drawable.full_shape1_10,
            R.drawable.full_shape1_11, R.drawable.full_shape1_12,
            R.drawable.full_shape1_13, R.drawable.full_shape1_14,
            R.drawable.full_shape1_15, R.drawable.full_shape1_16};

    int[] full_flower = {R.drawable.full_shape2_1,
            R.drawable.full_shape2_2, R.drawable.full_shape2_3,
            R.drawable.full_shape2_4, R.drawable.full_shape2_5,
            R.drawable.full_shape2_6, R.drawable.full_shape2_7,
            R.drawable.full_shape2_8,
            R.drawable.full_shape2_9, R.drawable.full_shape2_10,
            R.drawable.full_shape2_11, R.drawable.full_shape2_12,
            R.drawable.full_shape2_13, R.drawable.full_shape2_14};

    int[] full_shape = {R.drawable.full_shape3_1,
            R.drawable.full_shape3_2, R.drawable.full_shape3_3,
            R.drawable.full_shape3_4, R.drawable.full_shape3_5,
            R.drawable.full_shape3_6, R.drawable.full_shape3_7,
            R.drawable.full_shape3_8,
            R.drawable.full_shape3_9, R.drawable.full_shape3_10,
            R.drawable.full_shape3_11, R.drawable.full_shape3_12,
            R.drawable.full_shape3_13, R.drawable.full_shape3_14,
            R.drawable.full_shape3_15, R.drawable.full_shape3_16,
            R.drawable.full_shape3_17, R.drawable.full_shape3_18};
    int[] full_star = {R.drawable.full_shape4_1,
            R.drawable.full_shape4_2, R.drawable.full_shape4_3,
            R.drawable.full_shape4_4, R.drawable.full_shape4_5,
            R.drawable.full_shape4_6, R.drawable.full_shape4_7,
            R.drawable.full_shape4_8,
            R.drawable.full_shape4_9, R.drawable.full_shape4_10,
            R.drawable.full_shape4_11};

    int[] full_weather = {R.drawable.full_shape5_1,
            R.drawable.full_shape5_2, R.drawable.full_shape5_3,
            R.drawable.full_shape5_4, R.drawable.full_shape5_5,
            R.drawable.full_shape5_6, R.drawable.full_shape5_7,
            R.drawable.full_shape5_8,
            R.drawable.full_shape5_9, R.drawable.full_shape5_10,
            R.drawable.full_shape5_11, R.drawable.full_shape5_12};

    int[] full_emoji = {R.drawable.full_shape6_1,
            R.drawable.full_shape6_2, R.drawable.full_shape6_3,
            R.drawable.full_shape6_4, R.drawable.full_shape6_5,
            R.drawable.full_shape6_6, R.drawable.full_shape6_7,
            R.drawable.full_shape6_8,
            R.drawable.full_shape6_9, R.drawable.full_shape6_10,
            R.drawable.full_shape6_11, R.drawable.full_shape6_12,
            R.drawable.full_shape6_13, R.drawable.full_shape6_14,
            R.drawable.full_shape6_15};

    int[] full_alphabet = {R.drawable.full_shape7_1,
            R.drawable.full_shape7_2, R.drawable.full_shape7_3,
            R.drawable.full_shape7_4, R.drawable.full_shape7_5,
            R.drawable.full_shape7_6, R.drawable.full_shape7_7,
            R.drawable.full_shape7_8,
            R.drawable.full_shape7_9, R.drawable.full_shape7_10,
            R.drawable.full_shape7_11, R.drawable.full_shape7_12,
            R.drawable.full_shape7_13, R.drawable.full_shape7_14,
            R.drawable.full_shape7_15, R.drawable.full_shape7_16,
            R.drawable.full_shape7_17, R.drawable.full_shape7_18,
            R.drawable.full_shape7_19, R.drawable.full_shape7_20,
            R.drawable.full_shape7_21, R.drawable.full_shape7_22,
            R.drawable.full_shape7_23, R.drawable.full_shape7_24,
            R.drawable.full_shape7_25, R.drawable.full_shape7_26,
            R.drawable.full_shape7_27, R.drawable.full_shape7_28,
            R.drawable.full_shape7_29, R.drawable.full_shape7_30,
            R.drawable.full_shape7_31, R.drawable.full_shape7_32,
            R.drawable.full_shape7_33, R.drawable.full_shape7_34,
            R.drawable.full_shape7_35, R.drawable.full_shape7_36};

    int[] full_animal = {R.drawable.full_shape8_1,
            R.drawable.full_shape8_2, R.drawable.full_shape8_3,
            R.drawable.full_shape8_4, R.drawable.full_shape8_5,
            R.drawable.full_shape8_6, R.drawable.full_shape8_7,
            R.drawable.full_shape8_8,
            R.drawable.full_shape8_9, R.drawable.full_shape8_10,
            R.drawable.full_shape8_11};

    int[] full_fancy1 = {R.drawable.full_shape9_1,
            R.drawable.full_shape9_2, R.drawable.full_shape9_3,
            R.drawable.full_shape9_4, R.drawable.full_shape9_5,
            R.drawable.full_shape9_6, R.drawable.full_shape9_7,
            R.drawable.full_shape9_8,
            R.drawable.full_shape9_9, R.drawable.full_shape9_10,
            R.drawable.full_shape9_11, R.drawable.full_shape9_12,
            R.drawable.full_shape9_13, R.drawable.full_shape9_14,
            R.drawable.full_shape9_15, R.drawable.full_shape9_16};

    int[] full_fancy2 = {R.drawable.full_shape10_1,
            R.drawable.full_shape10_2, R.drawable.full_shape10_3,
            R.drawable.full_shape10_4, R.drawable.full_shape10_5,
            R.drawable.full_shape10_6, R.drawable.full_shape10_7,
            R.drawable.full_shape10_8,
            R.drawable.full_shape10_9, R.drawable.full_shape10_10,
            R.drawable.full_shape10_11, R.drawable.full_shape10_12};

    int[] full_heart = {R.drawable.full_shape11_1,
            R.drawable.full_shape11_2, R.drawable.full_shape11_3,
            R.drawable.full_shape11_4, R.drawable.full_shape11_5,
            R.drawable.full_shape11_6, R.drawable.full_shape11_7,
            R.drawable.full_shape11_8,
            R.drawable.full_shape11_9, R.drawable.full_shape11_10,
            R.drawable.full_shape11_11, R.drawable.full_shape11_12,
            R.drawable.full_shape11_13, R.drawable.full_shape11_14,
            R.drawable.full_shape11_15, R.drawable.full_shape11_16,
            R.drawable.full_shape11_17};

    int[] full_uneven = {R.drawable.full_shape12_1,
            R.drawable.full_shape12_2, R.drawable.full_shape12_3,
            R.drawable.full_shape12_4, R.drawable.full_shape12_5,
            R.drawable.full_shape12_6, R.drawable.full_shape12_7,
            R.drawable.full_shape12_8,
            R.drawable.full_shape12_9, R.drawable.full_shape12_10};

    int[] full_map = {R.drawable.full_shape13_1,
            R.drawable.full_shape13_2, R.drawable.full_shape13_3,
            R.drawable.full_shape13_4, R.drawable.full_shape13_5,
            R.drawable.full_shape13_6, R.drawable.full_shape13_7,
            R.drawable.full_shape13_8,
            R.drawable.full_shape13_9, R.drawable.full_shape13_10,
            R.drawable.full_shape13_11, R.drawable.full_shape13_12,
            R.drawable.full_shape13_13, R.drawable.full_shape13_14,
            R.drawable.full_shape13_15, R.drawable.full_shape13_16,
            R.drawable.full_shape13_17, R.drawable.full_shape13_18,
            R.drawable.full_shape13_19, R.drawable.full_shape13_20};

    int i = 0;

    /**
     * Created as a field initializer, so it already exists when the swatch loop in onCreate
     * attaches it to each swatch.
     */
    View.OnClickListener myhandler3 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Reads back the Integer tag set in the swatch loop. A view without an integer tag
            // would make this cast fail.
            int pos3 = (Integer) v.getTag();
            // The single-color setColorFilter overload tints with SRC_ATOP, which recolors the
            // visible pixels and keeps their alpha. Each tap replaces the previous tint rather
            // than mixing with it.
            img_main.setColorFilter(display_color[pos3]);
        }
    };

    // Renders the view into a bitmap, measuring it first if it has not been laid out yet.
    public static Bitmap loadBitmapFromView(View v) {

        Bitmap b;
        // A measured height of 0 or less means the view has not been through a layout pass yet, so
        // its size has to be computed here.
        if (v.getMeasuredHeight() <= 0) {
            // The size comes from this measure call. If it still yields a zero width or height,
            // Bitmap.createBitmap throws an IllegalArgumentException.
            v.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            // Lays the view out at the origin with its measured size so draw() has bounds to
            // render into.
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(c);
            return b;
        } else {
            // Uses the current on-screen size, so the bitmap matches what the user sees.
            b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            // Lays the view out again with its own current bounds, which leaves its position and
            // size unchanged before it is drawn.
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            // Draws into the canvas in the view's own coordinates, so the content lands at the
            // bitmap's top-left corner whatever the view's position in its parent.
            v.draw(c);
        }
        return b;
    }
}
