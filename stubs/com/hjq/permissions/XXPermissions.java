// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: reads the grant state
// from the platform and asks the platform for missing permissions through a headless fragment.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class XXPermissions {
    private final FragmentActivity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    /**
     * Unlike XXPermissions, this stub checks special permissions such as MANAGE_EXTERNAL_STORAGE
     * with checkSelfPermission too.
     */
    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the app's page in the system settings. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // This stub ignores permissions and always opens the app details page, unlike
        // XXPermissions, which picks the settings page from the permissions given.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public XXPermissions permission(String permission) {
        mPermissions.add(permission);
        return this;
    }

    /** Granted already: onGranted at once. Otherwise the platform asks and the answer is reported. */
    public void request(OnPermissionCallback callback) {
        boolean all = true;
        for (String permission : mPermissions) {
            all &= isGranted(mActivity, permission);
        }
        if (all) {
            callback.onGranted(mPermissions, true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mPermissions = mPermissions;
        fragment.mCallback = callback;
        mActivity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        // Special permissions go to the runtime dialog here too, unlike XXPermissions, which opens
        // their settings page.
        fragment.mLauncher.launch(mPermissions.toArray(new String[0]));
    }

    /** Headless fragment that owns one platform permission request. */
    public static class RequestFragment extends Fragment {
        List<String> mPermissions;
        OnPermissionCallback mCallback;
        final ActivityResultLauncher<String[]> mLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        private void onResult(Map<String, Boolean> result) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // A fragment restored after the activity was recreated has no callback to answer.
            if (mCallback == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : mPermissions) {
                (Boolean.TRUE.equals(result.get(permission)) ? granted : denied).add(permission);
            }
            if (!granted.isEmpty()) {
                mCallback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                mCallback.onDenied(denied, !shouldShowRequestPermissionRationale(denied.get(0)));
            }
        }
    }
}
