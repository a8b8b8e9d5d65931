/*
 * Robolectric tests for choosing a photo through the picker library that SelectImageActivity
 * opens. A picked file is passed on to SelectFrameActivity as a file Uri string. An empty choice
 * or a choice of more than one image is refused with a toast while the picker stays open. A denied
 * storage permission ends with a toast and no result. AppHost writes the photo files used.
 */
package com.solrevel.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.sangcomz.fishbun.PickerActivity;
import com.solrevel.ganeshphotoframe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    private File root;

    @Before
    public void setUp() throws Exception {
        root = AppHost.setUp();
    }

    @Test
    public void pickedPhotoGoesToFrameScreen() throws Exception {
        AppHost.photo(new File(root, "DCIM"), "a.jpg", Color.RED);
        File photo = AppHost.photo(new File(root, "DCIM"), "b.png", Color.BLUE);
        SelectImageActivity home = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
        home.findViewById(R.id.btnPick).performClick();
        // AppHost.pick chooses index 1, which the assertion shows is b.png, the second file
        // written.
        AppHost.pick(home, 1);

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectFrameActivity.class.getName(), next.getComponent().getClassName());
        // The extra is the Uri string built from the file, not a plain path.
        assertEquals(Uri.fromFile(photo).toString(), next.getStringExtra("imageUri"));
    }

    @Test
    public void pickPastCountOrOfNothingIsRefused() throws Exception {
        AppHost.photo(root, "a.jpg", Color.RED);
        AppHost.photo(root, "b.jpg", Color.BLUE);
        SelectImageActivity home = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
        home.findViewById(R.id.btnPick).performClick();
        // The intent SelectImageActivity started for a result is reused to build the picker
        // directly, so its views can be tapped.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, intent).setup().get();
        View content = picker.findViewById(android.R.id.content);
        // With nothing chosen, the first button gives a toast.
        AppHost.find(content, Button.class, 0).performClick();
        assertEquals("Nothing Selected", ShadowToast.getTextOfLatestToast());

        AppHost.find(content, ImageView.class, 0).performClick();
        AppHost.find(content, ImageView.class, 1).performClick();
        // Choosing a second image gives a toast, and the picker does not finish.
        assertEquals("Please select one image!", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void deniedPermissionAsksThenSaysDenied() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class).setup().get();
        // Without the permission the picker asks for it with request code 28.
        assertEquals(28, shadowOf(picker).getLastRequestedPermission().requestCode);

        picker.onRequestPermissionsResult(28, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("permission deny", ShadowToast.getTextOfLatestToast());
        // A denied answer shows a toast and sets no result intent.
        assertNull(shadowOf(picker).getResultIntent());
    }
}
