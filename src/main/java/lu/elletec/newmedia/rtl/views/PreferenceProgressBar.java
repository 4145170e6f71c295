/*
 * A settings-screen preference whose only added behaviour is drawing itself with the
 * preference_progress_bar layout, which each constructor sets right after the superclass
 * constructor.
 */
package lu.elletec.newmedia.rtl.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import lu.elletec.newmedia.rtl.R;

public class PreferenceProgressBar extends Preference {
    public PreferenceProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setLayoutResource(R.layout.preference_progress_bar);
    }

    public PreferenceProgressBar(Context context) {
        super(context);
        this.setLayoutResource(R.layout.preference_progress_bar);
    }

}
