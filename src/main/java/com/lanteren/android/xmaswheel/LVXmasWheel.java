/*
 * Runs a wish-list wheel screen whose windows show the products the user picked for the current
 * campaign. The picks live in one SelectedProductsAdapter that is restored from SharedPreferences
 * in onCreate and handed to the product list fragment through getAdapter. Every add or remove in
 * the adapter calls back productsChanged, which redraws the wheel windows, toggles the bottom bar
 * and writes the adapter JSON back under a per-campaign key. Sharing is a chain: the share button
 * shows the share layout, shareActions snapshots the screen and writes it to a file in the
 * background, and then shareImage picks the network from the tapped view's id.
 */
package com.lanteren.android.xmaswheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.fenbenor.utils.DeviceInfoHelper;
import com.fenbenor.utils.MediaStoreHelper;
import com.fenbenor.utils.NetworkHelper;
import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseActivity;
import com.lanteren.android.helper.LVAlertPopUpHelper;
import com.lanteren.android.helper.LVDataManager;
import com.lanteren.android.helper.LVShareHelper;
import com.lanteren.android.webservices.data.Campaign;
import com.lanteren.android.webservices.data.Content;
import com.lanteren.android.webservices.data.Image;
import com.lanteren.android.xmaswheel.fragment.ProductListFragment;
import com.lanteren.android.xmaswheel.view.XmasWheelView;
import com.lanteren.tealium.TealiumUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.HashMap;

/**
 * Acts both as the fragment's source of the shared adapter and as the adapter's listener, so edits
 * made in the fragment reach the wheel through productsChanged.
 */
public class LVXmasWheel extends LVBaseActivity implements ProductListFragment.FragListener, SelectedProductsAdapter.Listener {
    /**
     * Same string as the literal used to read the intent extra in onCreate; the two have to match.
     */
    public static final String CONTENT = "CONTENT";

    private View root;

    private Campaign campaign;
    private Content content;

    private XmasWheelView wheelView;
    private View title;
    private View back;

    private TextView edit;
    private SelectedProductsAdapter selectedProductsAdapter;

    private ProductListFragment productsFragment;
    private View productsFragmentView;

    private View shareLayout;
    private View share;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xmas_wheel);

        campaign = LVDataManager.getCurrentCampaign();
        // Kept only to be passed to productsFragment.setup each time the list is shown.
        content = (Content) getIntent().getSerializableExtra("CONTENT");

        root = findViewById(R.id.root);

        // The key includes the campaign id, so each campaign keeps its own selection.
        // productsChanged builds the same key and file name to write, so both places must change
        // together. campaign must be non-null here.
        String sharedPrefKey = "xmas_wheel_" + campaign.getId();
        SharedPreferences sharedPreferences = getSharedPreferences("xmas_wheel" ,MODE_PRIVATE);
        String storedAdapterJson = sharedPreferences.getString(sharedPrefKey, null);
        if (storedAdapterJson == null) {
            selectedProductsAdapter = new SelectedProductsAdapter();
        }
        else {
            selectedProductsAdapter = new SelectedProductsAdapter(storedAdapterJson);
         }
        // Registered before the first productsChanged call, so later edits from the fragment
        // redraw the wheel.
        selectedProductsAdapter.addListener(this);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        wheelView = ((XmasWheelView) findViewById(R.id.xmas_wheel_view));
        wheelView.onWheelClicked = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TealiumUtils.trackEvent("Campaign/WhishWheel", "ProductList/WhishWheel");
                showFragment();
            }
        };

        title = findViewById(R.id.title);

        share = findViewById(R.id.share);
        shareLayout = findViewById(R.id.share_layout);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TealiumUtils.trackEvent(
                        "Campaign/WhishWheel",
                        "ShareYourWhishlist/Whishwheel"
                        );

                // Only reveals the network buttons; the snapshot and sharing start later in
                // shareActions.
                shareLayout.setVisibility(View.VISIBLE);
            }
        });

        productsFragmentView = findViewById(R.id.products);

        edit = (TextView) findViewById(R.id.edit);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TealiumUtils.trackEvent("Campaign/WhishWheel", "EditProductWhishlisted/Whishwheel");
                showFragment();
            }
        });

        // onBackPressed reads this visibility to decide between closing the list and leaving the
        // screen, so the list starts hidden.
        productsFragmentView.setVisibility(View.INVISIBLE);

        productsFragment = (ProductListFragment) getSupportFragmentManager().findFragmentById(R.id.products);

        // After 1 s the instructions fade over 3.5 s and are then set to GONE, which removes them
        // from layout as well as from view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.wheel_instructions)
                        .animate()
                        .alpha(0.0f)
                        .setDuration(3500)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                findViewById(R.id.wheel_instructions).setVisibility(View.GONE);
                            }
                        });
            }
        }, 1000);

        // Draws the restored picks into the windows and sets the bottom bar. It also writes the
        // same JSON straight back to preferences.
        productsChanged();
    }

    /**
     * Resets alpha to 0 before making the view visible, so each show fades in from transparent
     * over 600 ms. setup(content) runs at animation start on every show, so the list is filled
     * again each time it opens.
     */
    private void showFragment() {
        productsFragmentView.setAlpha(0.f);
        productsFragmentView.setVisibility(View.VISIBLE);
        productsFragmentView.animate().alpha(1.f).setDuration(600).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                productsFragment.setup(content);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * The view stays VISIBLE until the slide-out ends. A back press during the animation therefore
     * calls hideFragment again instead of finishing the activity.
     */
    private void hideFragment() {
        Animation anim = AnimationUtils.loadAnimation(LVXmasWheel.this, R.anim.slide_out_left);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                productsFragmentView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        productsFragmentView.startAnimation(anim);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("Campaign", campaign);
        outState.putSerializable("Content", content);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the product list; only when it is not visible does the activity handle
        // back normally.
        if (productsFragmentView.getVisibility() == View.VISIBLE) {
            hideFragment();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public SelectedProductsAdapter getAdapter() {
        return selectedProductsAdapter;
    }

    @Override
    public void productAdded(SelectedProductsAdapter.SelectedProduct selectedProduct) {

    }

    @Override
    public void productRemoved(SelectedProductsAdapter.SelectedProduct selectedProduct) {

    }

    @Override
    public void productsChanged() {
        if (selectedProductsAdapter.getSize() > 0) {
            findViewById(R.id.bottom_bar).setVisibility(View.VISIBLE);
        }
        else {
            findViewById(R.id.bottom_bar).setVisibility(View.INVISIBLE);
        }

        // A product's stored wheel index is its window number: a pick with wheelIndex 3 is drawn
        // in window 3, and any window without a pick is cleared with null. Each call loads a fresh
        // bitmap for every filled window.
        for (int i = 0; i < wheelView.getNumberOfWindows(); ++i) {
            SelectedProductsAdapter.SelectedProduct selectedProduct = selectedProductsAdapter.getProductByWheelInd(i);
            if (selectedProduct == null) {
                wheelView.setImageAtWindow(i, null);
            }
            else {
                wheelView.setImageAtWindow(
                        i,
                        SelectedProductsAdapter.getProductBitmap(this, selectedProduct.getProduct())
                );
            }
        }


        // Store
        SharedPreferences sharedPreferences = getSharedPreferences("xmas_wheel", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Create key which include campaign id
        String sharedPrefsKey = "xmas_wheel_" + campaign.getId();
        String selectedProductsAdapterJson = selectedProductsAdapter.adapterToJson();

        editor.putString(sharedPrefsKey, selectedProductsAdapterJson);

        // commit writes synchronously on the calling thread, so the saved JSON always matches the
        // adapter after each change.
        editor.commit();
    }

    /**
     * v is the tapped share button; it is captured so onPostExecute can pass it to shareImage,
     * which picks the network from its id. The task hides controls, grabs the screen, builds the
     * text and file off the main thread, then restores the controls.
     */
    public void shareActions(final View v) {
        new AsyncTask<Void, Void, Image>() {
            Bitmap cache;
            int titleHeight;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // The share sheet, bottom bar, back button and instructions are hidden before the
                // drawing cache is read.
                shareLayout.setVisibility(View.INVISIBLE);

                findViewById(R.id.bottom_bar).setVisibility(View.INVISIBLE);
                findViewById(R.id.back).setVisibility(View.INVISIBLE);
                findViewById(R.id.wheel_instructions).setVisibility(View.GONE);
                // The cache has to be enabled before getDrawingCache returns a bitmap;
                // onPostExecute disables it again.
                root.setDrawingCacheEnabled(true);
                cache = root.getDrawingCache();
                titleHeight = title.getHeight();
            }

            @Override
            protected Image doInBackground(Void... params) {
                Image currentImage = new Image();
                currentImage.setShare_subject(getString(R.string.wheel_subject));
                // For two products the body reads: subject, a period, two breaks, the share text
                // and a break, another break, one bullet line per product, and a closing break.
                String emailStr = "";
                emailStr += getString(R.string.wheel_subject) + ".";
                emailStr += "<br/><br/>" + getString(R.string.wheel_share_text) + "<br/>";
                emailStr += "<br/>";
                // Builds an HTML bullet list of the product names for the mail body, one "&#8226;"
                // line per selected product.
                for (int i = 0; i < selectedProductsAdapter.getSize(); ++i) {
                    emailStr += "&#8226;" + selectedProductsAdapter.getProduct(i).getProduct().getName() + "<br/>";
                }
                emailStr += "<br/>";
                currentImage.setShare_text(emailStr);

                // The millisecond timestamp gives each share a new file name, and the name starts
                // with the prefix the cleanup below matches.
                String fileName = "xmaswheel_share_image_" + System.currentTimeMillis() + ".jpg";
                currentImage.setImage_url(fileName);

                File file = new File(MediaStoreHelper.getStorePath(LVXmasWheel.this, fileName));
                File dir = file.getParentFile();
                // Remove previously generated share images
                for (File f : dir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        // The match ignores case. It runs before the new file is written, so only
                        // older snapshots are deleted.
                        return filename.toLowerCase().startsWith("xmaswheel_share_image_");
                    }
                })) {
                    f.delete();
                }

                FileOutputStream out = null;

                // If the file cannot be opened, the task returns null and no share is attempted.
                // The finally block closes the stream either way, and close errors are ignored.
                try {
                    out = new FileOutputStream(file);
                    cache.compress(Bitmap.CompressFormat.PNG, 75, out);
                    // The bitmap is recycled only after compress has written it out.
                    cache.recycle();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // A null image is passed to onPostExecute, which then skips sharing.
                    return null;
                }
                finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                    }
                }

                return currentImage;
            }

            @Override
            protected void onPostExecute(Image image) {

                // Controls are restored before the null check, so the screen comes back even when
                // writing the snapshot failed.
                root.setDrawingCacheEnabled(false);

                findViewById(R.id.bottom_bar).setVisibility(View.VISIBLE);
                findViewById(R.id.back).setVisibility(View.VISIBLE);
                if (image == null) {
                    return;
                }

                shareImage(v, image);
            }
        }.execute();
    }

    private void shareImage(View v, Image image) {
        // The Image is handed over through this static field, which the LVShareHelper calls below
        // read instead of taking it as a parameter.
        LVShareHelper.currentShareObject = image;

        // Only the Google Plus, Pinterest, Weibo and WeChat branches can set this to false; it
        // then triggers the alert shown after tracking.
        boolean success = true;

        String source = null;

        switch (v.getId()) {
            case R.id.share_button_mail:
                source = "Mail";
                LVShareHelper.shareByMail(this, "text/html");
                break;

            case R.id.share_button_message:
                source = "Sms";
                if (DeviceInfoHelper.onTablet(this)) {
                    LVAlertPopUpHelper.showAlert(this, getString(R.string.share_alert_title));
                    // On tablets SMS sharing stops here with an alert. This return also skips the
                    // tracking call.
                    return;
                }

                LVShareHelper.shareByMessage(this);
                break;

            case R.id.share_button_twitter:
                source = "Twitter";
                // Without a network, the alert shows and the method returns early, skipping
                // tracking and the visibility restore at the end.
                if (!NetworkHelper.isNetworkAvailable(getApplicationContext())) {
                    LVAlertPopUpHelper.showAlertNet(this, false);
                    return;
                }

                // The flag is true only for the duration of the Twitter call and is reset right
                // after.
                LVShareHelper.shareWithPhoto = true;
                LVShareHelper.shareByTwitter(this);
                LVShareHelper.shareWithPhoto = false;
                break;

            case R.id.share_button_facebook:
                if (!NetworkHelper.isNetworkAvailable(getApplicationContext())) {
                    LVAlertPopUpHelper.showAlertNet(this, false);
                    return;
                }

                LVShareHelper.shareByFb(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                break;

            case R.id.share_button_googleplus:
                source = "GooglePlus";
                success = LVShareHelper.shareByGooglePlus(this);
                break;

            case R.id.share_button_pinterest:
                source = "Pinterest";
                success = LVShareHelper.shareByPinterest(this);
                break;

            case R.id.share_button_weibo:
                source = "Weibo";
                success = LVShareHelper.shareByWeibo(this);
                break;

            case R.id.share_button_wechat:
                source = "Wechat";
                success = LVShareHelper.shareByWechat(this);
                break;

            default:
                break;
        }

        // Every branch that reaches here, including the default, sends one share event tagged with
        // source.
        HashMap<String, String> data = new HashMap<>();
        data.put("content_id", "Campaign/" + campaign.getTitle());
        data.put("content_type", "");
        data.put("event_label", "Share");
        data.put("network", source);
        TealiumUtils.trackEvent("Campaign/WhishWheel", "Share/" + source, data);

        if (!success) {
            LVAlertPopUpHelper.showAlert(this, getString(R.string.share_app_alert_context));
        }

        // Restores the bottom bar, title and back button after a share that was not cut short.
        findViewById(R.id.bottom_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.title).setVisibility(View.VISIBLE);
        findViewById(R.id.back).setVisibility(View.VISIBLE);
    }

    /**
     * Closes the share sheet without snapshotting or sharing.
     */
    public void cancelButtonAction(View v) {
        shareLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Sends a page-view event each time the activity comes to the foreground, not only on
        // creation.
        HashMap<String, String> data = new HashMap<>();
        data.put("content_id", "Campaign/" + "Christmas2015");
        TealiumUtils.trackPage(this, "LVPass/CampaignContent/MakeYourWishList", "Campaign", data);
    }
}
