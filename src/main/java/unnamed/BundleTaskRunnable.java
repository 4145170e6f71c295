package unnamed;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.util.Objects;

/**
 * A {@link Runnable} that makes a request and then completes the given task with the result.
 */
public final class BundleTaskRunnable implements Runnable {

  public final TaskCompletionSource taskSource;
  public final Bundle extras;
  public final RequestClient client;

  public BundleTaskRunnable(
      RequestClient client,
      Bundle extras,
      TaskCompletionSource taskSource) {
    this.client = client;
    this.extras = extras;
    this.taskSource = taskSource;
  }

  /**
   * Only an IOException fails the task. Any other exception escapes run and leaves the task
   * incomplete.
   */
  @Override
  public final void run() {
    Objects.requireNonNull(client);
    try {
      taskSource.setResult(client.transport.send(extras));
    } catch (IOException e) {
      taskSource.setException(e);
    }
  }
}
