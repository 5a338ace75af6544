/*
 * Job run by Firebase JobDispatcher that only writes a log line; returning false from onStartJob
 * marks the work as already finished.
 */
package com.evnonex.imagesToGif.fcm;

import android.util.Log;

import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.JobParameters;

public class MyJobService extends JobService {

    private static final String TAG = "MyJobService";

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.d(TAG, "Performing long running task in scheduled job");
        // No asynchronous work, so no need to reschedule the job
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false tells the dispatcher not to retry the job if it is stopped.
        return false;
    }

}
