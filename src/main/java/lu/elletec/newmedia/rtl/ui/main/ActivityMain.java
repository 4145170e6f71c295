/*
 * Hosts the app's main screen: a drawer layout whose views are bound by hand, a fragment back
 * stack run through FragmentNavigator, and a deep-link router whose routes call back into this
 * activity. onCreate injects dependencies and builds the binding. Only when a network connection
 * exists does it go on to set up the view model observers, the consent SDK hooks and the routes;
 * otherwise it shows a retry dialog and leaves the navigator and view model unset. The startup
 * request fills the drawer menu, stored URLs and toolbar colour, then routes the server's startup
 * controller URI and any intent URI through routeUri. State shared between callbacks lives in
 * public fields such as startupPending, startupCall and homeTapCount.
 */
package lu.elletec.newmedia.rtl.ui.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.adnuntius.android.sdk.AdnuntiusAdWebView;
import com.facebook.appevents.AppEventsLogger;
import com.gigya.android.sdk.Gigya;
import com.google.android.material.appbar.AppBarLayout;
import com.valsafen.android.dist.R;

import io.didomi.sdk.Didomi$1;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

import lu.elletec.newmedia.rtl.data.startup.Config;
import lu.elletec.newmedia.rtl.data.startup.MenuData;
import lu.elletec.newmedia.rtl.data.startup.StartupData;
import lu.elletec.newmedia.rtl.services.ApiService;
import lu.elletec.newmedia.rtl.services.ServiceRadioLive;
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityMainBinding;
import unnamed.AndroidInjectorProvider;
import unnamed.AudioStreamRoute;
import unnamed.BackHandling;
import unnamed.CompanionButtonListener;
import unnamed.CompanionLaunchAction;
import unnamed.ConsentEventObserver;
import unnamed.ConsentFallback;
import unnamed.ConsentInitTask;
import unnamed.ConsentSdk;
import unnamed.ConsentReadyTask;
import unnamed.ConsentSuccessTask;
import unnamed.ContentDestination;
import unnamed.DebugModeObserver;
import unnamed.DeepLinkRouter;
import unnamed.DeferredInitTask;
import unnamed.DispatchingInjector;
import unnamed.ExitAction;
import unnamed.ExitDialogCancelListener;
import unnamed.FallbackAction;
import unnamed.FeedbackRoute;
import unnamed.FragmentInjector;
import unnamed.FragmentNavigator;
import unnamed.GigyaAccount;
import unnamed.GigyaLoginRoute;
import unnamed.GigyaPrivacyRoute;
import unnamed.GigyaUpdateRoute;
import unnamed.HomeLongClickListener;
import unnamed.HomeRoute;
import unnamed.InjectionHelper;
import unnamed.ConsentLog;
import unnamed.LoginRoute;
import unnamed.MediaRoute;
import unnamed.MenuFragment;
import unnamed.NavigationHost;
import unnamed.NotificationChannelHelper;
import unnamed.NotificationPreferencesFragment;
import unnamed.NotificationViewModel;
import unnamed.PhotoRoute;
import unnamed.PositiveDialogListener;
import unnamed.PreferenceStore;
import unnamed.ReporterRoute;
import unnamed.ResumeTask;
import unnamed.SettingsRoute;
import unnamed.SkipCompanionListener;
import unnamed.SplashBinding;
import unnamed.SplashController;
import unnamed.StartupObserver;
import unnamed.StatusUrlKeys;
import unnamed.ToastHelper;
import unnamed.ToggleRadioDetailRoute;
import unnamed.ToggleRadioRoute;
import unnamed.TopicSubscriptionManager;
import unnamed.WebArticleRoute;
import unnamed.WebRoute;

public class ActivityMain extends AppCompatActivity implements NavigationHost,
        AndroidInjectorProvider, PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    public static final String TAG = ActivityMain.class.getName();

    /**
     * Injected fields are filled by activityInjector.inject(this) at the very start of onCreate,
     * before super.onCreate, so they are already set when the superclass restores any fragments.
     */
    @Inject
    public DispatchingInjector<Object> fragmentInjector;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public ApiService apiService;
    @Inject
    public DeepLinkRouter router;
    @Inject
    public PreferenceStore preferenceStore;
    @Inject
    public NotificationChannelHelper notificationHelper;
    @Inject
    public TopicSubscriptionManager topicManager;
    @Inject
    public SplashController splashController;

    // INJECTION IMPLEMENTATION

    @Override
    public FragmentInjector<Object> getFragmentInjector() {
        // Fragments of this activity obtain their injector through this getter, so it hands back
        // the same dispatching injector that was injected into the activity.
        return fragmentInjector;
    }

    /**
     * The content {@link FragmentNavigator}
     */
    public FragmentNavigator fragmentNavigator;
    /**
     * The {@link NotificationViewModel} for getting notifications and
     * controlling the debug mode
     */
    public NotificationViewModel viewModel;

    /**
     * Null until the first successful startup response, where onResponse assigns the server
     * configuration.
     */
    public Config config;
    /**
     * Assigned in onCreate before the network check, so the views are bound even when the activity
     * went on to show the connection error dialog.
     */
    public ActivityMainBinding binding;
    /**
     * False when the activity was created without network connection.
     */
    public boolean networkAvailable = true;


    /**
     * Forwards every result to all fragments the navigator's manager currently holds, so a
     * fragment that started an activity itself receives the result whichever fragment is showing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        for (Fragment f : fragmentNavigator.fragmentManager.getFragments()) {
            // getFragments can hold null slots, which are skipped.
            if (f == null) continue;
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer consumes the back press on its own; the fragment stack is left untouched.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers();
			return;
        }

        // handle back only if the current fragment has consumed the
        // action if the fragment can't consume the action then
        // handle navigation either the app exits or goes back
        // to the previous screen (page)

        if (fragmentNavigator == null) {
            // The navigator is null when onCreate stopped early for lack of network, so it is
            // created here lazily to keep the rest of the method working.
            fragmentNavigator = new FragmentNavigator(this, getSupportFragmentManager(), false);
        }

        Fragment current = fragmentNavigator.currentFragment();
        // The current fragment gets the first chance; only when it reports the press as consumed
        // does the activity stop here.
        if (current instanceof BackHandling.Handler && ((BackHandling.Handler) current).onBackPressed()) {
            return;
        }

        // With a single entry left, popping would leave an empty content frame, so the activity
        // finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
            return;
        }

        // The toolbar is reset before popping so the menu is re-prepared and the app bar expanded
        // for the screen that comes back.
        resetToolbar();
        fragmentNavigator.popFragment();
    }

    public void onClickHome(final View v) {
        handleHomeTap();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate and fails fast with a NullPointerException when the
        // application has no activity injector.
        DispatchingInjector<Object> activityInjector = InjectionHelper.getInstance(getApplicationContext()).activityInjector;
        Objects.requireNonNull(activityInjector, "ApplicationlessInjection.activityInjector() returned null");
        activityInjector.inject(this);
        super.onCreate(savedInstanceState);

        // bind the views of the main layout, failing on the first missing one
        final View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        ActivityMainBinding inflated = null;
        // missingId is advanced just before each lookup, so when a lookup returns null it still
        // holds that view's ID and the exception below names the first missing view.
        int missingId = R.id.app_bar_layout;
        AppBarLayout appBarLayout = view.findViewById(R.id.app_bar_layout);
        if (appBarLayout != null) {
            missingId = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = view.findViewById(R.id.coordinator_layout);
            if (coordinatorLayout != null) {
                // The root of activity_main is used directly as the drawer layout; a root of
                // another type would throw ClassCastException here.
                DrawerLayout drawerLayout = (DrawerLayout) view;
                missingId = R.id.content_frame;
                FrameLayout contentFrame = view.findViewById(R.id.content_frame);
                if (contentFrame != null) {
                    missingId = R.id.home_button;
                    ImageView homeButton = view.findViewById(R.id.home_button);
                    if (homeButton != null) {
                        missingId = R.id.header_layout;
                        RelativeLayout headerLayout = view.findViewById(R.id.header_layout);
                        if (headerLayout != null) {
                            missingId = R.id.drawer_container;
                            FrameLayout drawerContainer = view.findViewById(R.id.drawer_container);
                            if (drawerContainer != null) {
                                missingId = R.id.ad_view;
                                AdnuntiusAdWebView adView = view.findViewById(R.id.ad_view);
                                if (adView != null) {
                                    missingId = R.id.splash;
                                    View splashView = view.findViewById(R.id.splash);
                                    if (splashView != null) {
                                        // The splash view is cast to RelativeLayout and passed as
                                        // both the root and the content of its own binding.
                                        RelativeLayout splashLayout = (RelativeLayout) splashView;
                                        SplashBinding splash = new SplashBinding(splashLayout, splashLayout);
                                        missingId = R.id.toolbar_title;
                                        TextView titleView = view.findViewById(R.id.toolbar_title);
                                        if (titleView != null) {
                                            missingId = R.id.toolbar;
                                            Toolbar toolbar = view.findViewById(R.id.toolbar);
                                            if (toolbar != null) {
                                                inflated = new ActivityMainBinding(drawerLayout, appBarLayout,
                                                        coordinatorLayout, drawerLayout, contentFrame, homeButton,
                                                        headerLayout, drawerContainer, adView, splash, titleView, toolbar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached with a null binding only when some lookup failed; getResourceName turns the
        // remembered ID into a readable name for the message.
        if (inflated == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        binding = inflated;
        // The content view is set before the network check, so the dialog below appears over the
        // inflated layout.
        setContentView(view);

        // sanity check: if no internet, then show a retry dialog

        final NetworkInfo networkInfo = ToastHelper.getActiveNetworkInfo(ActivityMain.this);
        final boolean networkActive = networkInfo != null && networkInfo.isConnected();

        // Without a connected network the activity shows a retry or cancel dialog and returns.
        // networkAvailable=false makes onResume skip its work, and viewModel and fragmentNavigator
        // stay null, which onDestroy and onBackPressed allow for.
        if (!networkActive) {
            networkAvailable = false;
            new AlertDialog.Builder(this)
                    .setMessage(R.string.connection_error_message)
                    .setPositiveButton(R.string.retry_connection_message, new PositiveDialogListener(this))
                    .setNegativeButton(R.string.btn_cancel, new ExitDialogCancelListener(this))
                    .setInverseBackgroundForced(true)
                    .show();

            return;
        }

        // startupPending=true keeps onResume from enqueuing its own startup request on the first
        // resume; startupCallback.onResponse sets it back to false.
        this.homeTapCount = 0;
        this.startupPending = true;

        this.fragmentNavigator = new FragmentNavigator(this, getSupportFragmentManager(), false);

        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(NotificationViewModel.class);
        // The view model keeps a reference to this activity through host; onDestroy clears it
        // again.
        this.viewModel.host = this;

        // debug mode is always switched off on start
        Boolean debugMode = this.viewModel.debugModeLiveData().getValue();
        // A null value counts as "on", so both an unknown and an enabled state are written as
        // false to preferences and posted to observers. postValue is asynchronous, so observers
        // see false only on a later main-loop pass.
        if (debugMode == null || debugMode) {
            SharedPreferences.Editor editor = this.viewModel.preferenceStore.preferences.edit();
            editor.putBoolean("store_manager.app_debug_mode", false);
            editor.apply();
            this.viewModel.debugModeLiveData().postValue(Boolean.FALSE);
        }

        // attach the consent manager UI to this activity
        ConsentSdk consentManager = ConsentSdk.getInstance();
        // Only a warning is logged; the consent UI is attached regardless of the thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ConsentLog.warning("IMPORTANT: you are calling the setupUI method from a thread other than the main thread. This method must be called from the main thread to prevent unexpected issues.");
        }
        // The consent SDK's UI is tied to this activity's lifecycle through a lifecycle observer.
        getLifecycle().addObserver(new Didomi$1(consentManager, consentManager, this));

        this.viewModel.startupLiveData().observe(this, new StartupObserver(this));
        NotificationViewModel model = this.viewModel;
        // eventLiveData is created lazily here so the observer can be attached before anything
        // posts to it.
        if (model.eventLiveData == null) {
            model.eventLiveData = new MutableLiveData<>();
        }
        model.eventLiveData.observe(this, new ConsentEventObserver(this));
        this.viewModel.debugModeLiveData().observe(this, new DebugModeObserver(this));
        // Toolbar visibility follows the view model: true shows the app bar layout, false removes
        // it from layout with GONE.
        this.viewModel.getShowBars().observe(this, show -> binding.appBarLayout.setVisibility(show ? View.VISIBLE : View.GONE));

        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);

        // If no support action bar is available, the NullPointerException is swallowed and the
        // drawer indicator is simply not shown.
        try {
            final ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        } catch (final NullPointerException e) {
            // no action bar available
        }

        // draw the layout behind the status bar
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        binding.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
                GravityCompat.START);

        binding.drawerLayout.setStatusBarBackground(R.color.window_background);

        final DeepLinkRouter router = this.router;
        router.register("home", new HomeRoute(this));
        router.register("toggle-radio", new ToggleRadioRoute(this));
        router.register("toggle-radio/*", new ToggleRadioDetailRoute(this));
        router.register("audiostream", new AudioStreamRoute(this));
        router.register("photo/*", new PhotoRoute(this));
        router.register("media", new MediaRoute(this));
        router.register("login", new LoginRoute(this));
        router.register("gigya-login", new GigyaLoginRoute(this));
        router.register("gigya-update", new GigyaUpdateRoute(this));
        router.register("gigya-privacy", new GigyaPrivacyRoute(this));
        router.register("reporter", new ReporterRoute(this), "reporter/*");
        router.register("feedback", new FeedbackRoute(this));
        router.register("settings", new SettingsRoute(this));
        router.register("web", new WebRoute(this), "intern");
        router.register("webarticle/*", new WebArticleRoute(this));

        binding.homeButton.setOnClickListener(this::onClickHome);
        binding.homeButton.setOnLongClickListener(new HomeLongClickListener(this));

        // Notification channels exist only from Android 8 (API 26) on; the channel uses low
        // importance and its ID comes from a string resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    getString(R.string.media_styling_channel_id),
                    "Radio Livestream",
                    NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Radio Livestream");
            this.notificationHelper.notificationManager.createNotificationChannel(channel);
        }

        // phones are locked to portrait orientation
        if (ToastHelper.getDeviceType(this).equalsIgnoreCase("phone")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        ConsentFallback consentFallback = new ConsentFallback(this);
        String consentError = getString(R.string.load_consent_manager_error);
        // The init task runs once the consent SDK is ready; if registering the listener throws,
        // the fallback completes right away with true so startup is not blocked.
        try {
            ConsentSdk.getInstance().addReadyListener(new ConsentInitTask(consentError, consentFallback));
        } catch (Exception e) {
            e.printStackTrace();
            consentFallback.complete(true);
        }

        // drop restored fragments and clear the back stack
        if (savedInstanceState != null) {
            FragmentNavigator navigator = this.fragmentNavigator;
            for (Fragment f : navigator.fragmentManager.getFragments()) {
                if (f != null) {
                    navigator.fragmentManager.beginTransaction().remove(f).commit();
                }
            }

            navigator.fragmentManager.executePendingTransactions();
            navigator.fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        // The deferred init runs when the consent SDK is ready, or synchronously if adding the
        // listener fails.
        DeferredInitTask deferredInit = new DeferredInitTask(this);
        try {
            ConsentSdk.getInstance().addReadyListener(deferredInit::call);
        } catch (Exception e) {
            e.printStackTrace();
            deferredInit.call();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);

        // The menu is cleared before inflating so repeated calls do not add duplicate items.
        menu.clear();

        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.action_bar, menu);

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewModel is null when onCreate returned early without network.
        if (this.viewModel != null) {
            this.viewModel.host = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The home/up button opens the navigation drawer and is consumed here.
        if (item.getItemId() == android.R.id.home) {
            binding.drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }

        // The radio item toggles the stream service and updates its icon at once, then still falls
        // through to the superclass, whose result is returned.
        if (item.getItemId() == R.id.action_radio) {
            toggleRadio();
            updateRadioIcon(item);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // remember when the app was backgrounded to know if we show the splash
        // on resume

        SplashController splash = this.splashController;
        if (splash != null) {
            // The pause time in milliseconds is stored under key_splash_timeout so the splash
            // controller can compare it with the time of the next resume.
            SharedPreferences.Editor editor = splash.preferenceStore.preferences.edit();
            editor.putLong("key_splash_timeout", System.currentTimeMillis());
            editor.apply();
        }

        // Canceling the startup request also matters for the callback: a canceled call reaches
        // onFailure, which finishes the activity without a toast, and onResponse ignores a
        // canceled call.
        if (startupCall != null) {
            startupCall.cancel();
        }
    }

    @Override
    public boolean onPreferenceStartScreen(final PreferenceFragmentCompat preferenceFragmentCompat,
                                           final PreferenceScreen preferenceScreen) {

        // A nested preference screen is opened as a new NotificationPreferencesFragment rooted at
        // that screen's key, pushed with the key as its tag; returning true tells the preference
        // library that the screen was handled.
        NotificationPreferencesFragment f = new NotificationPreferencesFragment();
        Bundle config = new Bundle();
        config.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, preferenceScreen.getKey());
        f.setArguments(config);

        fragmentNavigator.addFragment(f, preferenceScreen.getKey());
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Runs after each invalidateOptionsMenu, so the radio icon follows the service state
        // whenever the menu is invalidated.
        final MenuItem menuItem = menu.findItem(R.id.action_radio);
        if (menuItem != null) {
            updateRadioIcon(menuItem);
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing is loaded when the activity was created offline.
        if (!this.networkAvailable) {
            return;
        }

        AppEventsLogger.activateApp(this.getApplication());

        // load the startup data unless it is already loading, or restore the
        // consent manager state when there is content on the back stack

        if (!this.startupPending && !hasBackStack() && startupCall == null) {
            startupCall = apiService.getStartup();
            startupCall.enqueue(startupCallback);
        } else if (hasBackStack()) {

            // ensure the consent manager information is up-to-date and the consent manager SDK is
            // ready to answer queries

            ResumeTask consentSuccessTask = new ResumeTask(this);
            FallbackAction consentFallbackAction = new FallbackAction(this);
            String errorMessage = getString(R.string.error_starting_app);
            try {
                // ResumeTask runs once the consent SDK is ready; if registering throws, the
                // fallback action runs immediately.
                ConsentSdk.getInstance().addReadyListener(new ConsentReadyTask(errorMessage, consentSuccessTask, consentFallbackAction));
            } catch (Exception e) {
                e.printStackTrace();
                consentFallbackAction.call();
            }
        }

        // Invalidating the menu makes onPrepareOptionsMenu refresh the radio icon after a resume.
        invalidateOptionsMenu();
    }

    public final void routeUri(final Uri data,
                               final boolean clearBackStack) {
        // The pkg_* resource arrays are read as parallel lists: the scheme's position in
        // pkg_schemes selects the package, store URL, message and drawable at the same position,
        // so the arrays must stay aligned. indexOf uses the first matching scheme.
        final List<String> pkgSchemes = Arrays.asList(getResources().getStringArray(R.array.pkg_schemes));

        boolean hit = false;

        if (pkgSchemes.contains(data.getScheme())) {
            // we have a companion app link

            final int index = pkgSchemes.indexOf(data.getScheme());
            final String pkg = getResources().getStringArray(R.array.pkg_android)[index];
            final String pkgUrl = getResources().getStringArray(R.array.pkg_urls)[index];
            final String pkgMessage = getResources().getStringArray(R.array.pkg_messages)[index];

            // Each TypedArray is recycled right after reading the one resource ID needed; a
            // missing entry yields 0.
            final TypedArray arr = getResources().obtainTypedArray(R.array.pkg_drawables_detail);
            int resId = arr.getResourceId(index, 0);
            arr.recycle();

            final TypedArray arrLaunch = getResources().obtainTypedArray(R.array.pkg_drawables_detail);
            int resIdLaunch = arrLaunch.getResourceId(index, 0);
            arrLaunch.recycle();

            // The launch intent carries the original URI as data, and CLEAR_TOP makes an existing
            // instance of the target come to the top.
            Intent intentApp = new Intent(Intent.ACTION_MAIN)
                    .setData(data)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The companion app is launched directly only when it is installed, enabled and an
            // activity resolves the intent; otherwise an info dialog may be shown.
            if (!this.preferenceStore.isInstalled(pkg) || !this.preferenceStore.isEnabled(pkg)
                    || intentApp.resolveActivity(getPackageManager()) == null) {
                // When the package is installed but disabled, this test fails, hit stays false and
                // the URI continues to the normal routing further down.
                if (!this.preferenceStore.isInstalled(pkg) || this.preferenceStore.isEnabled(pkg)) {
                    final boolean appAvail;
                    // If nothing resolves the launch intent, the install button instead opens the
                    // store URL for that index, and appAvail=false selects the launch drawable.
                    if (intentApp.resolveActivity(getPackageManager()) == null) {
                        // the app can't be launched: open its store page instead
                        intentApp = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(pkgUrl));
                        appAvail = false;
                    } else {
                        appAvail = true;
                    }

                    CompanionLaunchAction action = new CompanionLaunchAction(this, pkg, intentApp);
                    ExitAction exitAction = new ExitAction(this, pkg, data);

                    final Dialog dialog = new Dialog(this,
                            android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    final View dialogView = getLayoutInflater().inflate(R.layout.companion_app_info, null, false);

                    // Same first-missing-view check as in onCreate: missingId names the lookup
                    // that returned null.
                    int missingId = R.id.companion_app_btn;
                    final Button btnInstall = dialogView.findViewById(R.id.companion_app_btn);
                    if (btnInstall != null) {
                        missingId = R.id.companion_app_btn_close;
                        final Button btnExit = dialogView.findViewById(R.id.companion_app_btn_close);
                        if (btnExit != null) {
                            missingId = R.id.companion_app_img;
                            final ImageView img = dialogView.findViewById(R.id.companion_app_img);
                            if (img != null) {
                                dialog.setContentView((RelativeLayout) dialogView);
                                // The dialog cannot be dismissed with back, so it only closes
                                // through its install or skip button.
                                dialog.setCancelable(false);

                                if (appAvail) {
                                    img.setImageResource(resId);
                                } else {
                                    img.setImageResource(resIdLaunch);
                                }

                                btnInstall.setText(pkgMessage);
                                btnInstall.setOnClickListener(new CompanionButtonListener(action, dialog));

                                btnExit.setOnClickListener(new SkipCompanionListener(exitAction, dialog));

                                dialog.show();

                                // Returning here skips the routing below while the dialog is up;
                                // the skip button's ExitAction receives the original URI.
                                return;
                            }
                        }
                    }
                    String resourceName = dialogView.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            } else {

                // if the companion app is installed then we should launch the app
                // as we have been linked to from a native context

                startActivity(intentApp);

                // the link can be opened in the application
                hit = true;
            }
        }

        if (hit) {
            // no further control flow necessary because we have flipped to another app
            return;
        }

        // Clearing pops entries until one remains and then calls resetToRoot(true), the same
        // sequence handleHomeTap uses.
        if (clearBackStack) {
            FragmentNavigator navigator = this.fragmentNavigator;
            while (navigator.fragmentManager.getBackStackEntryCount() > 1) {
                navigator.popFragment();
            }
            navigator.resetToRoot(true);
        }

        // Plain web URLs open as a content destination tagged with the URL itself; any other
        // scheme goes to the deep-link router, and a URI that neither matches is ignored.
        if ("http".equalsIgnoreCase(data.getScheme()) || "https".equalsIgnoreCase(data.getScheme())) {
            this.fragmentNavigator.navigateTo(ContentDestination.create(false, data.toString()), data.toString());
        } else if (router.canHandle(data)) {
            final DeepLinkRouter router = this.router;

            // The handler is looked up by index in the router's static list and given the
            // rewritten URI; canHandle was checked first, so a matching index is expected.
            Uri rewritten = router.rewrite(data);
            int index = router.findHandlerIndex(data);

            DeepLinkRouter.handlers.get(index).handle(this, rewritten);
        }
    }

    /**
     * Counts home taps made while the preferences screen is showing; see handleHomeTap.
     */
    public int homeTapCount = 0;

    /**
     * There is an easter egg on the home button: when you tap it five times
     * on the preferences screen then you enable debug mode.
     */

    public void handleHomeTap() {
        // homeTapCount only counts taps made on the preferences screen, and it is reset only in
        // onCreate. The fifth tap reloads the startup data once; debug mode is written only if it
        // is not already on.
        if (this.fragmentNavigator.currentFragment() instanceof NotificationPreferencesFragment) {
            this.homeTapCount++;

            if (this.homeTapCount == 5) {
                NotificationViewModel viewModel = this.viewModel;

                Boolean debugMode = viewModel.debugModeLiveData().getValue();
                if (debugMode == null || !debugMode.booleanValue()) {
                    SharedPreferences.Editor editor = viewModel.preferenceStore.preferences.edit();
                    editor.putBoolean("store_manager.app_debug_mode", true);
                    editor.apply();
                    viewModel.debugModeLiveData().postValue(Boolean.TRUE);
                }

                startupCall = apiService.getStartup();
                startupCall.enqueue(startupCallback);
            }

        } else {
            // Away from the preferences screen a home tap returns to the root: pop down to one
            // entry, reset to root, then expand the toolbar.
            FragmentNavigator navigator = this.fragmentNavigator;
            while (navigator.fragmentManager.getBackStackEntryCount() > 1) {
                navigator.popFragment();
            }
            navigator.resetToRoot(true);

            resetToolbar();
        }
    }


    /**
     * True while the startup data is being loaded.
     */
    public boolean startupPending = false;

    /**
     * Receives the result of each startup request, whether sent from onResume or from the
     * debug-mode tap in handleHomeTap.
     */
    public final Callback<StartupData> startupCallback = new Callback<StartupData>() {

        @Override
        public void onFailure(@NonNull final Call<StartupData> call, @NonNull final Throwable t) {
            // A canceled call, for example from onPause, still finishes the activity but shows no
            // error toast.
            if (!call.isCanceled()) {
                ToastHelper.showToast(ActivityMain.this, R.string.error_loading_app);
            }

            finish();
        }

        @Override
        public void onResponse(@NonNull final Call<StartupData> call, @NonNull final Response<StartupData> response) {
            final StartupData startup = response.body();

            if (startup == null) {
                // An empty body is treated as a failure, so the user sees the error toast and the
                // activity finishes.
                onFailure(call, new NullPointerException());
                return;
            }

            // bail out if the request was canceled, e.g. because the app has been suspended
            // in a meantime

            if (call.isCanceled()) {
                return;
            }

            FragmentManager manager = getSupportFragmentManager();
            // The response can arrive after the activity is destroyed; no fragment work is
            // attempted then.
            if (manager.isDestroyed()) {
                return;
            }

            final Config config = startup.config;
            final MenuData menuData = startup.menuData;

            ActivityMain.this.config = config;

            final FragmentTransaction ft = manager.beginTransaction();
            final Bundle args = new Bundle();
            args.putParcelable("menuData", menuData);

            final MenuFragment menu = new MenuFragment();
            menu.setArguments(args);
            ft.add(R.id.drawer_container, menu, "menu");

            // commitAllowingStateLoss is used because the response may arrive after the state was
            // saved; executePendingTransactions attaches the menu fragment before any routing
            // below.
            ft.commitAllowingStateLoss();
            manager.executePendingTransactions();

            // store URLs that have changed in preference data

            PreferenceStore preferenceStore = ActivityMain.this.preferenceStore;
            // The status, menu, fallback and radio stream URLs from the config are saved so later
            // code, such as toggleRadio, can read them from preferences.
            preferenceStore.putUrl(StatusUrlKeys.STARTUP_URL_KEY, config.getValue("mwstaturl"));
            preferenceStore.putUrl(StatusUrlKeys.MENU_URL_KEY, config.getValue("mwstaturl_menu"));
            preferenceStore.putUrl(StatusUrlKeys.FALLBACK_URL_KEY, config.getValue("mwstaturl_fallback"));
            preferenceStore.putUrl(ServiceRadioLive.STREAM_URL_KEY, config.getValue("radio_stream_url"));

            // store the URL of the terms of use
            SharedPreferences.Editor editor = preferenceStore.preferences.edit();
            editor.putString("store_url_eula", config.getValue("login_terms"));
            editor.apply();

            // color the toolbar according to customization; derive primary dark

            final String c = config.getValue("header_background_color");
            // The colour is hex without a leading '#'. For "CC0000", primary is 0xFFCC0000 and
            // blending 10% toward black truncates each channel to 90%, e.g. 204 becomes 183,
            // giving 0xFFB70000 for the status bar. Color.parseColor throws
            // IllegalArgumentException on text it cannot parse.
            if (c != null && !"".equalsIgnoreCase(c)) {
                final int primary = Color.parseColor("#" + c);
                final int primaryDark = ColorUtils.blendARGB(primary, Color.BLACK, 0.1f);

                binding.toolbar.setBackgroundColor(primary);
                getWindow().setStatusBarColor(primaryDark);
            }

            // route the "startup_controller" URI provided by the content server
            // when first starting the app

            final Uri controllerUri = Uri.parse(config.getValue("startup_controller"));
            // The controller URI is routed first without clearing the back stack; any launch
            // intent URI is routed after it and so lands on top.
            routeUri(controllerUri, false);

            // Check if we have an incoming intent with data

            Intent intent = getIntent();
            // Only a real, non-empty intent URI is routed.
            if (intent != null && intent.getData() != null && !Uri.EMPTY.equals(intent.getData())) {
                routeUri(intent.getData(), false);
            }

            // configure consent manager SDK

            ConsentSuccessTask consentSuccessTask = new ConsentSuccessTask(ActivityMain.this);
            FallbackAction consentFallbackAction = new FallbackAction(ActivityMain.this);
            String errorMessage = getString(R.string.error_starting_app);
            try {
                // The consent ready task gets the success task for this first start; failure to
                // register runs the fallback right away.
                ConsentSdk.getInstance().addReadyListener(new ConsentReadyTask(errorMessage, consentSuccessTask, consentFallbackAction));
            } catch (Exception e) {
                e.printStackTrace();
                consentFallbackAction.call();
            }

            // Cleared only on a successful response; on failure the activity finishes instead.
            startupPending = false;
        }
    };

    public final boolean hasBackStack() {
        // Counts back stack entries only, not fragments added without one.
        return getSupportFragmentManager().getBackStackEntryCount() > 0;
    }

    public final void resetToolbar() {
        // Invalidating the menu re-runs onPrepareOptionsMenu, and the app bar is expanded so a
        // collapsed toolbar shows again.
        invalidateOptionsMenu();
        binding.appBarLayout.setExpanded(true);
    }

    public final void toggleRadio() {
        // The stream URL is the one stored from the startup config; it is read before the state
        // check but used only when starting the service.
        String url = preferenceStore.getUrl(ServiceRadioLive.STREAM_URL_KEY);

        // check if the service is already running

        if (ToastHelper.isServiceRunning(this, ServiceRadioLive.class.getName())) {
            // service already running --> stop

            final Intent intent = ServiceRadioLive.createIntent(getApplicationContext());

            stopService(intent);
        } else {
            // service not running --> start

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // on Android 8+ the service has to be started as a foreground service

                final Intent intent = ServiceRadioLive.createIntentWithUrl(getApplicationContext(), url);
                // From Android 8 on, a service started while the app may be in the background has
                // to be started as a foreground service.
                startForegroundService(intent);
            } else {
                final Intent intent = ServiceRadioLive.createIntentWithUrl(getApplicationContext(), url);
                startService(intent);
            }
        }

        // refresh the radio icon

        invalidateOptionsMenu();
    }

    /**
     * Called from onPrepareOptionsMenu and right after toggleRadio, so the icon follows the
     * service state at the time of the call.
     */
    public final void updateRadioIcon(final MenuItem i) {
        if (ToastHelper.isServiceRunning(this, ServiceRadioLive.class.getName())) {
            i.setIcon(R.drawable.ic_radio_play);
        } else {
            i.setIcon(R.drawable.ic_radio_stop);
        }
    }

    public void launchVideo(final String base) {
        // The ad request copies the full encoded query of the base URL, including the partner and
        // auID parameters that are dropped from the content URL below.
        String adUrl = "https://delivery.adnuntius.com/i?tt=vast4&" + Uri.parse(base).getEncodedQuery();

        Uri oldUrl = Uri.parse(base);

        // The content URL keeps scheme, authority (with its port) and path; a fragment is dropped.
        String cleanUrl = oldUrl.getScheme() + "://" + oldUrl.getEncodedAuthority() + oldUrl.getPath();
        // getQueryParameterNames returns a set, so a repeated parameter appears once and keeps
        // only its first value through getQueryParameter.
        Set<String> names = oldUrl.getQueryParameterNames();

        // rebuild the query without the "partner" and "auID" parameters
        StringBuilder urlBuilder = new StringBuilder();
        // The first kept parameter is preceded by "?" and each later one by "&", since the builder
        // is empty only before the first append. Parameters with an empty value are written as a
        // bare name without "=".
        String sepControl = "?";
        for (String name : names) {
            if (name.equalsIgnoreCase("partner") || name.equalsIgnoreCase("auID")) {
                continue;
            }

            if (!"".equalsIgnoreCase(urlBuilder.toString())) {
                sepControl = "&";
            }

            urlBuilder.append(sepControl);
            urlBuilder.append(name);

            if (!"".equalsIgnoreCase(oldUrl.getQueryParameter(name))) {
                try {
                    urlBuilder.append("=");
                    urlBuilder.append(URLEncoder.encode(oldUrl.getQueryParameter(name), "utf-8"));
                } catch (UnsupportedEncodingException ex) {
                }
            }
        }

        String params = urlBuilder.toString();
        String fullReplacementUrl = cleanUrl + params;

        final Bundle b = new Bundle();
        // The player activity receives the cleaned content URL and the ad URL as extras under
        // these two keys.
        b.putString("argument_content_url", fullReplacementUrl);
        b.putString("argument_ad_url", adUrl);

        Intent videoIntent = new Intent(this, ActivityVideoPlayer.class)
                .putExtras(b);

        startActivity(videoIntent);
    }

    /**
     * Holds the last startup request; onPause cancels it, and onResume sends a new one only while
     * it is null.
     */
    public Call<StartupData> startupCall;

    public final SplashController.Listener splashListener = new SplashController.Listener() {
        @Override
        public void onSplashFinished() {
            // When the splash controller reports completion, the splash overlay is hidden with
            // GONE so it no longer takes layout space.
            binding.splash.root.setVisibility(View.GONE);
        }
    };

    /**
     * The account SDK singleton is obtained when the activity object is constructed, typed to the
     * app's account class.
     */
    public final Gigya<GigyaAccount> gigyaInstance = Gigya.getInstance(GigyaAccount.class);

}
