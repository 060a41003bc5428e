package permission;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Asks Android for the given permissions while it shows the title and message. It calls onGranted
 * at once when every permission is already granted, onGranted when all are granted, and onCancel
 * when one is refused or the dialog is cancelled.
 */
public class PermissionDialogFragment extends DialogFragment {
    public interface Listener {
        void onGranted();

        void onCancel();
    }

    public static final int REQUEST_PERMISSIONS = 1;

    public String title, message;
    public String[] permissions;
    public Listener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (allGranted()) {
            setShowsDialog(false);
            dismiss();
            listener.onGranted();
        } else if (savedInstanceState == null) {
            requestPermissions(permissions, REQUEST_PERMISSIONS);
        }
    }

    public boolean allGranted() {
        for (String permission : permissions) {
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message).create();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        dismiss();
        if (granted) listener.onGranted();
        else listener.onCancel();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        listener.onCancel();
    }
}
