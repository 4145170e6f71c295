/*
 * Drives the consent module's TV screens under Robolectric with the television qualifier. Each
 * test starts the module through TvConsentStart, which serves the configuration from a local
 * content server. It then asks the UI controller for the notice or the preferences and builds the
 * activity that the controller started from the recorded intent. Clicks and D-pad key events
 * follow, with view state and view models checked afterwards. Helpers find fragments by tag or
 * container id and force RecyclerView layout so row holders exist. They idle the main looper after
 * input so posted work and slide animations finish, and the server is stopped after every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.TVNoticeDialogActivity;
import io.didomi.sdk.TVPreferencesDialogActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class TvConsentScreensTest {
    /**
     * The module instance returned by TvConsentStart.start, which each test replaces.
     */
    ConsentSdk manager;
    /**
     * A bare FragmentActivity that the UI controller launches from; started() reads the next
     * intent recorded on it.
     */
    FragmentActivity host;

    @After
    public void stopServer() {
        // Each start binds a fresh server over a new temporary folder, so every test's server must
        // be stopped here.
        TvConsentStart.server.stop();
    }

    void start() throws Exception {
        manager = TvConsentStart.start();
        // The host is built only after the module is ready, as every test that launches from it
        // needs.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    TVNoticeDialogActivity showNotice() {
        manager.uiController.showNotice(host, manager.configManager.configCache);
        // started() checks that the recorded intent names the notice activity, then builds the
        // activity and idles so its dialog fragment is shown.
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
        // The same fragment as in noticeView, cast so that its dialog can be reached.
        DialogFragment dialog = (DialogFragment) notice.getSupportFragmentManager().findFragmentByTag("io.didomi.dialog.CONSENT_NOTICE");
        dialog.requireDialog().onBackPressed();
        TvConsentStart.idle();
        // After a back press and idling, the dialog is still showing, so back does not dismiss the
        // notice.
        assertTrue(dialog.requireDialog().isShowing());

        agree.performClick();
        TvConsentStart.idle();

        // Agreeing records consent, so the purpose reads TRUE, and the notice activity finishes.
        assertEquals(Boolean.TRUE, manager.isPurposeEnabled("cookies"));
        assertTrue(notice.isFinishing());

        // After a choice has been recorded, the controller still starts a new notice activity when
        // asked, and disagreeing flips the same purpose to FALSE.
        TVNoticeDialogActivity again = showNotice();
        noticeView(again).findViewById(R.id.button_disagree).performClick();
        TvConsentStart.idle();

        assertEquals(Boolean.FALSE, manager.isPurposeEnabled("cookies"));
        assertTrue(again.isFinishing());
    }

    TVPreferencesDialogActivity showPreferences(boolean vendors) {
        // With true, the vendors dialog opens alone and the purposes dialog is absent, as the
        // disclosures test asserts; with false, the purposes dialog is shown.
        manager.uiController.showPreferences(host, vendors);
        return TvConsentStart.started(host, TVPreferencesDialogActivity.class);
    }

    static PurposesDialogFragment purposes(TVPreferencesDialogActivity activity) {
        return (PurposesDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("io.didomi.dialog.PURPOSES");
    }

    static Fragment slider(TVPreferencesDialogActivity activity) {
        // Detail pages replace one another in this container, so this returns whichever page is on
        // top, or null once all pages have been popped.
        return activity.getSupportFragmentManager().findFragmentById(R.id.slider_fragment_container);
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A RecyclerView only creates holders for rows it has laid out. Measuring at an exact
        // 1280x720 and laying out right after the scroll binds the wanted row, so the holder
        // lookup does not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 720);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Returns the position of the first item of the given type, or -1 when none is present; the
     * disclosure wait below relies on -1.
     */
    static int indexOf(List<ListItem> items, Class<? extends ListItem> type) {
        for (int i = 0; i < items.size(); i++) {
            if (type.isInstance(items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The switcher has just been given the text. */
    static boolean shows(TextSwitcher switcher, String text) {
        // A TextSwitcher alternates between its child views, so the child holding the latest text
        // depends on how often text was set; every child is checked.
        for (int i = 0; i < switcher.getChildCount(); i++) {
            if (text.equals(((TextView) switcher.getChildAt(i)).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    static void press(View view, int keyCode) {
        // The view gets focus first, as a real D-pad press goes to the focused view, and it
        // receives a full down and up pair.
        view.requestFocus();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // Idling after the press lets the fragment transactions and slide animations that the key
        // starts finish before the caller looks.
        TvConsentStart.idle();
    }

    @Test
    public void learnMoreOpensThePurposesDialog() throws Exception {
        start();
        TVNoticeDialogActivity notice = showNotice();
        // Learn more launches from the notice activity, not the host, so the next intent is read
        // from the notice.
        noticeView(notice).findViewById(R.id.button_learn_more).performClick();

        TVPreferencesDialogActivity preferences = TvConsentStart.started(notice, TVPreferencesDialogActivity.class);

        PurposesDialogFragment dialog = purposes(preferences);
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(manager.uiController.getPreferencesVisible().getValue());
        // Purpose rows follow other item kinds in the list, so the first purpose is located by
        // type rather than by a fixed position.
        ListItem.PurposeItem first = (ListItem.PurposeItem) dialog.adapter.items.get(indexOf(dialog.adapter.items, ListItem.PurposeItem.class));
        PurposeViewHolder row = (PurposeViewHolder) row(dialog.purposesRecyclerView, dialog.adapter.items.indexOf(first));
        assertEquals(dialog.getModel().getPurposeDescription(first.purpose), row.titleView.getText().toString());
    }

    @Test
    public void aPurposeIsToggledAndDPadRightOpensItsDetailWhoseReadMoreListsTheLegalText() throws Exception {
        start();
        TVPreferencesDialogActivity preferences = showPreferences(false);
        PurposesDialogFragment dialog = purposes(preferences);
        ConsentViewModel model = dialog.getModel();
        int position = indexOf(dialog.adapter.items, ListItem.PurposeItem.class);
        // The test skips ahead to the first purpose that has a legal description, so that the
        // read-more page has text to compare at the end.
        while (((ListItem.PurposeItem) dialog.adapter.items.get(position)).purpose.getDescriptionLegal() == null) {
            position++;
        }
        Purpose purpose = ((ListItem.PurposeItem) dialog.adapter.items.get(position)).purpose;
        PurposeViewHolder row = (PurposeViewHolder) row(dialog.purposesRecyclerView, position);
        // Recording the starting state lets one click be expected to give the opposite state,
        // whatever the configuration's defaults are.
        boolean wasOn = model.getPurposeState(purpose) == 2;

        row.rootView.performClick();
        TvConsentStart.idle();
        assertEquals(!wasOn, row.switchView.isChecked());
        // The click changes both the row's switch and the view model's set of enabled purposes.
        assertEquals(!wasOn, model.enabledPurposes().contains(purpose));

        press(row.rootView, KeyEvent.KEYCODE_DPAD_DOWN);
        // Right opens the purpose's detail in the slider container and leaves the list adapter
        // non-interactive while the detail is shown.
        press(row.rootView, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertFalse(dialog.adapter.interactive);
        Fragment detail = slider(preferences);
        assertTrue(detail instanceof TvPurposeDetailFragment);
        assertEquals(model.getPurposeDescription(purpose), ((TextView) detail.requireView().findViewById(R.id.purpose_title)).getText().toString());
        assertEquals(purpose.getDescription(), ((TextView) detail.requireView().findViewById(R.id.purpose_description)).getText().toString());
        assertEquals("SETTINGS", ((TextView) detail.requireView().findViewById(R.id.settings_title)).getText().toString());

        detail.requireView().findViewById(R.id.button_read_more).performClick();
        TvConsentStart.idle();
        RecyclerView legal = slider(preferences).requireView().findViewById(R.id.recycler_read_more);
        // In the read-more list, the legal description sits in the row at position 2.
        TextView legalText = row(legal, 2).itemView.findViewById(R.id.legal_description);
        assertEquals(purpose.getDescriptionLegal(), legalText.getText().toString());
    }

    @Test
    public void theBulkSwitchTurnsAllPurposesOnAndOff() throws Exception {
        start();
        PurposesDialogFragment dialog = purposes(showPreferences(false));
        ConsentViewModel model = dialog.getModel();
        // The bulk row is bound to a PurposeViewHolder too, and it starts unchecked.
        PurposeViewHolder bulk = (PurposeViewHolder) row(dialog.purposesRecyclerView, indexOf(dialog.adapter.items, ListItem.BulkItem.class));
        assertFalse(bulk.switchView.isChecked());

        bulk.rootView.performClick();
        TvConsentStart.idle();
        assertTrue(bulk.switchView.isChecked());
        // Turning the bulk switch on enables exactly the purposes that require consent, after
        // excludeRequiredPurposes removes some of them, and leaves nothing disabled.
        assertEquals(manager.consentManager.excludeRequiredPurposes(new HashSet<>(model.requiredPurposesConsent)), model.enabledPurposes());
        assertTrue(model.disabledPurposes().isEmpty());

        bulk.rootView.performClick();
        TvConsentStart.idle();
        assertFalse(bulk.switchView.isChecked());
        // Turning it off again empties the enabled set and fills the disabled set.
        assertTrue(model.enabledPurposes().isEmpty());
        assertFalse(model.disabledPurposes().isEmpty());
    }

    @Test
    public void anAdditionalDataProcessingOpensItsDetailThatPagesLeftAndRight() throws Exception {
        start();
        TVPreferencesDialogActivity preferences = showPreferences(false);
        PurposesDialogFragment dialog = purposes(preferences);
        List<DataProcessing> processings = dialog.getModel().getDataProcessings();
        // The bundled configuration holds two data processings, so paging goes from the first to
        // the last and back.
        assertEquals(2, processings.size());
        int position = indexOf(dialog.adapter.items, ListItem.AdditionalArrowItem.class);

        RecyclerView.ViewHolder h = row(dialog.purposesRecyclerView, position);
        press(h.itemView, KeyEvent.KEYCODE_DPAD_RIGHT);

        // Right on the arrow row opens the detail at the first processing.
        TvDataProcessingDetailFragment detail = (TvDataProcessingDetailFragment) slider(preferences);
        TextSwitcher title = detail.requireView().findViewById(R.id.data_processing_title);
        SettingsViewModel settings = detail.model;
        assertEquals(processings.get(0), settings.selectedDataProcessing);
        assertTrue(shows(title, settings.getTitle()));
        // On the first page the left arrow is hidden; after one step right, the last page hides
        // the right arrow instead.
        assertEquals(View.INVISIBLE, detail.requireView().findViewById(R.id.left_arrow_image).getVisibility());

        // Paging keys go to the detail's scroll view, not to the list row.
        press(detail.scrollView, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(processings.get(1), settings.selectedDataProcessing);
        assertTrue(shows(title, settings.getTitle()));
        assertEquals(View.INVISIBLE, detail.requireView().findViewById(R.id.right_arrow_image).getVisibility());

        press(detail.scrollView, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(processings.get(0), settings.selectedDataProcessing);
    }

    static TvVendorsDialogFragment vendors(TVPreferencesDialogActivity activity) {
        return (TvVendorsDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("io.didomi.dialog.VENDORS");
    }

    /**
     * Returns the position of the vendor row with the given name, or -1 when no such row exists.
     */
    static int vendorRow(TvVendorsDialogFragment dialog, String name) {
        for (int i = 0; i < dialog.adapter.items.size(); i++) {
            ListItem item = dialog.adapter.items.get(i);
            if (item instanceof ListItem.VendorItem && ((ListItem.VendorItem) item).vendor.getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void thePartnersButtonOpensTheVendorsDialogWhereSelectAllAndOneVendorToggle() throws Exception {
        start();
        TVNoticeDialogActivity notice = showNotice();
        noticeView(notice).findViewById(R.id.button_partners).performClick();
        TvVendorsDialogFragment dialog = vendors(TvConsentStart.started(notice, TVPreferencesDialogActivity.class));
        VendorsViewModel model = dialog.model;
        // Select-all is the bulk row of the vendors list, bound like the purposes bulk row.
        PurposeViewHolder all = (PurposeViewHolder) row(dialog.vendorsRecyclerView, indexOf(dialog.adapter.items, ListItem.BulkItem.class));

        all.rootView.performClick();
        TvConsentStart.idle();
        assertTrue(model.areAllVendorsEnabled());

        int position = vendorRow(dialog, "RTL Audience");
        Vendor vendor = ((ListItem.VendorItem) dialog.adapter.items.get(position)).vendor;
        VendorRootViewHolder row = (VendorRootViewHolder) row(dialog.vendorsRecyclerView, position);
        assertTrue(row.switchView.isChecked());
        // The click goes to the row's switch itself. It moves the vendor into the disabled set, so
        // not all vendors are enabled any more and select-all turns off.
        row.switchView.performClick();
        TvConsentStart.idle();

        assertTrue(model.choices().disabledVendors.contains(vendor));
        assertFalse(model.areAllVendorsEnabled());
        // The bulk row is looked up again because the list rebinds after the change.
        assertFalse(((PurposeViewHolder) row(dialog.vendorsRecyclerView, indexOf(dialog.adapter.items, ListItem.BulkItem.class))).switchView.isChecked());
    }

    @Test
    public void aVendorsDetailSlidesInItsDisclosuresPageAndBackReturnsThroughTheStack() throws Exception {
        // The edit adds a disclosure URL on the server right after the vendor's id. It only
        // applies where the bundled text matches the id line exactly, quote and comma included.
        manager = TvConsentStart.start(config -> config.replace("\"id\": \"rtl-audience\",",
                "\"id\": \"rtl-audience\", \"deviceStorageDisclosureUrl\": \"" + TvConsentStart.server.baseUrl() + "disclosures/rtl-audience\","));
        // The file goes into the served folder under the path the URL names, holding two
        // disclosures in order: visit_id, then session.
        Files.createDirectories(TvConsentStart.folder.resolve("disclosures"));
        Files.write(TvConsentStart.folder.resolve("disclosures/rtl-audience.json"),
                "{\"disclosures\": [{\"identifier\": \"visit_id\", \"type\": \"cookie\"}, {\"identifier\": \"session\", \"type\": \"web\"}]}".getBytes(StandardCharsets.UTF_8));
        // start(editConfig) does not build the host, so it is built here, after the module is
        // ready.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TVPreferencesDialogActivity preferences = showPreferences(true);
        TvVendorsDialogFragment dialog = vendors(preferences);
        assertNull(purposes(preferences));

        press(row(dialog.vendorsRecyclerView, vendorRow(dialog, "RTL Audience")).itemView, KeyEvent.KEYCODE_DPAD_RIGHT);
        SliderFragment slider = (SliderFragment) slider(preferences);
        // Opening a vendor's detail makes the vendors adapter inactive until the slider is popped.
        assertFalse(dialog.adapter.active);
        // The disclosures arrive over HTTP off the main thread, so this polls for the disclosure
        // arrow row, sleeping 20 ms and idling each time, and stops after 10 seconds either way.
        for (long end = System.currentTimeMillis() + 10000; indexOf(slider.items, ListItem.DisclosureArrowItem.class) < 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            TvConsentStart.idle();
        }
        // A background view is shown behind the slider while any detail page is open.
        assertEquals(View.VISIBLE, preferences.findViewById(R.id.view_background).getVisibility());

        press(row(slider.recyclerView, indexOf(slider.items, ListItem.DisclosureArrowItem.class)).itemView, KeyEvent.KEYCODE_DPAD_RIGHT);
        TvDisclosureDetailFragment disclosure = (TvDisclosureDetailFragment) slider(preferences);
        TextSwitcher title = disclosure.requireView().findViewById(R.id.data_processing_title);
        // Each disclosure page titles itself "DEVICE STORAGE: " plus the identifier and pages in
        // file order.
        assertTrue(shows(title, "DEVICE STORAGE: visit_id"));
        press(disclosure.scrollView, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(shows(title, "DEVICE STORAGE: session"));
        press(disclosure.scrollView, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("visit_id", disclosure.disclosuresModel.selectedDisclosure.getIdentifier());

        // The first back press pops only the disclosure page and returns the very same vendor
        // slider fragment; the second removes the slider, reactivates the vendors list and hides
        // the background.
        preferences.getOnBackPressedDispatcher().onBackPressed();
        TvConsentStart.idle();
        assertEquals(slider, slider(preferences));
        preferences.getOnBackPressedDispatcher().onBackPressed();
        TvConsentStart.idle();
        assertNull(slider(preferences));
        assertTrue(dialog.adapter.active);
        assertEquals(View.GONE, preferences.findViewById(R.id.view_background).getVisibility());

        // Left on a vendor row leaves the vendors dialog and shows the purposes dialog in the same
        // activity.
        press(row(dialog.vendorsRecyclerView, vendorRow(dialog, "RTL Audience")).itemView, KeyEvent.KEYCODE_DPAD_LEFT);
        assertNull(vendors(preferences));
        assertTrue(purposes(preferences).getDialog().isShowing());
    }

    @Test
    public void aVendorsConsentScreenTogglesItAndItsReadMoreListsItsPurposes() throws Exception {
        start();
        TVPreferencesDialogActivity preferences = showPreferences(true);
        TvVendorsDialogFragment dialog = vendors(preferences);
        int position = vendorRow(dialog, "RTL Audience");
        Vendor vendor = ((ListItem.VendorItem) dialog.adapter.items.get(position)).vendor;
        press(row(dialog.vendorsRecyclerView, position).itemView, KeyEvent.KEYCODE_DPAD_RIGHT);
        SliderFragment slider = (SliderFragment) slider(preferences);
        // The vendor's slider list ends with its "Read more" arrow item.
        assertEquals("Read more", ((ListItem.TitleArrowItem) slider.items.get(slider.items.size() - 1)).title);

        // The row at position 1 opens the vendor's consent page.
        press(row(slider.recyclerView, 1).itemView, KeyEvent.KEYCODE_DPAD_RIGHT);
        TvVendorConsentFragment consent = (TvVendorConsentFragment) slider(preferences);
        assertEquals("RTL Audience", ((TextView) consent.getRootView().findViewById(R.id.vendor_title)).getText().toString());
        assertEquals("Read more", ((TextView) consent.getRootView().findViewById(R.id.text_view_read_more)).getText().toString());
        // Clicking the consent container turns the switch on, adds the vendor to the enabled set,
        // and updates the vendor's switch in the list behind.
        consent.getConsentContainer().performClick();
        TvConsentStart.idle();
        assertTrue(consent.getConsentSwitchView().isChecked());
        assertTrue(dialog.model.choices().enabledVendors.contains(vendor));
        assertTrue(((VendorRootViewHolder) row(dialog.vendorsRecyclerView, position)).switchView.isChecked());

        press(consent.getReadMoreButton(), KeyEvent.KEYCODE_DPAD_RIGHT);
        TVVendorAdditionalInfoFragment info = (TVVendorAdditionalInfoFragment) slider(preferences);
        // In the additional-info list, the row at position 1 shows the vendor's purpose name.
        ReadMoreViewHolder purpose = (ReadMoreViewHolder) row(info.readMoreRecyclerView, 1);
        assertEquals("Audience measurement", purpose.titleView.getText().toString());
    }

    @Test
    public void theTvNoticeAbortsWhenTheModuleIsNotReady() throws Exception {
        start();
        // With the static instance cleared, the notice activity, built directly rather than from a
        // recorded intent, adds no notice fragment and finishes itself.
        ConsentSdk.instance = null;
        TVNoticeDialogActivity notice = Robolectric.buildActivity(TVNoticeDialogActivity.class).setup().get();
        TvConsentStart.idle();

        assertNull(notice.getSupportFragmentManager().findFragmentByTag("io.didomi.dialog.CONSENT_NOTICE"));
        assertTrue(notice.isFinishing());
    }
}
