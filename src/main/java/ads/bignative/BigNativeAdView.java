/*
 * Builds a large native ad from the static settings in AdManager and puts it into the given
 * container, all inside the constructor. It inflates the layout and splits the comma-separated
 * banner and icon URL lists. It picks one random entry from each and loads it with Glide over a
 * placeholder. It then fills the description and call-to-install texts and wires the banner and
 * the call-to-install button to the same click handling. The container is made visible first and
 * hidden again when a URL list yields no entries.
 */
package ads.bignative;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import ads.AdManager;

import com.evnoto.customnavigationbar.R;

import java.util.Random;

import com.bumptech.glide.Glide;

import adhandler.AdClickHandler;
import adclick.AdClickData;

public class BigNativeAdView {

    /**
     * Entries of AdManager.bannerUrlList split on commas; one index into it is drawn at random
     * below.
     */
    public String[] bannerUrls;
    public String[] iconUrls;

    public BigNativeAdView(Context context, ViewGroup container) {
        // When ads are switched off (adsEnabled is 0) the container is left untouched, neither
        // shown nor filled.
        if (AdManager.adsEnabled == 0) return;
        container.setVisibility(View.VISIBLE);
        // Inflated without a parent; it is attached to the container only after every image, text
        // and listener is set.
        View adViewRecent = LayoutInflater.from(context).inflate(R.layout.qureka_big_native, null);

        bannerUrls = AdManager.bannerUrlList.split(",");
        if (bannerUrls == null || bannerUrls.length == 0) {
            container.setVisibility(View.GONE);
            return;
        }
        iconUrls = AdManager.iconUrlList.split(",");
        if (iconUrls == null || iconUrls.length == 0) {
            container.setVisibility(View.GONE);
            return;
        }
        Random rn = new Random();
        // nextInt(length) gives 0..length-1, so a list of three URLs yields index 0, 1 or 2 with
        // equal chance. Icon and banner are drawn independently, so they need not come from the
        // same position in their lists.
        int randomAppIconInt = rn.nextInt(iconUrls.length);
        Log.e("BigNativeQureka", "randomAppIconInt: " + randomAppIconInt);
        Glide.with(context).load(iconUrls[randomAppIconInt]).placeholder(R.drawable.qureka_icon_placeholder).into((ImageView) adViewRecent.findViewById(R.id.ad_app_icon));

        rn = new Random();
        int randomBannerInt = rn.nextInt(bannerUrls.length);
        Log.e("BigNativeQureka", "randomBannerInt: " + randomBannerInt);
        Glide.with(context).load(bannerUrls[randomBannerInt]).placeholder(R.drawable.qureka_banner_placeholder).into((ImageView) adViewRecent.findViewById(R.id.adMediaBanner));

        ((TextView) adViewRecent.findViewById(R.id.adDescription)).setText(AdManager.description);

        final View adView = adViewRecent;
        // Limit the description to as many lines as fit into its laid-out height
        adViewRecent.findViewById(R.id.adDescription).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                TextView mainTextView = adView.findViewById(R.id.adDescription);
                // Integer division drops any partial line, so a 100 px view with 24 px lines
                // allows 4 lines. The listener stays registered, so this is recomputed on every
                // layout pass; setting an unchanged limit would ask for yet another pass.
                int linesPerHeight = mainTextView.getHeight() / mainTextView.getLineHeight();
                if (mainTextView.getMaxLines() != linesPerHeight) {
                    mainTextView.setMaxLines(linesPerHeight);
                }
            }
        });

        ((TextView) adViewRecent.findViewById(R.id.ad_call_to_install)).setText(AdManager.callToInstall);

        // Both clickable views read AdManager's clickUrl and packageName at click time, not at
        // construction, so later changes to those fields reach an ad already on screen.
        adViewRecent.findViewById(R.id.adMediaBanner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickData adClickData = new AdClickData();
                adClickData.clickUrl = AdManager.clickUrl;
                adClickData.packageName = AdManager.packageName;
                AdClickHandler.handle(context, adClickData);
            }
        });

        adViewRecent.findViewById(R.id.ad_call_to_install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickData adClickData = new AdClickData();
                adClickData.clickUrl = AdManager.clickUrl;
                adClickData.packageName = AdManager.packageName;
                AdClickHandler.handle(context, adClickData);
            }
        });

        // Clearing first leaves the container holding only this ad, even when it is filled again.
        container.removeAllViews();
        container.addView(adViewRecent);
    }

}
