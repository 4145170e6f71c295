package lu.elletec.newmedia.rtl.services;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.List;

/** Keeps the URL of each analytics work item that is enqueued. One class for every test: the scheduler's shadow outlives a test. */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class RecordingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    public static final List<Uri> sent = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        sent.add(Uri.parse(work.getIntent().getStringExtra(ServiceAnalytics.KEY_URL)));
        return super.enqueue(job, work);
    }
}
