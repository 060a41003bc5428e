package capture;

import android.media.audiofx.Visualizer;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Music_Visualizer.Color_NavBarMusicService;
import com.evnoto.customnavigationbar.Custom_Navigation_List.Music_Visualizer.Color_NavBarMusicVisualizer;

/**
 * Hands each waveform that the visualizer bar's service captures to its overlay view, in the
 * service's current style and colour, and has the view redraw.
 */
public class WaveformCaptureListener implements Visualizer.OnDataCaptureListener {
    public Color_NavBarMusicService service;

    public WaveformCaptureListener(Color_NavBarMusicService service) {
        this.service = service;
    }

    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
        Color_NavBarMusicVisualizer view = service.mVisualizerView;
        // The overlay is not there while drawing over other apps is not allowed.
        if (view == null) return;
        view.drawMode = service.styleMode;
        view.paint.setColor(service.colorValue);
        view.waveform = waveform;
        view.invalidate();
    }

    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
    }
}
