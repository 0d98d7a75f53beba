// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions, not served by the package
// registry): requests runtime permissions for a fragment through the AndroidX activity-result API
// and reports granted and denied ones; opens the app's system settings page.
package com.hjq.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {

    /** When on, a request for a permission the manifest does not declare throws. */
    private static boolean sCheckMode = true;
    private static final AtomicInteger REQUEST_KEYS = new AtomicInteger();

    private final Fragment mFragment;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Fragment fragment) {
        mFragment = fragment;
    }

    public static void setCheckMode(boolean checkMode) {
        sCheckMode = checkMode;
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment);
    }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        FragmentActivity activity = mFragment.requireActivity();
        if (sCheckMode) {
            checkDeclared(activity);
        }
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(mPermissions), true);
            return;
        }
        ActivityResultRegistry registry = activity.getActivityResultRegistry();
        String key = "xxpermissions#" + REQUEST_KEYS.incrementAndGet();
        ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = registry.register(key, new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    holder[0].unregister();
                    deliver(activity, result, callback);
                });
        holder[0].launch(missing.toArray(new String[0]));
    }

    private void deliver(FragmentActivity activity, Map<String, Boolean> result, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            boolean ok = result.containsKey(permission)
                    ? Boolean.TRUE.equals(result.get(permission))
                    : ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            // Denied without the system offering a rationale means "don't ask again" was chosen.
            boolean doNotAskAgain = false;
            for (String permission : denied) {
                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    doNotAskAgain = true;
                    break;
                }
            }
            callback.onDenied(denied, doNotAskAgain);
        }
    }

    private void checkDeclared(Context context) {
        List<String> declared = Collections.emptyList();
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                declared = Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        for (String permission : mPermissions) {
            if (!declared.contains(permission)) {
                throw new IllegalStateException(permission + " is not declared in the manifest");
            }
        }
    }

    /** Opens the system settings page of this app, where the user can grant the permissions. */
    public static void startPermissionActivity(Fragment fragment, List<String> permissions) {
        // The permissions list is never read here: this stub always opens the app details page,
        // whereas XXPermissions picks a settings page that suits the permissions passed in.
        Context context = fragment.requireContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        fragment.startActivity(intent);
    }
}
