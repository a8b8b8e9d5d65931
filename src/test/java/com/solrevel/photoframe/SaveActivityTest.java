/*
 * Robolectric tests for SaveActivity, the screen that shows a saved image and offers sharing,
 * links to other apps, and deletion. Each test opens it with the extras MainActivity sends:
 * filepath123 for the path and Gallery for where the user came from. setUp writes a green image
 * into the save folder, and its file Uri is what every share must carry. Deleting confirms through
 * a dialog and then goes to GalleryActivity or SelectImageActivity, depending on the Gallery
 * extra.
 */
package com.solrevel.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.solrevel.ganeshphotoframe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {
    private File saved;

    @Before
    public void setUp() throws Exception {
        File folder = new File(AppHost.setUp(), FrameConstants.folderName);
        // The name is filePrefix followed by "1.jpg", inside folderName under the root that
        // AppHost returns.
        saved = AppHost.photo(folder, FrameConstants.filePrefix + "1.jpg", Color.GREEN);
    }

    private SaveActivity open(String path, String gallery) {
        Intent intent = new Intent().putExtra("filepath123", path).putExtra("Gallery", gallery);
        return Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
    }

    /**
     * Clicks a share button and expects a chooser that wraps the real share intent in
     * EXTRA_INTENT, with the saved file's Uri as its stream; returns that inner intent.
     */
    private Intent shared(SaveActivity screen, int button) {
        screen.findViewById(button).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
        return share;
    }

    @Test
    public void showsSavedImageSharesAndLinksApps() {
        SaveActivity screen = open(saved.getPath(), "No");
        assertEquals("Save Image", ShadowToast.getTextOfLatestToast());
        ImageView image = screen.findViewById(R.id.ivImage);
        // The green file is what the image view shows.
        assertEquals(Color.GREEN, AppHost.draw(image).getPixel(image.getWidth() / 2, image.getHeight() / 2));
        assertEquals("image/*", shared(screen, R.id.ivShare).getType());

        HashSet<String> pages = new HashSet<>();
        for (int id : new int[]{R.id.more_birthday, R.id.more_wedding, R.id.more_video, R.id.more_sunset,
                R.id.more_waterfall, R.id.more_hoarding, R.id.more_nature}) {
            screen.findViewById(id).performClick();
            String page = shadowOf(screen).getNextStartedActivity().getDataString();
            assertTrue(page.startsWith("https://play.google.com/store/apps/details?id=com.example."));
            pages.add(page);
        }
        // Seven buttons giving seven different Play store pages means no two of them open the same
        // app.
        assertEquals(7, pages.size());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void whatsAppSharesOnlyWhenInstalled() {
        SaveActivity screen = open(saved.getPath(), "No");
        screen.findViewById(R.id.ivWhats).performClick();
        // Without the com.whatsapp package the button only shows a toast; once it is installed,
        // the share intent is aimed at that package.
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(screen.getPackageManager()).installPackage(whatsApp);
        assertEquals("com.whatsapp", shared(screen, R.id.ivWhats).getPackage());
    }

    @Test
    public void deleteAsksThenRemovesAndReturnsToGallery() {
        SaveActivity screen = open("file://" + saved.getPath(), "Yes");
        shadowOf(screen).clickMenuItem(R.id.delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button closes the dialog and keeps the file.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(saved.exists());

        shadowOf(screen).clickMenuItem(R.id.delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(saved.exists());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());
        // With Gallery set to "Yes", deletion returns to GalleryActivity and clears the task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void deleteFromEditorReturnsHome() {
        SaveActivity screen = open(saved.getPath(), "No");
        shadowOf(screen).clickMenuItem(R.id.delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With Gallery set to "No", deletion returns to SelectImageActivity instead.
        assertEquals(SelectImageActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
