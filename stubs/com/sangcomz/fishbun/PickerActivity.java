/*
 * Stand-in for the photo-picker library's picker screen: after the storage permission check, lists
 * the jpg, jpeg and png files on external storage as thumbnails, lets the user pick up to the
 * count and returns their paths under Define.INTENT_PATH.
 */
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.sangcomz.fishbun.define.Define;
import com.sangcomz.fishbun.permission.PermissionCheck;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class PickerActivity extends Activity {
    static final String MAX_COUNT = "max_count";
    static final String BAR_COLOR = "bar_color";
    static final String STATUS_BAR_COLOR = "status_bar_color";
    static final String SPAN_COUNT = "span_count";
    static final String AUTO_CLOSE = "auto_close";
    static final String LIMIT_TEXT = "limit_text";
    static final String NOTHING_TEXT = "nothing_text";
    /** The request code PermissionCheck asks for the storage permissions with. */
    static final int PERMISSION_REQUEST = 28;

    private final ArrayList<String> picked = new ArrayList<>();
    private LinearLayout grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getIntent().getIntExtra(STATUS_BAR_COLOR, 0xFF000000));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText("Done");
        done.setBackgroundColor(getIntent().getIntExtra(BAR_COLOR, 0xFF3F51B5));
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPicking();
            }
        });
        root.addView(done);
        ScrollView scroll = new ScrollView(this);
        grid = new LinearLayout(this);
        grid.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(grid);
        root.addView(scroll);
        setContentView(root);
        if (new PermissionCheck(this).checkStoragePermission()) {
            showImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                new PermissionCheck(this).showPermissionDenied();
                return;
            }
        }
        showImages();
    }

    private void showImages() {
        ArrayList<String> paths = new ArrayList<>();
        // Walks the external storage tree file by file and lists every image as one flat grid,
        // where the library queries the media store and groups images into albums.
        listImages(Environment.getExternalStorageDirectory(), paths);
        int span = Math.max(1, getIntent().getIntExtra(SPAN_COUNT, 3));
        int size = getResources().getDisplayMetrics().widthPixels / span;
        LinearLayout row = null;
        for (int i = 0; i < paths.size(); i++) {
            if (i % span == 0) {
                row = new LinearLayout(this);
                grid.addView(row);
            }
            final String path = paths.get(i);
            final ImageView thumbnail = new ImageView(this);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            thumbnail.setImageBitmap(BitmapFactory.decodeFile(path, options));
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(path, thumbnail);
                }
            });
            row.addView(thumbnail, new LinearLayout.LayoutParams(size, size));
        }
    }

    private static void listImages(File dir, ArrayList<String> paths) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                listImages(file, paths);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                paths.add(file.getPath());
            }
        }
    }

    /** Picks or unpicks one image; a pick past the count shows the limit text instead. */
    private void toggle(String path, ImageView thumbnail) {
        int maxCount = getIntent().getIntExtra(MAX_COUNT, 1);
        if (picked.remove(path)) {
            thumbnail.setAlpha(1f);
        } else if (picked.size() >= maxCount) {
            Toast.makeText(this, getIntent().getStringExtra(LIMIT_TEXT), Toast.LENGTH_SHORT).show();
        } else {
            picked.add(path);
            thumbnail.setAlpha(0.4f);
            if (picked.size() == maxCount && getIntent().getBooleanExtra(AUTO_CLOSE, false)) {
                finishPicking();
            }
        }
    }

    private void finishPicking() {
        if (picked.isEmpty()) {
            Toast.makeText(this, getIntent().getStringExtra(NOTHING_TEXT), Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(Define.INTENT_PATH, picked));
        finish();
    }
}
