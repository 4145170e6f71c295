/*
 * Three-state subclass of RMAbstractSwitch. An int state sets the toggle position and a fixed
 * track colour for each state, and a tap advances the state by one modulo 3. setState redraws and
 * notifies observers only when the value differs.
 */
package io.didomi.sdk.switchlibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A three-state switch: 0 (off, left), 1 (undecided, middle), 2 (on, right). A tap cycles
 * 0, 1, 2, 0; its observers hear each real change.
 */
public class RMTristateSwitch extends RMAbstractSwitch {
    public interface RMTristateSwitchObserver {
        void onCheckStateChange(RMTristateSwitch sw, int state);
    }

    private int state;
    private final List<RMTristateSwitchObserver> observers = new ArrayList<>();

    public RMTristateSwitch(Context context) {
        this(context, null);
    }

    public RMTristateSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        if (this.state != state) {
            this.state = state;
            invalidate();
            // Notifies a copy of the list, so observers can add observers during the callback.
            for (RMTristateSwitchObserver observer : new ArrayList<>(observers)) {
                observer.onCheckStateChange(this, state);
            }
        }
    }

    /** Adds an observer of the state. */
    public void addSwitchObserver(RMTristateSwitchObserver observer) {
        observers.add(observer);
    }

    @Override
    protected void toggle() {
        // Cycles 0 -> 1 -> 2 -> 0. From state 2, (2 + 1) % 3 gives 0.
        setState((state + 1) % 3);
    }

    @Override
    protected float togglePosition() {
        // Maps 0, 1 and 2 to 0, 0.5 and 1, so state 1 puts the toggle in the centre of the track.
        return state / 2f;
    }

    @Override
    protected int trackColor() {
        // State 2 and state 1 use the same literals as RMSwitch's default checked and not-checked
        // track colours. Any other value, including 0, gets the third colour.
        return state == 2 ? 0xFF2E7D32 : state == 1 ? 0xFF9E9E9E : 0xFFC62828;
    }

    @Override
    protected int toggleColor() {
        return Color.WHITE;
    }
}
