/*
 * Robolectric tests for MainActivity, the editor screen, each starting from a fresh editor that
 * AppHost opens with frame3 over a photo written from Color.RED under DCIM. They drive the screen
 * the way a user would, through view clicks, raw MotionEvents, menu items and dialogs, then read
 * back pixels, view transforms, child counts, toasts and started intents. Pixel checks on the
 * photo go through shown(), which reads the bitmap itself, so only changes made to that bitmap are
 * seen there. Some steps post work to the main looper, so a test idles it before asserting.
 */
package com.solrevel.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.solrevel.ganeshphotoframe.R;
import com.solrevel.photoframe.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setUp replaces all four fields before every test: root is the directory AppHost.setUp
     * returns, dcim the folder under it that holds the photos, editor the open MainActivity and
     * photo its ivPhto view.
     */
    private File root;
    private File dcim;
    private MainActivity editor;
    private ImageView photo;

    @Before
    public void setUp() throws Exception {
        root = AppHost.setUp();
        dcim = new File(root, "DCIM");
        editor = AppHost.openEditor(R.drawable.frame3, AppHost.photo(dcim, "a.png", Color.RED));
        photo = editor.findViewById(R.id.ivPhto);
    }

    /**
     * Reads the bitmap held by the photo view rather than its rendering, so effects and flips are
     * visible here but translation and scale are not; a drawable that is not a BitmapDrawable
     * throws ClassCastException.
     */
    private Bitmap shown() {
        return ((BitmapDrawable) photo.getDrawable()).getBitmap();
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
    }

    /**
     * Builds a one-pointer event with down and event time 0 and no meta state, and dispatches it
     * to the given view so it goes through that view's own touch handling and, for a ViewGroup,
     * its children.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void opensWithFrameOverPhoto() {
        ImageView frame = editor.findViewById(R.id.ivFrame);
        // The shadow records which resource the drawable was created from, so this proves the
        // frame id given to openEditor is the one shown.
        assertEquals(R.drawable.frame3, shadowOf(frame.getDrawable()).getCreatedFromResId());
        assertEquals(Color.RED, shown().getPixel(40, 30));
        click(R.id.effect_none);
        assertEquals(Color.RED, shown().getPixel(40, 30));
    }

    /**
     * Pointer 0 stays at the origin and pointer 1 sits at (spread, 0), so the distance between the
     * fingers equals spread.
     */
    private void pinch(int action, float spread) {
        MotionEvent.PointerCoords first = new MotionEvent.PointerCoords();
        MotionEvent.PointerCoords second = new MotionEvent.PointerCoords();
        second.x = spread;
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, new int[]{0, 1},
                new MotionEvent.PointerCoords[]{first, second}, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void oneFingerMovesPhotoAndTwoScaleIt() {
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        touch(photo, MotionEvent.ACTION_MOVE, 30, 40);
        touch(photo, MotionEvent.ACTION_UP, 30, 40);
        // Down at (10,10) and move to (30,40) give a delta of (20,30), which becomes the photo's
        // translation one for one.
        assertEquals(20f, photo.getTranslationX(), 0.01f);
        assertEquals(30f, photo.getTranslationY(), 0.01f);

        touch(photo, MotionEvent.ACTION_DOWN, 0, 0);
        // The pointer index is shifted into the action bits to mark a second finger going down
        // with a spread of 50; moving it to 100 doubles the distance, hence a scale of 2.
        pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50);
        pinch(MotionEvent.ACTION_MOVE, 100);
        assertEquals(2f, photo.getScaleX(), 0.01f);
    }

    @Test
    public void brightnessSliderBrightensPhoto() {
        SeekBar slider = editor.findViewById(R.id.seekBar1);
        click(R.id.ivBraightness);
        assertEquals(View.VISIBLE, slider.getVisibility());
        // Brightness is read from AppHost.draw of the view, not from shown(), so it covers how the
        // view renders the photo rather than the bitmap alone.
        int before = AppHost.draw(photo).getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
        slider.setProgress(100);
        // The red channel is already 255, so at progress 100 only green and blue rise, from 0 to
        // 100.
        assertEquals(Color.rgb(255, 100, 100), AppHost.draw(photo).getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
        slider.setProgress(0);
        assertEquals(before, AppHost.draw(photo).getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
    }

    @Test
    public void flipMirrorsPhotoAndItsOriginal() throws Exception {
        click(R.id.ivFlip);
        // After a flip the red part of the photo is found near the left edge and black near x=635,
        // so the bitmap was mirrored left to right.
        assertEquals(Color.BLACK, shown().getPixel(635, 30));
        assertEquals(Color.RED, shown().getPixel(5, 30));
        click(R.id.effect_none);
        // Still mirrored after effect_none, so the flip also changed the copy that effect_none
        // restores.
        assertEquals(Color.BLACK, shown().getPixel(635, 30));

        // No photo was written under this name; the test passes only if flipping with no readable
        // photo does not throw.
        editor = AppHost.openEditor(R.drawable.frame3, new File(dcim, "unreadable.png"));
        editor.findViewById(R.id.ivFlip).performClick();
    }

    @Test
    public void frameStripChangesFrame() {
        click(R.id.ivFrameSelect);
        View strip = editor.findViewById(R.id.mRecycleview);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // The seventh thumbnail, index 6, maps to frame7: strip positions count from 0 and frame
        // names from 1.
        AppHost.find(strip, ImageView.class, 6).performClick();
        ImageView frame = editor.findViewById(R.id.ivFrame);
        assertEquals(R.drawable.frame7, shadowOf(frame.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void galleryButtonReplacesPhoto() throws Exception {
        AppHost.photo(dcim, "b.png", Color.BLUE);
        click(R.id.ivGallery);
        // b.png was written second, and picking index 1 must load it; idle lets the load finish
        // before the pixel is read.
        AppHost.pick(editor, 1);
        AppHost.idle();
        assertEquals(Color.BLUE, shown().getPixel(40, 30));
        click(R.id.e_sepia);
        click(R.id.effect_none);
        // Sepia followed by effect_none gives blue again, so the newly picked photo replaced the
        // original that effects start from.
        assertEquals(Color.BLUE, shown().getPixel(40, 30));
    }

    @Test
    public void backClosesOpenPanelThenLeaves() {
        click(R.id.ivEffeccts);
        // The first back press only hides the open effects panel; the second one finishes the
        // activity.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.scrollEffects).getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void effectsReplaceEachOtherAndNoneRestores() {
        click(R.id.ivEffeccts);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.scrollEffects).getVisibility());
        click(R.id.e_sepia);
        int sepia = shown().getPixel(40, 30);
        // A red photo under sepia keeps more red than blue and gains some green.
        assertTrue(Color.red(sepia) > Color.blue(sepia) && Color.green(sepia) > 0);
        // A dialog is shown while the effect runs and closes within one second of looper time.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(R.id.e_contrast);
        // Contrast and then sepia again give the first sepia value, so each effect starts from the
        // original rather than stacking on the last one.
        assertNotEquals(sepia, shown().getPixel(40, 30));
        click(R.id.e_sepia);
        assertEquals(sepia, shown().getPixel(40, 30));
        click(R.id.effect_none);
        assertEquals(Color.RED, shown().getPixel(40, 30));
    }

    @Test
    public void textDialogAddsStyledTextAsSticker() {
        click(R.id.ivText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.tatootext);
        text.setText("Hi");
        ((Spinner) dialog.findViewById(R.id.buttonchange)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.textstypebold).performClick();
        assertTrue(text.getTypeface().isBold());
        // Bold is applied to the chosen typeface rather than replacing it with the default bold
        // one.
        assertNotEquals(Typeface.DEFAULT_BOLD, text.getTypeface());
        dialog.findViewById(R.id.aright).performClick();
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        ((SeekBar) dialog.findViewById(R.id.seekbarbrightness)).setProgress(40);
        // Progress 40 gives a text size of 40.
        assertEquals(40f, text.getTextSize(), 0.01f);
        dialog.findViewById(R.id.imgtextcolor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog colours = (AlertDialog) ShadowDialog.getLatestDialog();
        View wheel = AppHost.find(colours.getWindow().getDecorView(), com.flask.colorpicker.ColorPickerView.class, 0);
        // The test expects a touch at the top centre of the colour wheel to select red, which the
        // positive button then applies to the text.
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, 0);
        colours.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, text.getCurrentTextColor());

        ViewGroup canvas = editor.findViewById(R.id.rlMain);
        dialog.findViewById(R.id.llokbutton).performClick();
        // The canvas starts with two children, so the new sticker lands at index 2, on top of
        // them.
        assertEquals(3, canvas.getChildCount());
        assertTrue(canvas.getChildAt(2) instanceof StickerView);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyTextIsRefusedAndCancelCloses() {
        click(R.id.ivText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.llokbutton).performClick();
        // Empty text is refused with a toast and the dialog stays open until cancel.
        assertEquals("Please write text.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.llcancelbutton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void stickersAreAddedMovedScaledFrontedAndDeleted() {
        click(R.id.ivSticker);
        View strip = editor.findViewById(R.id.rv_sticker);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_bottomview).getVisibility());
        AppHost.find(strip, ImageView.class, 0).performClick();
        AppHost.find(strip, ImageView.class, 1).performClick();
        ViewGroup canvas = editor.findViewById(R.id.rlMain);
        shadowOf(Looper.getMainLooper()).idle();
        // The first sticker lands at index 2 and the second at index 3, on top; both are centred
        // on the canvas.
        View first = canvas.getChildAt(2);
        View second = canvas.getChildAt(3);
        float x = canvas.getWidth() / 2f;
        float y = canvas.getHeight() / 2f;

        // Dragging from the centre moves only the top sticker, the second one, 100 px to the
        // right.
        touch(canvas, MotionEvent.ACTION_DOWN, x, y);
        touch(canvas, MotionEvent.ACTION_MOVE, x + 100, y);
        touch(canvas, MotionEvent.ACTION_UP, x + 100, y);
        // The drag starts 48 px right of and below the moved sticker's centre (x+100, y) and goes
        // a further 48 each way; the test counts this as the scaling step.
        touch(canvas, MotionEvent.ACTION_DOWN, x + 148, y + 48);
        touch(canvas, MotionEvent.ACTION_MOVE, x + 196, y + 96);
        touch(canvas, MotionEvent.ACTION_UP, x + 196, y + 96);
        // A tap at x+170 still lands on the second sticker, which stays on top.
        touch(canvas, MotionEvent.ACTION_DOWN, x + 170, y);
        touch(canvas, MotionEvent.ACTION_UP, x + 170, y);
        assertSame(second, canvas.getChildAt(3));

        // The second sticker has moved off the centre, so a tap there hits the first one and
        // brings it to index 3.
        touch(canvas, MotionEvent.ACTION_DOWN, x, y);
        touch(canvas, MotionEvent.ACTION_UP, x, y);
        assertSame(first, canvas.getChildAt(3));
        // A down 54 px up and to the left of the first sticker's centre removes it, leaving the
        // second sticker at index 2.
        touch(canvas, MotionEvent.ACTION_DOWN, x - 54, y - 54);
        assertEquals(3, canvas.getChildCount());
        assertSame(second, canvas.getChildAt(2));
    }

    @Test
    public void touchOutsideStickerReachesPhotoAndDeselects() {
        click(R.id.ivSticker);
        AppHost.find(editor.findViewById(R.id.rv_sticker), ImageView.class, 0).performClick();
        ViewGroup canvas = editor.findViewById(R.id.rlMain);
        shadowOf(Looper.getMainLooper()).idle();
        float x = canvas.getWidth() / 2f;
        float y = canvas.getHeight() / 2f;

        // The sticker sits in the centre, so a drag at (10,10) misses it and pans the photo by
        // (20,30), as in the one-finger test.
        touch(canvas, MotionEvent.ACTION_DOWN, 10, 10);
        touch(canvas, MotionEvent.ACTION_MOVE, 30, 40);
        touch(canvas, MotionEvent.ACTION_UP, 30, 40);
        assertEquals(20f, photo.getTranslationX(), 0.01f);
        // The same corner touch that deletes in the sticker test removes nothing here, because the
        // outside touch deselected the sticker.
        touch(canvas, MotionEvent.ACTION_DOWN, x - 54, y - 54);
        assertEquals(3, canvas.getChildCount());
    }

    @Test
    public void saveWritesCanvasAndOpensSavedScreen() throws Exception {
        shadowOf(editor).clickMenuItem(R.id.save);
        File[] saved = new File(root, FrameConstants.folderName).listFiles();
        // Exactly one file is written to the folder under root, with the name starting with
        // filePrefix.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith(FrameConstants.filePrefix));
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        ImageView frame = editor.findViewById(R.id.ivFrame);
        // The pixel at (5,100) matches the frame's own rendering and the centre is the red photo,
        // so the saved image holds both layers.
        assertEquals(AppHost.draw(frame).getPixel(5, 100), image.getPixel(5, 100));
        assertEquals(Color.RED, image.getPixel(image.getWidth() / 2, image.getHeight() / 2));

        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        // The first broadcast carries the saved file's Uri as its data.
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        // SaveActivity receives the path under filepath123 and "No" under Gallery.
        assertEquals(saved[0].getPath(), next.getStringExtra("filepath123"));
        assertEquals("No", next.getStringExtra("Gallery"));

        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        saved[0].delete();
        new File(root, FrameConstants.folderName).delete();
        // A plain file now sits where the folder was, so saving cannot write: no broadcast, no
        // next screen, only a toast.
        new File(root, FrameConstants.folderName).createNewFile();
        shadowOf(editor).clickMenuItem(R.id.save);
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
        assertEquals(null, shadowOf(editor).getNextStartedActivity());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }
}
