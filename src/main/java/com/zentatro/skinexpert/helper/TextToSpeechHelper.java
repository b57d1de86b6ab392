package com.zentatro.skinexpert.helper;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Holds one process-wide TextToSpeech engine in a static field shared by all callers.
 */
public class TextToSpeechHelper {

    private static TextToSpeech textToSpeech;

    public static void initialize(Context context) {
        if (isInitialized()) return;
        // Initialization is asynchronous; until the callback runs the engine counts as
        // initialized, and on failure the field is reset so a later initialize call can try again.
        textToSpeech = new TextToSpeech(context, status -> {
            // If initialization fail then need to set null object
            if (status == TextToSpeech.SUCCESS) return;
            textToSpeech = null;
        });
    }

    private static boolean isInitialized() {
        return (textToSpeech != null);
    }

    public static void textToSpeech(String text, String languageCode) {
        if (isInitialized() == false) return;
        // Set Language
        // Plain English is spoken with the Indian English locale
        if (languageCode.equalsIgnoreCase("en")) languageCode = "en-IN";
        Locale locale = Locale.forLanguageTag(languageCode);
        textToSpeech.setLanguage(locale);
        // Speak Out the Text
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
    }
}
