/*
 * Attaches one shared set of fragment lifecycle callbacks to the support fragment manager of each
 * FragmentActivity it receives, and ignores other activities. The callbacks object overrides no
 * hooks and is reused across activities.
 */
package com.yandex.metrica.fragment;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class FragmentCallbackRegistrar implements ActivityLifecycleListener {

    public interface Dependencies {
    }

    private FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks;

    @NonNull
    private final Dependencies dependencies;

    public FragmentCallbackRegistrar(@NonNull final Dependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public void attachFragmentCallbacks(@NonNull final Activity activity) {
        // Activities that are not FragmentActivity instances have no support fragment manager, so
        // nothing is registered for them.
        if (activity instanceof FragmentActivity) {
            // Created on the first FragmentActivity and kept, so the unregister call below removes
            // the exact instance registered earlier.
            if (fragmentCallbacks == null) {
                fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
                };
            }
            final FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            // Unregister first so the same callbacks are never registered twice.
            fragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
            // Passing true also registers the callbacks on nested child fragment managers.
            fragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
        }
    }

}
