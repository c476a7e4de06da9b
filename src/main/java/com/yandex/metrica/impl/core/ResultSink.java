package com.yandex.metrica.impl.core;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Reports a handled result.
 */
public interface ResultSink {

    void report(@NonNull Context context);
}
