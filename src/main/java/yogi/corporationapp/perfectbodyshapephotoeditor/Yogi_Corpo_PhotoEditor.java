/*
 * An Android screen shows the photo held in Yogi_Corpo_Utill.finalbmp and lets the user lay
 * sticker views over it inside frameLayout, taken from asset-folder categories or from ten
 * drawables. It can also open the orientation, effects and enhancer screens, and on done it saves
 * frameLayout as a JPEG and opens the share screen with that path. The setSticker methods pass
 * each chosen sticker on by opening an asset or resource, decoding it, closing the stream and
 * storing the bitmap in Yogi_Corpo_Utill.bmpsticker. addStickerView then reads that static field,
 * so it must be set first. The static edBitmap, file and resultBitmap fields carry the image and
 * the save outcome between the handlers here.
 */
package yogi.corporationapp.perfectbodyshapephotoeditor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.yogi_cropo.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Static fields (mViews, edBitmap, file, resultBitmap) outlive any single instance of this
 * activity, and onCreate and onDestroy reset or recycle them. Every other field belongs to the
 * current instance.
 */
public class Yogi_Corpo_PhotoEditor extends Activity {

    /**
     * Holds the sticker views currently on the frame, in stacking order, with the last element
     * treated as the top by onTop. It is created anew in each onCreate, so a new instance drops
     * the list from a previous one.
     */
    private static ArrayList<View> mViews;
    FrameLayout frameLayout;
    /**
     * The one sticker in edit mode, or null before any sticker is added; setCurrentEdit and onEdit
     * switch the old one off before switching the new one on.
     */
    private StickerView mCurrentView;
    ImageView image;


    /**
     * After onCreate this is the same Bitmap object as Yogi_Corpo_Utill.finalbmp, not a copy.
     * onResume shows it again, done copies it, and onDestroy recycles it.
     */
    static Bitmap edBitmap;
    /**
     * Set by SaveImage to the JPEG it wrote, or null when writing failed; the done handler reads
     * it right after the call.
     */
    public static File file;
    /**
     * A mutable copy of edBitmap taken when done is tapped, kept separate from edBitmap so that
     * the recycling in onDestroy does not reach it.
     */
    public static Bitmap resultBitmap;


    ImageButton orientation, effects, enhancer, done, crop, tatto, abs;
    Button compare;
    TextView headertext;
    HorizontalScrollView scrollView;
    ImageView img_blink;
    LinearLayout relimage, linearlayout;
    RelativeLayout header, footer, reltatto, forcalrel,rel;
    LinearLayout releabs;


    /**
     * bm receives decoded All stickers; bm1 is shared by the other categories, so it holds the
     * most recent of those.
     */
    Bitmap bm;
    Bitmap bm1;
    Bitmap bm2;

    Typeface ttf;
    /**
     * Shared asset stream: each setSticker method overwrites it with a new stream, and
     * closeSticker closes whatever it currently points to.
     */
    InputStream is;

    /**
     * File names inside each assets folder, without the folder prefix, filled by AssetManager.list
     * in onCreate; a list position from a strip indexes straight into these arrays.
     */
    String[] AllList = null;
    String[] LoveList = null;
    String[] FlowerList = null;
    String[] CrownList = null;
    String[] AnimalList = null;
    String[] OtherList = null;
    String[] AbsList = null;

    /**
     * Toggle flags for the six tab labels, where 1 means that tab's strip is open. Each tap either
     * sets its own flag to 1 and the other five to 0, or clears its own flag, so at most one is 1
     * at any time.
     */
    int t1 = 0;
    int t2 = 0;
    int t3 = 0;
    int t4 = 0;
    int t5 = 0;
    int t6 = 0;
    TextView txtall, txtlove, txtflower, txtcrown, txtanimal, txtother;
    RecyclerView recyclerView, recyclerLove, recyclerFlower, recyclerCrown, recyclerAnimal, recyclerOther, recyclerabs;
    /**
     * List copies of the name arrays, built right after each array is filled.
     */
    ArrayList<String> Allimag;
    ArrayList<String> Loveimag;
    ArrayList<String> Flowerimag;
    ArrayList<String> Crownimag;
    ArrayList<String> Animalimag;
    ArrayList<String> Otherimag;
    ArrayList<String> Absimag;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView.LayoutManager mLayoutManager1;
    RecyclerView.LayoutManager mLayoutManager2;
    RecyclerView.LayoutManager mLayoutManager3;
    RecyclerView.LayoutManager mLayoutManager4;
    RecyclerView.LayoutManager mLayoutManager5;
    RecyclerView.LayoutManager mLayoutManager6;
    Yogi_Corpo_AllStickerAdapter allAdapter;
    Yogi_Corpo_LoveStickerAdapter loveAdapter;
    Yogi_Corpo_FlowerStickerAdapter flowerAdapter;
    Yogi_Corpo_CrownStickerAdapter crownAdapter;
    Yogi_Corpo_OtherStickerAdapter otherAdapter;
    Yogi_Corpo_AnimalStickerAdapter animalAdapter;
    Yogi_Corpo_AbsStickerAdapter absAdapter;

    /**
     * Ten drawable ids in the order setStickerAbs reads them by position.
     */
    int Abslist[] = {R.drawable.abs_1, R.drawable.abs_2, R.drawable.abs_3, R.drawable.abs_4, R.drawable.abs_5, R.drawable.abs_6, R.drawable.abs_7, R.drawable.abs_8, R.drawable.abs_9, R.drawable.abs_10};
    /**
     * One interstitial, loaded once in onCreate and shown only when isLoaded is true: after done,
     * the tattoo button, the Flower and Crown tabs and the effects button.
     */
    InterstitialAd entryInterstitialAd;

    /**
     * Builds the whole screen in a single pass: window flags, ad load, view lookups, a check for
     * the source bitmap, seven horizontal sticker strips, and every click and scroll handler. The
     * order matters only where noted below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.yogi_cropo_activity_photo_editor);

        // Loading starts here, so the ad has time to finish loading before the user reaches a
        // button that shows it.
        entryInterstitialAd = new InterstitialAd(this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(adRequest);


        // Starts with an empty sticker stack for this instance, because the static list could
        // otherwise still hold views from an earlier editor.
        mViews = new ArrayList<>();

        header = (RelativeLayout) findViewById(R.id.header);

        reltatto = (RelativeLayout) findViewById(R.id.reltatto);


        footer = (RelativeLayout) findViewById(R.id.footer);
        footer.setVisibility(View.INVISIBLE);
        rel = (RelativeLayout) findViewById(R.id.rel);
        relimage = (LinearLayout) findViewById(R.id.relimage);

        forcalrel = (RelativeLayout) findViewById(R.id.forcalrel);


        headertext = (TextView) findViewById(R.id.headertext);
        orientation = (ImageButton) findViewById(R.id.orientation);
        effects = (ImageButton) findViewById(R.id.effects);

        enhancer = (ImageButton) findViewById(R.id.enhancer);
        done = (ImageButton) findViewById(R.id.done);
        tatto = (ImageButton) findViewById(R.id.tatto);
        compare = (Button) findViewById(R.id.compare);


        img_blink = (ImageView) findViewById(R.id.img_blink);
        abs = (ImageButton) findViewById(R.id.abs);

        image = (ImageView) findViewById(R.id.image);
        scrollView = (HorizontalScrollView) findViewById(R.id.scrollview);
        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
        frameLayout = (FrameLayout) findViewById(R.id.framelayout);
        txtall = (TextView) findViewById(R.id.txtall);
        releabs = (LinearLayout) findViewById(R.id.releabs);
        txtflower = (TextView) findViewById(R.id.txtflower);
        txtanimal = (TextView) findViewById(R.id.txtanimal);
        txtcrown = (TextView) findViewById(R.id.txtcrown);
        txtlove = (TextView) findViewById(R.id.txtlove);
        txtother = (TextView) findViewById(R.id.txtother);
        recyclerabs = (RecyclerView) findViewById(R.id.recyclerabs);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerLove = (RecyclerView) findViewById(R.id.recyclerLove);
        recyclerFlower = (RecyclerView) findViewById(R.id.recyclerFlower);
        recyclerAnimal = (RecyclerView) findViewById(R.id.recyclerAnimal);
        recyclerOther = (RecyclerView) findViewById(R.id.recyclerOther);
        recyclerCrown = (RecyclerView) findViewById(R.id.recyclerCrown);

        // The color filter tints img_blink white, whatever colors its drawable holds.
        img_blink.setColorFilter(Color.WHITE);
        footer.setVisibility(View.VISIBLE);


        // A non-null finalbmp becomes edBitmap. Otherwise a dialog that cannot be cancelled is
        // shown, and its OK button ends the screen. Setup below still runs while the dialog is up.
        if (Yogi_Corpo_Utill.finalbmp != null) {
            edBitmap = Yogi_Corpo_Utill.finalbmp;
        } else {
            // Picks the device-default dialog theme on API 14 and above, and the plain dialog
            // theme on older devices.
            int theme = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) ? android.R.style.Theme_DeviceDefault_Dialog : android.R.style.Theme_Dialog;

            AlertDialog errDialog = new AlertDialog.Builder(this, theme)
                    .setTitle(getResources().getString(R.string.editor_dialog_title))
                    .setMessage(getResources().getString(R.string.editor_dialog_msg))
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.editor_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Dismissing before finish closes the dialog window before the
                            // activity goes away.
                            dialog.dismiss();
                            finish();


                        }
                    }).create();
            errDialog.show();
        }
        // Tapping the base photo takes the current sticker out of edit mode and leaves no sticker
        // selected for editing; when no sticker has been added yet it does nothing.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }

            }
        });

        //Enhancer
        enhancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The editor stays on the back stack, so when the user returns, onResume shows
                // whatever Bitmap edBitmap holds by then.
                startActivity(new Intent(Yogi_Corpo_PhotoEditor.this, Yogi_Corpo_CBSSActivity.class));
            }
        });

        //All Sticker Maniplication

        try {
            // list returns names relative to "ALL", which is why setStickerAll prefixes "ALL/"
            // when opening a file.
            AllList = getAssets().list("ALL");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Allimag = new ArrayList<String>(Arrays.asList(AllList));

        // Horizontal and not reversed, so item 0 sits at the left end of the strip.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter gets this activity and the same array, so its positions match AllList
        // indexes used by setStickerAll.
        allAdapter = new Yogi_Corpo_AllStickerAdapter(this, AllList);
        recyclerView.setAdapter(allAdapter);

        //love Sticker Maniplication

        try {
            // Names relative to "Love", which setStickerLove prefixes again with "Love/".
            LoveList = getAssets().list("Love");
        } catch (IOException e) {
            e.printStackTrace();
        }


        Loveimag = new ArrayList<String>(Arrays.asList(LoveList));

        mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerLove.setLayoutManager(mLayoutManager1);
        // Same array as LoveList, so strip position and array index agree.
        loveAdapter = new Yogi_Corpo_LoveStickerAdapter(this, LoveList);
        recyclerLove.setAdapter(loveAdapter);


        //Flower Sticker Maniplication

        try {
            // Names relative to "Flower", used by setStickerFlower with the same prefix.
            FlowerList = getAssets().list("Flower");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Flowerimag = new ArrayList<String>(Arrays.asList(FlowerList));

        mLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerFlower.setLayoutManager(mLayoutManager2);
        flowerAdapter = new Yogi_Corpo_FlowerStickerAdapter(this, FlowerList);
        recyclerFlower.setAdapter(flowerAdapter);

        //Crown Sticker Maniplication

        try {
            // Names relative to "Crown", used by setStickerCrown.
            CrownList = getAssets().list("Crown");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Crownimag = new ArrayList<String>(Arrays.asList(CrownList));

        mLayoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerCrown.setLayoutManager(mLayoutManager3);
        crownAdapter = new Yogi_Corpo_CrownStickerAdapter(this, CrownList);
        recyclerCrown.setAdapter(crownAdapter);

        //Animal Sticker Maniplication

        try {
            // Names relative to "Animal", used by setStickerAnimal.
            AnimalList = getAssets().list("Animal");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Animalimag = new ArrayList<String>(Arrays.asList(AnimalList));

        mLayoutManager4 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerAnimal.setLayoutManager(mLayoutManager4);
        animalAdapter = new Yogi_Corpo_AnimalStickerAdapter(this, AnimalList);
        recyclerAnimal.setAdapter(animalAdapter);

        //Other Sticker Maniplication

        try {
            // Names relative to "Other", used by setStickerOther.
            OtherList = getAssets().list("Other");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Otherimag = new ArrayList<String>(Arrays.asList(OtherList));

        mLayoutManager5 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerOther.setLayoutManager(mLayoutManager5);
        otherAdapter = new Yogi_Corpo_OtherStickerAdapter(this, OtherList);
        recyclerOther.setAdapter(otherAdapter);

        //ABS Sticker Maniplication

        try {
            // These names only build the ABS strip; the bitmap for a chosen item comes from
            // Abslist by position.
            AbsList = getAssets().list("ABS");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Absimag = new ArrayList<String>(Arrays.asList(AbsList));

        mLayoutManager6 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerabs.setLayoutManager(mLayoutManager6);
        absAdapter = new Yogi_Corpo_AbsStickerAdapter(this, AbsList);
        recyclerabs.setAdapter(absAdapter);

        // Shows the same object that edBitmap refers to when finalbmp was present; onResume sets
        // it again each time the screen comes back.
        image.setImageBitmap(Yogi_Corpo_Utill.finalbmp);
        ttf = Typeface.createFromAsset(this.getAssets(), "open-sans.semibold.ttf");
        headertext.setTypeface(ttf);
        findViewById(R.id.btn_bck).setOnClickListener(new Back());

        // View.setOnScrollChangeListener exists only from API 23, so older devices fall back to
        // the view tree's scroll listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new Yogi_Corpo_PhotoEditor.Scroll());
        } else {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new Yogi_Corpo_PhotoEditor.LegacyScrollChanged());
        }

        orientation.setOnClickListener(new Orientation());

        effects.setOnClickListener(new Effects());

        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // With no edBitmap, nothing is saved and the screen just finishes; the ad may
                // still show.
                if (edBitmap != null) {
                    // The copy is made with the same config and is mutable, so resultBitmap stays
                    // usable after onDestroy recycles edBitmap.
                    resultBitmap = edBitmap.copy(edBitmap.getConfig(), true);
                    setResult(RESULT_OK);
                    // The capture is of frameLayout as drawn now, including every sticker view
                    // that addStickerView put into it.
                    SaveImage(convertBitmap(frameLayout));
                    // SaveImage leaves file null when the JPEG could not be written: the editor
                    // stays open with its work, and no share screen gets a missing file.
                    if (file == null) {
                        Toast.makeText(Yogi_Corpo_PhotoEditor.this, R.string.save_failed, Toast.LENGTH_LONG).show();
                        return;
                    }


                    // The share screen receives the absolute JPEG path under the "path" extra.
                    Intent intent = new Intent(Yogi_Corpo_PhotoEditor.this, Yogi_Corpo_Share_Activity.class);
                    intent.putExtra("path",file.getAbsolutePath());
                    startActivity(intent);

                }
                // finish only marks the activity to close; the lines after it still run, so the ad
                // can still be shown.
                finish();
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }
            }

        });


        // Opens the tattoo panel together with the strip area and removes the ABS panel from the
        // layout.
        tatto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                reltatto.setVisibility(View.VISIBLE);
                relimage.setVisibility(View.VISIBLE);
                releabs.setVisibility(View.GONE);
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();

                }
            }
        });


        // The reverse of the tattoo button. reltatto is made INVISIBLE, so it keeps its space,
        // while relimage is GONE and gives up its space.
        abs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                releabs.setVisibility(View.VISIBLE);
                reltatto.setVisibility(View.INVISIBLE);
                relimage.setVisibility(View.GONE);

            }
        });


        // Tab toggle, for example: with t1 at 0, a tap highlights All, shows recyclerView, hides
        // the other five strips and sets t1 to 1. A second tap finds t1 at 1, hides only
        // recyclerView, resets its color and sets t1 to 0. The ABS strip is never touched by these
        // tabs.
        txtall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (t1 == 0) {
                    txtall.setTextColor(getResources().getColor(R.color.text));
                    txtlove.setTextColor(getResources().getColor(R.color.Black));
                    txtflower.setTextColor(getResources().getColor(R.color.Black));
                    txtcrown.setTextColor(getResources().getColor(R.color.Black));
                    txtanimal.setTextColor(getResources().getColor(R.color.Black));
                    txtother.setTextColor(getResources().getColor(R.color.Black));
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerFlower.setVisibility(View.GONE);
                    recyclerOther.setVisibility(View.GONE);
                    recyclerCrown.setVisibility(View.GONE);
                    recyclerAnimal.setVisibility(View.GONE);
                    recyclerLove.setVisibility(View.GONE);
                    t1 = 1;
                    t2 = 0;
                    t3 = 0;
                    t4 = 0;
                    t5 = 0;
                    t6 = 0;
                } else {
                    txtall.setTextColor(getResources().getColor(R.color.Black));
                    recyclerView.setVisibility(View.GONE);
                    t1 = 0;

                }
            }
        });
        // Tapping Love while All is open finds t2 at 0, so Love opens, All is hidden and t1 drops
        // to 0; one tap both switches and closes the other tab.
        txtlove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (t2 == 0) {
                    txtall.setTextColor(getResources().getColor(R.color.Black));
                    txtlove.setTextColor(getResources().getColor(R.color.text));
                    txtflower.setTextColor(getResources().getColor(R.color.Black));
                    txtcrown.setTextColor(getResources().getColor(R.color.Black));
                    txtanimal.setTextColor(getResources().getColor(R.color.Black));
                    txtother.setTextColor(getResources().getColor(R.color.Black));
                    recyclerView.setVisibility(View.GONE);
                    recyclerFlower.setVisibility(View.GONE);
                    recyclerOther.setVisibility(View.GONE);
                    recyclerCrown.setVisibility(View.GONE);
                    recyclerAnimal.setVisibility(View.GONE);
                    recyclerLove.setVisibility(View.VISIBLE);
                    t1 = 0;
                    t2 = 1;
                    t3 = 0;
                    t4 = 0;
                    t5 = 0;
                    t6 = 0;
                } else {
                    txtlove.setTextColor(getResources().getColor(R.color.Black));
                    recyclerLove.setVisibility(View.GONE);
                    t2 = 0;
                }


            }
        });
        txtflower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (t3 == 0) {
                    txtall.setTextColor(getResources().getColor(R.color.Black));
                    txtcrown.setTextColor(getResources().getColor(R.color.Black));
                    txtflower.setTextColor(getResources().getColor(R.color.text));
                    txtanimal.setTextColor(getResources().getColor(R.color.Black));
                    txtlove.setTextColor(getResources().getColor(R.color.Black));
                    txtother.setTextColor(getResources().getColor(R.color.Black));
                    recyclerView.setVisibility(View.GONE);
                    recyclerFlower.setVisibility(View.VISIBLE);
                    recyclerOther.setVisibility(View.GONE);
                    recyclerCrown.setVisibility(View.GONE);
                    recyclerAnimal.setVisibility(View.GONE);
                    recyclerLove.setVisibility(View.GONE);
                    t1 = 0;
                    t2 = 0;
                    t3 = 1;
                    t4 = 0;
                    t5 = 0;
                    t6 = 0;
                } else {
                    txtflower.setTextColor(getResources().getColor(R.color.Black));
                    recyclerFlower.setVisibility(View.GONE);
                    t3 = 0;
                }
                // This runs after either branch, so the ad can show both when the Flower strip
                // opens and when it closes.
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }

            }
        });
        txtcrown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (t4 == 0) {
                    txtall.setTextColor(getResources().getColor(R.color.Black));
                    txtcrown.setTextColor(getResources().getColor(R.color.text));
                    txtflower.setTextColor(getResources().getColor(R.color.Black));
                    txtanimal.setTextColor(getResources().getColor(R.color.Black));
                    txtlove.setTextColor(getResources().getColor(R.color.Black));
                    txtother.setTextColor(getResources().getColor(R.color.Black));
                    recyclerView.setVisibility(View.GONE);
                    recyclerFlower.setVisibility(View.GONE);
                    recyclerOther.setVisibility(View.GONE);
                    recyclerCrown.setVisibility(View.VISIBLE);
                    recyclerAnimal.setVisibility(View.GONE);
                    recyclerLove.setVisibility(View.GONE);
                    t1 = 0;
                    t2 = 0;
                    t3 = 0;
                    t4 = 1;
                    t5 = 0;
                    t6 = 0;
                } else {
                    txtcrown.setTextColor(getResources().getColor(R.color.Black));
                    recyclerCrown.setVisibility(View.GONE);
                    t4 = 0;
                }
                // As with Flower, opening and closing the Crown strip both reach the ad.
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }


            }
        });
        // Same toggle rule as the other tabs, with t5 as the flag and no ad shown.
        txtanimal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (t5 == 0) {
                    txtall.setTextColor(getResources().getColor(R.color.Black));
                    txtcrown.setTextColor(getResources().getColor(R.color.Black));
                    txtflower.setTextColor(getResources().getColor(R.color.Black));
                    txtanimal.setTextColor(getResources().getColor(R.color.text));
                    txtlove.setTextColor(getResources().getColor(R.color.Black));
                    txtother.setTextColor(getResources().getColor(R.color.Black));
                    recyclerView.setVisibility(View.GONE);
                    recyclerFlower.setVisibility(View.GONE);
                    recyclerOther.setVisibility(View.GONE);
                    recyclerCrown.setVisibility(View.GONE);
                    recyclerAnimal.setVisibility(View.VISIBLE);
                    recyclerLove.setVisibility(View.GONE);
                    t1 = 0;
                    t2 = 0;
                    t3 = 0;
                    t4 = 0;
                    t5 = 1;
                    t6 = 0;
                } else {
                    txtanimal.setTextColor(getResources().getColor(R.color.Black));
                    recyclerAnimal.setVisibility(View.GONE);
                    t5 = 0;
                }

            }
        });
        // Same toggle rule, with t6 as the flag and no ad shown.
        txtother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (t6 == 0) {
                    txtall.setTextColor(getResources().getColor(R.color.Black));
                    txtcrown.setTextColor(getResources().getColor(R.color.Black));
                    txtflower.setTextColor(getResources().getColor(R.color.Black));
                    txtanimal.setTextColor(getResources().getColor(R.color.Black));
                    txtlove.setTextColor(getResources().getColor(R.color.Black));
                    txtother.setTextColor(getResources().getColor(R.color.text));
                    recyclerView.setVisibility(View.GONE);
                    recyclerFlower.setVisibility(View.GONE);
                    recyclerOther.setVisibility(View.VISIBLE);
                    recyclerCrown.setVisibility(View.GONE);
                    recyclerAnimal.setVisibility(View.GONE);
                    recyclerLove.setVisibility(View.GONE);
                    t1 = 0;
                    t2 = 0;
                    t3 = 0;
                    t4 = 0;
                    t5 = 0;
                    t6 = 1;
                } else {
                    txtother.setTextColor(getResources().getColor(R.color.Black));
                    recyclerOther.setVisibility(View.GONE);
                    t6 = 0;
                }

            }
        });

    }

    /**
     * The view tree's listener fires for scroll changes anywhere in the window, so on pre-M
     * devices any scroll removes img_blink.
     */
    class LegacyScrollChanged implements ViewTreeObserver.OnScrollChangedListener {
        @Override
        public void onScrollChanged() {
            img_blink.clearAnimation();
            img_blink.setVisibility(View.GONE);
        }
    }

    /**
     * Hides img_blink only once scrollX goes past getMaxScrollAmount, which for a
     * HorizontalScrollView is half its width. For example, with a 1080-pixel width, scrolling to
     * 600 hides it and scrolling to 500 does not.
     */
    @TargetApi(Build.VERSION_CODES.M)
    class Scroll implements View.OnScrollChangeListener {
        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (scrollView.getMaxScrollAmount() < scrollX) {
                img_blink.clearAnimation();
                img_blink.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one sticker from Yogi_Corpo_Utill.bmpsticker, so a setSticker method must store the
     * bitmap first. It adds the sticker to the frame and to mViews, then makes it the edited
     * sticker.
     */
    private void addStickerView() {
        final StickerView stickerView = new StickerView(this);
        stickerView.SetStickerBitmap(Yogi_Corpo_Utill.bmpsticker);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {

                // Deletion removes the sticker from the stack list and from the frame, so it no
                // longer takes part in saving.
                mViews.remove(stickerView);
                frameLayout.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {

                // Turns the old sticker's edit mode off before turning the tapped one on, keeping
                // a single sticker in edit.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {

                // Moves the sticker to the end of mViews, for example [A,B,C] with A brought up:
                // position 0 is not 2, so A is removed to give [B,C], then appended to give
                // [B,C,A]. Only mViews is reordered; frameLayout's child order is left as it is.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        // MATCH_PARENT lets the sticker view span the whole frame.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.addView(stickerView, lp);
        mViews.add(stickerView);
        // The sticker just added becomes the one in edit mode.
        setCurrentEdit(stickerView);

    }

    /**
     * Switches edit mode to the given sticker; the null check covers the first sticker, when none
     * is in edit yet.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }


    /**
     * Order: open the asset, decode it, close the stream, publish the bitmap, then add the view.
     * decodeStream gives null for data it cannot decode, and that null is what gets published.
     */
    public void setStickerAll(int position1) {
        try {
            is = getAssets().open("ALL/" + AllList[position1]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        bm = BitmapFactory.decodeStream(is);
        closeSticker();
        Yogi_Corpo_Utill.bmpsticker = bm;
        addStickerView();
    }

    /**
     * Same steps as setStickerAll, reading from the Love folder and storing into bm1.
     */
    public void setStickerLove(int position) {
        try {
            is = getAssets().open("Love/" + LoveList[position]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        bm1 = BitmapFactory.decodeStream(is);
        closeSticker();
        Yogi_Corpo_Utill.bmpsticker = bm1;
        addStickerView();
    }

    /**
     * Same steps, reading from the Flower folder.
     */
    public void setStickerFlower(int position) {
        try {
            is = getAssets().open("Flower/" + FlowerList[position]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        bm1 = BitmapFactory.decodeStream(is);
        closeSticker();
        Yogi_Corpo_Utill.bmpsticker = bm1;
        addStickerView();

    }

    /**
     * Same steps, reading from the Crown folder.
     */
    public void setStickerCrown(int position) {
        try {
            is = getAssets().open("Crown/" + CrownList[position]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        bm1 = BitmapFactory.decodeStream(is);
        closeSticker();
        Yogi_Corpo_Utill.bmpsticker = bm1;
        addStickerView();

    }

    /**
     * Same steps, reading from the Animal folder.
     */
    public void setStickerAnimal(int position) {
        try {
            is = getAssets().open("Animal/" + AnimalList[position]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        bm1 = BitmapFactory.decodeStream(is);
        closeSticker();
        Yogi_Corpo_Utill.bmpsticker = bm1;
        addStickerView();

    }

    /**
     * Same steps, reading from the Other folder.
     */
    public void setStickerOther(int position) {
        try {
            is = getAssets().open("Other/" + OtherList[position]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        bm1 = BitmapFactory.decodeStream(is);
        closeSticker();
        Yogi_Corpo_Utill.bmpsticker = bm1;
        addStickerView();

    }

    /** Closes the asset stream that a setSticker method has just decoded. */
    private void closeSticker() {
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setStickerAbs(int position) {
        // ABS stickers come from the Abslist drawables, not from the ABS asset folder that fills
        // absAdapter. position must be 0–9, and an asset list longer than ten would go out of range
        // here.
        bm1 = BitmapFactory.decodeResource(getResources(), Abslist[position]);
        // No asset stream is opened for this path, so closeSticker is not called.
        Yogi_Corpo_Utill.bmpsticker = bm1;

        addStickerView();


    }

    /**
     * Hides the All strip and the tattoo panel, then opens the orientation screen. The editor is
     * not finished, so onResume reapplies edBitmap on return.
     */
    class Orientation implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            recyclerView.setVisibility(View.GONE);
            reltatto.setVisibility(View.INVISIBLE);
            startActivity(new Intent(Yogi_Corpo_PhotoEditor.this, Yogi_Corpo_OrientationActivity.class));

        }

    }

    /**
     * Same hiding as Orientation before opening the effects screen, followed by the ad when it is
     * loaded.
     */
    class Effects implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            recyclerView.setVisibility(View.GONE);
            reltatto.setVisibility(View.INVISIBLE);

            startActivity(new Intent(Yogi_Corpo_PhotoEditor.this, Yogi_Corpo_EffectsActivity.class));
            if (entryInterstitialAd.isLoaded()) {
                entryInterstitialAd.show();

            }

        }
    }

    /**
     * Opens the main screen and finishes this one without setting a result; unlike onBackPressed
     * it adds no intent flags.
     */
    class Back implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(Yogi_Corpo_PhotoEditor.this, Yogi_Corpo_MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Writes bmp as a JPEG named "Image-" plus the current time in milliseconds under a folder
     * named after app_name. It sets file to the result, or to null on any exception.
     */
    public void SaveImage(Bitmap bmp) {

        File myDir = new File("/sdcard/" + getResources().getString(R.string.app_name));
        myDir.mkdirs();
        String fname = "Image-" + System.currentTimeMillis() + ".jpg";
        file = new File(myDir, fname);
        // Only a file with exactly the same name is removed, which needs two saves within the same
        // millisecond.
        if (file.exists())
            file.delete();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90 carries no alpha, so transparent areas of the capture are not
            // kept. compress answers false when a write fails, for example on a full disk.
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 90, out))
                throw new IOException("JPEG not written: " + file);
            // The stream is flushed and closed here on success; the catch closes it only when
            // something failed.
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            // The partial file is deleted before file is cleared, since afterwards there is no
            // reference left to delete it through.
            file.delete();
            file = null;

        }
    }

    /**
     * Returns the view's own drawing cache, not a separate bitmap, and leaves caching on. The
     * caller should use it straight away, as SaveImage does, because a later cache rebuild
     * replaces it.
     */
    public Bitmap convertBitmap(FrameLayout frame) {
        frame.setDrawingCacheEnabled(true);
        frame.buildDrawingCache();
        return frame.getDrawingCache();
    }

    /**
     * super.onBackPressed finishes this activity first. The main screen is then started with
     * CLEAR_TOP and CLEAR_TASK added, and finish is called again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, Yogi_Corpo_MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Reapplies edBitmap each time the screen returns to the foreground, so a Bitmap placed there
     * while another screen was open is what the user sees.
     */
    @Override
    protected void onResume() {
        super.onResume();
        image.setImageBitmap(edBitmap);
    }

    /**
     * Recycles the shared photo and clears both statics. A later editor then finds finalbmp null
     * and shows the dialog, unless finalbmp is set again. resultBitmap is not touched.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Yogi_Corpo_Utill.finalbmp != null) {
            Yogi_Corpo_Utill.finalbmp.recycle();
            Yogi_Corpo_Utill.finalbmp = null;
        }

        if (edBitmap != null) {
            edBitmap.recycle();
            edBitmap = null;

        }

    }


}
