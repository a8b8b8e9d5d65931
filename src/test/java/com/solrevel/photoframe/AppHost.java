package com.solrevel.photoframe;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.sangcomz.fishbun.PickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * The host's part, as a device gives it: external storage at /storage/emulated/0 (SaveActivity
 * reads paths from their /storage part), emptied for each run and mounted, and the storage
 * permissions granted; and the user's ways through the screens that several tests share.
 */
public class AppHost {

    public static File setUp() throws Exception {
        File root = new File("/storage/emulated/0");
        if (root.exists()) {
            try (Stream<Path> files = Files.walk(root.toPath())) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        root.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return root;
    }

    /** Writes a photo of one colour with a black strip down its left edge, as a camera would. */
    public static File photo(File dir, String name, int color) throws Exception {
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        new Canvas(bitmap).drawRect(0, 0, 10, 480, new Paint());
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the editor as the frame screen's Next does, with the photo loaded. */
    public static MainActivity openEditor(int frame, File photo) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("Drawable", frame).putExtra("imageUri", Uri.fromFile(photo).toString());
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    /** The n-th view of the type in the tree, depth first: an item of a strip, grid or picker. */
    public static <T extends View> T find(View root, Class<T> type, int n) {
        ArrayList<T> views = new ArrayList<>();
        collect(root, type, views);
        return views.get(n);
    }

    private static <T extends View> void collect(View view, Class<T> type, ArrayList<T> views) {
        if (type.isInstance(view)) {
            views.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, views);
            }
        }
    }

    /** Picks the n-th photo in the picker that the caller started, and hands the result back. */
    public static void pick(Activity caller, int n) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PickerActivity.class, started.intent).setup().get();
        View content = picker.findViewById(android.R.id.content);
        find(content, ImageView.class, n).performClick();
        find(content, Button.class, 0).performClick();
        shadowOf(caller).receiveResult(started.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    /**
     * Lets background work (AsyncTask, Glide's loads) finish and runs what it posted to the main
     * thread.
     */
    public static void idle() throws Exception {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What the view shows, drawn as the screen would draw it. */
    public static Bitmap draw(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
