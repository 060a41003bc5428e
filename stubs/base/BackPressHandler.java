package base;

/**
 * Stand-in for the ad service's back-press ad, which the editors call before they close: no ad is
 * shown here.
 */
public class BackPressHandler {
    public static void handleBackPress() {
    }
}
