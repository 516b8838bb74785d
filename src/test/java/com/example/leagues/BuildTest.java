/*
 * Checks that the hand-written SDK R class agrees with the app's resources. The web view id equals
 * the app's own id. The splash container and the web activity layout ids resolve to those entry
 * names in the app's resource table.
 */
package com.example.leagues;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class BuildTest {
    @Test
    public void handWrittenSdkIdsNameThePinnedViews() {
        Resources r = RuntimeEnvironment.getApplication().getResources();
        assertEquals(R.id.wv_demo, com.norretor.h5.sdk.R.id.wv_demo);
        assertEquals("splash_container", r.getResourceEntryName(com.norretor.h5.sdk.R.id.splash_container));
        assertEquals("activity_jkweb", r.getResourceEntryName(com.norretor.h5.sdk.R.layout.activity_jkweb));
    }
}
