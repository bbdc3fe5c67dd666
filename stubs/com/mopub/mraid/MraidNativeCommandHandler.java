// Stand-in for MoPub's MraidNativeCommandHandler (not served): a picture can be stored when the
// app may write external storage.
package com.mopub.mraid;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class MraidNativeCommandHandler {

    /**
     * Unlike MoPub's version, this skips the check that external storage is mounted.
     */
    public static boolean isStorePictureSupported(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
