package com.zentatro.skinexpert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.zentatro.skinexpert.config.AppConfig;
import com.zentatro.skinexpert.helper.ExperimentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startsFromTheManifestWithItsGraphAndParse() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        assertNotNull(App.getInternetComponent());
        assertNotNull(App.getStorageComponent().getSPUtility());
        assertNotNull(app.sharedPreferencesHelper);
        assertNotNull(app.getAmplitude());

        ExperimentHelper experimentHelper = new ExperimentHelper();
        Field preferences = ExperimentHelper.class.getDeclaredField("sharedPreferencesHelper");
        preferences.setAccessible(true);
        assertNotNull(preferences.get(experimentHelper));

        Field server = Class.forName("com.parse.ParseRESTCommand").getDeclaredField("server");
        server.setAccessible(true);
        assertEquals(AppConfig.getApiUrl() + "/api/parse/", server.get(null).toString());
    }
}
