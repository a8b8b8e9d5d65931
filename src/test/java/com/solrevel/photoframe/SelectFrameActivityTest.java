/*
 * Tests SelectFrameActivity, which lists the frames in a strip, previews the tapped one, and on
 * next passes that frame's drawable id and the unchanged image Uri to MainActivity.
 */
package com.solrevel.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.solrevel.ganeshphotoframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectFrameActivityTest {

    @Test
    public void tappedFrameIsPreviewedAndSentOnNext() throws Exception {
        AppHost.setUp();
        // The Uri is only passed through; the assertions below expect it to come out unchanged.
        Intent intent = new Intent().putExtra("imageUri", "file:///storage/emulated/0/a.jpg");
        SelectFrameActivity screen = Robolectric.buildActivity(SelectFrameActivity.class, intent).setup().get();
        RecyclerView strip = screen.findViewById(R.id.mRecycleview);
        ImageView preview = screen.findViewById(R.id.ivFrame);
        AppHost.idle();
        // Thumbnail index 34 shows frame35, so the strip lists the frames in order from frame1.
        int band = BitmapFactory.decodeResource(screen.getResources(), R.drawable.frame35).getPixel(1, 1);
        assertEquals(band, AppHost.draw(AppHost.find(strip, ImageView.class, 34)).getPixel(1, 1));

        AppHost.find(strip, ImageView.class, 4).performClick();
        assertEquals(R.drawable.frame5, shadowOf(preview.getDrawable()).getCreatedFromResId());

        shadowOf(screen).clickMenuItem(R.id.next);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The frame is sent as its drawable resource id under the Drawable extra.
        assertEquals(R.drawable.frame5, next.getIntExtra("Drawable", 0));
        assertEquals("file:///storage/emulated/0/a.jpg", next.getStringExtra("imageUri"));

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
