/*
 * Groups the main screen's views into one immutable holder. The constructor receives each view
 * already found and stores it in a final field, so the set stays fixed for the binding's life. The
 * class does no inflation or lookup itself. Callers must pass the views in the declared order,
 * since several parameters share a type.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.adnuntius.android.sdk.AdnuntiusAdWebView;
import com.google.android.material.appbar.AppBarLayout;

/** The views of layout activity_main, as ActivityMain binds them. */
public final class ActivityMainBinding {
    /**
     * root and drawerLayout are separate DrawerLayout arguments, and nothing here checks whether
     * they are one view.
     */
    public final DrawerLayout root;
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final DrawerLayout drawerLayout;
    public final FrameLayout contentFrame;
    public final ImageView homeButton;
    public final RelativeLayout headerLayout;
    public final FrameLayout drawerContainer;
    public final AdnuntiusAdWebView adView;
    /**
     * The splash screen's views come as their own nested binding.
     */
    public final SplashBinding splash;
    public final TextView titleView;
    public final Toolbar toolbar;

    /**
     * Same-typed parameters, such as the two FrameLayouts, can be swapped without any compile
     * error.
     */
    public ActivityMainBinding(DrawerLayout root, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout,
                               DrawerLayout drawerLayout, FrameLayout contentFrame, ImageView homeButton,
                               RelativeLayout headerLayout, FrameLayout drawerContainer, AdnuntiusAdWebView adView,
                               SplashBinding splash, TextView titleView, Toolbar toolbar) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.drawerLayout = drawerLayout;
        this.contentFrame = contentFrame;
        this.homeButton = homeButton;
        this.headerLayout = headerLayout;
        this.drawerContainer = drawerContainer;
        this.adView = adView;
        this.splash = splash;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }
}
