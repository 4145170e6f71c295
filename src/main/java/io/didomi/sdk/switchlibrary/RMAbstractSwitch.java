package io.didomi.sdk.switchlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A switch drawn as a track with a round toggle. Subclasses say where the toggle stands (0 left,
 * 1 right) and the colours of the current state. Tapping runs the subclass's own change.
 */
public abstract class RMAbstractSwitch extends View {
    public int animationDuration;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RMAbstractSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
        setOnClickListener(v -> toggle());
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    /** The change a tap makes. */
    protected abstract void toggle();

    /** Where the toggle stands, from 0 (left) to 1 (right). */
    protected abstract float togglePosition();

    protected abstract int trackColor();

    protected abstract int toggleColor();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        paint.setColor(trackColor());
        paint.setAlpha(isEnabled() ? 255 : 96);
        canvas.drawRoundRect(0, height / 4, getWidth(), height * 3 / 4, radius / 2, radius / 2, paint);
        paint.setColor(toggleColor());
        paint.setAlpha(isEnabled() ? 255 : 96);
        canvas.drawCircle(radius + togglePosition() * (getWidth() - height), radius, radius * 0.9f, paint);
    }
}
