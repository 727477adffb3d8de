/*
 * Wraps a Lottie animation view as a B4A view object. Initialization lowercases the event name,
 * creates the underlying view, and registers an update listener that forwards each animation frame
 * to an <event>_onanimationupdate sub when one exists. The other methods pass straight through to
 * the wrapped view: they load animations from assets, JSON or a composition, control playback, and
 * read progress and duration. Initialize must run before any of them, since they all act on the
 * object it sets. In the designer, DesignerCreateView swaps the base panel for that same view.
 */
package de.torviro;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.model.LottieComposition;

import org.json.JSONObject;

@BA.Author("Alex Sample (wrapper)")
@BA.ShortName("LottieAnimationView")
@BA.Version(1.00f)
@BA.ActivityObject
public class LottieAnimationViewWrapper extends ViewWrapper<LottieAnimationView> implements Common.DesignerCustomView{
	
	private String eventName;
	private BA ba;
	
	@Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        // Puts the view created during initialization in place of the designer's base panel, so it
        // takes over that panel's position in the layout.
        CustomViewWrapper.replaceBaseWithView(base, getObject());
    }
	
	@Override
	public void Initialize(BA ba, String eventName) {
        // Delegates with no wrapper object, so code and designer initialization share one setup
        // path.
        _initialize(ba, null, eventName);
    }
    @Override
    @BA.Hide 
    public void _initialize(BA ba, Object wrapperObject, String eventName) {
    	// Event subs are matched in lowercase, so an event name such as "Anim1" looks for
    	// anim1_onanimationupdate.
    	this.eventName = eventName.toLowerCase(BA.cul);
        this.ba = ba;
        LottieAnimationView realObject = new LottieAnimationView(ba.context);
    	String rawEventName = eventName.toLowerCase(BA.cul);
    	
    	// The view must be set before the listeners are attached, because each getObject() call
    	// below returns it.
    	setObject(realObject);
        
		getObject().addAnimatorListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animator) {

			}
			
			@Override
			public void onAnimationRepeat(Animator animator) {

			}
			
			@Override
			public void onAnimationEnd(Animator animator) {

			}
			
			@Override
			public void onAnimationCancel(Animator animator) {

			}
		});
		getObject().addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				// The sub lookup repeats on every frame, so a missing handler just means the frame
				// is skipped.
				if(ba.subExists(rawEventName + "_onanimationupdate")) {
					// The ValueAnimator is passed as the only event argument, letting the handler
					// read the current animated value.
					ba.raiseEventFromDifferentThread(this, null, 0, rawEventName + "_onanimationupdate", true, new Object[] {animator});
				}
			}
		});
        // Finishes setup in the ViewWrapper base with the same lowercased event name, after the
        // Lottie listeners are attached.
        innerInitialize(ba, rawEventName, true);
    }
	
	/**
	 * These getters expose the library's cache strategy constants as properties, so scripts can
	 * pass one to SetAnimation2.
	 */
	public LottieAnimationView.CacheStrategy getCacheStrategyNone() {
		return LottieAnimationView.CacheStrategy.None;
	}
	
	public LottieAnimationView.CacheStrategy getCacheStrategyStrong() {
		return LottieAnimationView.CacheStrategy.Strong;
	}
	
	public LottieAnimationView.CacheStrategy getCacheStrategyWeak() {
		return LottieAnimationView.CacheStrategy.Weak;
	}
	
	public void SetAnimation(String asset) {
		// Uses CacheStrategy.None, so the asset's composition is not kept in the cache between
		// loads.
		getObject().setAnimation(asset, LottieAnimationView.CacheStrategy.None);
	}
	
	public void SetAnimation2(String asset, LottieAnimationView.CacheStrategy cacheStrategy) {
		getObject().setAnimation(asset,cacheStrategy);
	}

	public void SetAnimation3(JSONObject json) {
		getObject().setAnimation(json);
	}
	
	public void setComposition(@NonNull LottieComposition composition) {
		getObject().setComposition(composition);
	}
	
	/**
	 * Enable this to restart the animation when it reaches the end.
	 */
	public void autoloop(boolean autoloop) {
		getObject().loop(autoloop);
	}
	
	public boolean isAnimating() {
		return getObject().isAnimating();
	}
	
	public void playAnimation() {
		getObject().playAnimation();
	}

	public void cancelAnimation() {
		getObject().cancelAnimation();
	}

	public void pauseAnimation() {
		getObject().pauseAnimation();
	}
	
	/**
	 * Progress is a fraction of the whole animation: 0 is the first frame, 1 the last, and 0.5
	 * jumps to the midpoint.
	 */
	public void setProgress(@FloatRange(from = 0f, to = 1f) float percentage) {
		getObject().setProgress(percentage);
	}
	
	public @FloatRange(from = 0f, to = 1f) float getProgress() {
		return getObject().getProgress();
	}
	
	public long getDuration() {
		return getObject().getDuration();
	}
}
