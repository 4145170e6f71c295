/*
 * Builds the app's object graph once per process and serves it through getInstance. The graph is a
 * list of ready-made objects handed to a DispatchingInjector, which fills @Inject fields by type,
 * and the preference store is shared by several of them.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valsafen.android.dist.R;

import java.util.ArrayList;
import java.util.Arrays;

import lu.elletec.newmedia.rtl.services.ApiService;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The app's object graph, one per process; activityInjector hands it to the screens' @Inject fields. */
public final class InjectionHelper {
    /** The process's graph; tests may set their own. */
    public static InjectionHelper instance;

    public final DispatchingInjector<Object> activityInjector;

    /** @param baseUrl the content server's API (setting api_base_url) */
    public InjectionHelper(Context context, String baseUrl) {
        PreferenceStore preferenceStore = new PreferenceStore(context);
        // Ignores the requested class and returns a NotificationViewModel for every request,
        // backed by the shared preference store.
        ViewModelProvider.Factory viewModelFactory = new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <V extends ViewModel> V create(@NonNull Class<V> modelClass) {
                return (V) new NotificationViewModel(preferenceStore);
            }
        };
        // The injector returns the first graph entry whose type matches a field, so list order
        // decides when two entries fit. Retrofit requires the base URL to end with "/", or build
        // throws.
        activityInjector = new DispatchingInjector<>(new ArrayList<>(Arrays.asList(
                preferenceStore,
                viewModelFactory,
                new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                        // the startup callback builds the screen, so it runs on the main thread
                        .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                        .build().create(ApiService.class),
                new DeepLinkRouter(),
                new NotificationChannelHelper((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)),
                new TopicSubscriptionManager(baseUrl),
                new SplashController(preferenceStore),
                new UrlHelper(context))));
    }

    public static synchronized InjectionHelper getInstance(Context context) {
        if (instance == null) {
            // Uses the application context so the graph holds no activity, and reads the base URL
            // from the api_base_url string; synchronized, so only one graph is created.
            instance = new InjectionHelper(context.getApplicationContext(), context.getString(R.string.api_base_url));
        }
        return instance;
    }
}
