package unnamed;

import android.content.Context;

/** The process's object graph and the injector that hands it to the activities. */
public class InjectionHelper {
    private static InjectionHelper instance;

    public final UrlHelper urlHelper;
    public final DispatchingInjector<Object> activityInjector = new DispatchingInjector<>(this);

    private InjectionHelper(Context context) {
        urlHelper = new UrlHelper(context);
    }

    public static synchronized InjectionHelper getInstance(Context context) {
        if (instance == null) {
            instance = new InjectionHelper(context.getApplicationContext());
        }
        return instance;
    }
}
