package com.zentatro.skinexpert.consultationlib.models;

import java.util.List;

/**
 * The AI server's answer to an instant checkup upload.
 */
public class InstantCheckupModel {
    public String objectId;
    public String type;
    public String imagePath;
    public AiResponse aiResponse;

    public static class AiResponse {
        /**
         * This is null when the answer has no results field. The items stay as Gson parsed them.
         */
        List<Object> results;

        public List<Object> getResults() {
            return results;
        }
    }
}
