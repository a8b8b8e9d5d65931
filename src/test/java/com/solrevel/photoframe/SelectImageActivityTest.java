/*
 * Checks that the launcher opens SelectImageActivity and that its two buttons start the picker
 * library's PickerActivity, for a result, and GalleryActivity.
 */
package com.solrevel.photoframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.solrevel.ganeshphotoframe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
    }

    @Test
    public void launcherShowsPickAndGallery() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The package's launch intent points at SelectImageActivity.
        assertEquals(SelectImageActivity.class.getName(), launch.getComponent().getClassName());

        SelectImageActivity home = Robolectric.buildActivity(SelectImageActivity.class, launch).setup().get();
        Button pick = home.findViewById(R.id.btnPick);
        Button gallery = home.findViewById(R.id.btnGallery);
        assertEquals(View.VISIBLE, pick.getVisibility());
        assertEquals("Gallery", gallery.getText().toString());

        pick.performClick();
        assertEquals(com.sangcomz.fishbun.PickerActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        gallery.performClick();
        assertEquals(GalleryActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
