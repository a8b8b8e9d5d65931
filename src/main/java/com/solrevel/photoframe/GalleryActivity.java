/*
 * Shows the entries of the app's frame folder on external storage in a two-column grid, and opens
 * SaveActivity for a tapped image. onCreate builds the folder path, creating the folder if needed.
 * It loads the grid at once below API 23 or when READ_EXTERNAL_STORAGE is already held; otherwise
 * onRequestPermissionsResult loads it after the user grants the permission. galleryPath is read by
 * the listing, the Glide loads and the click handler, so it must be set before loadGallery runs.
 * Back and the toolbar home button both restart SelectImageActivity in a fresh task, and the menu
 * links to the store.
 */
package com.solrevel.photoframe;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solrevel.ganeshphotoframe.R;

import java.io.File;

public class GalleryActivity extends AppCompatActivity {
    private RecyclerView recyclerView;

    private String galleryPath, selectedPath;

    private TextView emptyText;

    /**
     * Used as the request code and as a case label in onRequestPermissionsResult; it is final with
     * a constant initializer, so it is a compile-time constant the switch accepts.
     */
    private final int permissionRequestCode = 1;

    public GalleryActivity(){
        super();
        galleryPath = "";
        selectedPath = "";

    }
    /**
     * Binds a fresh adapter over the folder's entry names and reveals the empty-state text when
     * there are none. Nothing here hides that text again.
     */
    private void loadGallery(){
        String[] files = listImageFiles();
        GalleryActivity.GalleryAdapter adapter = new GalleryActivity.GalleryAdapter(files);

        if(adapter!=null)
            recyclerView.setAdapter(adapter);

        // The empty check lists the directory a second time rather than reusing files; with zero
        // entries the grid shows nothing and the message appears.
        final String[] imageFiles = listImageFiles();

        if (imageFiles.length == 0) {
            emptyText.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Returns bare entry names, not full paths, so callers prefix galleryPath themselves. Every
     * entry in the folder is listed, whatever its type. A missing folder gives an empty array.
     */
    private String[] listImageFiles(){

        File directory = new File(galleryPath);

        return directory.exists() ? directory.list() : new String[]{};
    }


    /**
     * Instead of finishing, back starts SelectImageActivity with NEW_TASK and CLEAR_TASK, which
     * discards the whole current task, this activity included.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, SelectImageActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallerylayout);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar returns the toolbar installed just above, so these calls act on it.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        emptyText = (TextView) findViewById(R.id.txtnotavailable);

        recyclerView = (RecyclerView) findViewById(R.id.rv_gallery);

        // Two columns per row.
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(manager);

        // The item spacing comes from a dimension resource, converted to whole pixels.
        int spacing = getResources().getDimensionPixelSize(R.dimen.one);

        recyclerView.addItemDecoration(new SpacingItemDecoration(spacing));

        // The path is the external storage root, then "/", then FrameConstants.folderName. For a
        // root of /storage/emulated/0 that gives /storage/emulated/0/<folderName>. mkdirs does
        // nothing when the folder already exists, and its result is not checked.
        File folder = new File(Environment.getExternalStorageDirectory().toString() + "/" + FrameConstants.folderName);
        folder.mkdirs();

        galleryPath = folder.getPath();

        // Below API 23 permissions are granted at install time, so no runtime request is needed.
        if(Build.VERSION.SDK_INT<23){
            loadGallery();
        }
        else{
            // Only READ_EXTERNAL_STORAGE is requested. Until it is granted, no adapter is set and
            // the empty text stays hidden.
            if(ContextCompat.checkSelfPermission(GalleryActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){

                if(ActivityCompat.shouldShowRequestPermissionRationale(GalleryActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)){
                    ActivityCompat.requestPermissions(GalleryActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            permissionRequestCode);
                }
                else{
                    ActivityCompat.requestPermissions(GalleryActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            permissionRequestCode);
                }

            }
            else{
                loadGallery();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case permissionRequestCode: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadGallery();
                }
            }
            break;


        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_rate_share_more, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_rate:
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            case R.id.action_share:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The share text is the app name followed by a store link built from this
                // package's name.
                String shareBody = getResources().getString(R.string.app_name)
                        + ", Please download and review it.==> https://play.google.com/store/apps/details?id=" + getPackageName();
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                break;
            case R.id.action_more:
                uri = Uri.parse("https://play.google.com/store/search?q=pub:Example+Publisher&c=apps");
                Intent gotoPlaystore = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(gotoPlaystore);
                break;
            // The toolbar's up button behaves like onBackPressed here and starts
            // SelectImageActivity in a cleared task.
            case android.R.id.home:
                Intent intent = new Intent(this, SelectImageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
        // Each handled item still falls through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter over the bare file names. Positions index straight into files, and both binding and
     * clicks rebuild the full path from galleryPath.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        String[] files;

        public GalleryAdapter(String[] files){
            this.files = files;
        }


        @Override
        public int getItemCount() {
            return files.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallerview, viewGroup, false);

            return new GalleryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if(viewHolder instanceof GalleryViewHolder){
                GalleryViewHolder holder = (GalleryViewHolder)viewHolder;

                Glide.with(getApplicationContext())
                        .load("file://"+galleryPath+"/"+files[position])
                        .into(holder.imageView);
            }
        }

        public class GalleryViewHolder extends RecyclerView.ViewHolder{

            ImageView imageView;
            public GalleryViewHolder(View itemView) {
                super(itemView);

                imageView = (ImageView)itemView.findViewById(R.id.galleryimage);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // getAdapterPosition gives the item's current position. The key
                        // "filepath123" must match the key SaveActivity reads. Gallery = "Yes"
                        // makes SaveActivity return to this screen after a delete.
                        selectedPath = "file://"+galleryPath+"/"+files[getAdapterPosition()];
                        Intent i = new Intent(GalleryActivity.this, SaveActivity.class);
                        i.putExtra("filepath123",selectedPath);
                        i.putExtra("Gallery", "Yes");
                        startActivity(i);
                    }
                });
            }
        }
    }
}
