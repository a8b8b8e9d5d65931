/*
 * Starts the app's flow. One button opens the photo picker with this activity as the caller, and
 * the other opens the gallery of saved images. When the picker returns, the chosen photo is passed
 * on to the frame chooser.
 */
package com.solrevel.photoframe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.sangcomz.fishbun.define.Define;
import com.solrevel.ganeshphotoframe.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Home screen: pick a photo to frame, or open the gallery of saved images.
 */
public class SelectImageActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_image);

        findViewById(R.id.btnPick).setOnClickListener(this);
        findViewById(R.id.btnGallery).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPick:
                // The picker is started by MainActivity's helper, but its result comes back to
                // this activity's onActivityResult.
                MainActivity.openImagePicker(this);
                break;
            case R.id.btnGallery:
                startActivity(new Intent(this, GalleryActivity.class));
                break;
        }
    }

    /**
     * The picker answers with request code 1; the first picked path goes on to the frame screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or any other request code falls through, and nothing is started.
        if (resultCode == RESULT_OK && requestCode == 1) {
            ArrayList<String> paths = data.getStringArrayListExtra(Define.INTENT_PATH);
            Intent intent = new Intent(this, SelectFrameActivity.class);
            intent.putExtra("imageUri", Uri.fromFile(new File(paths.get(0))).toString());
            startActivity(intent);
        }
    }
}
