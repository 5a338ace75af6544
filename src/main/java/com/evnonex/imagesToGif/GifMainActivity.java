/*
 * Runs the app's start screen. It clears leftover temp folders under external storage, shows a
 * web-loaded promo banner, and wires buttons that open store searches or start GifSecondActivity.
 * When a network is up, it loads Google Mobile Ads native ads: each loaded ad turns on a pulsing
 * popup button, tapping that button inflates the ad into layoutContainer, and closing it with the
 * close button or the back key requests the next ad. onCreate sets context, display,
 * layoutContainer and requestPopup before the ad code reads them, so that order must be kept.
 * Deleting temp files also updates the media store through deleteFromGallery and refreshGallery.
 */
package com.evnonex.imagesToGif;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.List;

public class GifMainActivity extends Activity implements View.OnClickListener {

	private int	REQUEST_CODE	= 1;
	Button		more,
			free,
			start_btn,
			myBtn;
	WebView		webView;
	/**
	 * Page shown in webView; it is loaded again whenever a link inside it is tapped, so the banner
	 * never navigates away.
	 */
	String		URL1	= "http://ads.example/BadgeAd/Android/startad.php?id=com.evnonex.imagesToGif";
	Display		display;
	/**
	 * Screen size in pixels, read once in onCreate from the default display; height also sizes the
	 * image in the dialog content ad.
	 */
	private int	height,
			width;
	FrameLayout	frameLayout;
	Animation	animation;
	ImageView	popUpImageView;
	LinearLayout	layoutContainer;
	private Context	context;
	/**
	 * isNativeInstall is set true by the first native ad load and is not reset in this class; the
	 * popup click handler only inflates an ad while it is true.
	 */
	boolean		isNativeInstall,
			isNativeInstall_dialog;

	private InterstitialAd interstitial;

	private int		ffmpegVersion			= 1;

	private static final String	ADMOB_APP_ID			= "YOUR_ADMOB_APP_ID";
	private static final String	ADMOB_AD_UNIT_ID		= "YOUR_ADMOB_AD_UNIT_ID";
	public static final String	ADMOB_AD_UNIT_ID_DIALOG	= "YOUR_ADMOB_AD_UNIT_ID_DIALOG";

	/**
	 * Most recently loaded native ad, replaced on every load; it is what the popup button shows
	 * when tapped.
	 */
	private UnifiedNativeAd		adviewNative;
	private NativeContentAd		adviewNativeContent;

	private NativeAppInstallAd	adviewNative_dialog;
	private NativeContentAd		adviewNativeContent_dialog;
	/**
	 * Pulsing button that appears once an ad is ready; tapping it expands the ad into
	 * layoutContainer.
	 */
	private LinearLayout		requestPopup;

	/**
	 * True while the expanded native ad is on screen, false after it is closed.
	 */
	private boolean				IsNativeAdVisible		= false;

	boolean						adloaded				= false;

	/**
	 * Opens the given URI with ACTION_VIEW only when a network is connected; any exception, such
	 * as no app able to handle the URI, is swallowed and nothing happens. Offline, it shows a
	 * toast instead.
	 */
	private void actionView(String id) {
		if (isConnectedToInternet())
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(id));
				startActivity(intent);
			} catch (Exception e) {
			}
		else
			Toast.makeText(this, "Please Check Internet Connection..", Toast.LENGTH_SHORT).show();

	}

	/**
	 * Needs layoutContainer and context already assigned, which onCreate does before calling this.
	 * It sizes the popup icon, hides the ad container, and starts the first ad request.
	 */
	private void initNativeAdvanced() {
		MobileAds.initialize(this, ADMOB_APP_ID);

		animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale);

		popUpImageView = (ImageView) findViewById(R.id.popUpImageView);

		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.more);
		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Both sides come from the bitmap's width, so the icon is square: a 96-pixel-wide drawable
		// gives an 86 by 86 view.
		layoutParams1.width = bmp.getWidth() - 10;
		layoutParams1.height = bmp.getWidth() - 10;
		popUpImageView.setLayoutParams(layoutParams1);

		layoutContainer.setVisibility(View.INVISIBLE);
		// Infinite repeat keeps the popup button pulsing until its click handler cancels and
		// resets the animation.
		animation.setRepeatCount(Animation.INFINITE);
		refreshAdPopUp();
	}

	/**
	 * Returns true as soon as any network reports CONNECTED. A missing ConnectivityManager, a null
	 * network list or any exception yields false.
	 */
	private boolean isConnectedToInternet() {
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo[] netInfo = cm.getAllNetworkInfo();
				if (netInfo != null) {
					for (NetworkInfo ni : netInfo) {
						if (ni.getState() == NetworkInfo.State.CONNECTED) {

							return true;
						}
					}
				}
			}
		} catch (Exception ex) {

		}
		return false;
	}



	/**
	 * Builds a full-screen exit prompt. Its layoutContainer is a local view inside the dialog and
	 * not the activity field of the same name.
	 */
	private void launchAlertDidalog() {

		final Dialog exit_dialog = new Dialog(GifMainActivity.this, android.R.style.Theme_Black_NoTitleBar);
		exit_dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
		exit_dialog.setContentView(R.layout.pic_reset_dialog);

		LinearLayout layoutContainer = (LinearLayout) exit_dialog.findViewById(R.id.layoutContainer_dialog);

		View bottomline = exit_dialog.findViewById(R.id.bottomline);
		TextView exit_no = (TextView) exit_dialog.findViewById(R.id.pic_dialog_no);
		TextView exit_yes = (TextView) exit_dialog.findViewById(R.id.pic_reset_confirm);
		TextView exit_text = (TextView) exit_dialog.findViewById(R.id.pic_reset_txt);
		TextView exit_no_interst = (TextView) exit_dialog.findViewById(R.id.pic_dialog_yes);

		exit_text.setText("Would you like to try more?");
		exit_yes.setText("Thanks for using this app");
		exit_no_interst.setText("No");
		exit_no.setText("Yes");

		// The view held in exit_no is labelled "Yes": it closes the dialog, opens a store search
		// and finishes the activity. exit_no_interst, labelled "No", only closes and finishes.
		// exit_yes gets text but no listener.
		exit_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exit_dialog.cancel();
				actionView("market://search?q=pub:Example Apps");
				GifMainActivity.this.finish();
			}
		});

		exit_no_interst.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				exit_dialog.cancel();
				GifMainActivity.this.finish();
			}
		});
		exit_dialog.show();
		// Tapping outside the dialog cancels it without finishing the activity.
		exit_dialog.setCanceledOnTouchOutside(true);
	}


	/**
	 * Binds an app-install native ad to the dialog layout. Each view must be registered on adView
	 * before setNativeAd so the SDK can track clicks on it.
	 */
	private void populateAppInstallAdView_dialog(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
		VideoController vc = nativeAppInstallAd.getVideoController();

		vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
			@Override
			public void onVideoEnd() {
				super.onVideoEnd();
			}
		});

		adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline_dialog));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The media view takes a fixed fraction of screen height: a 1920-pixel display gives 1920
		// / 3.5 = 548 after truncation.
		params.height = (int) (display.getHeight() / (3.5f));
		final MediaView mv = (MediaView) adView.findViewById(R.id.popup_appinstall_image_dialog);
		mv.setLayoutParams(params);
		adView.setMediaView(mv);

		adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body_dialog));
		adView.setCallToActionView(adView.findViewById(R.id.popup_appinstall_call_to_action_dialog));
		adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon_dialog));

		((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
		adView.getCallToActionView().setVisibility(View.VISIBLE);
		((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
		((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

		adView.setNativeAd(nativeAppInstallAd);
	}


	/**
	 * Requests one unified native ad. On success it stores the ad and reveals the pulsing popup
	 * button. A failed load calls this method again at once, starting a new request.
	 */
	private void refreshAdPopUp() {

		AdLoader.Builder builder = new AdLoader.Builder(context, ADMOB_AD_UNIT_ID);

		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
				Bitmap bmp = null;
				isNativeInstall = true;
				try {
					// Icon handling: with no icon the bundled ad drawable is used; an icon with a
					// null drawable leaves bmp null, which clears the image; a drawable that is
					// not a BitmapDrawable throws on the cast and falls back to the bundled
					// drawable.
					if (unifiedNativeAd.getIcon() != null) {
						if (unifiedNativeAd.getIcon().getDrawable() != null)
							bmp = ((BitmapDrawable) unifiedNativeAd.getIcon().getDrawable()).getBitmap();
					} else {
						bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_ads);
					}
				} catch (Exception e) {
					bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_ads);

				}
				popUpImageView.setImageBitmap(bmp);
				adviewNative = unifiedNativeAd;
				requestPopup.setVisibility(View.VISIBLE);
				requestPopup.setEnabled(true);
				// Uses the infinite scale animation set up in initNativeAdvanced.
				requestPopup.startAnimation(animation);

			}
		});

		// Video ads start muted.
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
	 * Binds a content native ad to the dialog layout, hiding the logo when the ad has none and
	 * showing only the first image.
	 */
	private void showNativeContentAd_dialog(NativeContentAd nativeContentAd, NativeContentAdView adView) {

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Uses the height field captured in onCreate, so 1920 pixels gives an image height of 548.
		params.height = (int) (height / (3.5f));

		adView.findViewById(R.id.contentAdsImage_dialog).setLayoutParams(params);
		adView.setHeadlineView(adView.findViewById(R.id.contentAdsTitle_dialog));
		adView.setBodyView(adView.findViewById(R.id.contentAdsBody_dialog));
		adView.setImageView(adView.findViewById(R.id.contentAdsImage_dialog));
		adView.setCallToActionView(adView.findViewById(R.id.contentAction_dialog));
		adView.setLogoView(adView.findViewById(R.id.contentAdsLogo_dialog));

		((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
		adView.getCallToActionView().setVisibility(View.VISIBLE);
		((Button) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

		((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

		NativeAd.Image logoImage = nativeContentAd.getLogo();

		if (logoImage == null) {
			adView.getLogoView().setVisibility(View.GONE);
		} else {
			((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());

			adView.getLogoView().setVisibility(View.VISIBLE);
		}

		if (nativeContentAd.getImages().size() > 0) {
			((ImageView) adView.getImageView()).setImageDrawable(nativeContentAd.getImages().get(0).getDrawable());
		}

		adView.setNativeAd(nativeContentAd);

	}

	/**
	 * Finds the media store row whose DATA column equals path and deletes it through its content
	 * URI. If no row matches, it deletes the file itself and asks the media scanner to rescan that
	 * path. The cursor is closed in both branches.
	 */
	public void deleteFromGallery(String path) {

		String[] projection = { MediaStore.Images.Media._ID };

		String[] selectionA = { path };

		Uri queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

		ContentResolver dr = getContentResolver();

		Cursor c = dr.query(queryUri, projection, MediaStore.Images.Media.DATA + " = ?", selectionA, null);

		if (c != null && c.moveToFirst()) {
			long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));

			Uri deleteUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);

			dr.delete(deleteUri, null, null);
			c.close();
		} else {
			if (c != null) c.close();

			File fileToDelete = new File(path);
			fileToDelete.delete();

			refreshGallery(path);

		}

	}

	/**
	 * Children are removed before the directory, because File.delete only removes an empty
	 * directory. Each removed path is also passed to deleteFromGallery so the media store drops
	 * it. A null argument does nothing.
	 */
	void deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory != null) {
			if (fileOrDirectory.isDirectory()) {

				for (File child : fileOrDirectory.listFiles()) {
					deleteRecursive(child);
					deleteFromGallery(child.getPath());
				}
			}

			fileOrDirectory.delete();
			deleteFromGallery(fileOrDirectory.getPath());

		}
	}

	/**
	 * Dispatches the screen's buttons by view id. Store links go through actionView, so they do
	 * nothing offline except show a toast.
	 */
	@Override
	public void onClick(View v) {
		String url;
		switch (v.getId()) {

		case R.id.btnMore:
			url = "market://search?q=pub:Jane+Doe";
			actionView(url);
			break;

		case R.id.btnFree:
			url = "market://search?q=pub:Example Apps";
			actionView(url);
			break;

		// With no break here, btnOk opens the store search and then continues into the btnExit
		// case, which finishes the activity.
		case R.id.btnOk:
			url = "market://search?q=pub:Example Apps";
			actionView(url);
		case R.id.btnExit:
			finish();
			break;

		// Opens the next screen; this activity stays on the back stack.
		case R.id.start:
			Intent intent = new Intent(GifMainActivity.this, GifSecondActivity.class);
			startActivity(intent);
			
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title must be removed before setContentView, or requestWindowFeature throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main_activity);
		context = this;
		display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		// The start buttons are pushed down by a fifth of the screen: a 1920-pixel height gives
		// 384 pixels of top padding.
		int padding = height / 5;

		more = (Button) findViewById(R.id.btnMore);
		free = (Button) findViewById(R.id.btnFree);
		start_btn = (Button) findViewById(R.id.start);

		more.setOnClickListener(this);
		free.setOnClickListener(this);
		start_btn.setOnClickListener(this);
		// When this activity is not the first in its task, for example when launched again on top
		// of an existing task, this instance closes at once. The button listeners are already set,
		// but the rest of setup is skipped.
		if (!isTaskRoot()) {
			finish();
			return;
		}

		LinearLayout startbuttonlayout = (LinearLayout) findViewById(R.id.startbuttonlayout);
		startbuttonlayout.setPadding(0, padding, 0, 0);
		webView = (WebView) findViewById(R.id.webView);

		// Temp folders left by earlier runs are emptied and removed on every launch of the root
		// instance.
		File tempVideoDir = new File(Environment.getExternalStorageDirectory() + "/ImagesToGif/tempV");
		if (tempVideoDir.exists() && tempVideoDir.isDirectory()) {
			deleteRecursive(tempVideoDir);
		}

		File tempDir = new File(Environment.getExternalStorageDirectory() + "/ImagesToGif/temp");
		if (tempDir.exists() && tempDir.isDirectory()) {
			deleteRecursive(tempDir);
		}

		try {
			if (isConnectedToInternet()) {

				ViewGroup.LayoutParams params = webView.getLayoutParams();

				// The banner is 66% as tall as the screen is wide: a 1080-pixel width gives 1080 *
				// 66 / 100 = 712 pixels.
				params.height = (width * 66 / 100);

				webView.setLayoutParams(params);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setLoadWithOverviewMode(true);
				webView.getSettings().setUseWideViewPort(true);

				webView.loadUrl(URL1);

				webView.setBackgroundColor(Color.TRANSPARENT);
				webView.setVisibility(View.VISIBLE);
				webView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, final String url1) {
						String id = url1.replace("market://details?id=", "");
						webView.loadUrl(URL1);
						actionView("market://details?id=" + id);
						return true;
					}
				});
			} else {
				webView.setVisibility(View.GONE);
			}
		} catch (Exception e) {

		}

		// These two views must be assigned before initNativeAdvanced, which hides layoutContainer
		// and later shows requestPopup.
		requestPopup = (LinearLayout) findViewById(R.id.popupButton);
		layoutContainer = (LinearLayout) findViewById(R.id.layoutContainer);
		if (isConnectedToInternet()) {
			initNativeAdvanced();
		}

		requestPopup.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Stops the pulse and hides and disables the button so it cannot be tapped again
				// until the next ad load turns it back on.
				animation.cancel();
				animation.reset();
				requestPopup.clearAnimation();
				requestPopup.setVisibility(View.INVISIBLE);
				requestPopup.setEnabled(false);
				layoutContainer.setVisibility(View.VISIBLE);
				IsNativeAdVisible = true;

				// layoutContainer was just made visible, so this inflates the stored ad only once
				// an ad has loaded. It replaces any earlier ad view.
				if (layoutContainer.getVisibility() == View.VISIBLE && isNativeInstall) {
					UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
					populateUnifiedNativeAdView(adviewNative, adView);
					layoutContainer.removeAllViews();
					layoutContainer.addView(adView);
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first press counts; key repeats go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// Back closes an open native ad instead of leaving the screen
			if (layoutContainer.getVisibility() == View.VISIBLE) {
				if (isConnectedToInternet()) {
					// A new ad is requested before the expanded one is removed. Offline, the open
					// ad is left alone and the default back handling runs.
					refreshAdPopUp();
					layoutContainer.removeAllViews();
					layoutContainer.setVisibility(View.GONE);
					IsNativeAdVisible = false;
					return false;
				}

			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Fills the unified ad layout, showing the video when the ad has one and the first image
	 * otherwise. The close button clears the container and requests the next ad.
	 */
	public void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
		VideoController vController = nativeAd.getVideoController();
		vController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
			@Override
			public void onVideoEnd() {

				super.onVideoEnd();
			}
		});

		boolean statusVideo = vController.hasVideoContent();

		// This local height shadows the field and comes from display metrics: 1920 pixels gives
		// 640 for the media or image view.
		int maxHeightImage = context.getResources().getDisplayMetrics().heightPixels;
		int height = (int) (maxHeightImage / 3.0f);

		MediaView mediaView = (MediaView) adView.findViewById(R.id.popup_appinstall_image);
		ViewGroup.LayoutParams mediaViewParam = mediaView.getLayoutParams();
		mediaViewParam.height = height;
		ImageView contentImage = (ImageView) adView.findViewById(R.id.popup_content_image);
		ViewGroup.LayoutParams imageParam = contentImage.getLayoutParams();
		imageParam.height = height;

		// Show either the video or the first image, hiding the other view
		if (statusVideo) {
			mediaView.setLayoutParams(mediaViewParam);
			adView.setMediaView(mediaView);
			contentImage.setVisibility(View.GONE);
		} else {
			contentImage.setLayoutParams(imageParam);
			adView.setImageView(contentImage);
			mediaView.setVisibility(View.GONE);

			List<NativeAd.Image> images = nativeAd.getImages();
			if (images.size() > 0) {
				contentImage.setImageDrawable(images.get(0).getDrawable());
			}
		}
		adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline));
		adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body));
		adView.setCallToActionView(adView.findViewById(R.id.popup_appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon));

		// Closing from inside the ad mirrors the back key: clear the container, mark the ad
		// hidden, load the next one.
		adView.findViewById(R.id.close_ad_popup).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				layoutContainer.removeAllViews();
				layoutContainer.setVisibility(View.GONE);
				IsNativeAdVisible = false;

				refreshAdPopUp();

			}
		});

		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAd.getBody());
		((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		// A missing icon hides the icon view, so no empty space is left for it.
		if (nativeAd.getIcon() == null) {
			adView.getIconView().setVisibility(View.GONE);
		} else {
			((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
			adView.getIconView().setVisibility(View.VISIBLE);
		}

		adView.setNativeAd(nativeAd);

	}



	/**
	 * Broadcasts a media scan request for path so the media store picks up the file's current
	 * state, such as its removal. Failures are only printed.
	 */
	public void refreshGallery(String path) {
		try {
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri file_path = Uri.fromFile(new File(path));
			intent.setData(file_path);
			sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
