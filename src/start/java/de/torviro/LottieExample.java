package de.torviro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import com.airbnb.lottie.model.LottieComposition;

import valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * Example of the Lottie library as a B4A program uses it. The host's part (an activity and the program's BA,
 * whose subs are this class's _name methods) is played by Robolectric.
 * Run: mvn -q test-compile exec:exec -Dmain.class=de.torviro.LottieExample
 */
@RunWith(RobolectricTestRunner.class)
public class LottieExample {
    /**
     * This is static because BA calls the static sub by name and the count must be visible to
     * run().
     */
    static int updates;

    public static void main(String[] args) {
        Start.run(LottieExample.class);
    }

    @Test
    public void run() {
        ShadowChoreographer.setPaused(true); // frames follow the clock, as on a phone
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The BA's class name is this class, so loadHtSubs finds _anim_onanimationupdate here.
        BA ba = new BA(activity, null, null, activity.getPackageName(), LottieExample.class.getName());
        ba.loadHtSubs(LottieExample.class);

        LottieComposition composition = new LottieCompositionWrapper().InitializeJson(ba, "composition",
                "{\"v\":\"4.6.0\",\"w\":120,\"h\":120,\"ip\":0,\"op\":60,\"fr\":30,\"layers\":[]}");
        LottieAnimationViewWrapper anim = new LottieAnimationViewWrapper();
        anim.Initialize(ba, "anim");
        anim.setComposition(composition);
        // With autoloop on, the animation keeps playing past 2000 ms, so the printed progress
        // wraps around.
        anim.autoloop(true);
        anim.playAnimation();
        System.out.println("duration " + anim.getDuration() + " ms");
        // There are five prints, each after 25 steps of 20 ms, which is 500 ms of clock.
        for (int ms = 500; ms <= 2500; ms += 500) {
            for (int frame = 0; frame < 500; frame += 20) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            System.out.printf("after %d ms: progress %.2f, playing %b, %d update events%n", ms, anim.getProgress(),
                    anim.isAnimating(), updates);
        }
        // Stops the looping animation so it does not keep running after the test.
        anim.pauseAnimation();
    }

    public static String _anim_onanimationupdate(Object animator) {
        updates++;
        return "";
    }
}
