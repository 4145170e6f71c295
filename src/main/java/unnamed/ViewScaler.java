/*
 * Scales and rotates a View so content of a known source size fits it under a chosen ScaleType.
 * Until setSourceSize gives both dimensions above zero, rotateView and applyScaleType only record
 * their request and keep the view in a weak reference; setSourceSize then replays a pending
 * rotation before a pending scale type. sourceSize is stored in rotated orientation and swapped
 * whenever the rotation moves between 0/180 and 90/270, and scaleView swaps the scale factors to
 * match.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class ViewScaler {
    @NonNull
    public Point sourceSize = new Point(0, 0);
    @IntRange(from = 0, to = 359)
    public int rotation = 0;
    @NonNull
    public ScaleType scaleType = ScaleType.FIT_CENTER;
    /**
     * Requests made before the source size is known; null means nothing is pending.
     */
    @Nullable
    public Integer pendingRotation = null;
    @Nullable
    public ScaleType pendingScaleType = null;
    /**
     * Weak, so a pending request does not keep the view alive; if it is collected before
     * setSourceSize, the pending values stay unapplied.
     */
    @NonNull
    public WeakReference<View> targetView = new WeakReference<>(null);

    public void scaleToSourceSize(@NonNull View aTargetView) {
        // Makes the view's drawn size equal the source size: source 1280x720 in a 1920x1080 view
        // gives 0.667 on both axes.
        float scaleX = (float) this.sourceSize.x / aTargetView.getWidth();
        float scaleY = (float) this.sourceSize.y / aTargetView.getHeight();
        scaleView(aTargetView, scaleX, scaleY);
    }

    public void scaleToFill(@NonNull View aTargetView) {
        // Keeps the source aspect ratio and fits it inside the view: source 1000x500 in a
        // 2000x2000 view gives relative 2 and 4, scale 2, so scaleX 1 and scaleY 0.5, a 2000x1000
        // result.
        float relativeWidth = (float) aTargetView.getWidth() / this.sourceSize.x;
        float relativeHeight = (float) aTargetView.getHeight() / this.sourceSize.y;
        float scale = Math.min(relativeWidth, relativeHeight);
        float scaleX = scale / relativeWidth;
        float scaleY = scale / relativeHeight;
        scaleView(aTargetView, scaleX, scaleY);
    }

    @NonNull
    public ScaleType getScaleType() {
        // A pending scale type is reported first, so callers see the requested type even before it
        // is applied.
        return this.pendingScaleType == null ? this.scaleType : this.pendingScaleType;
    }

    public boolean hasSourceSize() {
        return this.sourceSize.x > 0 && this.sourceSize.y > 0;
    }

    public void rotateView(@NonNull View aTargetView, @IntRange(from = 0, to = 359) int aRotation) {
        if (!hasSourceSize()) {
            this.pendingRotation = Integer.valueOf(aRotation);
            this.targetView = new WeakReference<>(aTargetView);
        } else {
            // Compares the parity of quarter turns: going from 0 to 90 flips it and swaps
            // sourceSize, going from 90 to 270 keeps it and only sets the rotation.
            boolean wasOrientationChanged = ((aRotation / 90) % 2 == 1) != ((this.rotation / 90) % 2 == 1);
            this.rotation = aRotation;
            if (wasOrientationChanged) {
                int oldX = this.sourceSize.x;
                this.sourceSize.x = this.sourceSize.y;
                this.sourceSize.y = oldX;
                // Reapplied because the swapped size changes every factor; rotation is already
                // updated, so scaleView uses the new angle.
                applyScaleType(aTargetView, this.scaleType);
            }
            aTargetView.setRotation(this.rotation);
        }
    }

    public boolean applyScaleType(@NonNull View aTargetView, @NonNull ScaleType aScaleType) {
        if (!hasSourceSize()) {
            // Recorded and reported as not applied; setSourceSize applies it later.
            this.pendingScaleType = aScaleType;
            this.targetView = new WeakReference<>(aTargetView);
            return false;
        } else if (aTargetView.getHeight() == 0 || aTargetView.getWidth() == 0) {
            aTargetView.getWidth();
            aTargetView.getHeight();
            return false;
        } else {
            this.scaleType = aScaleType;
            // Cases follow ScaleType declaration order, so reordering that enum changes which
            // branch runs.
            switch (this.scaleType.ordinal()) {
                case 0:
                    scaleToSourceSize(aTargetView);
                    break;
                case 1:
                    // Fills the whole view, overflowing on one axis: max instead of min, so source
                    // 1000x500 in a 2000x2000 view gives scale 4, scaleX 2 and scaleY 1, a
                    // 4000x2000 result.
                    float relativeWidth = (float) aTargetView.getWidth() / this.sourceSize.x;
                    float relativeHeight = (float) aTargetView.getHeight() / this.sourceSize.y;
                    float scale = Math.max(relativeWidth, relativeHeight);
                    float scaleX = scale / relativeWidth;
                    float scaleY = scale / relativeHeight;
                    scaleView(aTargetView, scaleX, scaleY);
                    break;
                case 2:
                    // A source larger than the view on either axis shrinks to fit; otherwise it is
                    // shown at its own size.
                    if (this.sourceSize.x > aTargetView.getWidth() || this.sourceSize.y > aTargetView.getHeight()) {
                        scaleToFill(aTargetView);
                        break;
                    } else {
                        scaleToSourceSize(aTargetView);
                        break;
                    }
                case 3:
                    scaleToFill(aTargetView);
                    break;
                case 4:
                    // Both remaining cases leave the view at its own size.
                    scaleView(aTargetView, 1.0f, 1.0f);
                    break;
                case 5:
                    scaleView(aTargetView, 1.0f, 1.0f);
                    break;
            }
            return true;
        }
    }

    public void setSourceSize(@IntRange(from = 0) int sourceWidth, @IntRange(from = 0) int sourceHeight) {
        // Width and height are swapped when the current rotation is 90 or 270.
        boolean isInverted = (this.rotation / 90) % 2 == 1;
        this.sourceSize.x = isInverted ? sourceHeight : sourceWidth;
        this.sourceSize.y = isInverted ? sourceWidth : sourceHeight;
        if (hasSourceSize()) {
            View layout = this.targetView.get();
            if (layout != null) {
                // Rotation is replayed before the scale type, so the scale is computed from the
                // rotated size.
                if (this.pendingRotation != null) {
                    rotateView(layout, this.pendingRotation.intValue());
                    this.pendingRotation = null;
                }
                if (this.pendingScaleType != null) {
                    applyScaleType(layout, this.pendingScaleType);
                    this.pendingScaleType = null;
                }
            }
            // The view reference is dropped once a size is known, pending or not, so each later
            // deferral needs a fresh call.
            this.targetView = new WeakReference<>(null);
        }
    }

    public void scaleView(@NonNull View aTargetView, float aScaleX, float aScaleY) {
        // a rotation by 90 or 270 degrees swaps the axes the scale applies to
        float scaleX = (this.rotation / 90) % 2 == 1 ? (aScaleY * aTargetView.getHeight()) / aTargetView.getWidth() : aScaleX;
        // scaleX has already read aScaleY before it is overwritten here, so the order matters; at
        // rotation 90 in a 400x200 view, requested 1 and 0.5 become scaleX 0.25 and scaleY 2.
        if ((this.rotation / 90) % 2 == 1) {
            aScaleY = (aScaleX * aTargetView.getWidth()) / aTargetView.getHeight();
        }
        aTargetView.setScaleX(scaleX);
        aTargetView.setScaleY(aScaleY);
    }
}
