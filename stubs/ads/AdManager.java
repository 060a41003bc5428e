package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import ads.bignative.BigNativeAdView;

/**
 * Stand-in for the ad service, which is not rebuilt here: it shows no network ad. A native-ad
 * request fills the container with the in-house BigNativeAdView, whose settings below keep ads off
 * by default since no ad server answers; an interstitial shows nothing and reports itself closed at
 * once.
 */
public class AdManager {
    public static final String smallNative = "small_native";

    // The in-house ad's settings, as the ad server would hand them over; ads are off by default.
    public static int adsEnabled = 0;
    public static String bannerUrlList = "";
    public static String iconUrlList = "";
    public static String description = "";
    public static String callToInstall = "";
    public static String clickUrl = "";
    public static String packageName = "";

    public interface AdListener {
        void onAdClosed();
    }

    public Context context;

    public AdManager(Context context) {
        this.context = context;
    }

    public static AdManager from(Context context) {
        return new AdManager(context);
    }

    public void showNativeAd(ViewGroup container, String adUnitId, String placement) {
        new BigNativeAdView(context, container);
    }

    public void showInterstitial(Activity activity, AdListener listener) {
        listener.onAdClosed();
    }
}
