/*
 * Opens the phone consent screens on a plain FragmentActivity and finds each dialog by its tag
 * after idling the main looper. ConsentTestStart.start gives every test a started SDK instance.
 * The notice, preferences and vendors helpers open a screen and return its view; the last two also
 * measure and lay it out so that RecyclerView rows exist as children. Tests click buttons or set
 * switch states, then check that the dialog closed and what isPurposeEnabled or isVendorEnabled
 * report, or they inspect the shared view model.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.Gson;

import io.didomi.sdk.switchlibrary.RMTristateSwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The phone consent screens, shown through the module's UI provider on an activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentScreensTest {
    /**
     * A started SDK instance, fresh for each test from ConsentTestStart.start.
     */
    private ConsentSdk manager;
    /**
     * Host for every dialog, built and set up again before each test.
     */
    private FragmentActivity activity;

    @Before
    public void start() throws Exception {
        manager = ConsentTestStart.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Runs queued main-looper tasks, which commits pending fragment shows and dismissals.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment fragment(String tag) {
        // Idling first matters: without it, a dialog just shown is not found yet and one just
        // dismissed is still found.
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private View notice() {
        // Shows the notice through the UI controller with the configuration the config manager
        // holds.
        manager.uiController.showNotice(activity, manager.configManager.configCache);
        return fragment(PhoneDialogNavigator.NOTICE_TAG).requireView();
    }

    private View preferences() throws Exception {
        manager.showPreferences(activity);
        View view = fragment(PhoneDialogNavigator.PURPOSES_TAG).requireView();
        // A RecyclerView creates its row views only during layout, so without this pass
        // getChildCount would be 0 and the row loops would do nothing.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    private static String text(View root, int id) {
        // The view with that id must be a TextView or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theNoticeShowsItsMessageAndButtons() {
        View view = notice();

        assertTrue(text(view, R.id.text_view_content).startsWith("We and our partners use cookies"));
        assertEquals("Agree and close", text(view, R.id.button_agree));
        assertEquals("Decline", text(view, R.id.button_disagree));
        assertEquals(View.VISIBLE, view.findViewById(R.id.button_disagree).getVisibility());
        assertEquals("LEARN MORE", text(view, R.id.button_learn_more_link));
        assertEquals("VIEW OUR PARTNERS", text(view, R.id.button_vendors_link));
        // On this notice declining is offered as the visible cross button, while the text-link
        // form stays hidden.
        assertEquals(View.VISIBLE, view.findViewById(R.id.button_disagree_cross).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.button_disagree_link).getVisibility());
    }

    @Test
    public void agreeRecordsConsentToAllAndCloses() throws Exception {
        // Agreeing consents to everything, so the dialog closes and consent is no longer required.
        notice().findViewById(R.id.button_agree).performClick();

        assertNull(fragment(PhoneDialogNavigator.NOTICE_TAG));
        assertEquals(Boolean.TRUE, manager.isPurposeEnabled("cookies"));
        assertFalse(manager.isConsentRequired());
    }

    @Test
    public void theCrossDeclines() throws Exception {
        // The cross acts as decline, so cookies reads false rather than null.
        notice().findViewById(R.id.button_disagree_cross).performClick();

        assertNull(fragment(PhoneDialogNavigator.NOTICE_TAG));
        assertEquals(Boolean.FALSE, manager.isPurposeEnabled("cookies"));
    }

    @Test
    public void learnMoreOpensThePreferences() {
        notice().findViewById(R.id.button_learn_more_link).performClick();

        assertNotNull(fragment(PhoneDialogNavigator.PURPOSES_TAG));
        // Learn more opens only the purposes screen, not the vendors sheet on top of it.
        assertNull(fragment("io.didomi.dialog.VENDORS"));
        assertEquals("Your choices apply to our partners too.", text(fragment(PhoneDialogNavigator.PURPOSES_TAG).requireView(), R.id.app_title));
    }

    @Test
    public void thePartnersLinkOpensTheVendorsList() {
        notice().findViewById(R.id.button_vendors_link).performClick();

        assertNotNull(fragment(PhoneDialogNavigator.PURPOSES_TAG));
        // The partners link opens the vendors sheet over the purposes screen, so both tags
        // resolve.
        assertNotNull(fragment("io.didomi.dialog.VENDORS"));
    }

    @Test
    public void aPurposeSwitchedOffAndSavedIsStored() throws Exception {
        View view = preferences();
        RecyclerView list = view.findViewById(R.id.purposes_view);
        // Row 0 is set to state 0 and every other row to state 2; the check below shows that 0
        // stores the purpose as disabled.
        for (int i = 0; i < list.getChildCount(); i++) {
            RMTristateSwitch row = list.getChildAt(i).findViewById(R.id.purpose_row_switch);
            row.setState(i == 0 ? 0 : 2);
        }
        // Reads the id of adapter item 0, which this relies on matching child row 0.
        String first = ((PhonePurposesAdapter) list.getAdapter()).items.get(0).id;

        // Changing the switches enables saving.
        assertTrue(view.findViewById(R.id.save_button).isEnabled());
        view.findViewById(R.id.save_button).performClick();

        assertNull(fragment(PhoneDialogNavigator.PURPOSES_TAG));
        assertEquals(Boolean.FALSE, manager.isPurposeEnabled(first));
    }

    @Test
    public void theAllPurposesSwitchTurnsEveryPurposeOn() throws Exception {
        RMTristateSwitch all = preferences().findViewById(R.id.switch_all_purposes);
        // State 1 is the starting state before any choice; one click moves it to 2 and empties the
        // model's disabled set.
        assertEquals(1, all.getState());

        all.performClick();

        assertEquals(2, all.getState());
        // The view model from the component's provider is the one the screen edits.
        ConsentViewModel model = ((DaggerConsentComponent) ComponentProvider.getComponent()).viewModelProvider.get();
        assertTrue(model.userChoicesInfoProvider.disabledPurposes.isEmpty());
        assertFalse(model.userChoicesInfoProvider.enabledPurposes.isEmpty());
    }

    @Test
    public void afterTheAllPurposesSwitchTwoPurposesSwitchedOffAreSaved() throws Exception {
        View view = preferences();
        ((RMTristateSwitch) view.findViewById(R.id.switch_all_purposes)).performClick();
        // The all-purposes click comes first, so only the two rows switched off below end up
        // disabled.
        RecyclerView list = view.findViewById(R.id.purposes_view);
        Set<String> off = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are matched by their visible title and then mapped to an id through the adapter
            // item at the same index.
            if (List.of("Audience measurement", "Measure ad performance").contains(text(list.getChildAt(i), R.id.purpose_row_title))) {
                ((RMTristateSwitch) list.getChildAt(i).findViewById(R.id.purpose_row_switch)).setState(0);
                off.add(((PhonePurposesAdapter) list.getAdapter()).items.get(i).id);
            }
        }
        // Guards against either title being absent, which would make the final loop check less
        // than intended.
        assertEquals(2, off.size());

        assertTrue(view.findViewById(R.id.save_button).isEnabled());
        view.findViewById(R.id.save_button).performClick();

        // Each consented purpose must be enabled exactly when it is not in off; the purpose id is
        // the failure message.
        for (Purpose purpose : manager.consentData.getConsentedPurposes()) {
            assertEquals(purpose.getId(), !off.contains(purpose.getId()), manager.isPurposeEnabled(purpose.getId()));
        }
    }

    @Test
    public void agreeAllAndDisagreeAllStoreAndClose() throws Exception {
        // A new preferences screen is opened for each button, since either click closes the
        // screen.
        preferences().findViewById(R.id.button_disagree).performClick();
        assertNull(fragment(PhoneDialogNavigator.PURPOSES_TAG));
        assertEquals(Boolean.FALSE, manager.isPurposeEnabled("cookies"));

        preferences().findViewById(R.id.button_agree).performClick();
        assertNull(fragment(PhoneDialogNavigator.PURPOSES_TAG));
        assertEquals(Boolean.TRUE, manager.isPurposeEnabled("cookies"));
    }

    @Test
    public void backClosesThePreferencesOnlyOnceConsentIsNoLongerRequired() throws Exception {
        View view = preferences();
        ((DialogFragment) fragment(PhoneDialogNavigator.PURPOSES_TAG)).requireDialog().onBackPressed();
        // Back is ignored while consent is still required, so the dialog stays.
        assertNotNull(fragment(PhoneDialogNavigator.PURPOSES_TAG));
        view.findViewById(R.id.button_agree).performClick();
        assertNull(fragment(PhoneDialogNavigator.PURPOSES_TAG));
        assertFalse(manager.isConsentRequired());

        // Once consent is given, back dismisses the reopened screen.
        preferences();
        ((DialogFragment) fragment(PhoneDialogNavigator.PURPOSES_TAG)).requireDialog().onBackPressed();
        assertNull(fragment(PhoneDialogNavigator.PURPOSES_TAG));
    }

    @Test
    public void anAdditionalDataProcessingLinkOpensItsDetail() throws Exception {
        TextView links = preferences().findViewById(R.id.additional_data_processing);
        Spanned text = (Spanned) links.getText();
        // The text holds clickable DetailLinkSpan ranges; clicking the first opens the detail
        // dialog for that item.
        DetailLinkSpan[] spans = text.getSpans(0, text.length(), DetailLinkSpan.class);
        spans[0].onClick(links);

        Fragment detail = fragment("io.didomi.dialog.ADDITIONAL_DATA_PROCESSING_DETAIL");
        // The span's covered text is the item name, which the detail title must match.
        String name = text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString();
        assertEquals(name, text(detail.requireView(), R.id.data_processing_detail_title));
    }

    private RecyclerView vendors() {
        // Passing true opens the vendors sheet directly.
        manager.uiController.showPreferences(activity, true);
        View view = ((VendorsBottomSheetFragment) fragment("io.didomi.dialog.VENDORS")).requireView();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view.findViewById(R.id.vendors_recycler_view);
    }

    @Test
    public void theVendorsListTogglesOneVendorAndAllVendorsAndSaves() throws Exception {
        RecyclerView list = vendors();
        // The adapter and this test share the same model, so switch changes show up in
        // getVendorState.
        VendorsViewModel model = ((PhoneVendorsAdapter) list.getAdapter()).model;
        Vendor first = model.vendors.get(0);
        Vendor second = model.vendors.get(1);

        ((RMTristateSwitch) list.getChildAt(1).findViewById(R.id.switch_all_vendors)).setState(2);
        // Child 1 holds the all-vendors switch; setting it to 2 turns on every vendor in the
        // model.
        assertEquals(2, model.getVendorState(first));
        assertEquals(2, model.getVendorState(second));
        ((RMTristateSwitch) list.getChildAt(2).findViewById(R.id.vendor_item_switch)).setState(0);
        // Child 2 is the first vendor's row, since vendor rows sit two places after their index in
        // model.vendors.
        assertEquals(0, model.getVendorState(first));
        ((View) list.getParent()).findViewById(R.id.button_save).performClick();

        // The save button sits in the list's parent; saving closes the sheet and stores first off
        // and second on.
        assertNull(fragment("io.didomi.dialog.VENDORS"));
        assertEquals(Boolean.FALSE, manager.isVendorEnabled(first.getId()));
        assertEquals(Boolean.TRUE, manager.isVendorEnabled(second.getId()));
    }

    @Test
    public void aVendorRowOpensItsDetailWithItsPurposesAndDisclosures() throws Exception {
        Vendor adPartner = manager.consentData.getVendor("1");
        // Gives the vendor one disclosure so the detail has a list with exactly one item.
        adPartner.setDeviceStorageDisclosures(new Gson().fromJson("{\"disclosures\":[{\"identifier\":\"ad_id\"}]}", DeviceStorageDisclosures.class));
        RecyclerView list = vendors();
        int row = ((PhoneVendorsAdapter) list.getAdapter()).model.vendors.indexOf(adPartner) + 2;
        list.getChildAt(row).performClick();

        VendorsBottomSheetFragment sheet = (VendorsBottomSheetFragment) fragment("io.didomi.dialog.VENDORS");
        View detail = sheet.getChildFragmentManager().findFragmentByTag(EventsObserver.DETAIL_TAG).requireView();
        assertEquals("Ad Partner", text(detail, R.id.vendor_title));
        assertTrue(text(detail, R.id.vendor_consent_dataprocessing_list).startsWith("• "));
        RecyclerView disclosures = detail.findViewById(R.id.vendor_device_storage_disclosures_list);
        // The disclosures adapter is set asynchronously, so this polls for up to 5 s of real time,
        // idling the looper each pass.
        long end = System.currentTimeMillis() + 5000;
        while (disclosures.getAdapter() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(1, disclosures.getAdapter().getItemCount());
    }

    @Test
    public void aVendorDetailWithoutAVendorCloses() throws Exception {
        vendors();
        VendorsBottomSheetFragment sheet = (VendorsBottomSheetFragment) fragment("io.didomi.dialog.VENDORS");
        // A detail dialog opened with no vendor chosen closes itself and leaves the sheet open.
        new VendorDetailFragment().show(sheet.getChildFragmentManager(), EventsObserver.DETAIL_TAG);
        idle();

        assertNull(sheet.getChildFragmentManager().findFragmentByTag(EventsObserver.DETAIL_TAG));
        assertNotNull(fragment("io.didomi.dialog.VENDORS"));
    }

    @Test
    public void theNoticeVendorsAndVendorDetailCloseWhenTheSdkIsNotReady() {
        // Clearing the singleton leaves the SDK not ready, and each screen shown below dismisses
        // itself.
        ConsentSdk.instance = null;
        new ConsentNoticeFragment().show(activity.getSupportFragmentManager(), PhoneDialogNavigator.NOTICE_TAG);
        new VendorsBottomSheetFragment().show(activity.getSupportFragmentManager(), "io.didomi.dialog.VENDORS");
        new VendorDetailFragment().show(activity.getSupportFragmentManager(), EventsObserver.DETAIL_TAG);

        assertNull(fragment(PhoneDialogNavigator.NOTICE_TAG));
        assertNull(fragment("io.didomi.dialog.VENDORS"));
        assertNull(fragment(EventsObserver.DETAIL_TAG));
    }
}
