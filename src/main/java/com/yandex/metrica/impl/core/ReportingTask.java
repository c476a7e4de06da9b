/*
 * Handles a result in a fixed order: it updates the session, then reports to the optional sink
 * with the bound context, then notifies the optional callback.
 */
package com.yandex.metrica.impl.core;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ReportingTask extends ContextBoundComponent {

    @NonNull
    private final SessionController sessionController;

    @Nullable
    private final ResultSink resultSink;

    public ReportingTask(@NonNull final Context context,
                         @NonNull final SessionController sessionController,
                         @Nullable final ResultSink resultSink) {
        super(context);
        this.sessionController = sessionController;
        this.resultSink = resultSink;
    }

    @Override
    public void handleResult(@Nullable final Bundle resultData,
                             @Nullable final ResultCallback callback) {
        // The session update runs on every call, before the report and the callback.
        sessionController.updateSession();
        // When no sink was given, only the session update and the callback run.
        if (resultSink != null) {
            resultSink.report(getContext());
        }
        // The callback runs last, after the sink's report has returned.
        if (callback != null) {
            callback.onResult();
        }
    }
}
