/*
 * Runs the photo-frame editor screen: a photo sits under a chosen frame overlay, and the user can
 * filter, brighten, flip and add image or text stickers, then the whole canvas layout is captured
 * to a file. The photo URI comes from the intent or from the one-image picker. Glide draws the
 * photo straight into collageView, while loadBaseBitmap decodes a separate copy on a worker thread
 * into originalBitmap, loadedBitmap and workingBitmap, which filters and flips read. Toolbar taps
 * go through onClick, which keeps at most one tool panel open, and back presses close those panels
 * one at a time. Saving writes the file, asks the media scanner to index it, then opens
 * SaveActivity either at once or after an interstitial closes, with pendingSave linking the two
 * steps.
 */
package com.solrevel.photoframe;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.define.Define;
import com.solrevel.ganeshphotoframe.R;
import com.solrevel.photoframe.FilterEffects.FilterType;
import com.solrevel.photoframe.sticker.StickerView;
import com.solrevel.photoframe.sticker.TextStickerPanel;
import com.solrevel.photoframe.sticker.TextStickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Holds all editor state in fields shared by the click handlers, the ad listener and the AsyncTask
 * callback. Everything runs on the main thread except the Glide decode inside loadBaseBitmap,
 * which writes only loadedBitmap.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * True only between showing an interstitial in saveCollage and the ad listener's close or
     * failure callback. Each callback clears it before opening the save screen, so one save opens
     * SaveActivity once, and ad events with no save pending do nothing.
     */
    private boolean pendingSave = false;

    // Bitmap references
    private Bitmap originalBitmap;
    /**
     * Result of the background decode, or null after a failed one; the flip handler later repoints
     * it at the flipped bitmap on display.
     */
    private Bitmap loadedBitmap;
    /**
     * Input that every filter is rendered from. applyFilter never replaces it, so effects do not
     * stack. originalBitmap, which "no effect" restores, starts as this same object.
     */
    private Bitmap workingBitmap;
    /**
     * Replaced by a new dialog on each effect tap and dismissed by the delayed runnable that
     * buttonClicked posts.
     */
    ProgressDialog progressDialog;

    // Sticker state
    private StickerView activeSticker;
    private TextStickerView previousSticker;
    /**
     * Stickers in the order this class tracks them: onBringToFront moves one to the end and
     * onRemove drops it. The list is created near the end of onCreate; sticker taps only arrive
     * after onCreate returns.
     */
    private ArrayList<StickerView> stickerViews;

    // UI: canvas
    private RelativeLayout canvasLayout;
    private ImageView frameImage;
    /**
     * Filters replace this view's bitmap, while brightness is an ImageView color filter on top of
     * it, so a brightness setting stays in place across effect changes.
     */
    private CollageView collageView;

    // UI: toolbar buttons
    private ImageView effectsButton;
    private ImageView brightnessButton;
    private ImageView textButton;
    private ImageView frameSelectButton;
    private ImageView galleryButton;
    private ImageView stickerButton;
    private ImageView flipButton;

    // UI: panels
    private HorizontalScrollView effectsScroll;
    /**
     * Brightness slider; most handlers hide it, and its progress drives collageView's color
     * filter.
     */
    private SeekBar brightnessSeekBar;
    /**
     * Sticker panel, toggled by the sticker button and closed by the other tools.
     */
    LinearLayout bottomPanel;
    /**
     * Frame picker list, hidden when onCreate finishes and toggled by the frame button.
     */
    private RecyclerView frameRecyclerView;
    private RecyclerView stickerList;
    private TextStickerPanel textStickerPanel;
    /**
     * Belongs to the activity but is assigned from the dialog's layout in TextDialog.onCreate, so
     * each new text dialog replaces it.
     */
    private DiscreteSeekBar textSizeSlider;

    // Animation
    private int animDuration;
    /**
     * Resource id of the frame overlay on display. It starts from the "Drawable" intent extra and
     * is updated when a frame thumbnail is tapped.
     */
    private int frameResId;

    // Data
    public ArrayList<FrameItem> frameItems = new ArrayList<>();
    /**
     * Adapter for frameItems; both hold the same list object.
     */
    FrameAdapter frameAdapter;
    /**
     * String URI read by both the display load and loadBaseBitmap. onActivityResult replaces it
     * with a file URI built from the picked path.
     */
    String imageUri;

    // Ads
    private InterstitialAd interstitialAd;
    private AdView adView;


    // ------------------------------------------------------------------
    // Utility helpers
    // ------------------------------------------------------------------

    private int getDrawableId(String name) {
        // Resolves a drawable by name at run time, as "package:drawable/name". getIdentifier
        // returns 0 when no drawable has that name, and that 0 is passed on unchanged to the
        // sticker view.
        String fullName = getPackageName() + ":drawable/" + name;
        return getResources().getIdentifier(fullName, null, null);
    }

    public static Bitmap copyBitmap(Bitmap original) {
        Matrix matrix = new Matrix();
        // Identity scale, so the result keeps the source's size and orientation. The filter flag
        // only matters when a matrix scales.
        matrix.preScale(1.0f, 1.0f);
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
    }

    /**
     * Flip a bitmap horizontally or vertically.
     *
     * @param source   source bitmap
     * @param flipType 1 = vertical flip, 2 = horizontal flip
     * @return flipped bitmap, or null if flipType is invalid
     */
    public static Bitmap flipBitmap(Bitmap source, int flipType) {
        // Mirrors the image with a negative scale on one axis. createBitmap fits the transformed
        // bounds back to the origin, so the output keeps the source size. Example: flipType 2 on a
        // 640x480 bitmap swaps its left and right columns and stays 640x480. flipType 3 reaches
        // the else branch and returns null.
        Matrix matrix = new Matrix();
        if (flipType == 1) {
            matrix.preScale(1.0f, -1.0f);
        } else if (flipType == 2) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return null;
        }
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * A non-null bitmap takes precedence over drawableResId. Text stickers pass 0 with a rendered
     * bitmap; image stickers from the sticker list pass a resource id with null.
     */
    private void addStickerView(int drawableResId, Bitmap bitmap) {
        final StickerView sticker = new StickerView(this);

        if (bitmap == null) {
            sticker.setImageResource(drawableResId);
        } else {
            sticker.setBitmap(bitmap);
        }

        // Each callback closes over this sticker instance, so removal and reordering act on the
        // right entry in stickerViews.
        sticker.setOperationListener(new StickerView.StickerListener() {
            @Override
            public void onRemove() {
                // Drops the sticker from both the tracking list and the canvas, so neither keeps a
                // reference to it.
                stickerViews.remove(sticker);
                canvasLayout.removeView(sticker);
            }

            @Override
            public void onSelect(StickerView selected) {
                if (previousSticker != null) {
                    previousSticker.setInEdit(false);
                }
                // Relies on activeSticker being set. That holds once a sticker exists, because
                // every sticker enters through this method, which ends by calling selectSticker.
                activeSticker.setInEdit(false);
                activeSticker = selected;
                activeSticker.setInEdit(true);
            }

            @Override
            public void onBringToFront(StickerView stickerView) {
                // Moves the sticker to the end of the list unless it is already last. Example: [A,
                // B, C] with B gives index 1, which is not 2, so B is removed and appended, giving
                // [A, C, B]. Only the order in stickerViews changes here.
                int index = stickerViews.indexOf(stickerView);
                if (index != stickerViews.size() - 1) {
                    StickerView removed = stickerViews.remove(index);
                    stickerViews.add(stickerViews.size(), removed);
                }
            }
        });

        // MATCH_PARENT lets the sticker view span the whole canvas, so it can be dragged anywhere
        // over the photo.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // addView appends the sticker as the last child of canvasLayout, so it draws above the
        // children added before it.
        canvasLayout.addView(sticker, layoutParams);
        stickerViews.add(sticker);
        // The new sticker becomes the one in edit mode, and any previous active sticker leaves it.
        selectSticker(sticker);
    }

    /**
     * Turns off edit mode on the current and previous stickers before switching, so only the given
     * sticker is left in edit mode.
     */
    private void selectSticker(StickerView sticker) {
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        if (previousSticker != null) {
            previousSticker.setInEdit(false);
        }
        activeSticker = sticker;
        activeSticker.setInEdit(true);
    }

    private void setCollageBitmap(Bitmap bitmap) {
        // Changes only what is displayed; workingBitmap and originalBitmap keep their values.
        collageView.setImageBitmap(bitmap);
    }

    // ------------------------------------------------------------------
    // Ad helpers
    // ------------------------------------------------------------------

    private void loadInterstitialAd() {
        // Called once, from onCreate; showInterstitialAd can only show an ad that this request has
        // loaded.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /** Returns true if the interstitial was displayed. */
    private boolean showInterstitialAd() {
        // When no ad has loaded yet, this returns false and saveCollage opens the save screen
        // itself without waiting.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        }
        return false;
    }

    private void openSaveScreen() {
        // Passes the path that saveCollage stored just before, under the key SaveActivity reads.
        Intent intent = new Intent(this, SaveActivity.class);
        intent.putExtra("filepath123", savedPath);
        intent.putExtra("Gallery", "No");
        startActivity(intent);
    }

    /** Opens the picker for one photo; its result comes back to activity with request code 1. */
    static void openImagePicker(Activity activity) {
        // A max count of 1 matches onActivityResult, which reads only the first returned path.
        FishBun.with(activity).setMaxCount(1)
                .setActionBarColor(
                        ContextCompat.getColor(activity.getApplicationContext(), R.color.colorPrimary),
                        ContextCompat.getColor(activity.getApplicationContext(), R.color.colorPrimary))
                .setPickerSpanCount(1)
                .setReachLimitAutomaticClose(false)
                .textOnImagesSelectionLimitReached("Please select one image!")
                .textOnNothingSelected("Nothing Selected")
                .startAlbum();
    }

    /**
     * Path of the most recent save. It is set before writing and read later by openSaveScreen,
     * possibly after the ad closes.
     */
    String savedPath;

    /** Saves the current collage to disk and optionally shows an interstitial. */
    private void saveCollage() {
        // Captures canvasLayout as drawn, including its child views and the brightness color
        // filter. The finally block turns the cache off again on both success and failure.
        canvasLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = canvasLayout.getDrawingCache();

        String rootPath = Environment.getExternalStorageDirectory().toString()
                + "/" + FrameConstants.folderName;
        File dir = new File(rootPath);
        // The return value is ignored because it is also false when the folder already exists; a
        // real failure shows up as an exception during the write below.
        dir.mkdirs();

        // Appending the millisecond clock gives each save its own file name, so the exists check
        // below only matters if two saves land on the same millisecond.
        File file = new File(dir, FrameConstants.filePrefix + System.currentTimeMillis() + ".jpg");
        savedPath = file.getPath();

        if (file.exists()) {
            file.delete();
        }

        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Writes the captured bitmap into the open stream. Closing it in the inner finally
                // means the catch below deletes a closed file.
                bitmap.compress(Bitmap.CompressFormat.PNG, 10, fos);
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing usable was written, so there is nothing to scan or show.
            file.delete();
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            canvasLayout.setDrawingCacheEnabled(false);
        }

        // Notify MediaStore so the image appears in the gallery immediately
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Asks the media scanner to index the new file, so gallery apps list it without waiting
        // for a full scan.
        scanIntent.setData(Uri.fromFile(new File(savedPath)));
        sendBroadcast(scanIntent);

        // With an ad on screen, the save screen waits for the ad listener, which checks
        // pendingSave. Otherwise it opens at once.
        if (showInterstitialAd()) {
            pendingSave = true;
        } else {
            openSaveScreen();
        }
    }


    // ------------------------------------------------------------------
    // Filter / effect helpers
    // ------------------------------------------------------------------

    public void applyFilter(FilterType filterType) {
        // Before the background decode finishes, or after it fails, workingBitmap is null and the
        // tap does nothing.
        if (workingBitmap != null) {
            GPUImage gpuImage = new GPUImage(this);
            gpuImage.setImage(workingBitmap);
            gpuImage.setFilter(FilterEffects.createFilter(this, filterType));
            // The filtered result is only displayed; workingBitmap stays as is. Choosing sepia and
            // then hue shows hue over the unfiltered base, not over sepia.
            setCollageBitmap(gpuImage.getBitmapWithFilterApplied());
        }
    }


    /**
     * Decodes imageUri into the base bitmaps that filters, "no effect" and flip use. Both callers
     * in this class pass false, because Glide has already drawn the photo into collageView.
     */
    public void loadBaseBitmap(final boolean reloadDisplay) {
        // Raw AsyncTask: doInBackground forwards to loadBitmap on the worker thread, and
        // onPostExecute forwards to onLoaded on the main thread.
        new AsyncTask() {
            // This runs on a worker thread because get() blocks until the image is decoded. On
            // ExecutionException or InterruptedException, loadedBitmap is null, as when nothing
            // could be decoded.
            protected Void loadBitmap(Void... params) {
                try {
                    // Requested at 640x480, the same override onCreate uses for the display, which
                    // bounds the size of the bitmaps every filter renders.
                    loadedBitmap = Glide.with(MainActivity.this)
                            .load(imageUri)
                            .asBitmap()
                            .override(640, 480)
                            .into(-1, -1)
                            .get();
                } catch (ExecutionException | InterruptedException ignored) {
                    loadedBitmap = null;
                }
                return null;
            }

            protected void onLoaded(Void result) {
                if (loadedBitmap != null && reloadDisplay) {
                    collageView.setImageBitmap(loadedBitmap);
                }
                if (loadedBitmap != null) {
                    // workingBitmap and originalBitmap start as one object. Filters read it
                    // without changing it, and flip replaces originalBitmap with a new bitmap, so
                    // neither path alters the shared object.
                    workingBitmap = copyBitmap(loadedBitmap);
                    originalBitmap = workingBitmap;
                } else {
                    // A failed load leaves no base, rather than the previous photo's.
                    workingBitmap = null;
                    originalBitmap = null;
                }
            }

            @Override
            protected Object doInBackground(Object[] params) {
                return loadBitmap((Void[]) params);
            }

            @Override
            protected void onPostExecute(Object result) {
                onLoaded((Void) result);
            }
        }.execute(new Void[0]);
    }


    // ------------------------------------------------------------------
    // Click handlers
    // ------------------------------------------------------------------

    public void buttonClicked(View view) {
        // Called with a tapped effect thumbnail: shows a progress dialog, hides the brightness
        // slider, maps the view id to a filter, and schedules the dialog's dismissal.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Applying Effect");
        progressDialog.show();
        brightnessSeekBar.setVisibility(View.GONE);

        if (view.getId() == R.id.effect_none) {
            // Restores the unfiltered base. Before the background decode has finished it is null,
            // and setImageBitmap(null) clears the photo from view.
            setCollageBitmap(originalBitmap);

        } else if (view.getId() == R.id.e_amatorka) {
            applyFilter(FilterType.LOOKUP_AMATORKA);

        } else if (view.getId() == R.id.e_colorbalance) {
            applyFilter(FilterType.COLOR_BALANCE);

        } else if (view.getId() == R.id.e_contrast) {
            applyFilter(FilterType.CONTRAST);

        } else if (view.getId() == R.id.e_emboss) {
            applyFilter(FilterType.EMBOSS);

        } else if (view.getId() == R.id.e_exposure) {
            applyFilter(FilterType.EXPOSURE);

        } else if (view.getId() == R.id.e_falsecolor) {
            applyFilter(FilterType.FALSE_COLOR);

        } else if (view.getId() == R.id.e_gamma) {
            applyFilter(FilterType.GAMMA);

        } else if (view.getId() == R.id.e_haze) {
            applyFilter(FilterType.HAZE);

        } else if (view.getId() == R.id.e_hightlightshadow) {
            applyFilter(FilterType.HIGHLIGHT_SHADOW);

        } else if (view.getId() == R.id.e_hue) {
            applyFilter(FilterType.HUE);

        } else if (view.getId() == R.id.e_kuwahra) {
            applyFilter(FilterType.KUWAHARA);

        } else if (view.getId() == R.id.e_monochrome) {
            applyFilter(FilterType.MONOCHROME);

        } else if (view.getId() == R.id.e_posterize) {
            applyFilter(FilterType.POSTERIZE);

        } else if (view.getId() == R.id.e_saturation) {
            applyFilter(FilterType.SATURATION);

        } else if (view.getId() == R.id.e_sepia) {
            applyFilter(FilterType.SEPIA);

        } else if (view.getId() == R.id.e_sharpness) {
            applyFilter(FilterType.SHARPEN);

        } else if (view.getId() == R.id.e_tonecurve) {
            applyFilter(FilterType.TONE_CURVE);

        } else if (view.getId() == R.id.e_vintage) {
            applyFilter(FilterType.VIGNETTE);
        }

        // Created on the main thread, so the runnable runs there. The filter above has already run
        // synchronously, so the dismissal comes 1000 ms after it returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        }, 1000L);
    }


    // ------------------------------------------------------------------
    // Activity lifecycle
    // ------------------------------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, which openImagePicker uses, is handled; every other code, and any
        // result other than RESULT_OK, is ignored.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Reads only index 0 because the picker allows one image; a list with no
                    // entries would throw here.
                    ArrayList<String> paths = data.getStringArrayListExtra(Define.INTENT_PATH);
                    imageUri = Uri.fromFile(new File(paths.get(0))).toString();

                    if (imageUri != null) {
                        // Resets the brightness slider for the new photo; the listener then
                        // refreshes the color filter if the value changed.
                        brightnessSeekBar.setProgress(0);
                        Glide.with(this).load(imageUri).asBitmap().into(collageView);
                        // Rebuilds the base bitmaps for the new photo, so effects and flips apply
                        // to it rather than to the previous one.
                        loadBaseBitmap(false);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closes one panel per press, checking brightness, then effects, then stickers, then
        // frames. Example: with only the frame list open, the first press hides it and the second
        // leaves the activity.
        if (brightnessSeekBar.getVisibility() == View.VISIBLE) {
            brightnessSeekBar.setVisibility(View.GONE);
        } else if (effectsScroll.getVisibility() == View.VISIBLE) {
            effectsScroll.setVisibility(View.GONE);
        } else if (bottomPanel.getVisibility() == View.VISIBLE) {
            bottomPanel.setVisibility(View.GONE);
        } else if (frameRecyclerView.getVisibility() == View.VISIBLE) {
            frameRecyclerView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Each tool turns off sticker edit mode, hides the other panels and toggles or opens its
        // own. From these handlers, at most one of the four panels is visible at a time.
        switch (view.getId()) {

            // Effects panel toggle
            case R.id.ivEffeccts:
                if (activeSticker != null) activeSticker.setInEdit(false);
                frameRecyclerView.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                if (effectsScroll.getVisibility() == View.VISIBLE) {
                    effectsScroll.setVisibility(View.GONE);
                } else {
                    effectsScroll.setVisibility(View.VISIBLE);
                }
                break;

            // Text dialog
            case R.id.ivText:
                if (activeSticker != null) activeSticker.setInEdit(false);
                frameRecyclerView.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                effectsScroll.setVisibility(View.GONE);
                // A new dialog is built on each tap; its OK button adds the rendered text as a
                // sticker.
                MainActivity.TextDialog dialog = new TextDialog(MainActivity.this);
                dialog.show();
                break;

            // Flip horizontal
            case R.id.ivFlip:
                if (activeSticker != null) activeSticker.setInEdit(false);
                bottomPanel.setVisibility(View.GONE);
                effectsScroll.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                frameRecyclerView.setVisibility(View.GONE);

                // Until the background load has set originalBitmap, or when it failed, there is
                // nothing to flip.
                if (originalBitmap == null) break;
                // The bitmap on display, which may already have an effect applied.
                Bitmap currentBitmap = ((BitmapDrawable) collageView.getDrawable()).getBitmap();
                // originalBitmap is flipped together with the display, so choosing "no effect"
                // afterwards brings back the unfiltered photo in its flipped orientation.
                originalBitmap = flipBitmap(originalBitmap, 2);
                // Only the display is flipped; the brightness color filter on the view stays as it
                // was.
                collageView.setImageBitmap(flipBitmap(currentBitmap, 2));
                loadedBitmap = ((BitmapDrawable) collageView.getDrawable()).getBitmap();
                // After this, filters render from the flipped image as displayed, including any
                // effect that was showing, while "no effect" uses the flipped originalBitmap.
                workingBitmap = ((BitmapDrawable) collageView.getDrawable()).getBitmap();
                break;

            // Sticker panel toggle
            case R.id.ivSticker:
                brightnessSeekBar.setVisibility(View.GONE);
                effectsScroll.setVisibility(View.GONE);
                frameRecyclerView.setVisibility(View.GONE);
                if (bottomPanel.getVisibility() == View.VISIBLE) {
                    bottomPanel.setVisibility(View.GONE);
                } else {
                    bottomPanel.setVisibility(View.VISIBLE);
                }
                // Runs after the toggle; the order makes no difference, because the panel and edit
                // mode do not depend on each other.
                if (activeSticker != null) activeSticker.setInEdit(false);
                break;

            // Brightness slider toggle
            case R.id.ivBraightness:
                if (activeSticker != null) activeSticker.setInEdit(false);
                frameRecyclerView.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                effectsScroll.setVisibility(View.GONE);
                if (brightnessSeekBar.getVisibility() == View.VISIBLE) {
                    brightnessSeekBar.setVisibility(View.GONE);
                } else {
                    brightnessSeekBar.setVisibility(View.VISIBLE);
                }
                break;

            // Frame picker toggle
            case R.id.ivFrameSelect:
                if (activeSticker != null) activeSticker.setInEdit(false);
                bottomPanel.setVisibility(View.GONE);
                effectsScroll.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                if (frameRecyclerView.getVisibility() == View.VISIBLE) {
                    frameRecyclerView.setVisibility(View.GONE);
                } else {
                    frameRecyclerView.setVisibility(View.VISIBLE);
                }
                break;

            // Gallery image picker
            case R.id.ivGallery:
                if (activeSticker != null) activeSticker.setInEdit(false);
                frameRecyclerView.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                effectsScroll.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                // The picked image comes back in onActivityResult with request code 1.
                openImagePicker(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The toolbar is installed first so that getSupportActionBar returns it below rather than
        // null.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // Action bar setup
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Layout references
        canvasLayout = (RelativeLayout) findViewById(R.id.rlMain);
        frameImage = (ImageView) findViewById(R.id.ivFrame);
        collageView = (CollageView) findViewById(R.id.ivPhto);

        effectsButton = (ImageView) findViewById(R.id.ivEffeccts);
        brightnessButton = (ImageView) findViewById(R.id.ivBraightness);
        brightnessSeekBar = (SeekBar) findViewById(R.id.seekBar1);
        textButton = (ImageView) findViewById(R.id.ivText);
        frameSelectButton = (ImageView) findViewById(R.id.ivFrameSelect);
        galleryButton = (ImageView) findViewById(R.id.ivGallery);
        effectsScroll = (HorizontalScrollView) findViewById(R.id.scrollEffects);
        bottomPanel = (LinearLayout) findViewById(R.id.ll_bottomview);

        // Load frame and image from intent
        frameResId = getIntent().getIntExtra("Drawable", R.drawable.frame1);
        frameImage.setImageResource(frameResId);

        imageUri = getIntent().getStringExtra("imageUri");
        // The display load and the base decode run separately; the override keeps the two at the
        // same bounded size.
        Glide.with(this).load(imageUri).asBitmap().override(640, 480).into(collageView);
        loadBaseBitmap(false);

        // Touch handling for the collage image
        collageView.setOnTouchListener(new com.c.a.a.MultiTouchListener());

        // Sticker / flip / frame picker references
        stickerList = (RecyclerView) findViewById(R.id.rv_sticker);
        stickerButton = (ImageView) findViewById(R.id.ivSticker);
        flipButton = (ImageView) findViewById(R.id.ivFlip);
        frameRecyclerView = (RecyclerView) findViewById(R.id.mRecycleview);

        // Deselect sticker when touching the frame area
        frameImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so deselecting the sticker does not
                // block other touch handling.
                if (activeSticker != null) activeSticker.setInEdit(false);
                return false;
            }
        });

        // Layout managers for the two horizontal lists
        LinearLayoutManager frameLayoutManager = new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        // Both lists scroll horizontally; each gets its own layout manager because a RecyclerView
        // cannot share one.
        frameRecyclerView.setLayoutManager(frameLayoutManager);

        LinearLayoutManager stickerLayoutManager = new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        stickerList.setLayoutManager(stickerLayoutManager);

        // Sticker names come from StickerNameList; each is resolved to a drawable when it is
        // bound.
        StickerAdapter stickerAdapter = new StickerAdapter(StickerNameList.buildNames());
        stickerList.setAdapter(stickerAdapter);

        int spacing = getResources().getDimensionPixelSize(R.dimen.two);
        // Adds a spacing decoration sized from the "two" dimension resource.
        stickerList.addItemDecoration(new SpacingItemDecoration(spacing));

        //FRAMES
        frameItems.add(new FrameItem(R.drawable.frame1, "1"));
        // The 35 entries give the picker order; the labels "1" to "35" are stored with each frame.
        frameItems.add(new FrameItem(R.drawable.frame2, "2"));
        frameItems.add(new FrameItem(R.drawable.frame3, "3"));
        frameItems.add(new FrameItem(R.drawable.frame4, "4"));
        frameItems.add(new FrameItem(R.drawable.frame5, "5"));
        frameItems.add(new FrameItem(R.drawable.frame6, "6"));
        frameItems.add(new FrameItem(R.drawable.frame7, "7"));
        frameItems.add(new FrameItem(R.drawable.frame8, "8"));
        frameItems.add(new FrameItem(R.drawable.frame9, "9"));
        frameItems.add(new FrameItem(R.drawable.frame10, "10"));
        frameItems.add(new FrameItem(R.drawable.frame11, "11"));
        frameItems.add(new FrameItem(R.drawable.frame12, "12"));
        frameItems.add(new FrameItem(R.drawable.frame13, "13"));
        frameItems.add(new FrameItem(R.drawable.frame14, "14"));
        frameItems.add(new FrameItem(R.drawable.frame15, "15"));
        frameItems.add(new FrameItem(R.drawable.frame16, "16"));
        frameItems.add(new FrameItem(R.drawable.frame17, "17"));
        frameItems.add(new FrameItem(R.drawable.frame18, "18"));
        frameItems.add(new FrameItem(R.drawable.frame19, "19"));
        frameItems.add(new FrameItem(R.drawable.frame20, "20"));
        frameItems.add(new FrameItem(R.drawable.frame21, "21"));
        frameItems.add(new FrameItem(R.drawable.frame22, "22"));
        frameItems.add(new FrameItem(R.drawable.frame23, "23"));
        frameItems.add(new FrameItem(R.drawable.frame24, "24"));
        frameItems.add(new FrameItem(R.drawable.frame25, "25"));
        frameItems.add(new FrameItem(R.drawable.frame26, "26"));
        frameItems.add(new FrameItem(R.drawable.frame27, "27"));
        frameItems.add(new FrameItem(R.drawable.frame28, "28"));
        frameItems.add(new FrameItem(R.drawable.frame29, "29"));
        frameItems.add(new FrameItem(R.drawable.frame30, "30"));
        frameItems.add(new FrameItem(R.drawable.frame31, "31"));
        frameItems.add(new FrameItem(R.drawable.frame32, "32"));
        frameItems.add(new FrameItem(R.drawable.frame33, "33"));
        frameItems.add(new FrameItem(R.drawable.frame34, "34"));
        frameItems.add(new FrameItem(R.drawable.frame35, "35"));

        frameAdapter = new FrameAdapter(frameItems);
        frameRecyclerView.setAdapter(frameAdapter);
        // The frame list starts hidden, so the first tap on the frame button shows it.
        frameRecyclerView.setVisibility(View.GONE);

        // Banner ad
        adView = (AdView) findViewById(R.id.adView);
        // The banner ad is requested once, when the activity is created.
        AdRequest banneradRequest = new AdRequest.Builder().build();
        adView.loadAd(banneradRequest);

        // Quick UI feedback

        Toast.makeText(this, "Processing...", Toast.LENGTH_SHORT).show();

        // Brightness slider listener
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int lastProgress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                lastProgress = progress;
                // The color filter acts on the view, not the bitmap, so filters and flips do not
                // include it, but the drawing-cache capture in saveCollage does.
                collageView.setColorFilter(ColorFilterHelper.createFilter(progress));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {}

            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // Attach click listeners
        brightnessButton.setOnClickListener(this);
        // All seven toolbar buttons share the onClick switch.
        effectsButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        flipButton.setOnClickListener(this);
        frameSelectButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);

        // Interstitial ad setup
        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource, so it can change without touching code.
        interstitialAd.setAdUnitId(getResources().getString(R.string.intertialid));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Covers an ad that fails after the save started waiting; the flag is cleared
                // before opening, so a repeat callback opens nothing.
                if (pendingSave) {
                    pendingSave = false;
                    openSaveScreen();
                }
            }

            @Override
            public void onAdClosed() {
                // Closing the ad that saveCollage showed is what continues to the save screen.
                if (pendingSave) {
                    pendingSave = false;
                    openSaveScreen();
                }
            }
        });

        // Starts loading so an ad may be ready by the time the user saves.
        loadInterstitialAd();

        // Sticker system init
        stickerViews = new ArrayList<>();

        // The updater casts each view it receives to TextStickerView before setting its text.
        textStickerPanel = new TextStickerPanel(this);
        textStickerPanel.setTextUpdater(new TextStickerPanel.TextUpdater() {
            @Override
            public void applyText(View sticker, String text) {
                ((TextStickerView) sticker).setText(text);
            }
        });

        // System short animation duration
        animDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu with the save action item
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true; // Return true to display the menu
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                // Takes the active sticker out of edit mode and hides the panels before
                // saveCollage captures the canvas.
                if (activeSticker != null) activeSticker.setInEdit(false);
                frameRecyclerView.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                effectsScroll.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                saveCollage();
                break;
            case android.R.id.home:
                // Handle the home/up button click
                onBackPressed();
                break;
            default:
                break;
        }

        // Handled items still fall through to the superclass, and its return value is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // ------------------------------------------------------------------
    // Text dialog
    // ------------------------------------------------------------------

    public class TextDialog extends Dialog implements View.OnClickListener {

        private ImageView alignLeftButton;
        private ImageView alignCenterButton;
        private ImageView boldButton;
        private ImageView italicButton;
        private ImageView boldItalicButton;
        private ImageView normalButton;
        private EditText textInput;
        private ImageView alignRightButton;
        private Spinner fontSpinner;
        /**
         * Font chosen in the spinner, or null until a selection arrives. setTypeface with a null
         * family applies the style to the default family.
         */
        private Typeface typeface;
        /**
         * Layout that is drawn into the bitmap which becomes the text sticker.
         */
        private RelativeLayout textImageLayout;
        public Activity activity;
        public TextView okButton;
        public TextView cancelButton;
        private ImageView colorButton;


        /**
         * Keeps the host activity; the views themselves are looked up in onCreate.
         */
        public TextDialog(Activity a) {
            super(a);
            activity = a;
        }

        /** Applies the selected color to the text input field. */
        private void applyTextColor(int color) {
            // Changes only the input's color; the sticker picks it up when the layout is drawn on
            // OK.
            textInput.setTextColor(color);
        }

        /**
         * Renders the text layout to a Bitmap using a temporary canvas.
         */
        public Bitmap renderTextBitmap(String text, float textSize, int color, Typeface typeface) {
            // Sized to the layout's current pixel width and height. Bitmap.createBitmap rejects 0
            // for either, so the dialog must be laid out before OK. The layout's draw produces the
            // content, as on screen.
            Bitmap bitmap = Bitmap.createBitmap(
                    textImageLayout.getWidth(),
                    textImageLayout.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas tempCanvas = new Canvas(bitmap);
            textImageLayout.draw(tempCanvas);
            return bitmap;
        }

        /** Opens a color picker for the text color. */
        public void pickTextColor() {
            // The color is applied only from the positive button. Moving the wheel changes
            // nothing, and cancel leaves the previous color.
            ColorPickerDialogBuilder.with(MainActivity.this)
                    .setTitle("Choose color")
                    .initialColor(Color.WHITE)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int color) {
                            // No-op: color is applied inside the OK callback
                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int selectedColor, Integer[] colors) {
                            // Applies the chosen color to the text input; moving the wheel alone
                            // does not reach this line.
                            applyTextColor(selectedColor);
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                        }
                    })
                    .build()
                    .show();
        }

        @Override
        public void onClick(View v) {
            // The gravity values are Android Gravity constants: 17 is CENTER, 5 is RIGHT and 3 is
            // LEFT. The style values are Typeface styles: 0 normal, 1 bold, 2 italic, 3
            // bold-italic.
            switch (v.getId()) {
                case R.id.acenter:
                    textInput.setGravity(17);
                    break;

                case R.id.aright:
                    textInput.setGravity(5);
                    break;

                case R.id.imgtextcolor:
                    pickTextColor();
                    break;
                case R.id.llcancelbutton:
                    dismiss();
                    break;
                case R.id.llokbutton:
                    // Empty text shows a toast and keeps the dialog open; only non-empty text
                    // makes a sticker and dismisses.
                    if (!textInput.getText().toString().equals("")) {
                        // The cursor is hidden before the layout is drawn into the sticker bitmap.
                        textInput.setCursorVisible(false);
                        // Resource id 0 is passed because addStickerView uses the bitmap whenever
                        // it is non-null.
                        addStickerView(0, renderTextBitmap(
                                textInput.getText().toString(),
                                textInput.getTextSize(),
                                textInput.getCurrentTextColor(),
                                textInput.getTypeface()));
                        dismiss();
                        break;
                    } else {
                        Toast.makeText(getApplicationContext(), "Please write text.", Toast.LENGTH_LONG).show();
                        break;
                    }
                case R.id.textstypeitalik:
                    // Applies italic to the font chosen in the spinner, or to the default family
                    // while none is chosen.
                    textInput.setTypeface(typeface, 2);
                    break;
                case R.id.textstypebold:
                    textInput.setTypeface(typeface, 1);
                    break;
                case R.id.textstypenormal:
                    textInput.setTypeface(typeface, 0);
                    break;
                case R.id.textstypebolditalik:
                    textInput.setTypeface(typeface, 3);
                    break;
                case R.id.alignleft:
                    textInput.setGravity(3);
                    break;
                default:
                    break;
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Feature 1 is Window.FEATURE_NO_TITLE. Window features must be requested before
            // setContentView adds content.
            requestWindowFeature(1);
            setContentView(R.layout.popupdialogtext);

            // Load font names from the array resource
            final List<String> fontNames = Arrays.asList(MainActivity.this.getResources().getStringArray(R.array.fontcategory));

            // This layout's size determines the size of the rendered text bitmap.
            textImageLayout = (RelativeLayout) findViewById(R.id.imglayout);

            okButton = (TextView) findViewById(R.id.llokbutton);
            textInput = (EditText) findViewById(R.id.tatootext);
            colorButton = (ImageView) findViewById(R.id.imgtextcolor);
            cancelButton = (TextView) findViewById(R.id.llcancelbutton);
            boldButton = (ImageView) findViewById(R.id.textstypebold);
            italicButton = (ImageView) findViewById(R.id.textstypeitalik);

            boldItalicButton = (ImageView) findViewById(R.id.textstypebolditalik);
            normalButton = (ImageView) findViewById(R.id.textstypenormal);
            alignLeftButton = (ImageView) findViewById(R.id.alignleft);
            alignCenterButton = (ImageView) findViewById(R.id.acenter);
            alignRightButton = (ImageView) findViewById(R.id.aright);
            fontSpinner = (Spinner) findViewById(R.id.buttonchange);
            // The spinner and the selection listener use the same fontNames list, so position n
            // names the same asset in both.
            FontAdapter fontAdapter = new FontAdapter(MainActivity.this.getApplicationContext(), fontNames);
            fontSpinner.setAdapter(fontAdapter);
            fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> a, View arg1, int index, long arg3) {
                    // Loads the selected asset from "fonts/" and keeps it, so later style buttons
                    // combine with it.
                    typeface = Typeface.createFromAsset(MainActivity.this.getAssets(), "fonts/" + fontNames.get(index));
                    textInput.setTypeface(typeface);
                }

                public void onNothingSelected(AdapterView<?> a) {
                }
            });
            alignRightButton.setOnClickListener(this);

            alignLeftButton.setOnClickListener(this);
            alignCenterButton.setOnClickListener(this);
            okButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            colorButton.setOnClickListener(this);
            boldButton.setOnClickListener(this);
            italicButton.setOnClickListener(this);
            boldItalicButton.setOnClickListener(this);
            normalButton.setOnClickListener(this);

            // Text size slider, initial value 25
            textSizeSlider = (DiscreteSeekBar) findViewById(R.id.seekbarbrightness);

            // Starts at 25; each change sets the text size in scaled pixels, since
            // setTextSize(float) uses SP units.
            textSizeSlider.setProgress(25);
            textSizeSlider.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

                }

                @Override
                public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int progress, boolean b) {
                    textInput.setTextSize(progress);
                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

                }
            });
        }

        /**
         * Lists the font file names from the array resource, showing each label in its own font.
         */
        class FontAdapter extends BaseAdapter {
            List<String> fontNames;
            Context context;

            public FontAdapter(Context context1, List<String> list) {
                context = context1;
                fontNames = list;
            }

            public int getCount() {
                // One row per name in the list the dialog passed in.
                return fontNames.size();
            }

            public Object getItem(int i) {
                return fontNames.get(i);
            }

            public long getItemId(int i) {
                return i;
            }

            /**
             * Reuses a recycled row through its holder tag and inflates a new one only when
             * convertView is null.
             */
            public View getView(int position, View convertView, ViewGroup parent) {
                FontViewHolder fontViewHolder;

                if (convertView == null) {
                    fontViewHolder = new FontViewHolder();
                    // "layout_inflater" is the LAYOUT_INFLATER_SERVICE name, so this returns the
                    // system LayoutInflater.
                    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
                    convertView = layoutInflater.inflate(R.layout.spinneritem, parent, false);
                    fontViewHolder.label = (TextView) convertView.findViewById(R.id.txttype);
                    convertView.setTag(fontViewHolder);
                } else {
                    fontViewHolder = (FontViewHolder) convertView.getTag();
                }

                // Drop the first character and the last four characters of the file name
                fontViewHolder.label.setText(fontNames.get(position).substring(1, fontNames.get(position).length() - 4));
                // The label set above keeps characters 1 to length minus 4: "1Lobster.ttf" (12
                // characters) gives substring(1, 8), which is "Lobster". A name shorter than five
                // characters throws StringIndexOutOfBoundsException. The typeface is loaded from
                // assets again each time a row is bound.
                Typeface spinnerFont = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontNames.get(position));
                fontViewHolder.label.setTypeface(spinnerFont);
                return convertView;
            }

            class FontViewHolder {
                TextView label;

                FontViewHolder() {
                }
            }
        }
    }


    /**
     * Shows frame thumbnails from the list it is given; tapping one changes the overlay on the
     * canvas.
     */
    public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<FrameItem> frameItems;

        public FrameAdapter(ArrayList<FrameItem> frameItems) {
            this.frameItems = frameItems;
        }

        @Override
        public int getItemCount() {
            return frameItems.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item, parent, false);
            return new FrameViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FrameViewHolder viewHolder = (FrameViewHolder) holder;
            FrameItem currentItem = frameItems.get(position);

            // Loads the frame drawable by resource id, center-cropped into the thumbnail with a
            // cross-fade.
            Glide.with(MainActivity.this).load(Integer.valueOf(currentItem.drawableRes)).centerCrop().crossFade().into(viewHolder.imageView);
        }


        public class FrameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            ImageView imageView;

            public FrameViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.ivImage);
                imageView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ivImage:
                        // Changes the overlay and records the new id in frameResId, both from the
                        // tapped item's position.
                        frameImage.setImageResource(frameItems.get(getAdapterPosition()).drawableRes);
                        frameResId = frameItems.get(getAdapterPosition()).drawableRes;
                        break;
                }
            }
        }
    }

    public class FrameItem {

        /**
         * Drawable resource that is shown both as the thumbnail and as the overlay.
         */
        int drawableRes;
        String label;

        FrameItem(int drawableRes, String label) {
            this.drawableRes = drawableRes;
            this.label = label;
        }
    }

    /**
     * Sticker RecyclerView adapter.
     * Each item shows a sticker image; tapping it adds the sticker as a StickerView on the canvas.
     */
    public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Drawable names, one per row; each is resolved to an id when it is bound and again when
         * tapped.
         */
        ArrayList<String> stickerNames;

        public StickerAdapter(ArrayList<String> stickerNames) {
            this.stickerNames = stickerNames;
        }

        @Override
        public int getItemCount() {
            return this.stickerNames.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.displayview, parent, false);
            return new StickerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof StickerViewHolder) {
                StickerViewHolder sticker = (StickerViewHolder) holder;
                // The same name lookup as getDrawableId; a name with no drawable resolves to 0.
                int drawableId = MainActivity.this.getResources().getIdentifier(
                        MainActivity.this.getPackageName() + ":drawable/" + this.stickerNames.get(position), null, null);
                Glide.with(MainActivity.this).load(Integer.valueOf(drawableId)).centerCrop().crossFade().into(sticker.imageView);
            }
        }

        public class StickerViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;

            public StickerViewHolder(View itemView) {
                super(itemView);
                this.imageView = (ImageView) itemView.findViewById(R.id.img_display);
                this.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Adds an image sticker from the tapped row's drawable, with a null bitmap
                        // so addStickerView uses the resource.
                        addStickerView(getDrawableId(stickerNames.get(getAdapterPosition())), null);
                    }
                });
            }
        }
    }

}
