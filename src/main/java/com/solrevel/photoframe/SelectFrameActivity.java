/*
 * Lets the user pick one of 35 bundled frame drawables from a horizontal strip and shows the pick
 * in a large preview. On Next it starts MainActivity with the chosen drawable id and the
 * "imageUri" string from the launching intent. selectedDrawable is set by the strip's click
 * handler and read by openMainActivity; it starts as frame1. A banner loads on create. An
 * interstitial loaded on create may be shown on Next, and pendingNext then holds the navigation
 * until the listener reports the ad closed or failed.
 */
package com.solrevel.photoframe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.solrevel.ganeshphotoframe.R;

import java.util.ArrayList;

public class SelectFrameActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ImageView preview;
    SelectFrameActivity.FrameAdapter adapter;
    /**
     * Resource id sent to MainActivity as "Drawable". Every place that changes the preview sets it
     * to the same id.
     */
    int selectedDrawable;
    /**
     * The same list instance is handed to the adapter, so both read one list.
     */
    public ArrayList<SelectFrameActivity.FrameItem> frames= new ArrayList<>();
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Set only when Next showed an interstitial; the ad listener clears it before opening
     * MainActivity.
     */
    private boolean pendingNext;

    public SelectFrameActivity(){
        super();
        pendingNext=false;
    }

    private void loadAdRequest(){
        AdRequest.Builder builder=new AdRequest.Builder();
        interstitialAd.loadAd(builder.build());
    }
    /**
     * Returns true only when an ad was already loaded and has now been shown.
     */
    private boolean showInterstitialIfLoaded(){
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
            return true;
        }

        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_frame);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        recyclerView = (RecyclerView) findViewById(R.id.mRecycleview);
        preview = (ImageView) findViewById(R.id.ivFrame);

        // Horizontal and not reversed, so frame 1 is at the start of the strip.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(layoutManager);

        adView = (AdView) findViewById(R.id.adView);

        AdRequest.Builder adRequest = new AdRequest.Builder();
        adView.loadAd(adRequest.build());

        // Preview and selection both start at frame1, so pressing Next without a tap sends frame1.
        preview.setImageResource(R.drawable.frame1);

        selectedDrawable = R.drawable.frame1;

        // Each item pairs a drawable id with its number as text. Insertion order is the order in
        // the strip.
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame1,"1"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame2,"2"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame3,"3"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame4,"4"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame5,"5"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame6,"6"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame7,"7"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame8,"8"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame9,"9"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame10,"10"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame11,"11"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame12,"12"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame13,"13"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame14,"14"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame15,"15"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame16,"16"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame17,"17"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame18,"18"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame19,"19"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame20,"20"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame21,"21"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame22,"22"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame23,"23"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame24,"24"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame25,"25"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame26,"26"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame27,"27"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame28,"28"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame29,"29"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame30,"30"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame31,"31"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame32,"32"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame33,"33"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame34,"34"));
        frames.add(new SelectFrameActivity.FrameItem(R.drawable.frame35,"35"));

        adapter = new SelectFrameActivity.FrameAdapter(frames);

        recyclerView.setAdapter(adapter);

        // An ad shown on Next defers MainActivity until the listener's onAdFailedToLoad or
        // onAdClosed callback runs.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.intertialid));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // continue to the editor if "next" was waiting for the interstitial
                if(pendingNext) {
                    pendingNext = false;
                    openMainActivity();
                }
            }

            @Override
            public void onAdClosed() {
                if(pendingNext) {
                    pendingNext = false;
                    openMainActivity();
                }
            }
        });
        loadAdRequest();

    }
    /**
     * Sends selectedDrawable under "Drawable" and forwards the incoming "imageUri" string
     * unchanged. This activity is not finished, so back from MainActivity returns here.
     */
    private void openMainActivity(){
        Intent i = new Intent(getApplicationContext(),MainActivity.class);
        i.putExtra("Drawable",selectedDrawable);
        i.putExtra("imageUri",getIntent().getStringExtra("imageUri"));
        startActivity(i);
    }
    /**
     * Holds one drawable id and its label.
     */
    public class FrameItem{
        int drawableRes;
        String label;

        FrameItem(int drawable,String label){
            this.drawableRes = drawable;
            this.label = label;
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_next, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The up button acts like the system back.
                onBackPressed();
                break;
            case R.id.next:

                // With a loaded ad, MainActivity waits for the ad listener; otherwise it opens
                // right away.
                if(showInterstitialIfLoaded())
                    pendingNext=true;
                else
                    openMainActivity();
                break;
        }
        return super.onOptionsItemSelected(item);
    }




    /**
     * Binds frames by position. Its frames field hides the activity's field of the same name, but
     * both point to the one list passed in.
     */
    public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<SelectFrameActivity.FrameItem> frames;

        public FrameAdapter(ArrayList<SelectFrameActivity.FrameItem> frames) {
            this.frames = frames;
        }

        @Override
        public int getItemCount() {
            return frames.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item,parent,false);

            return new SelectFrameActivity.FrameAdapter.FrameViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            SelectFrameActivity.FrameAdapter.FrameViewHolder frame = (SelectFrameActivity.FrameAdapter.FrameViewHolder)holder;

            SelectFrameActivity.FrameItem item = frames.get(position);

            // The id is boxed as an Integer so Glide loads it as a resource, center-cropped with a
            // cross-fade.
            Glide.with(SelectFrameActivity.this).load(Integer.valueOf(item.drawableRes)).centerCrop().crossFade().into(frame.imageView);
        }

        /**
         * Each holder listens for clicks on its own image.
         */
        public class FrameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            ImageView imageView;
            public FrameViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView)itemView.findViewById(R.id.ivImage);

                imageView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.ivImage:
                        // The preview and selectedDrawable are updated from the same item in one
                        // click, so what is shown is what gets sent.
                        preview.setImageResource(frames.get(getAdapterPosition()).drawableRes);
                        selectedDrawable = frames.get(getAdapterPosition()).drawableRes;
                        break;
                }
            }
        }
    }
}
