/*
 * Builds the drawer menu in code instead of from a layout: a vertical list inside a scroll view,
 * with one text row for each item of the parcelable MenuData argument. Tapping a row closes the
 * activity's start-side drawer, then routes the item's link through the activity, passing true.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import lu.elletec.newmedia.rtl.data.startup.MenuData;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** The drawer menu: one row per entry of the startup data's menu; a tap routes its link from the root. */
public class MenuFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // requireArguments throws when no arguments were set; a missing menuData entry only leaves
        // the list empty.
        MenuData menuData = requireArguments().getParcelable("menuData");
        if (menuData != null) {
            // Converts 16 dp to pixels, so at density 2.0 each side gets 32 px of padding.
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            for (MenuData.Item item : menuData.items) {
                TextView row = new TextView(requireContext());
                row.setText(item.title);
                row.setTextSize(18);
                row.setPadding(padding, padding, padding, padding);
                row.setOnClickListener(v -> {
                    // The cast assumes an ActivityMain host; any other host throws
                    // ClassCastException on the first tap.
                    ActivityMain activity = (ActivityMain) requireActivity();
                    activity.binding.drawerLayout.closeDrawer(GravityCompat.START);
                    activity.routeUri(Uri.parse(item.link), true);
                });
                list.addView(row);
            }
        }
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(list);
        return scroll;
    }
}
