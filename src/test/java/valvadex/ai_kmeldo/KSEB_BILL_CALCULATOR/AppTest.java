/*
 * Runs the app's screens end to end through a Start instance that plays the phone. Each test
 * launches an activity and taps views by id name or dialog buttons by text. It then checks views,
 * dialogs, stored values, transitions and the intents sent outside the app. newProcess resets the
 * listed modules' statics before each test. A test can call it again to simulate a restart in
 * which files in internal storage remain. ToastWithView shadows Toast so that text toasts have a
 * view and the toast background can be checked.
 */
package valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.TextViewCompat;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example3.keyvaluestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** The app's jobs, driven the way the start drives them: activities started by the phone, views tapped. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * A new Start per test, with an empty activity stack, no services and no outside intents.
     */
    Start phone;

    /** Each test is a new start of the app's process: the modules' static state goes back to its first values. */
    @Before
    public void newProcess() throws Exception {
        // comp, menuscreen, ptwopr and firebasemessaging keep processBA, mostCurrent and their
        // flags in statics, which would otherwise carry over between tests in one JVM.
        for (Class<?> module : new Class<?>[]{main.class, about.class, menuscreen.class, comp.class, ptwopr.class,
                firebasemessaging.class}) {
            for (Field field : module.getDeclaredFields()) {
                int mods = field.getModifiers();
                // Static finals are skipped, because reflection cannot set them.
                if (Modifier.isStatic(mods) && !Modifier.isFinal(mods)) {
                    field.setAccessible(true);
                    Class<?> type = field.getType();
                    // Among booleans, only isFirst goes back to true, its declared start value;
                    // afterFirstLayout and the others become false. Ints become 0 and other fields
                    // null, so processBA is created again on the next onCreate.
                    field.set(null, type == boolean.class ? field.getName().equals("isFirst") : type == int.class ? 0 : null);
                }
            }
        }
        phone = new Start();
    }

    View view(String id) {
        Activity activity = phone.current();
        // Resolves the id name on each call, so it reads whichever activity is on top of the
        // phone's stack.
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    // The text that a bbcodeview shows: the TextView inside its base panel's scroll view.
    static TextView bbcodeText(View base) {
        // The casts assume the first child is a ViewGroup whose first child is the TextView; any
        // other structure throws ClassCastException.
        return (TextView) ((ViewGroup) ((ViewGroup) base).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void startScreen() {
        phone.launch(main.class, null);
        main activity = (main) phone.current();
        // Checks the first screen after layout. Creating main has also created the push service,
        // which is why firebasemessaging.processBA is set.
        assertEquals("Version 1.0", ((TextView) view("lblappvrsnname")).getText().toString());
        assertEquals(Color.rgb(248, 151, 10), activity.getWindow().getStatusBarColor());
        assertTrue(view("panel1").getBackground() instanceof BitmapDrawable);
        assertTrue(firebasemessaging.processBA != null);
        assertFalse(view("pnleula").isShown());
        View button1 = view("button1");
        // Compares centres: half of panel1's width against button1's left plus half its width,
        // with 1 px allowed for rounding.
        assertEquals(view("panel1").getWidth() / 2, button1.getLeft() + button1.getWidth() / 2, 1);
        assertTrue(Start.dialogs().isEmpty());
    }

    @Test
    public void eulaAcceptedOnceThenStartOpensMenu() {
        phone.launch(main.class, null);
        // With no stored acceptance, the first button1 tap shows the EULA panel instead of moving
        // on.
        phone.step("button1");
        assertTrue(view("pnleula").isShown());
        TextView eula = bbcodeText(view("bbcodeview1"));
        String text = eula.getText().toString();
        assertTrue(text.contains("1.GRANT OF LICENSE") && text.contains("\tThis EULA grants you"));
        // No [ or ] is left in the shown text, only styled text.
        assertFalse(text.contains("[") || text.contains("]"));
        Spanned styled = (Spanned) eula.getText();
        assertEquals(17, styled.getSpans(0, styled.length(), AbsoluteSizeSpan.class)[0].getSize());

        phone.step("btneula");
        assertFalse(view("pnleula").isShown());
        keyvaluestore store = new keyvaluestore();
        // Reads the value back with a keyvaluestore on the internal directory named DATASTORE,
        // which must hold YES under EULA after btneula.
        store._initialize(main.processBA, File.getDirInternal(), "DATASTORE");
        assertEquals("YES", store._get("EULA"));

        Activity first = phone.current();
        phone.step("button1");
        assertTrue(phone.current() instanceof menuscreen);
        // The second button1 tap starts the menu and finishes main, which closeFinished destroys
        // once menuscreen is on top.
        assertTrue(first.isDestroyed());
        assertEquals(R.anim.right_left1, shadowOf(first).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.right_left, shadowOf(first).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void acceptedEulaSurvivesRestart() throws Exception {
        phone.launch(main.class, null);
        phone.step("button1");
        phone.step("btneula");
        // Calling newProcess here wipes statics but keeps internal files, so the next launch skips
        // the EULA and goes straight to the menu.
        newProcess();
        phone.launch(main.class, null);
        phone.step("button1");
        assertTrue(phone.current() instanceof menuscreen);
    }

    @Test
    public void pushMessageShownUntilOk() {
        phone.launch(main.class, null);
        // The push goes through the firebasemessaging service, and its body is in main._msgtext
        // before any dialog appears.
        phone.step("push:Tariff:New rates from July");
        assertEquals("New rates from July", main._msgtext);
        Activity first = phone.current();
        // button7 leaves a different main instance in front, which shows the stored title and
        // message in an AlertDialog.
        phone.step("button7");
        assertTrue(phone.current() instanceof main);
        assertNotSame(first, phone.current());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Tariff", shadowOf(dialog).getTitle().toString());
        assertEquals("New rates from July", shadowOf(dialog).getMessage().toString());

        // OK dismisses the dialog and clears _msgtext, so a further button7 shows no dialog.
        phone.step("OK");
        assertFalse(dialog.isShowing());
        assertEquals("", main._msgtext);
        phone.step("button7");
        assertTrue(Start.dialogs().isEmpty());
    }

    @Test
    public void pushMessageClosedWithoutOkComesBack() {
        phone.launch(main.class, null);
        phone.step("push:Tariff:New rates");
        phone.step("button7");
        // This time the dialog is left without OK. The message stays in _msgtext, and the next
        // button7 shows a new dialog.
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        phone.step("button7");
        assertFalse(first.isShowing());
        assertEquals("New rates", main._msgtext);
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void menuGridOpensScreens() {
        phone.launch(menuscreen.class, null);
        View base = view("basepnl");
        // Positions are truncated fractions of basepnl. For a 1000 px wide panel, pnl2 starts at
        // 540 px and pnl6 is 350 px wide, and pnl5's top sits at 76% of the height.
        assertEquals((int) (base.getWidth() * 0.54), view("pnl2").getLeft());
        assertEquals((int) (base.getHeight() * 0.76), view("pnl5").getTop());
        assertEquals((int) (base.getWidth() * 0.35), view("pnl6").getWidth());

        phone.step("pnl1");
        assertTrue(phone.current() instanceof comp);
        // The content frame's first child is the screen root, and comp's layout puts one view in
        // it.
        ViewGroup screen = (ViewGroup) ((ViewGroup) phone.current().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, screen.getChildCount());
        // Back finishes comp, and closeFinished brings the menu below it back to the front.
        phone.step("back");
        assertTrue(phone.current() instanceof menuscreen);
        phone.step("pnl2");
        assertTrue(phone.current() instanceof ptwopr);
        phone.step("back");
        phone.step("pnl3");
        assertTrue(phone.current() instanceof about);
    }

    @Test
    public void aboutShowsTextAndReturnsToMenu() {
        phone.launch(main.class, null);
        // The same checks run twice, once leaving with Back and once by tapping lblhmbr. Either
        // way about finishes with the left_right transitions and the menu ends up in front.
        for (String back : new String[]{"back", "lblhmbr"}) {
            phone.launch(about.class, null);
            Activity activity = phone.current();
            String text = bbcodeText(view("bbcodeview1")).getText().toString();
            assertTrue(text.contains("KSEB Bill Calculator\nVersion 1.0\n") && text.contains("Tariff Revision : 08/07/2019"));
            assertFalse(text.contains("["));
            Spanned styled = (Spanned) bbcodeText(view("bbcodeview1")).getText();
            // The StyleSpan that starts at the beginning of the text ends at index 5.
            assertEquals(5, styled.getSpanEnd(styled.getSpans(0, 1, StyleSpan.class)[0]));
            phone.step(back);
            assertTrue(phone.current() instanceof menuscreen);
            assertTrue(activity.isDestroyed());
            assertEquals(R.anim.left_right, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
            assertEquals(R.anim.left_right1, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        }
    }

    @Test
    public void aboutActionsOpenOtherApps() {
        // Each tap sends one intent outside the app, so outside indexes 0 to 5 follow the order of
        // the taps.
        phone.launch(about.class, null);
        phone.step("button1");
        assertEquals("tel:910000000000", phone.outside.get(0).getDataString());
        phone.step("button3");
        assertEquals("https://api.whatsapp.com/send?phone=$910000000000&text=Model :" + Build.MODEL + "  Manufacture :"
                + Build.MANUFACTURER + "  Android sdk version :" + Build.VERSION.SDK_INT + "  NetworkOperatorName :"
                + " Feedback : ", phone.outside.get(1).getDataString());
        phone.step("button4");
        Intent mail = phone.outside.get(2);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("developer@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("KSEB Bill Calculator feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(1, mail.getFlags() & 1);
        phone.step("label1");
        // label1 sends a chooser, and the wrapped share intent in EXTRA_INTENT carries the store
        // link as its text.
        Intent share = phone.outside.get(3).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, phone.outside.get(3).getAction());
        assertEquals("https://play.google.com/store/apps/details?id=valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR",
                share.getStringExtra(Intent.EXTRA_TEXT));
        phone.step("label3");
        assertEquals("market://details?id=valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR", phone.outside.get(4).getDataString());
        phone.step("button2");
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/sampledeveloper", phone.outside.get(5).getDataString());
    }

    @Test
    public void facebookPageOpensInBrowserWithoutTheApp() {
        phone.launch(about.class, null);
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sampledeveloper"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "Browser";
        // Only the web address gets a resolver, so it is the one view intent that resolves to an
        // activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(browser, info);
        // With checkActivities on, starting an intent that no activity resolves fails. After
        // button2, outside therefore holds just the web address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        phone.step("button2");
        assertEquals(1, phone.outside.size());
        assertEquals("https://www.facebook.com/sampledeveloper", phone.outside.get(0).getDataString());
    }

    /** The phone that the app targets (SDK 28) gives a text toast a view; Robolectric's toast has none. */
    @Implements(Toast.class)
    public static class ToastWithView extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            // Uses Robolectric's own makeText and adds a plain TextView, so code that styles
            // toast.getView() has a view to work on.
            Toast toast = ShadowToast.makeText(context, text, duration);
            toast.setView(new TextView(context));
            return toast;
        }
    }

    @Test
    @Config(shadows = ToastWithView.class)
    public void toastAndIconBitmap() throws Exception {
        phone.launch(about.class, null);
        // The duration assertions show that true gives a long toast and false a short one.
        about._showtoast("Saved", true, Color.RED);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertTrue(ShadowToast.getLatestToast().getView().getBackground() instanceof GradientDrawable);
        about._showtoast("Short", false, Color.RED);
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());

        Bitmap icon = (Bitmap) about._createiconbitmap("\uf015", 20).getObject();
        // The icon is 32 dip square in pixels, rounded: density 1.5 gives 48 px.
        int size = Math.round(32 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
        assertEquals(size, icon.getWidth());
        assertEquals(size, icon.getHeight());
        assertEquals("[Span MinWidth=50%x Alignment=left]Units[/Span][Span MinWidth=45%x Alignment=left]120[/Span]",
                about._buildspanrow("Units", "120"));
    }

    @Test
    public void autoSizeAndFontScaleReset() throws Exception {
        phone.launch(main.class, null);
        TextView label = new TextView(phone.current());
        main._setautosizetext(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), label));
        assertEquals(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM, TextViewCompat.getAutoSizeTextType(label));

        // A 1.25 font scale would turn 16 sp into 20 dip-sized text. Both passes expect 16 dip, so
        // each method must undo the user scale for text nested two panels deep.
        RuntimeEnvironment.setFontScale(1.25f);
        // Pass 0 checks main._resetuserfontscale and pass 1 checks about._scalefonts, each on a
        // fresh view tree.
        for (int pass = 0; pass < 2; pass++) {
            BALayout outer = new BALayout(phone.current());
            BALayout inner = new BALayout(phone.current());
            TextView text = new TextView(phone.current());
            text.setTextSize(16);
            inner.addView(text);
            outer.addView(inner);
            PanelWrapper panel = AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), outer);
            if (pass == 0) {
                main._resetuserfontscale(panel);
            } else {
                about._scalefonts(panel);
            }
            assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    text.getResources().getDisplayMetrics()), text.getTextSize(), 0.01);
        }
    }
}
