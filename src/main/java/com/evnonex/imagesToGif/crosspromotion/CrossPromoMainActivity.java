/*
 * Runs the launch screen: onCreate checks connectivity and builds one of two layouts. Offline
 * gives a full-height header with a single start button. Online adds a native ad and a grid of
 * other apps, loaded by LoadCrossPromotionAd from a JSON feed on a background thread. A
 * loading-time interstitial covers the screen meanwhile; when it closes or fails,
 * fcmNotificationProccessing reads promo extras from the launch intent and may open a full-screen
 * banner dialog, and onNewIntent does the same for later intents. Both start buttons ask for
 * storage permissions before opening GifSecondActivity, and onRequestPermissionsResult finishes
 * that path. Back press shows an exit dialog of promoted apps when the feed supplied any.
 */
package com.evnonex.imagesToGif.crosspromotion;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.evnonex.imagesToGif.AdmobAds;
import com.evnonex.imagesToGif.Constants;
import com.evnonex.imagesToGif.GifSecondActivity;
import com.evnonex.imagesToGif.R;
import com.evnonex.imagesToGif.fcm.AppInstalledReciever;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrossPromoMainActivity extends AppCompatActivity implements View.OnClickListener {

    Animation animation; // Ad popup animation
    /**
     * Request code passed to requestPermissions by both start buttons and matched in
     * onRequestPermissionsResult; its value matches GALLERY_VIDEO_REQUEST_CODE, but only this
     * constant is used for the switch.
     */
    private static final int PERMISSIONS_WRITE_EXTERNAL_STORAGE_Gallery = 100;
    /**
     * Index 0 is the write permission and index 1 the read permission; the start buttons check
     * both and proceed only when both are granted.
     */
    private static String[] PERMISSIONS_STORAGE = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Filled from intent extras in fcmNotificationProccessing and onNewIntent, then read by
     * launchFCMDialog to build the market link and the analytics event.
     */
    String appPackageNameFromFCM = null;
    /**
     * Image address for the banner that launchFCMDialog loads with Picasso; the dialog is opened
     * only when this and the package name are both non-null.
     */
    String appPackageUrlFromFCM = null;

    RecyclerView recyclerView;
    /**
     * Shows the icon of the most recent unified native ad inside the popup button; assigned in
     * admobNativeAdinit and filled in refreshAdPopUp.
     */
    ImageView popUpImageView;
    /**
     * Popup button that refreshAdPopUp shows, enables and animates once an ad arrives; its clicks
     * go to this activity's onClick.
     */
    private LinearLayout requestPopup;
    /**
     * Receives the inflated unified native ad view when the popup button is tapped, and is emptied
     * again by the ad's close button.
     */
    LinearLayout layoutContainer;
    static ViewGroup.LayoutParams layoutParams;

    Display display;
    private Uri selectedVideoUri;
    /**
     * Screen width in pixels, captured in onCreate; launchFCMDialog sizes its banner from it.
     */
    private int width;
    /**
     * Screen height in pixels, captured in onCreate before setUpLoadingTimeAd, which stretches the
     * loading overlay to this height.
     */
    private int height;

    private FirebaseAnalytics mFirebaseAnalytics;
    Uri selctedVideoUri;
    private int GALLERY_VIDEO_REQUEST_CODE = 100;
    private boolean clickedGallery = true;


    private String duration;
    private int videoDuration;
    private long dur;
    private String videoPath;
    private String selectedVideoPath;

    ImageView start;

    AdRequest adRequest, adRequest1;
    private AdRequest adRequestLaunch;


    String URL1 = "http://promo.example/BadgeAd/Android/startad.php?id=com.evnonex.videoeffects";


    private int currentApiVersion;
    private Context context;

    private LayoutInflater inflater;
    private int ffmpegVersion = 1;
    private LinearLayout nativeAdContainer, adView;
    private AdChoicesView adChoicesView;
    /**
     * Facebook native ad created in showNativeAd; its listener compares each loaded ad against
     * this field before inflating anything.
     */
    private NativeAd nativeAd;
    /**
     * Interstitial loaded in onCreate and reloaded through requestNewInterstitial after every
     * close.
     */
    private InterstitialAd interstitial;

    /**
     * True while the expanded popup ad is on screen; onClick ignores every click until the ad's
     * close button sets it back to false.
     */
    private boolean IsNativeAdVisible = false;
    private InterstitialAd mInterstitialAdAtLaunch;
    RecyclerView recyclerViewAdd;
    LinearLayoutManager managerAdd;
    MyAdapter myAdapter;

    AppInstalledReciever br;

    /**
     * Last unified native ad delivered to refreshAdPopUp; onClick renders it when the popup button
     * is tapped.
     */
    private UnifiedNativeAd adviewNative;
    private NativeContentAd adviewNativeContent;
    boolean adloaded = false;
    private RelativeLayout adLoadingLayout;
    /**
     * Loading-time interstitial; onStop sets it to null, so an ad that finishes loading after that
     * is never shown.
     */
    private InterstitialAd mInterstitialAdloading;
    /**
     * AdMob fallback built in showNativeAd before the Facebook ad loads, so that the Facebook
     * error callback can call refreshAd on it.
     */
    private AdmobAds admobAdsObject = null;

    /**
     * Appended to on the background thread by fetchJsonData from the feed's item_array_dialog,
     * then read on the main thread in onPostExecute once the task finishes.
     */
    ArrayList<LaunchDataModel> launchDataListDialog = new ArrayList<>();
    /**
     * Starts as an empty list in onCreate and becomes launchDataListDialog in onPostExecute only
     * when that list has entries; onBackPressed uses its size to choose between the exit dialog
     * and a plain exit.
     */
    ArrayList<LaunchDataModel> final_data;

    /**
     * Set to true once any unified native ad has loaded; onClick inflates the popup ad view only
     * when this is true.
     */
    boolean isNativeInstall, isNativeInstall_dialog;

    RecyclerView recycler_view_crosspromtionl;
    LinearLayoutManager manager;
    FirstScreenCrossPromoAdapter firstScreenCrossPromoAdapter;

    //region onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or Android throws when the
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.app_bar_main_cross_promo);


        // When this instance is not the root of its task, it finishes at once. The early return
        // skips all ad and receiver setup, so br stays null and onDestroy's unregister call has to
        // tolerate that.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // A default VmPolicy builder enables no detections, so this replaces any process-wide VM
        // policy with one that checks nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        currentApiVersion = android.os.Build.VERSION.SDK_INT;
        context = this;
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

        // The listener is attached after the first loadAd, and requestNewInterstitial then issues
        // a second request. Every later close issues another, so a fresh interstitial is requested
        // each time one is dismissed.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        // Real screen pixels are read once here; width and height feed the loading overlay and the
        // FCM dialog banner.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;

        start = (ImageView) findViewById(R.id.start);
        final_data = new ArrayList<>();

        nativeAdContainer = (LinearLayout) findViewById(R.id.nativeAdContainer);
        //native ad initializations
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SharedPreferences nativeAdPref =
                context.getSharedPreferences("nativeAd_pref", MODE_PRIVATE);
        String nativeAdPref_state = nativeAdPref.getString("nativeAd_pref", "disabled");

        // The offline layout hides the promo grid and the native ad, and swaps start for
        // start_new. It stretches collapsingLayout to the full display height and uses the full
        // background: on a 1920-pixel-high screen the header becomes 1920 pixels tall.
        if (!isConnectedToInternet()) {
            findViewById(R.id.trMorerelative).setVisibility(View.GONE);
            findViewById(R.id.recycler_view_crosspromtion).setVisibility(View.GONE);
            findViewById(R.id.start_new).setVisibility(View.VISIBLE);
            findViewById(R.id.start).setVisibility(View.GONE);
            findViewById(R.id.nativeAdContainer).setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = (findViewById(R.id.collapsingLayout).getLayoutParams());
            layoutParams.height = context.getResources().getDisplayMetrics().heightPixels;
            findViewById(R.id.collapsingLayout).setLayoutParams(layoutParams);
            findViewById(R.id.collapsingLayout).setBackgroundResource(R.drawable.test_bg);

            // A fresh Behavior is installed first, so the getBehavior cast on the next statement
            // gets a non-null instance to attach the drag callback to.
            AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
            ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).setBehavior(new AppBarLayout.Behavior() {
            });

            // Keep the app bar from being dragged while offline
            AppBarLayout.Behavior behaviour = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            behaviour.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    // Returning false for every drag keeps the full-height header fixed in place.
                    return false;
                }
            });

        } else {
            // The online branch starts the Facebook native ad load before making its container
            // visible; the ad fills the container later, inside the load callback.
            showNativeAd();
            findViewById(R.id.nativeAdContainer).setVisibility(View.VISIBLE);
            findViewById(R.id.start_new).setVisibility(View.GONE);
            findViewById(R.id.start).setVisibility(View.VISIBLE);
            findViewById(R.id.trMorerelative).setVisibility(View.VISIBLE);
            findViewById(R.id.collapsingLayout).setBackgroundResource(R.drawable.test_bg_half);
            findViewById(R.id.recycler_view_crosspromtion).setVisibility(View.VISIBLE);
        }


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Analytics is assigned before the loading ad starts, because the ad's close and failure
        // callbacks can lead to launchFCMDialog, whose image tap logs an event.
        setUpLoadingTimeAd();

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both permissions must be granted to go straight on. On API 22 and below,
                // hasPermission always returns true, so GifSecondActivity opens at once. Otherwise
                // both permissions are requested and onRequestPermissionsResult continues the
                // flow.
                if (!hasPermission(PERMISSIONS_STORAGE[0]) ||
                        !hasPermission(PERMISSIONS_STORAGE[1])) {
                    ActivityCompat.requestPermissions(
                            CrossPromoMainActivity.this,
                            new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            },
                            PERMISSIONS_WRITE_EXTERNAL_STORAGE_Gallery
                    );
                } else {
                    Intent intent = new Intent(CrossPromoMainActivity.this, GifSecondActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Same permission gate as the start button, bound to the start_new button that only the
        // offline layout shows.
        findViewById(R.id.start_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasPermission(PERMISSIONS_STORAGE[0]) ||
                        !hasPermission(PERMISSIONS_STORAGE[1])) {
                    ActivityCompat.requestPermissions(
                            CrossPromoMainActivity.this,
                            new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            },
                            PERMISSIONS_WRITE_EXTERNAL_STORAGE_Gallery
                    );
                } else {
                    Intent intent = new Intent(CrossPromoMainActivity.this, GifSecondActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The feed is requested whether or not the device is online; when the request fails, the
        // task gets null and the grid is never set up.
        new LoadCrossPromotionAd().execute();


        int fifthHeight = height / 5;

        // Watches for package-added and package-install broadcasts. Those broadcasts carry
        // package: URIs, and a filter without the "package" data scheme would not match them. The
        // receiver is unregistered in onDestroy.
        br = new AppInstalledReciever();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        filter.addDataScheme("package");
        registerReceiver(br, filter);


    }
    //endregion

    @SuppressLint("StaticFieldLeak")
    public class LoadCrossPromotionAd extends AsyncTask<Void, Void, ArrayList<LaunchDataModel>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on a worker thread: it downloads and parses the feed, and fills
         * launchDataListDialog as a side effect. The return value is the grid list, or null on any
         * failure.
         */
        @Override
        protected ArrayList<LaunchDataModel> doInBackground(Void... voids) {
            return loadDataFromJson();
        }

        @Override
        protected void onPostExecute(final ArrayList<LaunchDataModel> data) {
            // Runs on the main thread. Nothing is set up unless the grid list is non-null and has
            // at least one entry.
            super.onPostExecute(data);
            if (data != null && data.size() > 0) {
                // final_data switches to the dialog list only when that list has entries;
                // otherwise it stays empty and back press exits directly.
                if (launchDataListDialog != null && launchDataListDialog.size() > 0) {
                    final_data = launchDataListDialog;
                }
                recycler_view_crosspromtionl = (RecyclerView) findViewById(R.id.recycler_view_crosspromtion);
                // Three columns, so a feed with 7 apps fills three rows, the last holding one
                // icon.
                GridLayoutManager manager = new GridLayoutManager(CrossPromoMainActivity.this, 3);
                recycler_view_crosspromtionl.setLayoutManager(manager);
                firstScreenCrossPromoAdapter = new FirstScreenCrossPromoAdapter(CrossPromoMainActivity.this, data);
                recycler_view_crosspromtionl.setAdapter(firstScreenCrossPromoAdapter);
                // A tap position indexes the same list the adapter shows and opens that app's Play
                // Store details page through actionView.
                recycler_view_crosspromtionl.addOnItemTouchListener(
                        new RecyclerItemClickListener(CrossPromoMainActivity.this, new RecyclerItemClickListener.onItemClickListener() {
                            @Override
                            public void OnItem(View view, int position) {
                                String app_pakage = data.get(position).getApp_pakage();
                                actionView("https://play.google.com/store/apps/details?id=" + app_pakage);
                            }
                        })
                );
            }
        }

        /**
         * Expects an object with arrays item_array and item_array_dialog, each entry holding
         * app_name, app_package and icon_url. Entries whose package equals this app's own package
         * are skipped: a 4-entry item_array that lists this app yields 3 grid items. A missing key
         * or malformed JSON returns null for the whole result, but dialog entries added before the
         * failure remain in launchDataListDialog.
         */
        private ArrayList<LaunchDataModel> fetchJsonData(String jsonData) {
            ArrayList<LaunchDataModel> launchDataList = new ArrayList<LaunchDataModel>();
            try {
                JSONObject parentObject = new JSONObject(jsonData);
                JSONArray parentArray = parentObject.getJSONArray("item_array");
                for (int i = 0; i < parentArray.length(); i++) {

                    LaunchDataModel launchDataModel = new LaunchDataModel();
                    launchDataModel.setApp_name(parentArray.getJSONObject(i).getString("app_name"));
                    launchDataModel.setApp_pakage(parentArray.getJSONObject(i).getString("app_package"));
                    launchDataModel.setIcon_url(parentArray.getJSONObject(i).getString("icon_url"));
                    if (!parentArray.getJSONObject(i).getString("app_package").equals(getPackageName())) {
                        launchDataList.add(launchDataModel);
                    }


                }

                // The dialog array is parsed after the grid array. If it is missing, the method
                // returns null and the already-built grid list is discarded too.
                parentArray = parentObject.getJSONArray("item_array_dialog");
                for (int i = 0; i < parentArray.length(); i++) {
                    LaunchDataModel launchDataModel = new LaunchDataModel();
                    launchDataModel.setApp_name(parentArray.getJSONObject(i).getString("app_name"));
                    launchDataModel.setApp_pakage(parentArray.getJSONObject(i).getString("app_package"));
                    launchDataModel.setIcon_url(parentArray.getJSONObject(i).getString("icon_url"));

                    if (!parentArray.getJSONObject(i).getString("app_package").equals(getPackageName())) {
                        launchDataListDialog.add(launchDataModel);
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return launchDataList;
        }

        /**
         * Issues a GET with 10-second connect and read timeouts and joins the body line by line,
         * with a newline after each line. Any exception, including a timeout or a non-success
         * response, ends in null.
         */
        private ArrayList<LaunchDataModel> loadDataFromJson() {
            String jsonData = "";
            try {
                URL url = new URL("http://crosspromo.example/mobilestores/cross_promo_videoapps/cross_promo_videoapps_firstscreen.json");
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setConnectTimeout(10000);
                httpURLConnection.setReadTimeout(10000);
                httpURLConnection.setDoOutput(true);
                httpURLConnection.connect();


                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                try {
                    while ((line = reader.readLine()) != null) {
                        stringBuilder.append(line).append("\n");
                    }
                } finally {
                    reader.close();
                    httpURLConnection.disconnect();
                }
                jsonData = stringBuilder.toString();

                // The raw text is cached under "jsonstring" in the "string" preferences before
                // parsing, so even a body that fails to parse is stored.
                SharedPreferences.Editor editor = getSharedPreferences("string", MODE_PRIVATE).edit();
                editor.putString("jsonstring", jsonData);
                editor.apply();


                return fetchJsonData(jsonData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    /**
     * Opens the given address with ACTION_VIEW only while a network is connected. A missing
     * handler or any other start failure is logged, and offline the user sees a toast instead.
     */
    private void actionView(String actionview)

    {
        if (isConnectedToInternet()) {
            try {

                Intent viewIntent =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse(actionview));
                startActivity(viewIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Please Check Internet Connection..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Initializes the AdMob SDK and wires the popup button. popUpImageView is sized square at 1.2
     * times the width of the save drawable, so a 100-pixel-wide bitmap gives 120 by 120. The
     * container is hidden and the popup animation set to repeat forever before refreshAdPopUp
     * requests the first ad.
     */
    private void admobNativeAdinit() {
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        requestPopup = (LinearLayout) findViewById(R.id.popupButton);

        layoutContainer = (LinearLayout) findViewById(R.id.layoutContainer);

        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale);
        popUpImageView = (ImageView) findViewById(R.id.popUpImageView);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.save);
        int imageDimen = (int) (bitmap.getWidth() * 1.2f);
        layoutParams.width = imageDimen;
        layoutParams.height = imageDimen;

        popUpImageView.setLayoutParams(layoutParams);

        layoutContainer.setVisibility(View.INVISIBLE);

        requestPopup.setOnClickListener(this);

        animation.setRepeatCount(Animation.INFINITE);
        refreshAdPopUp();
    }

    /**
     * Fills a Facebook native ad layout with the call to action, title, body, icon and media. It
     * then registers the whole ad view with the ad so that clicks and impressions are handled by
     * the SDK.
     */
    public static void inflateAd(NativeAd nativeAd, View adView, final Context context) {
        // Set the Text.

        ImageView nativeAdIcon;
        TextView nativeAdTitle;
        MediaView nativeAdMedia;
        TextView nativeAdBody;
        Button nativeAdCallToAction;
        nativeAdIcon = (ImageView) adView.findViewById(R.id.nativeAdIcon);
        nativeAdTitle = (TextView) adView.findViewById(R.id.nativeAdTitle);
        nativeAdBody = (TextView) adView.findViewById(R.id.nativeAdBody);
        nativeAdMedia = (MediaView) adView.findViewById(R.id.nativeAdMedia);
        nativeAdCallToAction = (Button) adView.findViewById(R.id.nativeAdCallToAction);

        // Set the Button.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(View.VISIBLE);
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());

        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

        NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
        int width = adCoverImage.getWidth();
        int height = adCoverImage.getHeight();


        // The flag is always true, so the media view is always resized here.
        boolean isFullWidthAd = true;
        if (isFullWidthAd) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;

            int adWidth = screenWidth;
            // The media view takes the full screen width, with height scaled by the cover image's
            // aspect ratio and capped at a quarter of the screen height. On a 1080 by 1920 screen
            // with a 1200 by 628 cover, 1080/1200*628 gives 565, which is then capped at 480.
            int adViewHeight = (int) (((double) adWidth / (double) width) * height);
            int maxHeight = screenHeight / 4;
            adViewHeight = Math.min(adViewHeight, maxHeight);
            nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(adWidth, adViewHeight));
        }
        nativeAdMedia.setNativeAd(nativeAd);
        nativeAd.registerViewForInteraction(adView);

    }

    /**
     * Performs a runtime permission check only when isAboveLollipop is true; on older releases,
     * permissions count as granted.
     */
    private boolean hasPermission(String perm) {

        if (isAboveLollipop()) {
            if (ActivityCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            return false;
        }

        // Below API 23 permissions are granted at install time
        return true;
    }

    /**
     * Returns true only for SDK_INT 23 and above, so API 22 gives false.
     */
    private boolean isAboveLollipop() {
        boolean aboveLollipop = false;
        if (android.os.Build.VERSION.SDK_INT > 22) {
            aboveLollipop = true;
        }

        return aboveLollipop;
    }

    /**
     * Scans every network from getAllNetworkInfo and returns true as soon as any of them reports
     * CONNECTED. A null manager, a null array or any exception gives false. The check is repeated
     * at each call rather than cached.
     */
    private boolean isConnectedToInternet() {
        try {
            ConnectivityManager connectivity = (ConnectivityManager)
                    getSystemService(CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                final NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null)
                    for (NetworkInfo networkInfo : info) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Requests one unified native ad for the popup with video starting muted. A successful load
     * stores the ad and reveals the animated popup button. A failed load calls this method again
     * at once, issuing a new request after every failure with no delay between attempts.
     */
    private void refreshAdPopUp() {
        AdLoader.Builder builder = new AdLoader.Builder(context, "YOUR_ADMOB_POPUP_NATIVE_AD_UNIT_ID");

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                isNativeInstall = true;
                Bitmap bitmap = null;
                // An icon with a drawable supplies its bitmap. An icon whose drawable is null
                // leaves the bitmap null and clears the image. A missing icon, or a drawable that
                // is not a BitmapDrawable, falls back to the bundled ic_action_ads image.
                try {
                    if (unifiedNativeAd.getIcon() != null) {
                        if (unifiedNativeAd.getIcon().getDrawable() != null) {
                            bitmap = ((BitmapDrawable) unifiedNativeAd.getIcon().getDrawable()).getBitmap();
                        }
                    } else {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_ads);
                    }
                } catch (Exception e) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_ads);
                }
                popUpImageView.setImageBitmap(bitmap);
                adviewNative = unifiedNativeAd;
                requestPopup.setVisibility(View.VISIBLE);
                requestPopup.setEnabled(true);
                requestPopup.startAnimation(animation);

            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                refreshAdPopUp();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Covers the screen with the loading overlay at full screen height, then loads an interstitial
     * and shows it as soon as it loads. Closing or failing hides the overlay and runs
     * fcmNotificationProccessing, so promo extras are handled only after this ad is out of the
     * way.
     */
    private void setUpLoadingTimeAd() {
        adLoadingLayout = (RelativeLayout) findViewById(R.id.ad_loading_layout);
        adLoadingLayout.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams adlayoutparams = adLoadingLayout.getLayoutParams();
        adlayoutparams.height = height;
        adLoadingLayout.setLayoutParams(adlayoutparams);

        mInterstitialAdloading = new InterstitialAd(this);
        mInterstitialAdloading.setAdUnitId("YOUR_ADMOB_LOADING_INTERSTITIAL_AD_UNIT_ID");

        mInterstitialAdloading.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // On close, trMorerelative is shown unconditionally, while the failure path shows
                // it only when a network is connected.
                adLoadingLayout.setVisibility(View.GONE);
                fcmNotificationProccessing();
                findViewById(R.id.trMorerelative).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adLoadingLayout.setVisibility(View.GONE);
                if (isConnectedToInternet()) {
                    findViewById(R.id.trMorerelative).setVisibility(View.VISIBLE);
                }

                fcmNotificationProccessing();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                try {
                    // The null check matters because onStop clears the field. An ad loading after
                    // the activity stops is not shown, so no close callback follows and the launch
                    // intent's extras are not processed.
                    if (mInterstitialAdloading != null && mInterstitialAdloading.isLoaded()) {
                        mInterstitialAdloading.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdloading.loadAd(adRequest);


    }

    /**
     * The AdMob fallback object is created first, so the Facebook error callback can call
     * refreshAd on it. The Facebook native ad is then loaded and inflated into nativeAdContainer
     * when its callback fires.
     */
    private void showNativeAd() {

        admobAdsObject = new AdmobAds(context, nativeAdContainer, "YOUR_ADMOB_NATIVE_AD_UNIT_ID");

        nativeAd = new NativeAd(this, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("facebook", "arg1:" + error.getErrorMessage() + error.getErrorCode());
                admobAdsObject.refreshAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A callback for an ad other than the current field hides the container instead of
                // rendering a stale ad.
                if (nativeAd == null || nativeAd != ad) {
                    nativeAdContainer.setVisibility(View.INVISIBLE);
                } else {
                    nativeAdContainer.setBackgroundResource(R.drawable.fb_native_ad_bg);

                    nativeAd.unregisterView(); // Unregister a previous ad
                    // With a non-null root, inflate attaches the layout to nativeAdContainer and
                    // returns that container, so adView refers to the container itself.
                    adView = (LinearLayout) inflater.inflate(R.layout.ad_unit_new, nativeAdContainer);
                    inflateAd(nativeAd, adView, context);

                    LinearLayout adChoiceNSponsored = (LinearLayout) adView.findViewById(R.id.adChoiceNSponsorLayout);
                    // The AdChoices view is created and added once; later loads keep the existing
                    // one.
                    if (adChoicesView == null) {
                        adChoicesView = new AdChoicesView(context, nativeAd, true);
                        adChoiceNSponsored.addView(adChoicesView, 0);
                    }

                    // Returning false leaves every touch to the normal click handling registered
                    // by inflateAd.
                    nativeAd.setOnTouchListener(new View.OnTouchListener() {
                        @SuppressLint("ClickableViewAccessibility")
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return false;
                        }
                    });
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }


    /**
     * Shows a full-screen, transparent exit dialog listing the given apps in a horizontal list.
     * The earlier setCancelable(false) is overridden, so the back key dismisses the dialog.
     */
    void exitConfirmDialog(final ArrayList<LaunchDataModel> data) {
        final Dialog dialog = new Dialog(CrossPromoMainActivity.this, R.style.AppTheme);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.windowAnimations = R.style.PauseDialogAnimation;
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit_confirm_dialog_layout_crosspromotion);
        dialog.setCancelable(false);
        dialog.setCancelable(true);
        recyclerViewAdd = (RecyclerView) dialog.findViewById(R.id.recycler);
        managerAdd = new LinearLayoutManager(CrossPromoMainActivity.this, LinearLayoutManager.HORIZONTAL, false);
        myAdapter = new MyAdapter(CrossPromoMainActivity.this, data);
        recyclerViewAdd.setAdapter(myAdapter);
        recyclerViewAdd.setLayoutManager(managerAdd);

        Button yes = (Button) dialog.findViewById(R.id.btnYes);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Calling the superclass method skips this class's onBackPressed override, so
                // confirming exits instead of opening the dialog again.
                CrossPromoMainActivity.super.onBackPressed();
            }
        });


        // Tapping an item opens that app's Play Store page through actionView, and the dialog
        // stays open.
        recyclerViewAdd.addOnItemTouchListener(
                new RecyclerItemClickListener(CrossPromoMainActivity.this, new RecyclerItemClickListener.onItemClickListener() {
                    @Override
                    public void OnItem(View view, int position) {
                        String app_pakage = data.get(position).getApp_pakage();
                        actionView("https://play.google.com/store/apps/details?id=" + app_pakage);
                    }
                })
        );

        dialog.show();
    }


    /**
     * Reads the package name and banner address from the launch intent. Only when both are present
     * does it open the banner dialog and save the package name under "appPackageNameFromFCM" in
     * FCM_CROSS_PROMO_PREF.
     */
    void fcmNotificationProccessing() {
        Intent intent = getIntent();
        if (intent != null) {
            appPackageNameFromFCM = intent.getStringExtra(Constants.APP_PACKAGE_NAME);
            appPackageUrlFromFCM = intent.getStringExtra(Constants.APP_BANNER_URL);
            if (appPackageNameFromFCM != null && appPackageUrlFromFCM != null) {
                launchFCMDialog();
                SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                        Constants.FCM_CROSS_PROMO_PREF, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("appPackageNameFromFCM", appPackageNameFromFCM);
                editor.apply();
            }
        }
        Log.d("onCreate", "appPackageUrlFromFCM: " + appPackageNameFromFCM);
    }

    /**
     * Builds a full-screen dialog whose banner is 90 percent of the screen width wide and a full
     * screen width tall: on a 1080-pixel-wide screen that is 972 by 1080.
     */
    void launchFCMDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.FCMDialogAnimation;
        dialog.setContentView(R.layout.launch_fcm_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);

        final ImageView ad_close = dialog.findViewById(R.id.ad_close);
        ad_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        FrameLayout layoutContainer_dialog = (FrameLayout) dialog.findViewById(R.id.layoutContainer_dialog);
        layoutContainer_dialog.setVisibility(View.VISIBLE);
        ImageView Image = layoutContainer_dialog.findViewById(R.id.image);
        Image.getLayoutParams().width = width - (width / 10);
        Image.getLayoutParams().height = width;
        try {
            if (appPackageUrlFromFCM != null) {
                // Picasso skips the memory cache for both lookup and storage, so the banner is
                // loaded afresh each time. The close icon is made visible once the load ends,
                // whether it succeeded or failed.
                Picasso.with(this)
                        .load(appPackageUrlFromFCM)
                        .resize(width - (width / 10), width)
                        .placeholder(R.drawable.progress_animation)
                        .error(R.drawable.error)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(Image, new Callback() {
                            @Override
                            public void onSuccess() {
                                ad_close.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError() {
                                ad_close.setVisibility(View.VISIBLE);
                            }
                        });
            }

            Image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The market: URI needs an app that handles it; without one, the failure is only
                    // logged and the dialog still closes.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageNameFromFCM)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();

                    // The tap is logged as a SELECT_CONTENT event with the promoted package as the
                    // item id; a logging failure is caught so it cannot affect the dialog.
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, appPackageNameFromFCM);
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "clicked");
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.show();
    }

    @Override
    public void onBackPressed() {


        // The exit dialog appears only while a network is connected and final_data holds entries,
        // which requires a feed with at least one dialog app other than this one.
        if (isConnectedToInternet() && final_data.size() > 0)
            exitConfirmDialog(final_data);
        else
            super.onBackPressed();
    }
    /**
     * Clicks are ignored while the popup ad is expanded. A tap on the popup button stops and
     * resets its animation, hides and disables the button, and shows the container. If a unified
     * ad has loaded, the ad view is rendered into the container, replacing anything already there.
     */
    @Override
    public void onClick(View v) {


        if (IsNativeAdVisible) {
            return;
        }

        switch (v.getId()) {
            case R.id.popupButton:
                requestPopup.clearAnimation();
                animation.cancel();
                animation.reset();
                requestPopup.setVisibility(View.INVISIBLE);
                requestPopup.setEnabled(false);
                layoutContainer.setVisibility(View.VISIBLE);
                IsNativeAdVisible = true;

                if (layoutContainer.getVisibility() == View.VISIBLE) {
                    if (isNativeInstall) {
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                        populateUnifiedNativeAdView(adviewNative, adView);
                        layoutContainer.removeAllViews();
                        layoutContainer.addView(adView);
                    }
                }
                break;
        }
    }

    /**
     * The unregister call sits in a try block because br is null when onCreate returned early, and
     * unregisterReceiver throws for a receiver that is not registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            unregisterReceiver(br);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles intents delivered to this running instance. The launch intent held by getIntent is
     * not replaced, so a later fcmNotificationProccessing still reads the original extras.
     */
    @Override
    public void onNewIntent(Intent intent) {
        Bundle extras = intent.getExtras();

        if (extras != null) {
            if (extras.containsKey("type")) {
                // A "type" of "test type" only shows the "message" extra as a toast; the promo
                // extras below are handled either way.
                if (extras.getString("type").equals("test type"))
                    Toast.makeText(this, extras.getString("message"), Toast.LENGTH_SHORT).show();
            }

            appPackageNameFromFCM = intent.getStringExtra(Constants.APP_PACKAGE_NAME);
            appPackageUrlFromFCM = intent.getStringExtra(Constants.APP_BANNER_URL);
            Log.d("onNewIntent", "appPackageNameFromFCM: " + appPackageNameFromFCM);
            // The order is the reverse of fcmNotificationProccessing: the package name is saved
            // first, and then the banner dialog opens.
            if (appPackageNameFromFCM != null && appPackageUrlFromFCM != null) {
                SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                        Constants.FCM_CROSS_PROMO_PREF, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("appPackageNameFromFCM", appPackageNameFromFCM);
                editor.apply();
                launchFCMDialog();
            }
        }
    }


    /**
     * Only grantResults[0], the write permission's result, decides whether GifSecondActivity
     * opens; the read permission's result is not checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_WRITE_EXTERNAL_STORAGE_Gallery: {
                // If request is cancelled, the result arrays are empty.

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(CrossPromoMainActivity.this, GifSecondActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * The start button is re-enabled each time the activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        clickedGallery = true;
        start.setEnabled(true);
        super.onResume();
    }

    /**
     * Clearing the loading interstitial makes the isLoaded guard in onAdLoaded fail, so an ad that
     * arrives after the screen is hidden is never shown. The overlay is hidden as well.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mInterstitialAdloading = null;
        adLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * The media area is sized to a quarter of the screen height, so 480 pixels on a
     * 1920-pixel-high screen. Video ads use the MediaView and hide the image; other ads show the
     * first image, if there is one, and hide the MediaView.
     */
    public void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        com.google.android.gms.ads.formats.MediaView mediaView;
        ImageView mainImageView;

        // Set the media view.
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        mediaView = adView.findViewById(R.id.popup_appinstall_image);

        ViewGroup.LayoutParams params = mediaView.getLayoutParams();
        params.height = (int) (screenHeight / 4f);

        mainImageView = adView.findViewById(R.id.popup_content_image);
        ViewGroup.LayoutParams params2 = mainImageView.getLayoutParams();
        params2.height = params.height;
        if (vc.hasVideoContent()) {
            mediaView.setLayoutParams(params);
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            mainImageView.setLayoutParams(params2);
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAd.getImages();

            if (images.size() > 0) {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }
        }
        // Asset views are registered before their text is set, because the casts below read them
        // back through the ad view's getters.
        adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.popup_appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon));

        // Closing removes the ad view, hides the container, re-enables onClick through the flag,
        // and requests the next popup ad.
        adView.findViewById(R.id.close_ad_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                layoutContainer.removeAllViews();
                layoutContainer.setVisibility(View.GONE);

                IsNativeAdVisible = false;
                refreshAdPopUp();
            }
        });

        // Set other ad assets.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // The ad is attached last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Builds a request that names a test device and loads it into the shared interstitial; this
     * runs once in onCreate and again after each close.
     */
    public void requestNewInterstitial() {
        final AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        interstitial.loadAd(adRequest);
    }

}
