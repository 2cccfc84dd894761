/*
 * A WorkManager job that only writes one debug log line and then reports success, with no other
 * work and no stored state.
 */
package com.quanefen.onebrowser.app;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class HelixDevWorker extends Worker {

    public HelixDevWorker(
            Context appContext,
            WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public Result doWork() {
        Log.d("MyWorker", "Performing long running task in scheduled job");
        return Result.success();
    }
}
