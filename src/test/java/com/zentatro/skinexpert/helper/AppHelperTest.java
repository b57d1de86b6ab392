/*
 * Checks which photo-type rules AppHelper applies to a few type strings. The test joins the name
 * of every rule a type passes into one string and compares it with the expected string.
 */
package com.zentatro.skinexpert.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppHelperTest {

    private final AppHelper appHelper = new AppHelper();

    /**
     * The rule words are always added in this fixed order, and a rule that fails adds nothing, so
     * each expected string lists the passing rules in the same order.
     */
    private String rulesFor(String type) {
        return (appHelper.isFacePhotoType(type) ? "face " : "") + (appHelper.isSideFace(type) ? "side " : "")
                + (appHelper.isHairPhotoType(type) ? "hair " : "") + (appHelper.isReportType(type) ? "report " : "")
                + (appHelper.shouldSkipFaceDetection(type) ? "skip-detection " : "")
                + (appHelper.shouldHideFaceOval(type) ? "hide-oval" : "");
    }

    @Test
    public void photoTypesDecideTheFaceChecks() {
        assertEquals("face ", rulesFor("front_face"));
        assertEquals("face side ", rulesFor("LEFT_SIDE_FACE"));
        assertEquals("hair ", rulesFor("HAIR_FRONT"));
        assertEquals("hair skip-detection hide-oval", rulesFor("HAIR_TOP"));
        assertEquals("report skip-detection hide-oval", rulesFor("REPORT"));
        // null passes none of the face, hair or report checks, yet still skips detection and hides
        // the oval.
        assertEquals("skip-detection hide-oval", rulesFor(null));
    }
}
