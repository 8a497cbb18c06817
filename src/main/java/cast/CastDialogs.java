package cast;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Device picker of the cast controls: lists the compatible devices CastManager knows of and
 * connects the one tapped; while a device is connected it offers to disconnect it instead.
 */
public class CastDialogs extends DialogFragment {

    public static void showDialog(FragmentManager fragmentManager) {
        new CastDialogs().show(fragmentManager, "cast_devices_dialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CastManager castManager = CastManager.getInstance(requireContext());
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if (castManager.isConnected() && castManager.getDevice() != null) {
            return builder.setTitle(castManager.getDevice().getFriendlyName())
                    .setPositiveButton(androidx.mediarouter.R.string.mr_controller_disconnect, (dialog, which) -> castManager.disconnectDevice())
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
        List<ConnectableDevice> devices = new ArrayList<>(((Map<String, ConnectableDevice>) castManager.getCompatibleDevices()).values());
        String[] names = new String[devices.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = devices.get(i).getFriendlyName();
        }
        return builder.setTitle(androidx.mediarouter.R.string.mr_chooser_title)
                .setItems(names, (dialog, which) -> castManager.connectDevice(devices.get(which)))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
