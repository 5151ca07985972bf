/*
 * Starts the app as from the launcher, follows the splash to the consent guide, and checks both
 * answers. Agreeing must store consent in both PolicyUtils and UserPrefs and start the SDK. It
 * must then send the user back to the splash, which skips the guide and opens the main screen
 * after its delay. Refusing only closes the guide. Started activities are read from the
 * application's shadow, and each getNextStartedActivity call takes one intent off its queue.
 */
package com.ralveria.server.ctslink.function.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ralveria.server.ctslink.R;
import com.ralveria.server.ctslink.function.main.MainActivity;
import com.ralveria.server.ctslink.function.splash.SplashActivity;
import com.sdk.core.SdkInitializer;
import com.sdk.privacy.UserPrefs;

import java.util.concurrent.TimeUnit;

import app.util.PolicyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The consent guide, reached as on a first start: launcher intent, splash. */
@RunWith(RobolectricTestRunner.class)
public class AgreeGuideActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start, post-create, resume and visible, so the splash's start logic has
     * run by the time it returns.
     */
    private SplashActivity splash(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private AgreeGuideActivity openGuide() {
        // On a first start the splash finishes at once and starts the guide, which is then built
        // with that exact intent.
        SplashActivity splash = splash(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AgreeGuideActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AgreeGuideActivity.class, next).setup().get();
    }

    @Test
    public void agreeStoresConsentStartsServicesAndReopensTheSplashWhichThenSkipsTheGuide() {
        AgreeGuideActivity guide = openGuide();
        TextView text = guide.getBinding().tvContent;
        Spanned policy = (Spanned) text.getText();
        // Two links are expected: the first covers 《用户协议》 and the second opens the privacy page.
        ClickableSpan[] links = policy.getSpans(0, policy.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("《用户协议》", policy.subSequence(policy.getSpanStart(links[0]), policy.getSpanEnd(links[0])).toString());
        // Without LinkMovementMethod the spans would not react to taps inside the TextView.
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        // The span's onClick is called directly. The intent it starts must be a VIEW of the
        // url_private string.
        links[1].onClick(text);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(app.getString(R.string.url_private), page.getDataString());

        guide.getBinding().action.performClick();
        assertTrue(PolicyUtils.INSTANCE.isPolicyAccepted(app));
        assertTrue(UserPrefs.isAgreed(app));
        assertTrue(SdkInitializer.getInstance().isInitialized());
        assertTrue(guide.isFinishing());
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), again.getComponent().getClassName());
        // Masking checks only the CLEAR_TOP bit, so any other flags on the intent do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The guide is shown once: the splash now waits its 3 s, then opens the main screen.
        SplashActivity splash = splash(again);
        // 2900 ms and then 100 more bracket the delay: nothing is started before 2.9 s, and
        // MainActivity is started by 3 s.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void denyOnlyClosesTheGuide() {
        AgreeGuideActivity guide = openGuide();
        guide.getBinding().tvGuideDisagree.performClick();
        // Nothing is stored and nothing is started. Robolectric gives each test a fresh
        // application, so consent from the other test does not carry over.
        assertTrue(guide.isFinishing());
        assertFalse(PolicyUtils.INSTANCE.isPolicyAccepted(app));
        assertFalse(UserPrefs.isAgreed(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
