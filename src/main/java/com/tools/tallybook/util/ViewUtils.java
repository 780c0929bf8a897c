/*
 * Small view helpers shared across screens: a global click debounce, drawing a view into a bitmap,
 * a scrolled-to-bottom test, visibility setters that skip nulls, red highlighting of a substring,
 * and three ObjectAnimator effects. The animators have no target property; each update listener
 * writes the animated float straight onto the view's scale, rotation or translation. The rotation
 * and translation loops repeat without end and are tied to the view's window attachment by
 * runWhileAttached, while the scale animation runs for its given repeat count without that tie.
 */
package com.tools.tallybook.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.tallybook.R;

public class ViewUtils {

    /**
     * Shared by every caller, so one accepted click blocks clicks on any view for the next
     * clickIntervalTime ms; it starts at 0, so the first click passes.
     */
    protected static long lastClickTime;

    protected static long clickIntervalTime = 600l;

    /**
     * Only accepted clicks move lastClickTime. Example: with the last accepted click at 1000 ms, a
     * click at 1400 is rejected (400 is not over 600) and one at 1700 passes (700 > 600).
     */
    public static boolean isNotRepeatClick() {
        if (System.currentTimeMillis() - lastClickTime > clickIntervalTime) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }else {
            LogUtil.d("重复点击");
        }
        return false;
    }

    public static Bitmap getBitmapByView(View view, int width, int height) {
        // The view is drawn as it is currently laid out, with no measure or layout pass here, so
        // it must already have a size; anything outside width by height is cut off, and the caller
        // owns the returned bitmap.
        final Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null)
            return false;
        // Visible extent plus scroll offset reaching the total range means the last pixel is on
        // screen; a list shorter than its view also returns true, because its extent alone covers
        // the range.
        if (recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Null entries are skipped in all three setters; GONE frees the view's layout space, while
     * INVISIBLE below keeps it.
     */
    public static void gone(View... view) {
        for (View v : view) {
            if (v != null)
                v.setVisibility(View.GONE);
        }
    }

    public static void invisible(View... view) {
        for (View v : view) {
            if (v != null)
                v.setVisibility(View.INVISIBLE);
        }
    }

    public static void visible(View... view) {
        for (View v : view) {
            if (v != null)
                v.setVisibility(View.VISIBLE);
        }
    }

    public static void setRedWord(Context context, TextView textView, String string, String redString) {
        // Besides showing plain text, this early return keeps an empty search string out of the
        // loop, where indexOf would match at the same index forever and never advance.
        if(TextUtils.isEmpty(redString)) {
            textView.setText(string);
            return;
        }
        SpannableString s = new SpannableString(string);
        boolean over = true;
        int index = 0;
        // The loop ends only through the break; each search resumes at the end of the last match,
        // so matches never overlap: "aa" in "aaaa" colours 0 to 2 and 2 to 4, but in "aaa" only 0
        // to 2.
        while(over) {
            int tempIndex = string.indexOf(redString, index);
            if(tempIndex < 0) {
                break;
            }
            int end = tempIndex+redString.length();
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), tempIndex, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = end;
        }
        textView.setText(s);
    }

    public static void setViewScaleAnim(View view, float value1, float value2, long duration, int repeatCount){
        ObjectAnimator objectAnimator = new ObjectAnimator();
        // Each cycle runs from value1 to value2 and back, so 1f and 1.2f swell the view to 120%
        // and return it; X and Y get the same value, which keeps the aspect ratio.
        objectAnimator.setFloatValues(value1, value2, value1);
        objectAnimator.setRepeatCount(repeatCount);
        objectAnimator.setRepeatMode(repeatCount);
        objectAnimator.setDuration(duration);
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float result = (float) animation.getAnimatedValue();
                // A null view makes the first frame cancel the animator instead of throwing.
                if(view == null){
                    objectAnimator.cancel();
                }
                if(view != null){
                    view.setScaleX(result);
                    view.setScaleY(result);
                }
            }
        });
        objectAnimator.start();
    }

    public static void setViewRotateAnim(View view, float speed){
        ObjectAnimator objectAnimator = new ObjectAnimator();
        objectAnimator.setFloatValues(0, 360);
        // A null interpolator gives linear timing, so the rotation keeps a constant speed through
        // each turn.
        objectAnimator.setInterpolator(null);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.INFINITE);
        // One full turn takes 1000 / speed ms: speed 2 gives 500 ms and speed 0.5 gives 2000 ms.
        objectAnimator.setDuration((long) (1000/speed));
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float result = (float) animation.getAnimatedValue();
                if(view == null){
                    objectAnimator.cancel();
                }
                if(view != null){
                    view.setRotation(result);
                }
            }
        });
        // The attach listener is registered on the view before start, so view must be non-null
        // here.
        runWhileAttached(view, objectAnimator);
        objectAnimator.start();
    }

    public static void setViewTranslationAnim(View view, float translateY, long duration){
        ObjectAnimator objectAnimator = new ObjectAnimator();
        // Each cycle moves from rest to translateY pixels and back to rest over duration ms, so
        // successive cycles join without a jump.
        objectAnimator.setFloatValues(0, translateY,0);
        objectAnimator.setInterpolator(null);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.INFINITE);
        objectAnimator.setDuration(duration);
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float result = (float) animation.getAnimatedValue();
                if(view == null){
                    objectAnimator.cancel();
                }
                if(view != null){
                    view.setTranslationY(result);
                }
            }
        });
        runWhileAttached(view, objectAnimator);
        objectAnimator.start();
    }

    /**
     * A looping animation stops when its view leaves the window, so it holds neither the view nor
     * its screen, and starts again if the view comes back.
     */
    private static void runWhileAttached(View view, ObjectAnimator objectAnimator) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // start begins again from the first value, so a view that comes back restarts its
                // rotation or movement from zero.
                objectAnimator.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // cancel stops at the last applied rotation or offset and does not reset the view.
                objectAnimator.cancel();
            }
        });
    }
}
