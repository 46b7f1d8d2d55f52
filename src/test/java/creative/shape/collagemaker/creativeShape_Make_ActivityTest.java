/*
 * Drives the shape screen under Robolectric with native graphics, so captures hold real pixels.
 * Each test launches it through start, optionally with a FULL_IMAGE preference, select and
 * position extras, and a photo left in Utill.bitone. It then clicks, touches or captures the frame
 * and checks views, pixels, files, toasts or the next activity. The static bitmaps in Utill are
 * the only state the tests share, and clearBitmaps resets them after each test.
 */
package creative.shape.collagemaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class creativeShape_Make_ActivityTest {

    /**
     * GREY and ORANGE are the text colours assertTabs expects for an idle tab and a chosen tab.
     * RED fills the test photo so its pixels stand apart from the transparent background, which
     * reads as 0.
     */
    static final int RED = Color.RED, GREY = 0xff989ca6, ORANGE = 0xffff9770;

    /**
     * Utill's fields are static, so without this reset a photo or capture from one test would
     * still be set when the next test's screen starts.
     */
    @After
    public void clearBitmaps() {
        Utill.bitone = null;
        Utill.bitnext = null;
    }

    /** Starts the screen as the launcher does; fullImage null leaves the preference absent. */
    static creativeShape_Make_Activity start(Integer fullImage, Integer select, int position) {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes the preference synchronously, so the value is already stored when setup
        // builds the activity.
        if (fullImage != null) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("FULL_IMAGE", fullImage).commit();
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(app, creativeShape_Make_Activity.class);
        // position is sent only together with select, so passing null for select launches with
        // neither extra.
        if (select != null) {
            intent.putExtra("select", select).putExtra("position", position);
        }
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views are laid out before any assertion runs.
        return Robolectric.buildActivity(creativeShape_Make_Activity.class, intent).setup().get();
    }

    static int resId(ImageView view) {
        // Robolectric's shadow records the resource the drawable was created from, which lets a
        // test name the shape that was chosen.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static void assertTabs(creativeShape_Make_Activity a, int opacityIcon, int opacityText, int backgroundIcon,
                           int backgroundText) {
        assertEquals(opacityIcon, resId(a.img_seek_opac));
        assertEquals(opacityText, a.txt_opacity.getCurrentTextColor());
        assertEquals(backgroundIcon, resId(a.img_mask_color));
        assertEquals(backgroundText, a.txt_background.getCurrentTextColor());
    }

    /**
     * Renders the frame through the activity's own static capture method, so the tests see what
     * Save would see.
     */
    static Bitmap capture(creativeShape_Make_Activity a) {
        return creativeShape_Make_Activity.loadBitmapFromView(a.rel_main_sorter);
    }

    /** A 100 x 50 red photo; the square frame (300 x 300) fits it to 300 x 150, rows 75 to 225. */
    static creativeShape_Make_Activity startWithPhoto(Integer select) {
        Utill.bitone = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        Utill.bitone.eraseColor(RED);
        return start(2, select, 0);
    }

    static void touch(View view, int action, float... xy) {
        // Coordinates come as x, y pairs, one pair per pointer. Ids are assigned 0, 1, … in that
        // order, so each pointer's index and id match.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int p = 0; p < n; p++) {
            props[p] = new MotionEvent.PointerProperties();
            props[p].id = p;
            coords[p] = new MotionEvent.PointerCoords();
            coords[p].x = xy[2 * p];
            coords[p].y = xy[2 * p + 1];
        }
        // Times, meta and button state, device, edge flags, source and flags are all 0, and both
        // precisions are 1. dispatchTouchEvent sends the event through the view's normal touch
        // path.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void opensTheLayoutThePreferenceNamesWithTitleFontAndPalette() {
        // The test expects the frame to get a positive height when FULL_IMAGE is absent or 2, and
        // a height of 0 when it is 1.
        assertTrue(start(null, null, 0).rel_main_sorter.getLayoutParams().height > 0);
        assertEquals(0, start(1, null, 0).rel_main_sorter.getLayoutParams().height);
        creativeShape_Make_Activity a = start(2, null, 0);
        assertTrue(a.rel_main_sorter.getLayoutParams().height > 0);
        assertSame(Typeface.createFromAsset(a.getAssets(), "Static.otf"), a.txt_navigation.getTypeface());
        // 66 is the number of swatches the test expects in the colour strip.
        assertEquals(66, a.lin_color_Scroll.getChildCount());
    }

    @Test
    public void extrasPickTheShapeOfThePreferredSet() {
        assertEquals(R.drawable.square_shape2_4, resId(start(2, 7, 3).img_main));
        assertEquals(R.drawable.full_shape13_20, resId(start(1, 13, 19).img_main));
        assertEquals(R.drawable.full_shape7_1, resId(start(null, 1, 0).img_main));
        // select 0, like launching with no extras at all, leaves the shape view without a
        // drawable.
        assertNull(start(2, 0, 0).img_main.getDrawable());
        assertNull(start(2, null, 0).img_main.getDrawable());
    }

    @Test
    public void photoIsShownFittedOnlyWhenOneWasLeft() {
        creativeShape_Make_Activity a = startWithPhoto(null);
        // count is 1 when a photo was left and 0 when none was.
        assertEquals(1, a.count);
        Bitmap shown = capture(a);
        // Scale min(300/100, 300/50) = 3 makes the photo 300 x 150, centred at (150, 150). Row 80
        // therefore lies inside rows 75 to 225 and is red, while row 70 lies above them and stays
        // transparent.
        assertEquals(RED, shown.getPixel(5, 80));
        assertEquals(0, shown.getPixel(5, 70));

        // Clearing bitone before the second start checks that nothing is drawn when no photo was
        // left.
        Utill.bitone = null;
        creativeShape_Make_Activity none = start(2, null, 0);
        assertEquals(0, none.count);
        assertEquals(0, capture(none).getPixel(150, 150));
    }

    @Test
    public void dragMovesThePhotoAndPinchScalesIt() {
        creativeShape_Make_Activity a = startWithPhoto(null);
        View frame = a.rel_main_sorter;
        // The press at the centre lands on the photo. Moving 50 px right shifts its centre to
        // (200, 150), so it spans x 50 to 350: x 20 is now empty and x 60 is red.
        touch(frame, MotionEvent.ACTION_DOWN, 150, 150);
        touch(frame, MotionEvent.ACTION_MOVE, 200, 150);
        touch(frame, MotionEvent.ACTION_UP, 200, 150);
        Bitmap dragged = capture(a);
        assertEquals(0, dragged.getPixel(20, 150));
        assertEquals(RED, dragged.getPixel(60, 150));

        // Putting pointer index 1 into the action makes POINTER_DOWN and POINTER_UP refer to the
        // second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(frame, MotionEvent.ACTION_DOWN, 150, 150);
        // The fingers start 100 px apart about (200, 150) and spread to 200 px apart about the
        // same midpoint, so the scale doubles from 3 to 6 about that point. The photo becomes 600
        // x 300 centred at (200, 150), spanning x −100 to 500 and y 0 to 300, which covers both
        // (20, 150) and (150, 20).
        touch(frame, MotionEvent.ACTION_POINTER_DOWN | second, 150, 150, 250, 150);
        touch(frame, MotionEvent.ACTION_MOVE, 100, 150, 300, 150);
        touch(frame, MotionEvent.ACTION_POINTER_UP | second, 100, 150, 300, 150);
        touch(frame, MotionEvent.ACTION_UP, 100, 150);
        Bitmap pinched = capture(a);
        assertEquals(RED, pinched.getPixel(20, 150));
        assertEquals(RED, pinched.getPixel(150, 20));
    }

    @Test
    public void swatchTintsTheShape() {
        creativeShape_Make_Activity a = start(2, 7, 0);
        // Child 5 is the sixth swatch. Its colour must reach the shape as a SRC_ATOP filter, which
        // paints the colour only over the shape's opaque pixels.
        a.lin_color_Scroll.getChildAt(5).performClick();
        assertEquals(new PorterDuffColorFilter(creativeShape_Make_Activity.display_color[5], PorterDuff.Mode.SRC_ATOP),
                a.img_main.getColorFilter());
    }

    @Test
    public void opacityTabTogglesTheSeekBarAndSeekSetsAlpha() {
        creativeShape_Make_Activity a = start(2, 7, 0);
        View tab = a.findViewById(R.id.lin_seek_opacity);
        // Seek progress maps straight to image alpha, here 100. Making the colour strip visible
        // first lets the test check that opening the tab hides it.
        a.seek_opacity.setProgress(100);
        assertEquals(100, a.img_main.getImageAlpha());
        a.scroll_color.setVisibility(View.VISIBLE);

        // Opening the tab also resets the alpha to 255 and marks the opacity tab as the chosen
        // one.
        tab.performClick();
        assertEquals(View.VISIBLE, a.seek_opacity.getVisibility());
        assertEquals(View.GONE, a.scroll_color.getVisibility());
        assertEquals(255, a.img_main.getImageAlpha());
        assertTabs(a, R.drawable.opacity_hover, ORANGE, R.drawable.back, GREY);

        tab.performClick();
        assertEquals(View.GONE, a.seek_opacity.getVisibility());
    }

    @Test
    public void backgroundTabTogglesTheColourStrip() {
        creativeShape_Make_Activity a = start(2, 7, 0);
        View tab = a.findViewById(R.id.lin_background);
        // Opening the opacity tab first lets the test check that the background tab hides its seek
        // bar and takes over the highlight.
        a.findViewById(R.id.lin_seek_opacity).performClick();

        tab.performClick();
        assertEquals(View.VISIBLE, a.scroll_color.getVisibility());
        assertEquals(View.GONE, a.seek_opacity.getVisibility());
        assertTabs(a, R.drawable.opacity, GREY, R.drawable.back_hover, ORANGE);

        tab.performClick();
        assertEquals(View.GONE, a.scroll_color.getVisibility());
    }

    @Test
    public void saveCapturesPhotoAndTintedShapeForTheStickerScreen() {
        // select 9 puts a shape over the photo and swatch 3 tints it, so the saved capture must
        // show both.
        creativeShape_Make_Activity a = startWithPhoto(9);
        a.lin_color_Scroll.getChildAt(3).performClick();
        a.btn_image_save.performClick();

        Bitmap saved = Utill.bitnext;
        assertEquals(a.rel_main_sorter.getWidth(), saved.getWidth());
        assertEquals(a.rel_main_sorter.getHeight(), saved.getHeight());
        // (10, 150) lies inside the photo's rows and, as the test expects, outside the shape, so
        // it stays red. The centre shows the tinted shape.
        assertEquals(RED, saved.getPixel(10, 150));
        assertEquals(creativeShape_Make_Activity.display_color[3], saved.getPixel(150, 150));

        // Save must leave the capture in Utill.bitnext and start the sticker screen with CLEAR_TOP
        // set.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(creativeShape_Sticker_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        creativeShape_Sticker_Activity sticker =
                Robolectric.buildActivity(creativeShape_Sticker_Activity.class, next).setup().get();
        // The sticker screen sets its ImageView as the content view, so that view is child 0 of
        // android.R.id.content and must hold the very bitmap that was saved.
        ViewGroup content = sticker.findViewById(android.R.id.content);
        assertSame(saved, ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap());
    }

    @Test
    public void backFinishes() {
        creativeShape_Make_Activity a = start(2, null, 0);
        a.btn_back_main.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveImgWritesTheFileAndToasts() throws Exception {
        File file = new File("/sdcard/ShapePhotoFrame/creativeShapeTest.png");
        creativeShape_Make_Activity a = start(2, null, 0);
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        try {
            a.saveImg(bitmap, "creativeShapeTest");
            byte[] head = new byte[4];
            FileInputStream in = new FileInputStream(file);
            in.read(head);
            in.close();
            // 0x89 followed by "PNG" opens the PNG signature, so the file written is a PNG.
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
            assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
        } finally {
            // Deleting the file and then its now empty folder lets the second case, and later
            // runs, start from nothing.
            file.delete();
            file.getParentFile().delete();
        }
        // A plain file in the folder's place makes the write fail. reset clears the earlier toast,
        // so a count of 0 shows that a failed save raises no toast.
        File blocker = file.getParentFile();
        try {
            blocker.createNewFile();
            ShadowToast.reset();
            a.saveImg(bitmap, "creativeShapeTest");
            assertEquals(0, ShadowToast.shownToastCount());
        } finally {
            blocker.delete();
        }
    }

    @Test
    public void tabletsAreLargeAndExtraLargeScreens() {
        creativeShape_Make_Activity a = start(2, null, 0);
        Application app = RuntimeEnvironment.getApplication();
        for (String size : new String[]{"small", "normal", "large", "xlarge"}) {
            // setQualifiers changes the configuration in place. isTablet must be true only for
            // large and xlarge, and the size string serves as the failure message.
            RuntimeEnvironment.setQualifiers(size);
            assertEquals(size, size.contains("large"), a.isTablet(app));
        }
    }

    @Test
    public void loadBitmapFromViewMeasuresOnlyViewsNeverLaidOut() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));
        // A view that was never laid out has width 0, so it is measured first and takes its
        // drawable's size, 30 x 20.
        Bitmap fresh = creativeShape_Make_Activity.loadBitmapFromView(view);
        assertEquals(30, fresh.getWidth());
        assertEquals(20, fresh.getHeight());

        view.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(70, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 50, 70);
        // Once the view is laid out at 50 x 70, the capture takes that size instead of measuring
        // again.
        Bitmap laidOut = creativeShape_Make_Activity.loadBitmapFromView(view);
        assertEquals(50, laidOut.getWidth());
        assertEquals(70, laidOut.getHeight());
    }
}
