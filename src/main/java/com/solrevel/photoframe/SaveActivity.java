/*
 * Displays one saved framed image and lets the user share it, send it to WhatsApp, delete it, or
 * open store listings, with a banner ad and an interstitial. onCreate reads the "filepath123" and
 * "Gallery" extras and cuts the path down to the part from "/storage" up to "jpg". It then appends
 * "jpg" to get imagePath, which the image view, both share buttons, deletion and the media scan
 * all use. After a delete, source picks GalleryActivity ("Yes") or SelectImageActivity to start in
 * a cleared task. Back and the home button show a loaded interstitial first and defer the real
 * back press through pendingBack.
 */
package com.solrevel.photoframe;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.solrevel.ganeshphotoframe.R;

import java.io.File;

public class SaveActivity extends AppCompatActivity {
    ImageView imageView;
    ImageView whatsappButton;
    ImageView shareButton;
    /**
     * filePath keeps the trimmed path without its trailing "jpg". source is the "Gallery" extra,
     * read in onCreate and again in deleteImage.
     */
    private String filePath;
    private String imagePath;
    private String source;

    /**
     * Kept in a field so the No button's listener can dismiss the dialog that contains it.
     */
    AlertDialog confirmDialog;
    // Returns text from the first occurrence of "first" up to the first occurrence of "last", or "" if that fails.
    public static String substringBetween(String text, String last, String first) {
        String result = "";
        try {
            int lastindex = text.indexOf(last);
            int firstIndex = text.indexOf(first);
            result = text.substring(firstIndex, lastindex);
        } catch (StringIndexOutOfBoundsException e) {
        }
        return result;
    }
    AdView adView;

    private InterstitialAd interstitialAd;
    /**
     * Set while an interstitial stands in for going back. The listener's onAdFailedToLoad and
     * onAdClosed callbacks clear it and then call onBackPressed.
     */
    private boolean pendingBack;

    public SaveActivity(){
        super();
        pendingBack=false;
    }

    /**
     * The interstitial gets one load request, made from onCreate; nothing here requests another
     * after it is shown.
     */
    private void loadAdRequest(){
        AdRequest.Builder builder=new AdRequest.Builder();
        interstitialAd.loadAd(builder.build());
    }
    /**
     * Shows the ad only if it has already finished loading. A true result tells the caller to
     * leave its navigation to the ad listener.
     */
    private boolean showInterstitialIfLoaded(){
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
            return true;
        }

        return false;
    }

    /**
     * Appends the package that matches the clicked view's id to a store details URL and opens it.
     * An id that matches none of them opens the bare URL prefix.
     */
    public void buttonClicked(View v){
        String packageName="https://play.google.com/store/apps/details?id=";

        if(v.getId()==R.id.more_birthday)
            packageName+="com.example.happybirthdayphotoframe";
        else if(v.getId()==R.id.more_wedding)
            packageName+="com.example.anniversaryphotoframe";
        else if(v.getId()==R.id.more_video)
            packageName+="com.example.videoeditor";
        else if(v.getId()==R.id.more_sunset)
            packageName+="com.example.sunsetphotoframe";
        else if(v.getId()==R.id.more_waterfall)
            packageName+="com.example.waterfallphotoframes";
        else if(v.getId()==R.id.more_hoarding)
            packageName+="com.example.hoarding.photo.frame";
        else if(v.getId()==R.id.more_nature)
            packageName+="com.example.naturephotoframe";

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(packageName)));

    }
    /**
     * Acts only when the file exists. A successful delete updates the media index and leaves this
     * screen; a failed delete only logs and stays here.
     */
    public void deleteImage()  {

        final File file = new File (imagePath);

        if (file.exists()) {


            if(file.delete()) {
                Log.e("-->", "file Deleted :" + imagePath);
                // Scanning the deleted file's path drops it from the media index.
                scanMedia();

                // "Yes" is the value GalleryActivity sends, so a delete started from the gallery
                // returns to a rebuilt gallery.
                if(source.equals("Yes")){

                    Intent intent = new Intent(this, GalleryActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(this, SelectImageActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }



            } else {
                  Log.e("-->", "file not Deleted :" + imagePath);
            }

        }
    }
    public void scanMedia() {
        // From API 14 the single imagePath is scanned, and the callback only logs. Older versions
        // broadcast MEDIA_MOUNTED for the whole storage root instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Log.e("-->", " >= 14");
            MediaScannerConnection.scanFile(this,
                    new String[] { imagePath }, null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        public void onScanCompleted(String path, Uri uri) {
                            Log.e("ExternalStorage", "Scanned " + path + ":");
                            Log.e("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        } else {
            Log.e("-->", " < 14");
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
                    + Environment.getExternalStorageDirectory())));
        }
    }
    @Override
    public void onBackPressed() {
        // When an ad is shown, the actual back is done later by the ad listener, which calls this
        // method again with pendingBack cleared.
        if(showInterstitialIfLoaded())
            pendingBack=true;
        else
            super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saveactivity);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        imageView = (ImageView) findViewById(R.id.ivImage);
        whatsappButton = (ImageView) findViewById(R.id.ivWhats);
        shareButton = (ImageView) findViewById(R.id.ivShare);

        adView = (AdView) findViewById(R.id.adView);

        AdRequest.Builder adRequest = new AdRequest.Builder();
        adView.loadAd(adRequest.build());

        // The launching intent is expected to carry both "filepath123" and "Gallery".
        Bundle bundle = getIntent().getExtras();

        filePath = bundle.getString("filepath123");
        filePath = substringBetween(filePath,"jpg","/storage");

        // imagePath is a plain filesystem path with no scheme. The image view parses it as a Uri;
        // both share intents send it as a file:// Uri.
        imagePath = filePath + "jpg";

        source = bundle.getString("Gallery");

        // A source of "No" shows a save toast; "Yes" (from the gallery) skips it.
        if(source.equals("No")){
            Toast.makeText(getApplicationContext(),"Save Image",Toast.LENGTH_LONG).show();
        }

        imageView.setImageURI(Uri.parse(imagePath));

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                shareIntent.setType("image/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share images..."));

            }
        });

        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                PackageManager pm = getPackageManager();
                try {

                    Intent waIntent = new Intent(Intent.ACTION_SEND);


                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                    //Check if package exists or not. If not then code
                    //in catch block will be called
                    waIntent.setPackage("com.whatsapp");


                    waIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                    waIntent.setType("image/*");
                    waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(waIntent, "Share with"));

                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                }
            }


        });

        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource.
        interstitialAd.setAdUnitId(getResources().getString(R.string.intertialid));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // finish a back press that was waiting for the interstitial
                if(pendingBack) {
                    pendingBack = false;
                    onBackPressed();
                }
            }

            @Override
            public void onAdClosed() {
                if(pendingBack) {
                    pendingBack = false;
                    onBackPressed();
                }
            }
        });
        // Starts loading the interstitial only after its listener is set, so the load callbacks
        // reach that listener.
        loadAdRequest();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_delete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.delete:

                // Deletion runs only after the user confirms in the dialog; choosing No just
                // closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setMessage("Are you sure, You wanted to Delete this Image?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteImage();
                    }
                });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmDialog.dismiss();
                    }
                });

                confirmDialog = builder.create();
                confirmDialog.show();
                break;

            case android.R.id.home:
                // This is the same path onBackPressed takes. Without a loaded ad it calls
                // onBackPressed, which checks again and then goes back.
                if(showInterstitialIfLoaded())
                    pendingBack=true;
                else
                    onBackPressed();


        }
        // Every item, handled or not, ends here and returns the superclass result.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


}
