/*
 * Checks that a value written with the plain USER_INFO preferences, before any helper exists, is
 * still returned by a newly built SharedPreferencesHelper.
 */
package com.zentatro.skinexpert.helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesHelperTest {

    @Test
    public void valuesOfAnEarlierVersionMoveToTheDeviceProtectedStorage() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is stored before the helper is created.
        app.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit().putString("latest_IC_type", "HAIR_TOP").commit();
        assertEquals("HAIR_TOP", new SharedPreferencesHelper(app).getLatestICType());
    }
}
