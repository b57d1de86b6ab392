/*
 * Groups one language option: its English and native names, a value, localized texts for continue,
 * photo permission, allow and turning the phone, a JSON object of photo guidance texts, and an
 * index.
 */
package com.zentatro.skinexpert.model;

import org.json.JSONObject;

public class LanguageModel {

    public String englishName;
    public String name;
    public String value;
    public String continueText;
    public String photoPermission;
    public String allowText;
    public String turnYourPhoneText;
    public int index;
    public JSONObject photoInstruction;

    /**
     * The photoInstruction object is kept by reference, not copied, so later changes the caller
     * makes to it show through here.
     */
    public LanguageModel(String englishName, String name, String value, String continueText, String photoPermission, String allowText, String turnYourPhoneText, JSONObject photoInstruction, int index) {
        this.englishName = englishName;
        this.name = name;
        this.value = value;
        this.continueText = continueText;
        this.photoPermission = photoPermission;
        this.allowText = allowText;
        this.turnYourPhoneText = turnYourPhoneText;
        this.photoInstruction = photoInstruction;
        this.index = index;
    }
}
