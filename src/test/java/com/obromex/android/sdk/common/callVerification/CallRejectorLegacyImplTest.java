/*
 * Checks that CallRejectorLegacyImpl ends a call through whichever private telephony method its
 * TelephonyManager exposes. rejectorWith hands the rejector a Context whose telephony service is
 * one of three subclasses: one with a single-SIM getITelephony, one with a multi-SIM
 * getITelephonyMSim, and one with neither. Each test checks reject's result and then what the fake
 * phone recorded.
 */
package com.obromex.android.sdk.common.callVerification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallRejectorLegacyImplTest {

    /** The hidden single-SIM telephony interface. */
    static class Phone {
        /**
         * Set by endCall, so the test proves the call went through the object getITelephony
         * returned, not only that reject said so.
         */
        boolean ended;

        private boolean endCall() {
            ended = true;
            return true;
        }
    }

    /** The hidden multi-SIM telephony interface: the first SIM refuses. */
    static class MultiSimPhone {
        final List<Integer> slots = new ArrayList<>();

        private boolean endCall(int slot) {
            slots.add(slot);
            // Slot 0 returns false and any other slot true, so a rejector that stops after the
            // first slot reports failure.
            return slot != 0;
        }
    }

    static class SingleSimTelephony extends TelephonyManager {
        final Phone phone = new Phone();

        SingleSimTelephony(Context context) {
            super(context);
        }

        /**
         * Private, so the rejector can reach it only by reflection; the method name is what joins
         * the two.
         */
        private Object getITelephony() {
            return phone;
        }
    }

    static class MultiSimTelephony extends TelephonyManager {
        final MultiSimPhone phone = new MultiSimPhone();

        MultiSimTelephony(Context context) {
            super(context);
        }

        private Object getITelephonyMSim() {
            return phone;
        }
    }

    static class PlainTelephony extends TelephonyManager {
        PlainTelephony(Context context) {
            super(context);
        }
    }

    private static CallRejectorLegacyImpl rejectorWith(TelephonyManager telephony) {
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Object getSystemService(String name) {
                return Context.TELEPHONY_SERVICE.equals(name) ? telephony : super.getSystemService(name);
            }
        };
        return new CallRejectorLegacyImpl(context);
    }

    @Test
    public void endsTheCallOnASingleSimPhone() {
        SingleSimTelephony telephony = new SingleSimTelephony(RuntimeEnvironment.getApplication());
        assertTrue(rejectorWith(telephony).reject());
        assertTrue(telephony.phone.ended);
    }

    @Test
    public void triesTheSecondSimWhenTheFirstRefuses() {
        MultiSimTelephony telephony = new MultiSimTelephony(RuntimeEnvironment.getApplication());
        assertTrue(rejectorWith(telephony).reject());
        // Exactly [0, 1]: slot 0 is tried first, and nothing after slot 1 once it returns true.
        assertEquals(Arrays.asList(0, 1), telephony.phone.slots);
    }

    @Test
    public void saysItCouldNotWithoutEitherCall() {
        // With neither private method present, reject must return false rather than throw.
        assertFalse(rejectorWith(new PlainTelephony(RuntimeEnvironment.getApplication())).reject());
    }
}
