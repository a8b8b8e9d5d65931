/*
 * Robolectric tests of the saved-images gallery. Each test starts from emptied, mounted storage
 * with both storage permissions granted, then writes photos into the save folder and opens the
 * gallery. The tests check the grid, the empty-state text, the read-permission request, the menu
 * intents and back navigation. The image indexes rely on AppHost.find walking the view tree depth
 * first.
 */
package com.solrevel.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrevel.ganeshphotoframe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    private File folder;

    @Before
    public void setUp() throws Exception {
        // Only the path is built here; AppHost.photo creates the folder when it writes the first
        // photo.
        folder = new File(AppHost.setUp(), FrameConstants.folderName);
    }

    private GalleryActivity open() {
        // setup() takes the activity through create, start and resume, so the grid is filled
        // before any assertion runs.
        return Robolectric.buildActivity(GalleryActivity.class).setup().get();
    }

    @Test
    public void gridShowsSavedImagesAndOpensOne() throws Exception {
        for (int i = 1; i <= 3; i++) {
            AppHost.photo(folder, FrameConstants.filePrefix + i + ".jpg", Color.BLUE);
        }
        GalleryActivity gallery = open();
        View grid = gallery.findViewById(R.id.rv_gallery);
        ImageView first = AppHost.find(grid, ImageView.class, 0);
        ImageView third = AppHost.find(grid, ImageView.class, 2);
        // Images 0 and 1 share one parent and image 2 has another, which pins down how the grid
        // groups its items.
        assertSame(first.getParent(), AppHost.find(grid, ImageView.class, 1).getParent());
        assertNotSame(first.getParent(), third.getParent());
        assertEquals(4, ((ViewGroup.MarginLayoutParams) first.getLayoutParams()).leftMargin);
        assertEquals(View.GONE, gallery.findViewById(R.id.txtnotavailable).getVisibility());
        // Running the pending main-thread work lets layout finish, so getHeight() returns a
        // measured size rather than 0.
        shadowOf(Looper.getMainLooper()).idle();
        // This is 160dp in pixels; for example, 240 at density 1.5 or 320 at density 2.0.
        assertEquals(Math.round(160 * gallery.getResources().getDisplayMetrics().density), first.getHeight());

        third.performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), open.getComponent().getClassName());
        // The extra is a file URI string, and its path must name one of the files written above.
        assertTrue(new File(Uri.parse(open.getStringExtra("filepath123")).getPath()).exists());
        assertEquals("Yes", open.getStringExtra("Gallery"));

        // Back leaves the gallery by starting the home screen explicitly, which the next started
        // intent shows.
        gallery.onBackPressed();
        assertEquals(SelectImageActivity.class.getName(),
                shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyGalleryShowsEmptyText() {
        assertEquals(View.VISIBLE, open().findViewById(R.id.txtnotavailable).getVisibility());
    }

    @Test
    public void asksForReadPermissionAndLoadsOnGrant() throws Exception {
        AppHost.photo(folder, FrameConstants.filePrefix + "1.jpg", Color.BLUE);
        // Read permission is withdrawn after setUp granted it, so opening the gallery must request
        // it with request code 1.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GalleryActivity gallery = open();
        assertEquals(1, shadowOf(gallery).getLastRequestedPermission().requestCode);

        // The grant is handed to the activity by calling its callback directly with the same
        // request code. The grid then loads, and its first image opens SaveActivity.
        gallery.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        AppHost.find(gallery.findViewById(R.id.rv_gallery), ImageView.class, 0).performClick();
        assertEquals(SaveActivity.class.getName(),
                shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());

        // The permission is still denied here. So even with a rationale due, a fresh gallery
        // requests code 1 again and shows an empty grid.
        shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.READ_EXTERNAL_STORAGE, true);
        gallery = open();
        assertEquals(1, shadowOf(gallery).getLastRequestedPermission().requestCode);
        assertEquals(0, ((ViewGroup) gallery.findViewById(R.id.rv_gallery)).getChildCount());
    }

    @Test
    public void menuRatesSharesAndShowsMore() {
        GalleryActivity gallery = open();
        // Each click starts one activity. getNextStartedActivity returns them in order, so each
        // check reads the intent of the click just made.
        shadowOf(gallery).clickMenuItem(R.id.action_rate);
        assertEquals("market://details?id=com.solrevel.ganeshphotoframe",
                shadowOf(gallery).getNextStartedActivity().getDataString());
        shadowOf(gallery).clickMenuItem(R.id.action_share);
        assertTrue(shadowOf(gallery).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).startsWith("Photo Frame, "));
        shadowOf(gallery).clickMenuItem(R.id.action_more);
        assertTrue(shadowOf(gallery).getNextStartedActivity().getDataString().contains("store/search?q=pub:"));
    }
}
