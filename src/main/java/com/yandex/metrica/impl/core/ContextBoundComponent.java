package com.yandex.metrica.impl.core;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A component that works with the context it was made with and handles a result handed to it.
 */
public abstract class ContextBoundComponent {

    @NonNull
    private final Context context;

    protected ContextBoundComponent(@NonNull final Context context) {
        this.context = context;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    public abstract void handleResult(@Nullable Bundle resultData,
                                      @Nullable ResultCallback callback);
}
