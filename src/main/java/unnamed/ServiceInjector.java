/*
 * Declares one method that receives a Context and a Service.
 */
package unnamed;

import android.app.Service;
import android.content.Context;

public interface ServiceInjector {
    void injectDependencies(Context context, Service service);
}
