/*
 * Robolectric tests that drive the launcher activity through the AppDriver rule, asserting which
 * screen is on top and which texts it shows. The first follows a signed-out start from the splash
 * to the login screen. The second picks Chinese in the login screen's language popup, then checks
 * that the app restarts through the splash into a Chinese login screen and that refresh-header
 * text follows the choice.
 */
package com.renbetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.renbetor.app.activity.LauncherActivity;
import com.renbetor.app.delegates.launcher.SplashPageDelegate;
import com.renbetor.app.delegates.login.LoginFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start signed out, and the language switch on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void signedOutStartShowsSplashThenLogin() {
        // Only the call's side effect is wanted here; its return value is dropped.
        AppDriver.server();
        app.controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        // If the top screen is not the splash, the assertion message prints that screen.
        app.settle(200);
        assertTrue(String.valueOf(app.top()), app.top() instanceof SplashPageDelegate);
        // The splash's bottom image gets its drawable before the clock is moved on to the login
        // screen.
        app.waitFor(() -> ((ImageView) app.view(R.id.iv_bottom)).getDrawable() != null, 0);
        app.settle(1000);
        assertTrue(app.top() instanceof LoginFragment);
        assertTrue(app.texts().contains(app.activity().getString(R.string.register)));
    }

    @Test
    public void languageSwitchRestartsToSplashInChinese() {
        app.launch();
        assertTrue(app.texts().contains("English"));
        app.tap(R.id.tv_language);
        // Robolectric's shadow of the application keeps the latest popup window shown, and that
        // popup holds the language choices.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_cn).performClick();
        // Choosing a language restarts the app through the splash, which hands over to the login
        // screen after the longer wait below.
        app.settle(200);
        assertTrue(app.top() instanceof SplashPageDelegate);
        app.settle(1500);
        assertTrue(app.top() instanceof LoginFragment);
        assertTrue(app.texts().contains("中文"));
        assertTrue(app.texts().contains("注册"));
        // a refresh layout made now gets its header from MyApplication's creator, in the chosen language
        ((ViewGroup) app.activity().findViewById(android.R.id.content)).addView(new SmartRefreshLayout(app.activity()));
        app.settle(100);
        // This header text is a static field, so it is read directly rather than from a view.
        assertEquals("下拉可以刷新", ClassicsHeader.REFRESH_HEADER_PULLDOWN);
    }
}
