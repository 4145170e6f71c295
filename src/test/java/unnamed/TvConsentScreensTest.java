package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import io.didomi.sdk.TVNoticeDialogActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class TvConsentScreensTest {
    ConsentManager2 manager;
    FragmentActivity host;

    @After
    public void stopServer() {
        TvConsentStart.server.stop();
    }

    void start() throws Exception {
        manager = TvConsentStart.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    TVNoticeDialogActivity showNotice() {
        manager.uiController.showNotice(host, manager.vendorRepository.configCache);
        return TvConsentStart.started(host, TVNoticeDialogActivity.class);
    }

    static View noticeView(TVNoticeDialogActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("io.didomi.dialog.CONSENT_NOTICE").getView();
    }

    @Test
    public void theTvNoticeShowsAndAgreeOrDisagreeIsRecordedAndClosesIt() throws Exception {
        start();
        assertTrue(manager.uiController instanceof TVDialogNavigator);
        TVNoticeDialogActivity notice = showNotice();
        assertTrue(manager.uiController.getNoticeVisible().getValue());
        Button agree = noticeView(notice).findViewById(R.id.button_agree);
        assertEquals(ConsentTestStart.notice(manager).getAgreeText(), agree.getText().toString());

        agree.performClick();
        TvConsentStart.idle();

        assertEquals(Boolean.TRUE, manager.isPurposeEnabled("cookies"));
        assertTrue(notice.isFinishing());

        TVNoticeDialogActivity again = showNotice();
        noticeView(again).findViewById(R.id.button_disagree).performClick();
        TvConsentStart.idle();

        assertEquals(Boolean.FALSE, manager.isPurposeEnabled("cookies"));
        assertTrue(again.isFinishing());
    }
}
