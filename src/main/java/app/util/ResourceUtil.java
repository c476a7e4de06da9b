package app.util;

import com.calratec.sdk.base.MJSDK;

public class ResourceUtil {
    // Resource id by name, 0 when the package holds no such resource
    public static int getResId(String packageName, String type, String name) {
        return MJSDK.currentActivity.getResources().getIdentifier(name, type, packageName);
    }
}
