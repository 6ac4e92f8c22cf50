/*
 * A floating icon that the user drags around the screen and that settles against the nearer side
 * edge on release. It places itself by calling layout() directly, using an
 * AbsoluteLayout.LayoutParams that its owner supplies. Touch events move those params,
 * clampAndLayout keeps the frame within the screen, and snapToEdge pins x to an edge and records
 * which side it is on and whether it sits flush. The IconCallback supplies the screen height and
 * is told of moves and releases, so setIconCallback must come before setParams, which already asks
 * for that height. scheduleHide posts a delayed tip animation or fade, and a new press cancels
 * both.
 */
package account.login;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class DraggableFloatView extends FrameLayout {
    /**
     * Width in pixels reserved at the right and bottom edges; snapToEdge treats screenWidth -
     * margin as the rightmost x.
     */
    public final int margin;
    public final int screenWidth;
    /**
     * True when x is in the left half of the screen, set only by snapToEdge; it picks the
     * direction of the tip animation.
     */
    public boolean snappedLeft = true;
    public final ImageView iconView;
    public AbsoluteLayout.LayoutParams layoutParams;
    public final Button redDot;
    /**
     * True when snapToEdge placed the icon flush against a side; scheduleHide then plays the tip
     * instead of the plain fade.
     */
    public boolean edgeHidden = true;
    public boolean touchable = true;
    /**
     * Raw screen coordinates of the press, plus the finger's offset inside the view, used to keep
     * the same point under the finger while dragging.
     */
    public int downRawX, downRawY, touchOffsetX, touchOffsetY;
    public IconCallback callback;
    public Point lastPosition;
    /**
     * Set on ACTION_DOWN and otherwise only on moves past the drag threshold, so on release they
     * still equal the down point if the finger never left the 10 px box.
     */
    public int lastRawX, lastRawY;
    public boolean dragging;

    public DraggableFloatView(Activity context, int margin) {
        super(context);

        setLayerType(LAYER_TYPE_SOFTWARE, null);

        this.margin = margin;
        iconView = new ImageView(context);
        // 2 dp of padding on each side of the icon image.
        int padding = DisplayUtils.dpToPx(context, 2f);
        iconView.setImageResource(ResourceLookup.getDrawableId(context, "fluffy_float_icon"));
        iconView.setPadding(padding, padding, padding, padding);
        // The icon fills the frame.
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        redDot = (Button) LayoutInflater.from(iconView.getContext()).inflate(ResourceLookup.getLayoutId(iconView.getContext(), "fluffy_view_float_red_dot"), null);
        // RIGHT gravity puts the dot in the top-right corner. The margins are raw pixels,
        // not dp.
        FrameLayout.LayoutParams redDotParams = new LayoutParams(DisplayUtils.dpToPx(context, 12), DisplayUtils.dpToPx(context, 12), Gravity.RIGHT);
        redDotParams.setMargins(0, 16, 16, 0);
        addView(redDot, redDotParams);
        // Read once here; snapToEdge and clampAndLayout use this value, while ACTION_UP reads the
        // width again.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        redDot.setVisibility(INVISIBLE);
    }

    private int getScreenHeight() {
        return callback.getScreenHeight();
    }

    /**
     * Uses ImageView's int alpha, where 255 is fully opaque.
     */
    private void setViewAlpha(int alpha) {
        iconView.setAlpha(alpha);
    }

    public boolean isSnappedLeft() {
        return snappedLeft;
    }

    /**
     * Static entry points through which fadeRunnable and tipRunnable reach this instance.
     */
    public static void fadeIfIdle(DraggableFloatView view) {
        view.fadeToTranslucent();
    }

    public static boolean isDragging(DraggableFloatView view) {
        return view.dragging;
    }

    public static void showTip(DraggableFloatView view) {
        view.playTipAnimation();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public Point getLastPosition() {
        return lastPosition;
    }

    public AbsoluteLayout.LayoutParams getParams() {
        return layoutParams;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) return false;

        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Saved so restorePosition can return the icon to where this press began;
                // layoutParams must already be set.
                lastPosition = new Point(layoutParams.x, layoutParams.y);
                onPressStart();
                downRawX = rawX;
                downRawY = rawY;
                lastRawX = rawX;
                lastRawY = rawY;
                // Example: a press at rawX 300 on a view whose left is 250 gives an offset of 50,
                // so a later move to rawX 400 places x at 350.
                touchOffsetX = rawX - getLeft();
                touchOffsetY = rawY - getTop();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Distances are measured from the down point, not from the previous event, so the
                // threshold applies to total travel.
                int dx = (int) event.getRawX() - downRawX;
                int dy = (int) event.getRawY() - downRawY;
                // Ignore small movements so a tap is not treated as a drag
                if (Math.abs(dx) < 10 && Math.abs(dy) < 10) break;

                dragging = true;
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();

                layoutParams.x = rawX - touchOffsetX;
                layoutParams.y = rawY - touchOffsetY;
                clampAndLayout(layoutParams.x, layoutParams.y);
                // Fires after every accepted move, once the frame has been laid out at its new
                // place.
                callback.onMoved();
                break;
            }

            case MotionEvent.ACTION_UP: {
                dragging = false;
                // Counts as a tap when no move passed the threshold, because lastRawX/Y then still
                // hold the down values; performClick runs and no snap or callbacks follow.
                if (Math.abs(downRawX - lastRawX) == 0 && Math.abs(downRawY - lastRawY) == 0) {
                    performClick();
                    return true;
                }

                // Stick to the nearer horizontal screen edge
                int screenWidth = DisplayUtils.getScreenSize(getContext())[0];
                // Left half snaps x to 0, right half to screenWidth - margin, as snapToEdge does, so
                // the parent's next layout pass keeps the icon on screen.
                if (layoutParams.x < screenWidth / 2) {
                    layoutParams.x = 0;
                } else {
                    layoutParams.x = screenWidth - margin;
                }

                // y keeps the frame's current top, which clampAndLayout already limited during the
                // drag.
                layoutParams.y = getTop();
                // Sets snappedLeft and edgeHidden for the snapped side.
                snapToEdge();
                clampAndLayout(layoutParams.x, layoutParams.y);
                // onReleased, then onSettled, run after the final layout; the boolean that
                // onSettled returns is ignored.
                callback.onReleased();
                callback.onSettled();
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                dragging = false;
                break;
            }
        }
        return true;
    }

    public void setIconCallback(IconCallback callback) {
        this.callback = callback;
    }

    /**
     * Calls snapToEdge at once, which asks the callback for the screen height, so the callback
     * must be set first.
     */
    public void setParams(AbsoluteLayout.LayoutParams params) {
        layoutParams = params;
        snapToEdge();
    }

    public void setTouchable(boolean allow) {
        touchable = allow;
    }

    public final void playTipAnimation() {
        AnimationSet animationSet = new AnimationSet(true);

        // On the left side the icon tilts by +45 degrees and shifts left by half its own width;
        // the right side mirrors both, so the icon leans toward its edge.
        float rotateDegrees = snappedLeft ? 45 : -45;
        RotateAnimation rotateAnimation = new RotateAnimation(0, rotateDegrees, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(300);
        animationSet.addAnimation(rotateAnimation);

        float translationFraction = snappedLeft ? -0.5f : 0.5f;
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, translationFraction, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(300);

        // The fade starts 750 ms in, after the 300 ms rotate and slide have finished, and reaches
        // the same alpha as fadeToTranslucent.
        Animation alphaAnimation = new AlphaAnimation(1f, 0.49019608f);
        alphaAnimation.setStartOffset(750);
        alphaAnimation.setDuration(300);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        // Keeps the rotated, shifted, faded end state until clearAnimation in onPressStart removes
        // it.
        animationSet.setFillAfter(true);
        startAnimation(animationSet);
    }

    public void scheduleHide() {
        // An edge-flush icon gets the tip after 1500 ms; one left mid-screen only fades after 3000
        // ms.
        if (edgeHidden) {
            postDelayed(tipRunnable, 1500);
        } else {
            postDelayed(fadeRunnable, 3000);
        }
    }

    public void restorePosition() {
        // lastPosition comes from the most recent ACTION_DOWN, so this needs at least one press
        // first.
        layoutParams.x = lastPosition.x;
        layoutParams.y = lastPosition.y;
        snapToEdge();
        clampAndLayout(layoutParams.x, layoutParams.y);
    }

    public final Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing if a drag is in progress when the delay expires.
            if (!DraggableFloatView.isDragging(DraggableFloatView.this)) {
                DraggableFloatView.fadeIfIdle(DraggableFloatView.this);
            }
        }
    };

    public final Runnable tipRunnable = new Runnable() {
        @Override
        public void run() {
            if (!DraggableFloatView.isDragging(DraggableFloatView.this)) {
                DraggableFloatView.showTip(DraggableFloatView.this);
            }
        }
    };

    public void cancelPendingHide() {
        removeCallbacks(tipRunnable);
        removeCallbacks(fadeRunnable);
    }

    /**
     * Clears the lingering fillAfter animation and restores full opacity so the icon looks solid
     * while held.
     */
    public void onPressStart() {
        cancelPendingHide();
        clearAnimation();
        setViewAlpha(255);
    }

    // Keeps the params on screen and snaps to an edge when close to it
    public void snapToEdge() {
        if (layoutParams.x < 0) {
            layoutParams.x = 0;
        }
        if (layoutParams.x > screenWidth - margin) {
            layoutParams.x = screenWidth - margin;
        }
        // The height clamp applies only when the callback reports a positive height.
        if (getScreenHeight() > 0 && layoutParams.y > getScreenHeight() - margin) {
            layoutParams.y = getScreenHeight() - margin;
        }

        // Example with screenWidth 1080, margin 150 and 24 dp = 72 px: x 1000 is first clamped to
        // 930, lies within 72 of the right limit and stays 930 with edgeHidden true; x 50 snaps to
        // 0; x 500 leaves edgeHidden false and, being under 540, sets snappedLeft.
        int hidePeek = DisplayUtils.dpToPx(getContext(), 24f);
        if (layoutParams.x < hidePeek) {
            layoutParams.x = 0;
            edgeHidden = true;
        } else if (screenWidth - margin - layoutParams.x < hidePeek) {
            layoutParams.x = screenWidth - margin;
            edgeHidden = true;
        } else {
            edgeHidden = false;
        }

        snappedLeft = layoutParams.x < screenWidth / 2;
    }

    public void setRedDotVisible(boolean visible) {
        redDot.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public final void fadeToTranslucent() {
        Animation fadeOut = new AlphaAnimation(1.0f, 0.49019608f);
        fadeOut.setDuration(300);
        fadeOut.setFillAfter(true);
        startAnimation(fadeOut);
    }

    public void clampAndLayout(int x, int y) {
        // Leaves the frame where it is while the view is not visible, even though the caller may
        // already have changed the params.
        if (getVisibility() != VISIBLE) return;
        if (x < 0) x = 0;
        // Unlike snapToEdge, these bounds use the measured size rather than margin, so the whole
        // frame stays on screen.
        if (x > screenWidth - getMeasuredWidth()) {
            x = screenWidth - getMeasuredWidth();
        }
        if (y < 0) y = 0;
        if (y > callback.getScreenHeight() - getMeasuredHeight()) {
            y = callback.getScreenHeight() - getMeasuredHeight();
        }
        // Positions the view directly rather than through a layout request.
        this.layout(x, y, x + getMeasuredWidth(), y + getMeasuredHeight());
        invalidate();
    }

    /**
     * Implemented by the owner; getScreenHeight is read on every snap and every clamp.
     */
    public interface IconCallback {
        int getScreenHeight();

        boolean onSettled();

        void onReleased();

        void onMoved();
    }
}
