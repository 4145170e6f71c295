/*
 * ViewModel holding a nested AsyncTask that runs a given Runnable in doInBackground and returns no
 * result. The outer class adds no state or methods.
 */
package unnamed;

import android.os.AsyncTask;

import androidx.lifecycle.ViewModel;

public class RunnableViewModel extends ViewModel {

    public static class RunnableTask extends AsyncTask<Void, Void, Void> {
        public final Runnable runnable;

        public RunnableTask(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public Void doInBackground(Void... voids) {
            this.runnable.run();
            return null;
        }
    }
}
