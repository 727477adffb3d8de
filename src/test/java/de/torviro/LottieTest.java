/*
 * Before each test, host() builds an activity and a BA for this class and resets the statics
 * loaded and updates. The handlers _comp_oncompositionloaded and _anim_onanimationupdate fill
 * those statics in. run(ms) advances the paused choreographer in 16 ms frames, so animations move
 * only with the clock. The first test covers compositions from JSON, bad JSON and a missing file;
 * the second covers playback, looping and pausing.
 */
package de.torviro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import com.airbnb.lottie.model.LottieComposition;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** The Lottie library as a B4A program uses it: this class's _name methods are the program's subs. */
@RunWith(RobolectricTestRunner.class)
public class LottieTest {
    /**
     * op 60 frames at fr 30 per second give 60 / 30 = 2 s, which is the 2000 ms that getDuration
     * is expected to return.
     */
    static final String JSON = "{\"w\":100,\"h\":100,\"ip\":0,\"op\":60,\"fr\":30,\"layers\":[]}";
    static Object loaded;
    static int updates;
    BA ba;

    @Before
    public void host() {
        ShadowChoreographer.setPaused(true); // frames follow the clock, as on a phone
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ba = new BA(activity, null, null, activity.getPackageName(), LottieTest.class.getName());
        ba.loadHtSubs(LottieTest.class);
        // Statics outlive a test in the same JVM, so they are reset here.
        loaded = null;
        updates = 0;
    }

    public static String _comp_oncompositionloaded(Object composition) {
        loaded = composition;
        return "";
    }

    public static String _anim_onanimationupdate(Object animator) {
        updates++;
        return "";
    }

    static void run(long ms) {
        // Runs whole frames until at least ms has passed. run(1000) advances 63 × 16 = 1008 ms,
        // and run(5) advances one 16 ms frame.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void compositionsFromJsonAndFiles() throws Exception {
        LottieCompositionWrapper wrapper = new LottieCompositionWrapper();
        assertEquals(2000, wrapper.InitializeJson(ba, "comp", JSON).getDuration());
        // Truncated JSON makes InitializeJson return null, while InitializefromJson throws
        // JSONException for text that is not JSON.
        assertNull(wrapper.InitializeJson(ba, "comp", "{\"w\":"));
        IllegalStateException missing = assertThrows(IllegalStateException.class, () -> wrapper.fromFileSync(ba, "none.json"));
        assertEquals("Unable to find file none.json", missing.getMessage());

        assertThrows(JSONException.class, () -> wrapper.InitializefromJson(ba, "Comp", "not json"));
        wrapper.InitializefromJson(ba, "Comp", JSON);
        // The loaded event arrives later. Each round sleeps 5 ms and runs one frame, for up to 400
        // rounds, until the handler has set loaded.
        for (int i = 0; i < 400 && loaded == null; i++) {
            Thread.sleep(5);
            run(5);
        }
        assertEquals(2000, ((LottieComposition) loaded).getDuration());
    }

    @Test
    public void animationKeepsTimeLoopsAndRaisesUpdates() {
        LottieAnimationViewWrapper anim = new LottieAnimationViewWrapper();
        anim.Initialize(ba, "Anim");
        anim.setComposition(new LottieCompositionWrapper().InitializeJson(ba, "comp", JSON));
        assertEquals(2000, anim.getDuration());
        anim.setProgress(0.25f);
        assertEquals(0.25f, anim.getProgress(), 0.001);

        // The test expects progress about 0.5 after 1008 ms of a 2000 ms animation, so playback is
        // expected to start from the beginning, not from the 0.25 set above.
        anim.playAnimation();
        run(1000);
        assertTrue(anim.isAnimating() && updates > 0);
        assertEquals(0.5f, anim.getProgress(), 0.1);
        // 1008 + 1504 = 2512 ms is more than the 2000 ms length, so without looping the animation
        // has stopped.
        run(1500);
        assertFalse(anim.isAnimating());

        anim.autoloop(true);
        anim.playAnimation();
        // With autoloop on, 3008 ms, longer than one run, still leaves it animating.
        run(3000);
        assertTrue(anim.isAnimating());
        anim.pauseAnimation();
        assertFalse(anim.isAnimating());
    }
}
