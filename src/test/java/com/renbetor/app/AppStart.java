package com.renbetor.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's start: the stand-in server, then the app as a device starts it; prints the screen it reached. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        app.settle(3000);
        System.out.println("Screen: " + app.top().getClass().getName());
        System.out.println("Texts: " + app.texts());
        System.out.println("Picture: " + app.screenshot("screen").getAbsolutePath());
    }
}
