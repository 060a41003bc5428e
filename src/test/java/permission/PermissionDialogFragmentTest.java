/*
 * answer builds a fresh style list, taps its visualizer tile, checks the permission dialog's title
 * and the request for permissions, and feeds back one result for RECORD_AUDIO. It leaves the
 * screen in the list field, so each test must call it before looking at what was started. A grant
 * opens the visualizer editor, a refusal opens nothing, and in both cases the dialog ends up
 * closed.
 */
package permission;

import static com.evnoto.customnavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Color_NavBarCustomNavigationList;
import com.evnoto.customnavigationbar.Custom_Navigation_List.Music_Visualizer.Color_NavBarMusicMainActivity;
import com.evnoto.customnavigationbar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The visualizer tile of the style list asks for the microphone through the dialog. */
@RunWith(RobolectricTestRunner.class)
public class PermissionDialogFragmentTest {
    private Color_NavBarCustomNavigationList list;

    private void answer(int result) {
        list = Robolectric.buildActivity(Color_NavBarCustomNavigationList.class).setup().get();
        list.findViewById(R.id.dmusicviz).performClick();
        idle();
        assertEquals("App Need You to Grant All the Permission.",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        Intent request = shadowOf(list).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        // The result is shaped the way the platform returns a permission request: the names that
        // were asked for and one result per name, here only RECORD_AUDIO.
        Intent results = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{android.Manifest.permission.RECORD_AUDIO})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result});
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, results);
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void grantedOpensTheVisualizerEditor() {
        answer(PackageManager.PERMISSION_GRANTED);
        // The permission request's own started activity was already taken inside answer, so the
        // next started activity is the one the grant opened.
        assertEquals(Color_NavBarMusicMainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedOpensNothing() {
        answer(PackageManager.PERMISSION_DENIED);
        // A refusal leaves no activity started after the permission request.
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
