/*
 * Raises or lowers spanned text by a computed baseline offset, applied the same way when the text
 * is measured and when it is drawn.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import kotlin.jvm.internal.Intrinsics;

public class BaselineShiftSpan extends MetricAffectingSpan {
    public final int shift;

    public BaselineShiftSpan(int shift) {
        this.shift = shift;
    }

    public final int calculateBaselineShift(TextPaint textPaint) {
        // Midpoint of ascent (negative) and descent, truncated toward zero, plus shift: ascent -20
        // and descent 6 give -7, so shift 3 yields -4.
        return (int) ((textPaint.descent() + textPaint.ascent()) / 2) + this.shift;
    }

    @Override // android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        if (textPaint != null) {
            textPaint.baselineShift += calculateBaselineShift(textPaint);
        }
    }

    @Override // android.text.style.MetricAffectingSpan
    public void updateMeasureState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        textPaint.baselineShift += calculateBaselineShift(textPaint);
    }
}
