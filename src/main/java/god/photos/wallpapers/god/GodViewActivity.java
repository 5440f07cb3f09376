/*
 * Shows one image, whose address comes from the launching intent's "url" extra, and lets the user
 * save it to external storage or share it. onCreate loads the image with Glide and hides the
 * spinner whether the load succeeds or fails. It then points the download and share controls at
 * saveImage and starts three Facebook ad requests. saveImage downloads into a folder named after
 * the app, using a timestamped file name. Its success callback either reports the folder or opens
 * a share chooser through a FileProvider URI. The ad fields are created by the load methods called
 * from onCreate and released in onDestroy.
 */
package god.photos.wallpapers.god;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.startapp.android.publish.adsCommon.StartAppAd;

import god.photos.wallpapers.sumedh.mudgalkar.krishna.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GodViewActivity extends BaseActivity {
    String imageUrl;
    TextView downloadButton, shareButton;
    LinearLayout shareLayout;
    /**
     * Assigned only when a native ad finishes loading, inside populateNativeAd; nativeAdContainer
     * below follows the same rule.
     */
    private LinearLayout nativeAdView;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private com.facebook.ads.AdView bannerAd;
    private com.facebook.ads.NativeAd nativeAd;

    private NativeAdLayout nativeAdContainer;
    /**
     * True only during the two seconds after a first back press; a second press inside that window
     * leaves the screen.
     */
    boolean backPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.god_view_activity);
        // Read once and reused by every save and share action below.
        imageUrl = getIntent().getStringExtra("url");
        final ImageView imageView = findViewById(R.id.image_preview);

        downloadButton = findViewById(R.id.down);
        shareButton = findViewById(R.id.share);
        shareLayout = findViewById(R.id.ll);
        final ProgressBar progressBar = findViewById(R.id.progress);
        // The permission request is asynchronous, so onCreate carries on and the buttons work
        // before the user has answered.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
        // Both callbacks return false, so Glide still does its own handling (showing the image or
        // its failure state) after the spinner is hidden.
        Glide.with(GodViewActivity.this).load(imageUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(imageView);

        // The "d" tag selects the download-message branch in saveImage's success callback.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(GodViewActivity.this, "Download Start...", Toast.LENGTH_SHORT).show();
                saveImage(imageUrl, "d");
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(GodViewActivity.this, "Share Processing Start...", Toast.LENGTH_SHORT).show();
                saveImage(imageUrl, "s");
            }

        });

        // Tapping the share layout does the same as the share button: both run the "s" path.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(GodViewActivity.this, "Share Processing Start...", Toast.LENGTH_SHORT).show();
                saveImage(imageUrl, "s");
            }

        });
        // These calls create the three ad objects that onDestroy later destroys.
        loadInterstitialAd();
        loadBannerAd();
        loadNativeAd();

    }


    @Override
    public void onBackPressed() {
        if (backPressed) {
            super.onBackPressed();
        } else {
            backPressed = true;
            Toast.makeText(this, "Please press back again to exists!", Toast.LENGTH_LONG).show();
            new Handler().postDelayed(
                    new Runnable() {

                        public void run() {
                            backPressed = false;
                        }

                    },
                    2000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Each destroy call needs its ad object, so the three load methods must have run in
        // onCreate.
        bannerAd.destroy();
        interstitialAd.destroy();
        nativeAd.destroy();
        super.onDestroy();
    }

    /**
     * Downloads the image and then acts on action: "d" shows the folder name, "s" shares the saved
     * file, and any other value only logs the path.
     */
    public void saveImage(String imageUrl, final String action) {
        // The target folder is the external storage root plus the app name; mkdirs also creates
        // any missing parent folders.
        final File myDir = new File(Environment.getExternalStorageDirectory(), getApplicationContext().getString(R.string.app_name));
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        // The name comes from the current epoch milliseconds, so a click at 1700000000000 ms
        // writes "1700000000000.jpeg".
        final String fileName = System.currentTimeMillis() + ".jpeg";

        // The start, wait, retry and progress listeners do nothing; only the result listener acts.
        // myDir and fileName are final so the anonymous callbacks can capture them.
        DownloadTask.create(imageUrl, myDir.getAbsolutePath(), fileName).prepare()
                .setOnStartListener(new OnStartListener() {
                    @Override
                    public void onStart() {

                    }

                })
                .setOnWaitListener(new OnWaitListener() {
                    @Override
                    public void onWait() {

                    }
                })
                .setOnRetryListener(new OnRetryListener() {

                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(DownloadProgress progress) {
                    }
                })
                .setOnResultListener(new OnResultListener() {
                    @Override
                    public void onSuccess() {
                        // Rebuilds the same path the task was given, from the same folder and file
                        // name.
                        File imgFile = new File(myDir.getAbsolutePath() + "/" + fileName);
                        BitmapFactory.decodeFile(imgFile.getPath());
                        // The interstitial is scheduled only when isAppInForeground finds a task
                        // belonging to this package.
                        if (isAppInForeground(getApplicationContext())) {
                            showInterstitialAd();
                        }
                        if (action.equals("d")) {
                            Toast.makeText(getApplicationContext(), "Download Folder "+getString(R.string.app_name), Toast.LENGTH_SHORT).show();
                        } else if (action.equals("s")) {
                            // The authority must match a FileProvider declared under the package
                            // name plus ".fileprovider", or getUriForFile throws
                            // IllegalArgumentException.
                            Uri imageUri = FileProvider.getUriForFile(GodViewActivity.this, getPackageName() + ".fileprovider", new File(myDir, fileName));
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            // The read grant lets the receiving app open the content URI without
                            // holding a storage permission itself.
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.setType("image/jpeg");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            startActivity(Intent.createChooser(shareIntent, "Share Image"));
                            Toast.makeText(getApplicationContext(), "Share", Toast.LENGTH_SHORT).show();
                        } else {

                            Log.d("my", String.valueOf(myDir) + fileName);
                        }
                    }

                    @Override
                    public void onFailure(DownloadError error) {

                        // Any download error gives only a generic toast, and the action is not
                        // carried out.
                        Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
                    }


                });
    }
    /**
     * Builds a 50dp-high banner and adds it to its container before requesting it; the listener
     * callbacks are all empty.
     */
    private void loadBannerAd() {

        bannerAd = new com.facebook.ads.AdView(this, getString(R.string.banner_placement),
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
            }
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
            }
            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }
            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        });
        bannerAd.loadAd();
    }

    /**
     * The interstitial is requested at startup so that it can be ready when showInterstitialAd
     * fires after a successful save.
     */
    private void loadInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.interstitial_placement));
        interstitialAd.loadAd();
    }

    /**
     * After an 8000 ms delay, this always asks StartApp to show an ad. It then shows the Facebook
     * interstitial too, but only if that ad has loaded and has not been invalidated, so both ads
     * can appear.
     */
    private void showInterstitialAd() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StartAppAd.showAd(getApplicationContext());
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    if (interstitialAd.isAdInvalidated()) {
                        return;
                    }
                    interstitialAd.show();
                }
            }
        }, 8000);
    }

    private void loadNativeAd() {
        nativeAd = new com.facebook.ads.NativeAd(this, getString(R.string.native_placement));
        nativeAd.setAdListener(new com.facebook.ads.NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Ignores callbacks for any ad object other than the one currently held in the
                // field.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }

                populateNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Calls unregisterView first so any earlier binding is dropped before new views are
     * registered. The layout is inflated with attachToRoot false and then added explicitly.
     */
    private void populateNativeAd(com.facebook.ads.NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.list_item_fbads, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The ad-options view is tied to this ad and container. It replaces anything already in
        // the choices container, at index 0.
        com.facebook.ads.AdOptionsView adChoicesView = new com.facebook.ads.AdOptionsView(this, nativeAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adChoicesView, 0);
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE hides the call-to-action but keeps its space in the layout, so the rest of the
        // row does not shift.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action respond to clicks; the body text, icon and media
        // are left out of this list.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Walks every running task (the limit is Integer.MAX_VALUE) and returns true as soon as a
     * task's base activity belongs to this package, comparing names without regard to case. It
     * checks only that such a task exists, not that it is on top.
     */
    public boolean isAppInForeground(Context context) {
        List<ActivityManager.RunningTaskInfo> task = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(Integer.MAX_VALUE);
        for (ActivityManager.RunningTaskInfo info : task) {
            if (context.getPackageName().equalsIgnoreCase(info.baseActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
