/*
 * Builds a JSON object that maps the seven camera positioning hints to their texts.
 */
package com.zentatro.skinexpert.model;

import org.json.JSONObject;

import timber.log.Timber;

public class PhotoInstruction {
    /**
     * Returns an anonymous JSONObject subclass whose initializer puts the keys noChange through
     * moveNear. Passing null as a text removes that key rather than storing it. If a put throws,
     * the error is logged and the object is still returned with the keys added so far.
     */
    public static JSONObject createObject(String noChange, String moveLeft, String moveRight, String moveUp, String moveDown, String moveAway, String moveNear) {
        return new JSONObject() {
            {
                try {
                    put("noChange", noChange);
                    put("moveLeft", moveLeft);
                    put("moveRight", moveRight);
                    put("moveUp", moveUp);
                    put("moveDown", moveDown);
                    put("moveAway", moveAway);
                    put("moveNear", moveNear);
                } catch (Exception ex) {
                    Timber.e(ex);
                }
            }
        };
    }
}
