/*
 * Two-state subclass of RMAbstractSwitch. A private checked flag sets the toggle position to 0 or
 * 1 and picks the track and toggle colours from four settable values. Each tap flips the flag
 * through setChecked, which redraws and notifies the observers.
 */
package io.didomi.sdk.switchlibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/** An on/off switch; its observers hear each real change. */
public class RMSwitch extends RMAbstractSwitch {
    /**
     * Called after the new state has been stored, with the switch and that new state.
     */
    public interface RMSwitchObserver {
        void onCheckStateChange(RMSwitch sw, boolean isChecked);
    }

    private boolean checked;
    private final List<RMSwitchObserver> observers = new ArrayList<>();
    private int toggleCheckedColor = Color.WHITE;
    private int toggleNotCheckedColor = Color.WHITE;
    private int bkgCheckedColor = 0xFF2E7D32;
    private int bkgNotCheckedColor = 0xFF9E9E9E;

    public RMSwitch(Context context) {
        this(context, null);
    }

    public RMSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the value the switch already has does nothing: there is no redraw and no
        // callback. An observer that calls setChecked with the same value therefore does not
        // recurse.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
            // Notifies a copy of the list, so an observer can add further observers during its
            // callback without a ConcurrentModificationException.
            for (RMSwitchObserver observer : new ArrayList<>(observers)) {
                observer.onCheckStateChange(this, checked);
            }
        }
    }

    /** Adds an observer of the checked state. */
    public void addSwitchObserver(RMSwitchObserver observer) {
        // Duplicates are kept, so an observer added twice hears each change twice.
        observers.add(observer);
    }

    public void setSwitchToggleCheckedColor(int color) {
        // The colour setters only store the value and redraw; they never notify observers, because
        // the checked state does not change.
        toggleCheckedColor = color;
        invalidate();
    }

    public void setSwitchToggleNotCheckedColor(int color) {
        toggleNotCheckedColor = color;
        invalidate();
    }

    public void setSwitchBkgCheckedColor(int color) {
        bkgCheckedColor = color;
        invalidate();
    }

    public void setSwitchBkgNotCheckedColor(int color) {
        bkgNotCheckedColor = color;
        invalidate();
    }

    @Override
    protected void toggle() {
        // A tap goes through setChecked, so tapping notifies observers exactly as a programmatic
        // change does.
        setChecked(!checked);
    }

    @Override
    protected float togglePosition() {
        return checked ? 1 : 0;
    }

    @Override
    protected int trackColor() {
        return checked ? bkgCheckedColor : bkgNotCheckedColor;
    }

    @Override
    protected int toggleColor() {
        return checked ? toggleCheckedColor : toggleNotCheckedColor;
    }
}
