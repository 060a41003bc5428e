package com.evnoto.customnavigationbar;

import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVisualizer;

/**
 * The host's Visualizer as a device has it: Robolectric leaves the capture-size range, the
 * capture rate and the starting capture size unset (null and 0); devices start at the largest
 * size, 1024.
 */
@Implements(Visualizer.class)
public class DeviceVisualizerShadow extends ShadowVisualizer {
    public DeviceVisualizerShadow() {
        native_setCaptureSize(1024);
    }

    @Implementation
    protected static int[] getCaptureSizeRange() {
        return new int[]{128, 1024};
    }

    @Implementation
    protected static int getMaxCaptureRate() {
        return 20000;
    }
}
