/*
 * Drives the app in Robolectric. stack holds ActivityControllers with the front screen on top,
 * services holds one controller per started service class, and outside collects intents aimed
 * outside the app. launch pauses and stops the old top and pushes a fully set-up controller. step
 * acts on the current screen or its top dialog. Both end in settle, which advances the looper in 5
 * ms slices and turns each activity or service start the app requested into a launch or a service
 * start. screen() renders the top activity, its open dialogs and the collected outside intents,
 * then empties outside.
 */
package valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The start: runs the app in Robolectric, which stands in for the phone. It does the phone's part and no more:
 * starts main, runs the looper, starts the activities and services that the app asks for, presses Back, taps
 * views and dialog buttons, delivers push messages, and prints each screen as text.
 * Steps (-Dsteps="..."): a view's id name taps it, "back", a dialog button's text, "push:title:body".
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * peek() is the activity in front. push adds on top, and closeFinished removes finished
     * activities from anywhere in the stack.
     */
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * One controller per service class, so a second start reuses the created service and only
     * delivers another start command.
     */
    final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Intents for other apps or with no component. step does not clear them, so tests read them by
     * index in tap order until screen() prints and clears them.
     */
    public final List<Intent> outside = new ArrayList<>();

    public static void main(String[] args) {
        run(Start.class);
    }

    /** Runs a Robolectric class from a command line: the start and the Lottie example. */
    public static void run(Class<?> cls) {
        // runClasses runs the class's tests in this JVM. The exit code is 0 only if every test
        // passed, so a script can check it.
        Result result = JUnitCore.runClasses(cls);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        launch(main.class, null);
        System.out.print(screen());
        // With no steps property, "".split yields one empty element, which the isEmpty check
        // skips. Splitting on runs of whitespace lets steps be separated by any number of spaces.
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (!step.isEmpty()) {
                System.out.println("> " + step);
                step(step);
                System.out.print(screen());
            }
        }
    }

    public Activity current() {
        // Requires a launched activity, because peek() on an empty stack returns null.
        return stack.peek().get();
    }

    public void launch(Class<? extends Activity> cls, Intent intent) {
        if (!stack.isEmpty()) {
            // The old top is stopped, as a covered screen is on a phone, and stays in the stack so
            // Back can return to it.
            stack.peek().pause().stop();
        }
        // setup() takes the activity through create, start, postCreate, resume and visible before
        // settle runs its posted WaitForLayout.
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        settle();
    }

    public void step(String step) {
        // Matching order is back, then the push: prefix, then a visible button of the top dialog
        // with exactly this text, then a view id name.
        Button button = dialogButton(step);
        if (step.equals("back")) {
            // Both key events are sent because Activity handles Back when the key-up follows a
            // key-down it is tracking.
            current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (step.startsWith("push:")) {
            // The limit of 3 keeps colons inside the body. push:Tariff:a:b gives title Tariff and
            // body a:b, and push:Tariff gives an empty body.
            String[] parts = step.split(":", 3);
            Application app = RuntimeEnvironment.getApplication();
            // Here the start is only recorded by the shadow application; settle later finds it
            // with getNextStartedService and runs it.
            app.startService(new Intent(app, firebasemessaging.class).putExtra("title", parts[1])
                    .putExtra("body", parts.length > 2 ? parts[2] : ""));
        } else if (button != null) {
            button.performClick();
        } else {
            View view = current().findViewById(current().getResources().getIdentifier(step, "id",
                    current().getPackageName()));
            // A name with no matching view ends here, with the step and the current screen in the
            // message.
            if (view == null) {
                throw new IllegalArgumentException("No view " + step + " on " + current().getClass().getSimpleName());
            }
            view.performClick();
        }
        // Runs after every step, so screens and services that the tap starts, finishes or posts
        // are applied before the next step or screen().
        settle();
    }

    /** Runs the looper as the phone does (WaitForLayout polls every 5 ms) and follows what the app starts. */
    public void settle() {
        Application app = RuntimeEnvironment.getApplication();
        // Each 5 ms slice handles at most one started service and one started activity. launch
        // calls settle itself, so a new screen is settled before this loop continues.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                startService(service);
            }
            Intent intent = shadowOf(app).getNextStartedActivity();
            // closeFinished only runs in slices with no pending activity start. A screen that
            // finishes while starting another is therefore removed after the new one is on the
            // stack.
            if (intent == null) {
                closeFinished();
            } else if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                try {
                    // The intent is passed on so the new activity sees its extras and data.
                    launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
            } else {
                outside.add(intent);
            }
        }
    }

    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            ServiceController<? extends Service> controller = services.get(cls);
            if (controller == null) {
                controller = Robolectric.buildService(cls, intent).create();
                services.put(cls, controller);
            }
            // withIntent supplies this start's intent, so onStartCommand sees the current push
            // rather than the first one. The flags are 0 and the startId is 1 on each call.
            controller.withIntent(intent).startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    // Destroys finished activities; the one below a finished top comes back to the front.
    private void closeFinished() {
        boolean topFinished = false;
        // Walks from top to bottom, and the iterator's remove drops finished entries during the
        // walk.
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                // Only the top is still resumed, so only it needs pausing and stopping before
                // destroy; launch already stopped the ones below.
                if (controller == stack.peek()) {
                    controller.pause().stop();
                    topFinished = true;
                }
                controller.destroy();
                it.remove();
            }
        }
        // If every activity has finished, nothing is restarted, and screen() prints (none).
        if (topFinished && !stack.isEmpty()) {
            // restart() and then resume() bring the uncovered activity from stopped back to the
            // front, as after Back on a phone.
            stack.peek().restart().resume();
        }
    }

    /** The open dialogs, the one on top last. */
    public static List<AlertDialog> dialogs() {
        List<AlertDialog> open = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The shown list can include dialogs that were dismissed, so isShowing filters them.
            // Only AlertDialogs are kept, because buttons are read through getButton.
            if (dialog.isShowing() && dialog instanceof AlertDialog) {
                open.add((AlertDialog) dialog);
            }
        }
        return open;
    }

    private Button dialogButton(String text) {
        List<AlertDialog> open = dialogs();
        if (!open.isEmpty()) {
            // Only the last, topmost dialog is matched, since on a phone it covers the others.
            AlertDialog dialog = open.get(open.size() - 1);
            for (int which = -3; which <= -1; which++) {
                Button button = dialog.getButton(which);
                // Absent or hidden buttons are skipped, so text on an invisible button cannot be
                // tapped.
                if (button != null && button.getVisibility() == View.VISIBLE && button.getText().toString().equals(text)) {
                    return button;
                }
            }
        }
        return null;
    }

    /** The current screen as text: views with ids, texts, an open dialog and what the phone opened outside the app. */
    public String screen() {
        StringBuilder sb = new StringBuilder("== " + (stack.isEmpty() ? "(none)" : current().getClass().getSimpleName()) + "\n");
        if (!stack.isEmpty()) {
            describe(current().findViewById(android.R.id.content), sb);
        }
        for (AlertDialog dialog : dialogs()) {
            sb.append("  dialog \"").append(shadowOf(dialog).getTitle()).append("\": \"")
                    .append(shadowOf(dialog).getMessage()).append("\" buttons:");
            for (int which = -3; which <= -1; which++) {
                Button button = dialog.getButton(which);
                if (button != null && button.getVisibility() == View.VISIBLE) {
                    sb.append(" [").append(button.getText()).append("]");
                }
            }
            sb.append("\n");
        }
        for (Intent intent : outside) {
            sb.append("  the phone opens: ").append(describe(intent)).append("\n");
        }
        // Cleared so each outside intent is printed by exactly one screen() call.
        outside.clear();
        return sb.toString();
    }

    private static String describe(Intent intent) {
        // Action, data and type in order. A SEND intent with type text/plain and no data gives
        // "android.intent.action.SEND type text/plain", followed by its extras.
        StringBuilder sb = new StringBuilder(intent.getAction() + (intent.getData() == null ? "" : " " + intent.getData())
                + (intent.getType() == null ? "" : " type " + intent.getType()));
        Bundle extras = intent.getExtras();
        for (String key : extras == null ? new String[0] : extras.keySet().toArray(new String[0])) {
            Object value = extras.get(key);
            // A nested Intent, as in a chooser's EXTRA_INTENT, is described recursively in braces.
            // A String[] is printed by Arrays.toString instead of as an array identity.
            sb.append(" ").append(key).append("=").append(value instanceof Intent ? "{" + describe((Intent) value) + "}"
                    : value instanceof String[] ? Arrays.toString((String[]) value) : value);
        }
        return sb.toString();
    }

    private void describe(View view, StringBuilder sb) {
        // isShown is false if this view or any ancestor is not visible, so the whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        String pkg = view.getContext().getPackageName();
        // Only ids from the app's own package are printed by name; platform ids such as the
        // content frame fall to the text-only branch.
        if (view.getId() != View.NO_ID && pkg.equals(view.getResources().getResourcePackageName(view.getId()))) {
            // For example, a TextView label1 at 0,0 sized 100x40 showing Hi prints as: label1
            // TextView [0,0 100x40] "Hi".
            sb.append(String.format("  %s %s [%d,%d %dx%d]%s%n", view.getResources().getResourceEntryName(view.getId()),
                    view.getClass().getSimpleName(), view.getLeft(), view.getTop(), view.getWidth(), view.getHeight(),
                    text.isEmpty() ? "" : " \"" + text + "\""));
        } else if (!text.isEmpty()) {
            sb.append("  \"").append(text).append("\"\n");
        }
        // Children are visited in drawing order, so the text follows the view tree depth first.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
