/*
 * Wraps the TapTargetView library so screens can show a turn-on hint. show() copies every field of
 * a TapTargetOptions into the library's builder and shows the hint over the activity. When the
 * highlighted target is tapped, the library's view is wrapped in a new TapTarget and handed to the
 * caller's listener. The listener then calls dismiss() on that wrapper.
 */
package taptarget;

import android.app.Activity;

import com.getkeepsafe.taptargetview.TapTargetView;

/**
 * A turn-on hint shown over a screen's toggle by the TapTargetView library. Tapping the
 * highlighted toggle tells the listener, which dismisses the hint.
 */
public class TapTarget {
    public interface TapTargetListener {
        void onTargetClick(TapTarget target);
    }

    public TapTargetView view;

    public TapTarget(TapTargetView view) {
        this.view = view;
    }

    public static void show(Activity activity, TapTargetOptions options, final TapTargetListener listener) {
        // The library's class has the same simple name as this one, so it must be written with its
        // full name here.
        com.getkeepsafe.taptargetview.TapTarget target = com.getkeepsafe.taptargetview.TapTarget
                .forView(options.target, options.title, options.description)
                .outerCircleColor(options.outerCircleColor)
                .outerCircleAlpha(options.outerCircleAlpha)
                .targetCircleColor(options.targetCircleColor)
                .titleTextSize(options.titleTextSize)
                .titleTextColor(options.titleTextColor)
                .descriptionTextSize(options.descriptionTextSize)
                .descriptionTextColor(options.descriptionTextColor)
                .titleTypeface(options.titleTypeface)
                .dimColor(options.dimColor)
                .cancelable(options.cancelable)
                .tintTarget(options.tintTarget)
                .drawShadow(options.drawShadow)
                .transparentTarget(options.transparentTarget)
                .targetRadius(options.targetRadius);
        // Only onTargetClick is overridden, so other library events keep the library's default
        // handling.
        TapTargetView.showFor(activity, target, new TapTargetView.Listener() {
            @Override
            public void onTargetClick(TapTargetView view) {
                // A new wrapper is made on each tap; it holds only the library's view.
                listener.onTargetClick(new TapTarget(view));
            }
        });
    }

    public void dismiss(boolean tappedTarget) {
        // The flag is passed to the library as it stands, telling it whether the hint is closing
        // because its target was tapped.
        view.dismiss(tappedTarget);
    }
}
