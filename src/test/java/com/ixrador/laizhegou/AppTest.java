/*
 * Runs under Robolectric, which builds the Application named in the manifest before the test
 * starts, and checks that the object App.getApp() returns is that same instance.
 */
package com.ixrador.laizhegou;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartsFromTheManifestThroughBaseApplication() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof App);
        assertSame(application, App.getApp());
        // BaseApplication's lifecycle listener feeds getCurrentActivity()
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // setup() takes the activity through create, start and resume, so the lifecycle callbacks
        // have already reported it by the time App is asked.
        assertSame(activity, App.getApp().getCurrentActivity());
    }
}
