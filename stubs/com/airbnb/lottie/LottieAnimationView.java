// Plain stand-in for Lottie 1.x's LottieAnimationView (Lottie 1.x is not served; not a rebuild): keeps the animation's time with a ValueAnimator and draws nothing.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.model.LottieComposition;

import org.json.JSONObject;

public class LottieAnimationView extends View {
    public enum CacheStrategy { None, Weak, Strong }

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private LottieComposition composition;
    private LottieComposition.Cancellable loading;
    private boolean playWhenLoaded;
    private float progress;

    public LottieAnimationView(Context context) {
        super(context);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> progress = (Float) a.getAnimatedValue());
    }

    /** Loads an asset in the background; nothing is cached (a composition here is a few numbers). */
    public void setAnimation(String asset, CacheStrategy cacheStrategy) {
        cancelLoading();
        loading = LottieComposition.fromAssetFileName(getContext(), asset, this::setComposition);
    }

    public void setAnimation(JSONObject json) {
        cancelLoading();
        LottieComposition.JsonCompositionLoader loader = new LottieComposition.JsonCompositionLoader(getResources(), this::setComposition);
        loading = loader;
        loader.execute(json);
    }

    /** Times the animation by the composition; starts it if play was asked before it arrived. */
    public void setComposition(LottieComposition composition) {
        cancelLoading();
        this.composition = composition;
        animator.setDuration(composition.getDuration());
        if (playWhenLoaded) {
            playWhenLoaded = false;
            animator.start();
        }
    }

    public void loop(boolean loop) {
        animator.setRepeatCount(loop ? ValueAnimator.INFINITE : 0);
    }

    /** Resumes a paused animation, else starts it from the beginning. */
    public void playAnimation() {
        if (composition == null) {
            playWhenLoaded = true;
        } else if (animator.isPaused()) {
            animator.resume();
        } else {
            animator.start();
        }
    }

    public void pauseAnimation() {
        playWhenLoaded = false;
        animator.pause();
    }

    public void cancelAnimation() {
        playWhenLoaded = false;
        animator.cancel();
    }

    public boolean isAnimating() {
        return animator.isRunning() && !animator.isPaused();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        animator.setCurrentFraction(progress);
    }

    public float getProgress() {
        return progress;
    }

    public long getDuration() {
        return composition == null ? 0 : composition.getDuration();
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    public void addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }

    private void cancelLoading() {
        if (loading != null) {
            loading.cancel();
            loading = null;
        }
    }
}
