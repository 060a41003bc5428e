/*
 * Runs screens under Robolectric to check the in-house ad. With ads off, the container is hidden
 * and empty. With ads on, the ad shows its texts, and a tap opens the click URL in a new task.
 * Without a click URL, a tap opens the store page of the package instead.
 */
package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Battery_on_Navigation.Color_NavBarBatteryOnNavigation;
import com.evnoto.customnavigationbar.MainActivity;
import com.evnoto.customnavigationbar.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * AdManager's fields are static and outlive a single test, so adsEnabled and clickUrl are
     * reset after each test.
     */
    @After
    public void adsOffAgain() {
        AdManager.adsEnabled = 0;
        AdManager.clickUrl = "";
    }

    private static ViewGroup adOn(MainActivity screen) {
        return screen.findViewById(R.id.small_native_container);
    }

    @Test
    public void aScreenOpensWithItsAdContainerAndNoAd() {
        // No ad field is set, so the screen opens with ads off.
        ViewGroup container = adOn(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void theInHouseAdShowsItsTextsAndATapOpensItsClickUrl() {
        AdManager.adsEnabled = 1;
        // Asset file URIs let the icon and banner load from the app's own assets.
        AdManager.iconUrlList = "file:///android_asset/navbar_images/image_1.png,file:///android_asset/navbar_images/image_2.png";
        AdManager.bannerUrlList = AdManager.iconUrlList;
        AdManager.description = "Play the quiz";
        AdManager.callToInstall = "Install";
        AdManager.clickUrl = "https://example.com/quiz";
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup container = adOn(screen);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("Play the quiz", ((TextView) container.findViewById(R.id.adDescription)).getText().toString());
        assertEquals("Install", ((TextView) container.findViewById(R.id.ad_call_to_install)).getText().toString());

        // Robolectric records the started activity instead of launching it, so the test can read
        // the intent back.
        container.findViewById(R.id.adMediaBanner).performClick();
        Intent browser = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/quiz", browser.getDataString());
        // The intent must carry FLAG_ACTIVITY_NEW_TASK, as AdClickHandler adds it for contexts
        // that may not be activities.
        assertTrue((browser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void withoutAClickUrlTheButtonOpensTheStorePage() {
        AdManager.adsEnabled = 1;
        // clickUrl is not set here; the test relies on it being empty, as adsOffAgain leaves it,
        // so the store page is expected.
        AdManager.packageName = "com.example.quiz";
        // A second screen is used, so the ad is checked beyond MainActivity.
        Color_NavBarBatteryOnNavigation screen = Robolectric.buildActivity(Color_NavBarBatteryOnNavigation.class).setup().get();
        screen.findViewById(R.id.ad_call_to_install).performClick();
        assertEquals("market://details?id=com.example.quiz", shadowOf(screen.getApplication()).getNextStartedActivity().getDataString());
    }
}
