package lu.elletec.newmedia.rtl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.Paths;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

import unnamed.ConsentSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric against the content server (the one running at api_base_url, or
 * one it starts on the documents folder), lets it load, prints the visible texts and writes
 * screenshots to target/screenshots/ (app.png, and one per open dialog such as the consent notice). Not part of the test run; the README gives the command.
 * Options (system properties): link=<a link to open>, tv=true for a television.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri base = Uri.parse(app.getString(com.valsafen.android.dist.R.string.api_base_url));
        ContentServer server = null;
        if (!listening(base.getPort())) {
            server = new ContentServer(base.getPort(), Paths.get("stubs/contentserver/documents")).start();
        }
        if (Boolean.getBoolean("tv")) {
            RuntimeEnvironment.setQualifiers("+television");
            shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE))
                    .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
            // the app's start again, now on a television: the consent module reads its
            // configuration from the content server
            ConsentSdk.instance = null;
            app.onCreate();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (System.getProperty("link") != null) {
            intent.setData(Uri.parse(System.getProperty("link")));
        }
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class, intent).setup().get();
        for (int i = 0; i < 50 && activity.binding.splash.root.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();

        showWithDialogs("app", activity);
        // a screen the app started on top (such as the consent notice on a television)
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            Activity started = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            showWithDialogs(started.getClass().getSimpleName(), started);
        }
        if (server != null) {
            server.stop();
        }
    }

    private static void showWithDialogs(String name, Activity activity) throws IOException {
        show(name, activity.getWindow().getDecorView());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    show(fragment.getClass().getSimpleName(), ((DialogFragment) fragment).getDialog().getWindow().getDecorView());
                }
            }
        }
    }

    /** Prints the visible texts of a window and writes its screenshot. */
    private static void show(String name, View root) throws IOException {
        System.out.println("== visible texts of " + name);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/" + name + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static boolean listening(int port) {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
