/*
 * Lets the user pick up to 60 images, shows them as a thumbnail grid, and turns them into an
 * animated GIF with ffmpeg at a frame rate set by a seek bar, then opens a share screen. The
 * gallery button starts the picker; onActivityResult keeps the decodable paths in all_path2 and
 * runs PreLoadTask, which writes thumbnail PNGs and appends their paths to thumUriList. The next
 * button runs FfmpegTask1, which renders frames from thumUriList and encodes an intermediate AVI.
 * Its onPostExecute starts FfmpegTask2, which turns the AVI into a GIF and launches
 * GifShareBarActivity. The tasks share thumUriList, mvalue, vLen and the screen size through the
 * activity's fields, and back navigation deletes both scratch folders.
 */
package com.evnonex.imagesToGif;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.example.androidffmpeg.FfmpegAndroid;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.nguyenhoanglam.imagepicker.activity.ImagePickerActivity;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;

/**
 * The superclass provides gifFrmImages and videoToGif, whose returned argument lists the two tasks
 * run as child processes.
 */
public class GifSecondActivity extends FfmpegAndroid
  implements View.OnClickListener, SeekBar.OnSeekBarChangeListener
{
  public static RelativeLayout relativelayout1;
  public static RelativeLayout relativelayout2;
  String action;
  private AdRequest adRequest;
  RecyclerAdapter adapter;
  private NativeAppInstallAd adviewNative;
  private NativeContentAd adviewNativeContent;
  private NativeContentAd adviewNativeContent_dialog;
  private NativeAppInstallAd adviewNative_dialog;
  String[] all_path;
  String[] all_path1;
  /**
   * Paths from the latest pick whose image bounds decode; checkImageCorruptedOrNot fills it, and
   * PreLoadTask and convertBitmaptoFile read it.
   */
  ArrayList<String> all_path2;
  Animation animation;
  private Button backButton;
  Context context;
  Display display;
  File frameFile;
  private File filePath;
  FrameLayout frameLayout;
  private Button gallery;
  Handler handler;
  /**
   * Screen height and width in pixels, taken once in onCreate; frames are scaled to this size and
   * thumbnails to a third of it.
   */
  private int height;
  ImageLoader imageLoader;
  private Button instagram;
  private InterstitialAd interstitial;
  private InterstitialAd interstitialBackPress;
  /**
   * Holds what the last refreshAd_dialog call returned; the progress dialogs show an ad only when
   * it is true.
   */
  boolean isAdmobAdLoaded;
  boolean isNativeInstall;
  boolean isNativeInstall_dialog;
  LinearLayout layoutContainer;
  SeekBar mSeekBar;
  private DisplayMetrics metrics;
  /**
   * Seek bar position, 0 to 20, which getFrameRate turns into a frame rate.
   */
  int mvalue;
  private Button next;
  /**
   * Folder where finished GIFs are written, one file per run, named by the time.
   */
  String outGif = Environment.getExternalStorageDirectory() + "/ImagesToGif/";
  String outPath;
  String outputFile;
  String outputFile1;
  ImageView popUpImageView;
  RecyclerView recyclerView;
  private LinearLayout requestPopup;
  /**
   * Folder for thumbnail PNGs; the frames and the AVI go to the separate temp folder.
   * onBackPressed clears both.
   */
  String tempFolder = Environment.getExternalStorageDirectory() + "/ImagesToGif/tempV";
  File tempFile;
  /**
   * Paths of the thumbnail files in pick order across all picks; the list drives the grid,
   * supplies the frames and is saved in onSaveInstanceState.
   */
  public ArrayList<String> thumUriList;
  File to;
  int value_mSeekBar;
  /**
   * Image count from getImagesLength, which processDuration divides by the frame rate to get the
   * expected seconds of output.
   */
  int vLen;
  String videoPath;
  private int width;
  /**
   * Multiplier in getImagesLength; at 1 each image counts once.
   */
  int mValue = 1;
  int start = 0;
  String imput_image_Path = Environment.getExternalStorageDirectory() + "/ImagesToGif/temp/image%0d.jpeg";
  private ArrayList<Image> images = new ArrayList<Image>();
  /**
   * Running number for thumbnail file names; it is restored after recreation so new files don't
   * take old names.
   */
  int count = 1;
  private boolean IsNativeAdVisible = false;
  /**
   * Set by refreshAdProgressDialog's callbacks: true once either kind of ad arrives, false after a
   * failed load.
   */
  boolean adloaded = false;
  /**
   * Created in onCreate only when a network is up; while it is null, the progress dialogs show no
   * ad.
   */
  private AdmobAds admobAdsObject = null;

  /**
   * Writes each path in all_path2 as a crop-scaled JPEG at screen size to outputFile1, named
   * image1.jpeg, image2.jpeg and so on by list position plus one. The file is created before
   * decoding, so when decoding throws and leaves no bitmap the file is deleted and the loop moves
   * on, keeping the gap in the numbering.
   */
  private void convertBitmaptoFile()
  {
    for (int j = 0; j < this.all_path2.size(); j++)
    {
      int i = j + 1;
      this.frameFile = new File(this.outputFile1 + "image" + i + ".jpeg");
      try
      {
        this.frameFile.createNewFile();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      Bitmap scaledBitmap = null;
      Bitmap unscaledBitmap = null;
      try
      {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        unscaledBitmap = ScalingUtilities.decodeFile(this.all_path2.get(j), this.width, this.height, ScalingUtilities.ScalingLogic.CROP);
        scaledBitmap = ScalingUtilities.createScaledBitmap(unscaledBitmap, this.width, this.height, ScalingUtilities.ScalingLogic.CROP);
      }
      catch (Exception e)
      {
        if (unscaledBitmap == null)
        {
          this.frameFile.delete();
          continue;
        }
      }
      if ((unscaledBitmap != null) && (!unscaledBitmap.isRecycled()))
      {
        unscaledBitmap.recycle();
        System.gc();
      }
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      // Quality 20 keeps these JPEG files small at the cost of visible compression artifacts.
      scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 20, outputStream);
      byte[] bytes = outputStream.toByteArray();
      try
      {
        FileOutputStream fileOutputStream = new FileOutputStream(this.frameFile);
        fileOutputStream.write(bytes);
        fileOutputStream.flush();
        outputStream.flush();
        fileOutputStream.close();
      }
      catch (FileNotFoundException e)
      {
        e.printStackTrace();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * Deletes the direct children of dir but not dir itself and not deeper levels; a child that is a
   * non-empty folder stays, because File.delete only removes empty folders. A path that is not a
   * directory is left alone.
   */
  private void deleteDir(File dir)
  {
    if (dir.isDirectory())
    {
      String[] children = dir.list();
      for (int i = 0; i < children.length; i++)
      {
        File child = new File(dir, children[i]);
        child.delete();
      }
    }
  }

  // Maps the seek bar position to the frame rate passed to ffmpeg.
  private String getFrameRate(float position)
  {
    // The result is frames per second, so higher positions hold each image longer: position 1
    // gives 10 frames a second, 10 gives one, and 20 gives one frame every two seconds. Position
    // 0, which the seek bar allows, and any non-whole value fall through to 10.
    if (position == 1.0F)
      return "10";
    if (position == 2.0F)
      return "5";
    if (position == 3.0F)
      return "3";
    if (position == 4.0F)
      return "2.5";
    if (position == 5.0F)
      return "2";
    if (position == 6.0F)
      return "1.6";
    if (position == 7.0F)
      return "1.4";
    if (position == 8.0F)
      return "1.2";
    if (position == 9.0F)
      return "1.1";
    if (position == 10.0F)
      return "1";
    if (position == 11.0F)
      return "0.9";
    if (position == 12.0F)
      return "0.8";
    if (position == 13.0F)
      return "0.75";
    if (position == 14.0F)
      return "0.7";
    if (position == 15.0F)
      return "0.62";
    if (position == 16.0F)
      return "0.61";
    if (position == 17.0F)
      return "0.6";
    if (position == 18.0F)
      return "0.55";
    if (position == 19.0F)
      return "0.53";
    if (position == 20.0F)
      return "0.5";
    return "10";
  }

  /**
   * Returns the clockwise rotation that makes the image upright, from its EXIF orientation:
   * ROTATE_180, ROTATE_90 and ROTATE_270 give 180, 90 and 270. Any other tag, a missing tag (read as
   * NORMAL) or an unreadable file gives 0.
   */
  private float getImageOrientation(String path)
  {
    float rotation = 0.0F;
    try
    {
      int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
      if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
        rotation = 180.0F;
      else if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
        rotation = 90.0F;
      else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
        rotation = 270.0F;
      Log.v("Slideshow", "Exif orientation: " + orientation);
      return rotation;
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return rotation;
    }
  }

  /**
   * Picks a top margin from the screen width in pixels: up to 320 gives 4, up to 480 gives 8, up
   * to 720 gives 12, and wider gives 16, so a 1080-wide screen gets 16. The five ranges cover
   * every int, so the final return of 0 is never reached.
   */
  private int getmargintop(int screenWidth)
  {
    if (screenWidth <= 240)
      return 4;
    if ((screenWidth > 240) && (screenWidth <= 320))
      return 4;
    if ((screenWidth > 320) && (screenWidth <= 480))
      return 8;
    if ((screenWidth > 480) && (screenWidth <= 720))
      return 12;
    if (screenWidth > 720)
      return 16;
    return 0;
  }

  /**
   * Binds the back, next and gallery buttons to this activity's onClick, which switches on their
   * view ids; it must run after setContentView so findViewById finds them.
   */
  private void init()
  {
    this.handler = new Handler();
    this.gallery = (Button)findViewById(R.id.gallery);
    this.backButton = (Button)findViewById(R.id.back);
    this.next = (Button)findViewById(R.id.next);
    this.backButton.setOnClickListener(this);
    this.next.setOnClickListener(this);
    this.gallery.setOnClickListener(this);
  }

  /**
   * Configures the ImageLoader singleton: in-memory caching, images stretched exactly to their
   * targets, RGB_565 bitmaps at two bytes per pixel instead of four, and MD5-hashed disk cache
   * file names.
   */
  private void initImageLoader()
  {
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).build();
    ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(displayOptions).diskCacheFileNameGenerator(new Md5FileNameGenerator()).build();
    this.imageLoader = ImageLoader.getInstance();
    this.imageLoader.init(configuration);
  }

  /**
   * Returns true as soon as any network from getAllNetworkInfo is in the CONNECTED state. No
   * service, no networks, or any exception along the way gives false; ads are only requested and
   * shown when this holds.
   */
  private boolean isConnectedToInternet()
  {
    try
    {
      ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
      if (connectivityManager != null)
      {
        NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
        if (networkInfos != null)
        {
          for (NetworkInfo networkInfo : networkInfos)
          {
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED)
              return true;
          }
        }
      }
    }
    catch (Exception e)
    {
    }
    return false;
  }

  /**
   * Binds a loaded app-install ad into the dialog's ad view. It assigns each asset view, sizes the
   * media view to the display height divided by 3.5 (1920 pixels gives 548), fills the text,
   * button and icon, and only then calls setNativeAd, so the ad is registered with views that
   * already hold its assets.
   */
  private void populateAppInstallAdView_dialog(NativeAppInstallAd ad, NativeAppInstallAdView adView)
  {
    ad.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks()
    {
      public void onVideoEnd()
      {
        super.onVideoEnd();
      }
    });
    adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline_dialog));
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.height = (int)(this.display.getHeight() / 3.5F);
    MediaView mediaView = (MediaView)adView.findViewById(R.id.popup_appinstall_image_dialog);
    mediaView.setLayoutParams(layoutParams);
    adView.setMediaView(mediaView);
    adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body_dialog));
    adView.setCallToActionView(adView.findViewById(R.id.popup_appinstall_call_to_action_dialog));
    adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon_dialog));
    ((TextView)adView.getHeadlineView()).setText(ad.getHeadline());
    ((TextView)adView.getBodyView()).setText(ad.getBody());
    adView.getCallToActionView().setVisibility(View.VISIBLE);
    ((Button)adView.getCallToActionView()).setText(ad.getCallToAction());
    ((ImageView)adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
    adView.setNativeAd(ad);
  }

  /**
   * Requests one native ad and, whichever kind arrives, stores it, puts its icon or logo into
   * popUpImageView and reveals requestPopup with the shared animation. A failed load leaves the
   * popup as it was, and ad videos start muted.
   */
  private void refreshAd()
  {
    AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), "ca-app-pub-0000000000000000/1111111111");
    builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener()
    {
      public void onAppInstallAdLoaded(NativeAppInstallAd ad)
      {
        GifSecondActivity.this.isNativeInstall = true;
        Bitmap icon = ((BitmapDrawable)ad.getIcon().getDrawable()).getBitmap();
        GifSecondActivity.this.popUpImageView.setImageBitmap(icon);
        GifSecondActivity.this.adviewNative = ad;
        GifSecondActivity.this.requestPopup.setVisibility(View.VISIBLE);
        GifSecondActivity.this.requestPopup.setEnabled(true);
        GifSecondActivity.this.requestPopup.startAnimation(GifSecondActivity.this.animation);
      }
    });
    builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener()
    {
      public void onContentAdLoaded(NativeContentAd ad)
      {
        GifSecondActivity.this.isNativeInstall = false;
        Bitmap logo = null;
        try
        {
          // The logo may be missing or not a BitmapDrawable; both the null case and a failed cast
          // end in the bundled ic_action_ads image, so the popup gets a picture either way.
          if ((ad.getLogo() != null) && (ad.getLogo().getDrawable() != null))
            logo = ((BitmapDrawable)ad.getLogo().getDrawable()).getBitmap();
          if (logo == null)
            logo = BitmapFactory.decodeResource(GifSecondActivity.this.getResources(), R.drawable.ic_action_ads);
        }
        catch (Exception e)
        {
          if (logo == null)
            logo = BitmapFactory.decodeResource(GifSecondActivity.this.getResources(), R.drawable.ic_action_ads);
        }
        GifSecondActivity.this.popUpImageView.setImageBitmap(logo);
        GifSecondActivity.this.adviewNativeContent = ad;
        GifSecondActivity.this.requestPopup.setVisibility(View.VISIBLE);
        GifSecondActivity.this.requestPopup.setEnabled(true);
        GifSecondActivity.this.requestPopup.startAnimation(GifSecondActivity.this.animation);
      }
    });
    VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
    NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
    builder.withNativeAdOptions(nativeAdOptions);
    AdLoader adLoader = builder.withAdListener(new AdListener()
    {
      public void onAdFailedToLoad(int errorCode)
      {
      }
    }).build();
    adLoader.loadAd(new AdRequest.Builder().build());
  }

  /**
   * Requests a native ad for the progress dialog but only records it: adloaded turns true with
   * either kind of ad, isNativeInstall_dialog says which field holds it, and a failed load sets
   * adloaded back to false. Nothing is shown until a populate method gets the stored ad.
   */
  private void refreshAdProgressDialog()
  {
    AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), "ca-app-pub-0000000000000000/2222222222");
    builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener()
    {
      public void onAppInstallAdLoaded(NativeAppInstallAd ad)
      {
        GifSecondActivity.this.adloaded = true;
        GifSecondActivity.this.isNativeInstall_dialog = true;
        GifSecondActivity.this.adviewNative_dialog = ad;
      }
    });
    builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener()
    {
      public void onContentAdLoaded(NativeContentAd ad)
      {
        GifSecondActivity.this.adloaded = true;
        GifSecondActivity.this.isNativeInstall_dialog = false;
        GifSecondActivity.this.adviewNativeContent_dialog = ad;
      }
    });
    VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
    NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
    builder.withNativeAdOptions(nativeAdOptions);
    AdLoader adLoader = builder.withAdListener(new AdListener()
    {
      public void onAdFailedToLoad(int errorCode)
      {
        GifSecondActivity.this.adloaded = false;
      }
    }).build();
    adLoader.loadAd(new AdRequest.Builder().build());
  }

  private void requestNewInterstitial()
  {
    this.interstitial.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
  }

  private void setmargintop1(int screenWidth)
  {
  }

  /**
   * Fills a content-ad view in the dialog. The image height is the display height divided by 3.5,
   * the logo view is hidden when the ad has no logo, and only the first of the ad's images is
   * shown, or none if the list is empty. setNativeAd comes last, so the registered views already
   * hold the assets.
   */
  private void showNativeContentAd_dialog(NativeContentAd ad, NativeContentAdView adView)
  {
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.height = (int)(this.display.getHeight() / 3.5F);
    adView.findViewById(R.id.contentAdsImage_dialog).setLayoutParams(layoutParams);
    adView.setHeadlineView(adView.findViewById(R.id.contentAdsTitle_dialog));
    adView.setBodyView(adView.findViewById(R.id.contentAdsBody_dialog));
    adView.setImageView(adView.findViewById(R.id.contentAdsImage_dialog));
    adView.setCallToActionView(adView.findViewById(R.id.contentAction_dialog));
    adView.setLogoView(adView.findViewById(R.id.contentAdsLogo_dialog));
    ((TextView)adView.getHeadlineView()).setText(ad.getHeadline());
    ((TextView)adView.getBodyView()).setText(ad.getBody());
    adView.getCallToActionView().setVisibility(View.VISIBLE);
    ((Button)adView.getCallToActionView()).setText(ad.getCallToAction());
    ((TextView)adView.getCallToActionView()).setText(ad.getCallToAction());
    NativeAd.Image logo = ad.getLogo();
    if (logo == null)
    {
      adView.getLogoView().setVisibility(View.GONE);
    }
    else
    {
      ((ImageView)adView.getLogoView()).setImageDrawable(logo.getDrawable());
      adView.getLogoView().setVisibility(View.VISIBLE);
    }
    if (ad.getImages().size() > 0)
      ((ImageView)adView.getImageView()).setImageDrawable(ad.getImages().get(0).getDrawable());
    adView.setNativeAd(ad);
  }

  // Keeps only images whose bounds can be decoded; returns how many were skipped.
  public int checkImageCorruptedOrNot(ArrayList<Image> imageList)
  {
    for (int i = 0; i < imageList.size(); i++)
    {
      try
      {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding only the bounds reads the header without allocating pixels. When the data can't
        // be decoded, outWidth and outHeight come back as -1 and the path is dropped; a missing
        // file throws on open, and the catch drops it too.
        options.inJustDecodeBounds = true;
        FileInputStream inputStream = new FileInputStream(imageList.get(i).getPath());
        BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();
        Log.i("imagePath: " + imageList.get(i).getPath(), "Slideshow");
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        if ((outWidth > 0) && (outHeight > 0))
          this.all_path2.add(imageList.get(i).getPath());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    // The count is the picked total minus all_path2's size, so it is right only when all_path2
    // started empty, as onActivityResult ensures: 10 picked with 2 unreadable keeps 8 and returns
    // 2. The caller there ignores the count.
    return imageList.size() - this.all_path2.size();
  }

  /**
   * Saves a thumbnail as a lossless PNG at tempFolder/image<index>.png and returns that path. The
   * bitmap is recycled only after a successful write, so callers must not draw it afterwards. A
   * null bitmap or a failed write still returns the path of the file created up front.
   */
  protected String convertBitmapToFile(Bitmap bitmap, int index)
  {
    Log.i("convertBitmapToFile", "start");
    this.filePath = new File(this.tempFolder + "/image" + index + ".png");
    try
    {
      this.filePath.createNewFile();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    if (bitmap != null)
    {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
      byte[] bytes = outputStream.toByteArray();
      try
      {
        FileOutputStream fileOutputStream = new FileOutputStream(this.filePath);
        fileOutputStream.write(bytes);
        fileOutputStream.flush();
        outputStream.flush();
        outputStream.close();
        fileOutputStream.close();
        if (!bitmap.isRecycled())
          bitmap.recycle();
        Log.i("convertBitmapToFile", "done");
      }
      catch (FileNotFoundException e)
      {
        e.printStackTrace();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    return this.filePath.getAbsolutePath();
  }

  /**
   * Removes a file through the media store when it is indexed as a video: the row whose DATA
   * column equals path is deleted by its content URI, and the method returns. Otherwise the file
   * is deleted directly and a scan broadcast tells the media scanner it is gone. Only the video
   * table is queried, so images and GIFs take the second branch.
   */
  public void deleteFromGallery(String path)
  {
    String[] projection = { MediaStore.Video.Media._ID };
    String[] selectionArgs = { path };
    Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    ContentResolver resolver = getContentResolver();
    Cursor cursor = resolver.query(uri, projection, MediaStore.Video.Media.DATA + " = ?", selectionArgs, null);
    if ((cursor != null) && (cursor.moveToFirst()))
    {
      long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
      resolver.delete(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id), null, null);
      cursor.close();
      return;
    }
    if (cursor != null)
      cursor.close();
    new File(path).delete();
    refreshGallery(path);
  }

  /**
   * Deletes depth first, children before their folder, because File.delete can't remove a folder
   * that still has entries. Each path is also passed to deleteFromGallery so the media store drops
   * it.
   */
  void deleteRecursive(File file)
  {
    if (file.isDirectory())
    {
      for (File child : file.listFiles())
      {
        deleteRecursive(child);
        deleteFromGallery(child.getPath());
      }
    }
    file.delete();
    deleteFromGallery(file.getPath());
  }

  /**
   * processDuration divides this by the frame rate to get the video's length in seconds. With
   * mValue at 1 it equals the thumbnail count, so 12 thumbnails give 12.
   */
  public int getImagesLength()
  {
    return this.mValue * this.thumUriList.size();
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // 200 is the request code used when opening the picker.
    if ((requestCode == 200) && (resultCode == RESULT_OK) && (data != null))
    {
      this.images.clear();
      // The picker returns its selection under selectedImages; a missing extra leaves images null,
      // which the check below guards against.
      this.images = data.getParcelableArrayListExtra("selectedImages");
      // all_path2 is cleared so only this pick is thumbnailed, but thumUriList is kept, so a
      // second pick adds its thumbnails after the first ones, both in the grid and in the GIF.
      this.all_path2.clear();
      if ((this.images != null) && (this.images.size() > 0))
      {
        // Filtering finishes on the main thread before PreLoadTask starts, since that task reads
        // all_path2 on its worker thread.
        checkImageCorruptedOrNot(this.images);
        new PreLoadTask().execute();
      }
    }
  }

  /**
   * Clears both scratch folders before leaving: tempFolder with the thumbnails, and the temp
   * folder with the frames and the intermediate AVI. The back interstitial is shown only if it has
   * loaded, then the default handling finishes the activity.
   */
  public void onBackPressed()
  {
    File tempDir = new File(this.tempFolder);
    if ((tempDir.exists()) && (tempDir.isDirectory()))
      deleteRecursive(tempDir);
    File imagesDir = new File(Environment.getExternalStorageDirectory() + "/ImagesToGif/temp");
    if ((imagesDir.exists()) && (imagesDir.isDirectory()))
      deleteRecursive(imagesDir);
    if (this.interstitialBackPress.isLoaded())
      this.interstitialBackPress.show();
    super.onBackPressed();
  }

  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      return;
    case R.id.back:
      onBackPressed();
      return;
    case R.id.gallery:
      // Opens the picker in folder mode, with at most 60 images and no camera; onActivityResult
      // receives the selection.
      Intent pickerIntent = new Intent(this, ImagePickerActivity.class);
      pickerIntent.putExtra("folderMode", true);
      pickerIntent.putExtra("mode", 2);
      pickerIntent.putExtra("limit", 60);
      pickerIntent.putExtra("showCamera", false);
      pickerIntent.putExtra("folderTitle", "Album");
      pickerIntent.putExtra("imageTitle", "Tap to select images");
      pickerIntent.putExtra("imageDirectory", "Camera");
      startActivityForResult(pickerIntent, 200);
      return;
    case R.id.next:
      // Both ffmpeg stages need at least one thumbnail; with none, only a toast is shown.
      if (this.thumUriList.size() > 0)
      {
        if (this.thumUriList.size() > 0)
        {
          // A new dialog ad is requested first so FfmpegTask1's progress dialog can show one;
          // isAdmobAdLoaded keeps what refreshAd_dialog returned, and that value gates the
          // display.
          if ((isConnectedToInternet()) && (this.admobAdsObject != null))
            this.isAdmobAdLoaded = this.admobAdsObject.refreshAd_dialog();
          new FfmpegTask1().execute();
          return;
        }
        Toast.makeText(getApplicationContext(), "please select images", Toast.LENGTH_SHORT).show();
        return;
      }
      Toast.makeText(getApplicationContext(), "please select images from gallery", Toast.LENGTH_SHORT).show();
      return;
    }
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.context = this;
    setContentView(R.layout.gif_second_activity);
    // Two interstitials are set up, one for back navigation and one shown after picking and after
    // the GIF is made. Each reloads in onAdClosed so it is ready for its next use.
    this.interstitialBackPress = new InterstitialAd(this);
    this.interstitialBackPress.setAdUnitId("ca-app-pub-0000000000000000/3333333333");
    final AdRequest adRequestBackPress = new AdRequest.Builder().build();
    this.interstitialBackPress.loadAd(adRequestBackPress);
    this.interstitialBackPress.setAdListener(new AdListener()
    {
      public void onAdClosed()
      {
        GifSecondActivity.this.interstitialBackPress.loadAd(adRequestBackPress);
      }
    });
    this.interstitial = new InterstitialAd(this);
    this.interstitial.setAdUnitId("ca-app-pub-0000000000000000/3333333333");
    final AdRequest adRequest = new AdRequest.Builder().build();
    this.interstitial.loadAd(adRequest);
    this.interstitial.setAdListener(new AdListener()
    {
      public void onAdClosed()
      {
        GifSecondActivity.this.interstitial.loadAd(adRequest);
      }
    });
    this.display = getWindowManager().getDefaultDisplay();
    // The output, frame and thumbnail folders are created up front, because the writers later only
    // call createNewFile, which does not create parent folders.
    this.outputFile = Environment.getExternalStorageDirectory().toString() + "/ImagesToGif/";
    new File(this.outputFile).mkdirs();
    this.outputFile1 = Environment.getExternalStorageDirectory().toString() + "/ImagesToGif/temp/";
    new File(this.outputFile1).mkdirs();
    new File(this.tempFolder).mkdirs();
    // The display size at creation is the target for every frame and, divided by 3, for
    // thumbnails.
    this.height = this.display.getHeight();
    this.width = this.display.getWidth();
    setmargintop1(this.width);
    this.all_path2 = new ArrayList<String>();
    this.thumUriList = new ArrayList<String>();
    // After recreation the saved thumbnail list and counter are restored and the grid is rebuilt
    // at once, so picks made before a rotation remain.
    if (savedInstanceState != null)
    {
      this.thumUriList = savedInstanceState.getStringArrayList("savedList");
      this.count = savedInstanceState.getInt("count");
      if (this.thumUriList != null)
      {
        this.recyclerView = (RecyclerView)findViewById(R.id.rvImages);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.adapter = new RecyclerAdapter(this, this.thumUriList);
        this.recyclerView.setAdapter(this.adapter);
      }
    }
    this.mSeekBar = (SeekBar)findViewById(R.id.length_bar);
    // The listener is attached before setProgress(1), so onProgressChanged sets mvalue to 1, which
    // getFrameRate maps to 10 frames a second. The maximum of 20 matches the last step
    // getFrameRate knows.
    this.mSeekBar.setOnSeekBarChangeListener(this);
    this.mSeekBar.setProgress(1);
    this.mSeekBar.setMax(20);
    relativelayout1 = (RelativeLayout)findViewById(R.id.relativelayout1);
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)relativelayout1.getLayoutParams();
    initImageLoader();
    init();
    // The dialog ad helper is created only when a network is up at creation; otherwise
    // admobAdsObject stays null and every later ad-dialog check skips it.
    if (isConnectedToInternet())
    {
      this.admobAdsObject = new AdmobAds(this.context, "ca-app-pub-0000000000000000/4444444444");
      this.isAdmobAdLoaded = this.admobAdsObject.refreshAd_dialog();
    }
  }

  protected void onDestroy()
  {
    super.onDestroy();
  }

  /**
   * Only the position is stored; it becomes a frame rate when FfmpegTask1 builds its command and
   * each time a progress line is parsed.
   */
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    this.mvalue = progress;
  }

  /**
   * Saves the thumbnail paths and the file counter, which onCreate restores; all_path2 and mvalue
   * are not saved here.
   */
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    outState.putStringArrayList("savedList", this.thumUriList);
    outState.putInt("count", this.count);
  }

  public void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  public void onStopTrackingTouch(SeekBar seekBar)
  {
  }

  /**
   * Asks the media scanner, by broadcast, to rescan this one path so the gallery reflects a file
   * that was added or removed. Failures are only logged.
   */
  public void refreshGallery(String path)
  {
    try
    {
      Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
      scanIntent.setData(Uri.fromFile(new File(path)));
      sendBroadcast(scanIntent);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * First stage of the conversion, run from the next button: shows a progress dialog, builds the
   * frames and the intermediate AVI off the main thread, and hands the AVI path to FfmpegTask2.
   */
  private class FfmpegTask1 extends AsyncTask<String, Integer, String>
  {
    Dialog dialog;
    private String imagePath;
    private String inputVideopath;
    /**
     * The intermediate video lives in the temp folder, so onBackPressed's cleanup removes it.
     */
    String imput_Video_Path = Environment.getExternalStorageDirectory() + "/ImagesToGif/temp/video.avi";
    TextView progressDialogHeadingText;
    NumberProgressBar progressbar;

    /**
     * Reads ffmpeg's standard error line by line until the stream closes, passing every line to
     * processDuration so progress is published while ffmpeg runs, and logs the whole text at the
     * end. It returns only after the stream ends, so executeCommand calls waitFor after ffmpeg has
     * finished writing to it.
     */
    private void convertStream(InputStream inputStream)
    {
      StringBuilder output = new StringBuilder();
      BufferedReader reader = null;
      try
      {
        reader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        while ((line = reader.readLine()) != null)
        {
          output.append(line);
          output.append("\n");
          processDuration(line);
        }
        reader.close();
        if (inputStream != null)
          inputStream.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      finally
      {
        if (reader != null)
        {
          try
          {
            reader.close();
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }
        }
      }
      Log.i("process_data_info >>>", output.toString());
    }

    // Reads ffmpeg's "time=" output and reports it as a percentage of the total length.
    private void processDuration(String line)
    {
      try
      {
        Scanner scanner = new Scanner(line);
        // Worked example: 30 thumbnails at position 1 give vLen 30 and 10 frames a second, so
        // totalLength is 3.0 seconds.
        double totalLength = GifSecondActivity.this.vLen / Double.parseDouble(GifSecondActivity.this.getFrameRate(GifSecondActivity.this.mvalue));
        // The look-behind captures the digits, colons and dots after time=, so a line holding
        // time=00:00:01.50 yields 00:00:01.50.
        Pattern pattern = Pattern.compile("(?<=time=)[\\d:.]*");
        while (true)
        {
          String match = scanner.findWithinHorizon(pattern, 0);
          if (match == null)
            return;
          String[] parts = match.split(":");
          // Hours and minutes are parsed as integers and seconds as a decimal: 00:00:01.50 is 1.5
          // seconds, which over 3.0 is 0.5 and is published as 50. A value like time=N/A gives an
          // empty match, parseInt throws, and the catch skips the line.
          double fraction = (Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2])) / totalLength;
          Log.e("time pattern " + fraction, "" + fraction);
          Log.i("time pattern >>>> ", "" + fraction);
          publishProgress((int)(100.0 * fraction));
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    /**
     * Renders every picked image upright and cropped to the screen as image1.png, image2.png, and
     * so on in outputFile1. It then runs ffmpeg on the pattern image%0d.png to build video.avi.
     * The AVI path is returned, so FfmpegTask2 runs next, unless ffmpeg failed; then it is null.
     */
    protected String doInBackground(String... params)
    {
      String gifPath = GifSecondActivity.this.outGif + System.currentTimeMillis() + ".gif";
      try
      {
        // The JPEG pass runs first and writes image<n>.jpeg into the same temp folder as the PNG
        // frames written below.
        GifSecondActivity.this.convertBitmaptoFile();
        // A .nomedia file in the temp folder tells the media scanner to skip the frames there, so
        // they don't show up in the gallery.
        File noMediaFile = new File(Environment.getExternalStorageDirectory() + "/ImagesToGif/temp", ".nomedia");
        try
        {
          noMediaFile.createNewFile();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
        int size = GifSecondActivity.this.thumUriList.size();
        for (int j = 0; j < GifSecondActivity.this.thumUriList.size(); j++)
        {
          // Progress for this stage is the share of frames already started: with 4 thumbnails the
          // dialog shows 0, 25, 50 and 75.
          publishProgress(j * 100 / size);
          int index = j + 1;
          GifSecondActivity.this.frameFile = new File(GifSecondActivity.this.outputFile1 + "/image" + index + ".png");
          try
          {
            if (!GifSecondActivity.this.frameFile.exists())
              GifSecondActivity.this.frameFile.createNewFile();
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }
          BitmapFactory.Options options = new BitmapFactory.Options();
          options.inJustDecodeBounds = true;
          // Each frame comes from a thumbnail file in thumUriList. It is decoded to fit the
          // screen, rotated by that file's EXIF orientation, then scaled with CROP logic to the
          // screen width and height.
          Bitmap decodedBitmap = ScalingUtilities.decodeFile(GifSecondActivity.this.thumUriList.get(j), GifSecondActivity.this.width, GifSecondActivity.this.height, ScalingUtilities.ScalingLogic.FIT);
          float rotation = GifSecondActivity.this.getImageOrientation(GifSecondActivity.this.thumUriList.get(j));
          Matrix matrix = new Matrix();
          matrix.postRotate(rotation);
          // If a thumbnail fails to decode, its frame file is left as created rather than removed,
          // so the numbering has no gap.
          if (decodedBitmap != null)
          {
            Bitmap rotatedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), matrix, true);
            Bitmap scaledBitmap = ScalingUtilities.createScaledBitmap(rotatedBitmap, GifSecondActivity.this.width, GifSecondActivity.this.height, ScalingUtilities.ScalingLogic.CROP);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            byte[] bytes = outputStream.toByteArray();
            try
            {
              FileOutputStream fileOutputStream = new FileOutputStream(GifSecondActivity.this.frameFile);
              fileOutputStream.write(bytes);
              fileOutputStream.flush();
              outputStream.flush();
              fileOutputStream.close();
            }
            catch (FileNotFoundException e)
            {
              e.printStackTrace();
            }
            catch (IOException e)
            {
              e.printStackTrace();
            }
            finally
            {
              outputStream.close();
              scaledBitmap.recycle();
              rotatedBitmap.recycle();
              decodedBitmap.recycle();
            }
          }
        }
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      try
      {
        Glide.get(GifSecondActivity.this.context).clearMemory();
        Glide.get(GifSecondActivity.this.context).clearDiskCache();
      }
      catch (Exception e)
      {
      }
      // ffmpeg runs only when there are thumbnails; otherwise the AVI path is returned without a
      // video being built.
      if (GifSecondActivity.this.thumUriList.size() > 0)
      {
        String frameRate = GifSecondActivity.this.getFrameRate(GifSecondActivity.this.mvalue);
        try
        {
          // The number field in image%0d.png takes the frame numbers written above, image1.png,
          // image2.png and so on, played at the frame rate from the seek bar.
          List<String> command = GifSecondActivity.this.gifFrmImages(GifSecondActivity.this.context, GifSecondActivity.this.outputFile1 + "image%0d.png", frameRate, this.imput_Video_Path);
          // vLen is set just before ffmpeg starts so progress lines are divided by the length of
          // the current images at the chosen frame rate.
          GifSecondActivity.this.vLen = GifSecondActivity.this.getImagesLength();
          if (!executeCommand(command))
            return null;
        }
        catch (Exception e)
        {
          Toast.makeText(GifSecondActivity.this.getApplicationContext(), "invalid file...", Toast.LENGTH_SHORT).show();
        }
      }
      // An exception while building or running the command is caught and the AVI path is still
      // returned, so FfmpegTask2 still starts.
      return this.imput_Video_Path;
    }

    boolean executeCommand(List<String> command)
    {
      try
      {
        // The list is passed to the process as its argument vector, so paths with spaces need no
        // shell quoting.
        Process process = new ProcessBuilder().command(command).start();
        convertStream(process.getErrorStream());
        // Starts at 1 so an interrupted or failed wait counts as a failure. On a non-zero exit the
        // activity is finished; any failure returns false.
        int exitCode = 1;
        try
        {
          exitCode = process.waitFor();
          process.destroy();
        }
        catch (InterruptedException e)
        {
          Log.e("TrimAudio", "Process interrupted!", e);
        }
        catch (Exception e)
        {
        }
        if (exitCode != 0)
        {
          // This runs on the task's worker thread, which has no Looper for a Toast.
          GifSecondActivity.this.runOnUiThread(new Runnable()
          {
            public void run()
            {
              Toast.makeText(GifSecondActivity.this.getApplicationContext(), "Unsupported file...", Toast.LENGTH_SHORT).show();
              GifSecondActivity.this.finish();
            }
          });
          return false;
        }
        return true;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return false;
      }
    }

    protected void onPostExecute(String result)
    {
      super.onPostExecute(result);
      this.dialog.dismiss();
      // A null result means ffmpeg failed and executeCommand has already posted finish(), so the
      // second stage does not start.
      if (result != null)
      {
        // A fresh dialog ad is requested so FfmpegTask2's onPreExecute can decide from
        // isAdmobAdLoaded whether its dialog shows one.
        if ((GifSecondActivity.this.isConnectedToInternet()) && (GifSecondActivity.this.admobAdsObject != null))
          GifSecondActivity.this.isAdmobAdLoaded = GifSecondActivity.this.admobAdsObject.refreshAd_dialog();
        new FfmpegTask2().execute(result);
      }
    }

    protected void onPreExecute()
    {
      super.onPreExecute();
      // The dialog is built on the main thread before doInBackground and dismissed in
      // onPostExecute; setCancelable(false) keeps it up for the whole run.
      this.dialog = new Dialog(GifSecondActivity.this.context);
      // The no-title feature must be requested before setContentView.
      this.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      this.dialog.setContentView(R.layout.ad_app_install_popup_progress);
      this.dialog.setCancelable(false);
      this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      this.progressbar = (NumberProgressBar)this.dialog.findViewById(R.id.progressbar);
      this.progressDialogHeadingText = (TextView)this.dialog.findViewById(R.id.progressDialogHeadingText);
      this.progressDialogHeadingText.setText("Copying images");
      this.progressbar.setProgress(0);
      this.progressbar.setMax(100);
      LinearLayout adContainer = (LinearLayout)this.dialog.findViewById(R.id.layoutContainer_dialog);
      // The ad area is shown only when a network is up, the helper exists and its last refresh
      // reported a loaded ad; otherwise the container keeps the visibility set by the layout.
      if ((GifSecondActivity.this.isConnectedToInternet()) && (GifSecondActivity.this.admobAdsObject != null) && (GifSecondActivity.this.isAdmobAdLoaded))
      {
        adContainer.setVisibility(View.VISIBLE);
        GifSecondActivity.this.admobAdsObject.displayAdmobAdOnLoad_Dialog(adContainer);
      }
      this.dialog.show();
    }

    /**
     * Runs on the main thread with each value from publishProgress: first the frame progress, then
     * the percentages parsed from ffmpeg's time= lines.
     */
    protected void onProgressUpdate(Integer... values)
    {
      super.onProgressUpdate(values);
      this.progressbar.setProgress(values[0]);
    }
  }

  /**
   * Second stage: turns the AVI into the GIF behind its own progress dialog, then opens the share
   * screen.
   */
  private class FfmpegTask2 extends AsyncTask<String, Integer, String>
  {
    Dialog dialog;
    private String imagePath;
    private String inputVideopath;
    TextView progressDialogHeadingText;
    NumberProgressBar progressbar;

    /**
     * Same reading loop as FfmpegTask1.convertStream, here draining the GIF run's standard error
     * into this task's processDuration.
     */
    private void convertStream(InputStream inputStream)
    {
      StringBuilder output = new StringBuilder();
      BufferedReader reader = null;
      try
      {
        reader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        while ((line = reader.readLine()) != null)
        {
          output.append(line);
          output.append("\n");
          processDuration(line);
        }
        reader.close();
        if (inputStream != null)
          inputStream.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      finally
      {
        if (reader != null)
        {
          try
          {
            reader.close();
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }
        }
      }
      Log.i("process_data_info >>>", output.toString());
    }

    // Reads ffmpeg's "time=" output and reports it as a percentage of the total length.
    private void processDuration(String line)
    {
      try
      {
        Scanner scanner = new Scanner(line);
        // Uses the same divisor as the AVI stage, vLen over the seek bar's frame rate: 12
        // thumbnails at position 2 give 12 / 5 = 2.4 seconds, so time=00:00:01.20 shows 50.
        double totalLength = GifSecondActivity.this.vLen / Double.parseDouble(GifSecondActivity.this.getFrameRate(GifSecondActivity.this.mvalue));
        Pattern pattern = Pattern.compile("(?<=time=)[\\d:.]*");
        while (true)
        {
          String match = scanner.findWithinHorizon(pattern, 0);
          if (match == null)
            return;
          String[] parts = match.split(":");
          double fraction = (Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2])) / totalLength;
          Log.e("time pattern " + fraction, "" + fraction);
          Log.i("time pattern >>>> ", "" + fraction);
          publishProgress((int)(100.0 * fraction));
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    /**
     * Converts the AVI from FfmpegTask1 into a GIF named after the current time. The GIF path is
     * returned, so the share screen opens, on every branch but a failed ffmpeg run, which returns
     * null.
     */
    protected String doInBackground(String... params)
    {
      // params[0] is the AVI path that FfmpegTask1.onPostExecute passes in.
      String videoPath = params[0];
      // Naming the GIF by the current time in milliseconds keeps each run from overwriting an
      // earlier GIF in outGif.
      String gifPath = GifSecondActivity.this.outGif + System.currentTimeMillis() + ".gif";
      if (GifSecondActivity.this.thumUriList.size() > 0)
      {
        GifSecondActivity.this.getFrameRate(GifSecondActivity.this.mvalue);
        try
        {
          List<String> command = GifSecondActivity.this.videoToGif(GifSecondActivity.this.context, videoPath, gifPath);
          // vLen is set again after the command is built and before ffmpeg starts, so this run's
          // progress uses the current thumbnail count.
          GifSecondActivity.this.vLen = GifSecondActivity.this.getImagesLength();
          // Only a successful run yields the GIF path; on failure, executeCommand has already
          // posted a toast and finish().
          return executeCommand(command) ? gifPath : null;
        }
        catch (Exception e)
        {
          Toast.makeText(GifSecondActivity.this.getApplicationContext(), "invalid file...", Toast.LENGTH_SHORT).show();
          return gifPath;
        }
      }
      return gifPath;
    }

    boolean executeCommand(List<String> command)
    {
      try
      {
        // Starts ffmpeg with the videoToGif arguments and blocks in convertStream until its
        // standard error closes.
        Process process = new ProcessBuilder().command(command).start();
        convertStream(process.getErrorStream());
        int exitCode = 1;
        try
        {
          exitCode = process.waitFor();
          process.destroy();
        }
        catch (InterruptedException e)
        {
          Log.e("TrimAudio", "Process interrupted!", e);
        }
        catch (Exception e)
        {
        }
        if (exitCode != 0)
        {
          // This runs on the task's worker thread, which has no Looper for a Toast.
          GifSecondActivity.this.runOnUiThread(new Runnable()
          {
            public void run()
            {
              Toast.makeText(GifSecondActivity.this.getApplicationContext(), "Unsupported file...", Toast.LENGTH_SHORT).show();
              GifSecondActivity.this.finish();
            }
          });
          return false;
        }
        return true;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return false;
      }
    }

    protected void onPostExecute(String result)
    {
      super.onPostExecute(result);
      this.dialog.dismiss();
      if (result != null)
      {
        // The share screen receives the GIF path under the filepath key; the interstitial, if it
        // has loaded, is shown after that activity is started.
        Intent shareIntent = new Intent(GifSecondActivity.this, GifShareBarActivity.class);
        Bundle extras = new Bundle();
        extras.putString("filepath", result);
        shareIntent.putExtras(extras);
        GifSecondActivity.this.startActivity(shareIntent);
        if (GifSecondActivity.this.interstitial.isLoaded())
          GifSecondActivity.this.interstitial.show();
      }
    }

    protected void onPreExecute()
    {
      super.onPreExecute();
      this.dialog = new Dialog(GifSecondActivity.this.context);
      this.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      this.dialog.setContentView(R.layout.ad_app_install_popup_progress);
      this.dialog.setCancelable(false);
      this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      this.progressbar = (NumberProgressBar)this.dialog.findViewById(R.id.progressbar);
      this.progressDialogHeadingText = (TextView)this.dialog.findViewById(R.id.progressDialogHeadingText);
      // Same dialog layout as the first stage with a different heading; the ad area follows the
      // same three conditions.
      this.progressDialogHeadingText.setText("Rendering Video");
      this.progressbar.setProgress(0);
      this.progressbar.setMax(100);
      LinearLayout adContainer = (LinearLayout)this.dialog.findViewById(R.id.layoutContainer_dialog);
      if ((GifSecondActivity.this.isConnectedToInternet()) && (GifSecondActivity.this.admobAdsObject != null) && (GifSecondActivity.this.isAdmobAdLoaded))
      {
        adContainer.setVisibility(View.VISIBLE);
        GifSecondActivity.this.admobAdsObject.displayAdmobAdOnLoad_Dialog(adContainer);
      }
      this.dialog.show();
    }

    protected void onProgressUpdate(Integer... values)
    {
      super.onProgressUpdate(values);
      this.progressbar.setProgress(values[0]);
    }
  }

  /**
   * Turns the picked paths into thumbnail files off the main thread behind a modal progress
   * dialog, then rebuilds the grid from the whole thumUriList.
   */
  private class PreLoadTask extends AsyncTask<Void, String, String>
  {
    private MaterialDialog dialog;

    protected String doInBackground(Void... params)
    {
      int size = GifSecondActivity.this.all_path2.size();
      if ((GifSecondActivity.this.all_path2 != null) && (GifSecondActivity.this.all_path2.size() > 0))
      {
        for (int j = 0; j < GifSecondActivity.this.all_path2.size(); j++)
        {
          Log.i("unscaledBitmap: before", "PreLoadTask");
          Bitmap thumbnail;
          try
          {
            // get() blocks this worker thread until Glide delivers a bitmap a third of the screen
            // in each direction, 360 by 640 on a 1080 by 1920 screen, sized for the three-column
            // grid.
            thumbnail = Glide.with(GifSecondActivity.this).load(GifSecondActivity.this.all_path2.get(j)).asBitmap().into(GifSecondActivity.this.width / 3, GifSecondActivity.this.height / 3).get();
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
            thumbnail = null;
          }
          catch (ExecutionException e)
          {
            e.printStackTrace();
            thumbnail = null;
          }
          if (thumbnail != null)
          {
            // The counter gives each thumbnail file a new name across picks and recreation, so
            // earlier thumbnails in the list are not overwritten.
            GifSecondActivity.this.thumUriList.add(GifSecondActivity.this.convertBitmapToFile(thumbnail, GifSecondActivity.this.count++));
            Log.i("thumUriList: ok " + GifSecondActivity.this.count++, "PreLoadTask");
          }
          // convertBitmapToFile recycles the bitmap after a successful write; this check covers
          // the case where the write failed.
          if ((thumbnail != null) && (!thumbnail.isRecycled()))
            thumbnail.recycle();
          // Progress is the share of paths done before this one, sent as a string: with 5 paths
          // the dialog shows 0, 20, 40, 60 and 80 before it closes.
          publishProgress("" + j * 100 / size);
        }
      }
      return null;
    }

    protected void onPostExecute(String result)
    {
      super.onPostExecute(result);
      this.dialog.dismiss();
      // The adapter is recreated over the full thumUriList, so thumbnails from earlier picks stay
      // in the grid ahead of the new ones.
      GifSecondActivity.this.recyclerView = (RecyclerView)GifSecondActivity.this.findViewById(R.id.rvImages);
      GifSecondActivity.this.recyclerView.setLayoutManager(new GridLayoutManager(GifSecondActivity.this, 3));
      GifSecondActivity.this.adapter = new RecyclerAdapter(GifSecondActivity.this, GifSecondActivity.this.thumUriList);
      GifSecondActivity.this.recyclerView.setAdapter(GifSecondActivity.this.adapter);
      // The general interstitial is shown after each pick, once it has loaded.
      if (GifSecondActivity.this.interstitial.isLoaded())
        GifSecondActivity.this.interstitial.show();
    }

    protected void onPreExecute()
    {
      super.onPreExecute();
      // progress(false, 100) gives a determinate bar out of 100, and cancelable(false) keeps the
      // dialog up until onPostExecute dismisses it.
      this.dialog = new MaterialDialog.Builder(GifSecondActivity.this).content("Please wait..").progress(false, 100)
          .backgroundColor(Color.WHITE).titleColor(Color.DKGRAY).contentColor(Color.GRAY).widgetColor(Color.DKGRAY).cancelable(false)
          .show();
    }

    protected void onProgressUpdate(String... values)
    {
      // Progress strings from doInBackground are parsed back to integers for the dialog's bar.
      this.dialog.setProgress(Integer.parseInt(values[0]));
    }
  }
}
