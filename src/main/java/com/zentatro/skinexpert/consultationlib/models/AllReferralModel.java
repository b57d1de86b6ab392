/*
 * Parse object that records a referral: the referring user, the referred user and, when present,
 * the Branch link serialised to JSON.
 */
package com.zentatro.skinexpert.consultationlib.models;

import com.google.gson.Gson;
import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.zentatro.skinexpert.consultationlib.constants.RelationsAndColumns;

import io.branch.indexing.BranchUniversalObject;

/**
 * Parse subclass for the "AllReferral" class: who referred whom, with the Branch link data.
 */
@ParseClassName("AllReferral")
public class AllReferralModel extends ParseObject {

    /**
     * Stores the referrer under the column named by ALL_REFERRAL_FROM_USER.
     */
    public void setReferralFrom(String referralFrom) {
        put(RelationsAndColumns.ALL_REFERRAL_FROM_USER, referralFrom);
    }

    public void setReferralTo(String referralTo) {
        put(RelationsAndColumns.ALL_REFERRAL_TO_USER, referralTo);
    }

    /**
     * A null Branch object is skipped, so the metadata column stays unset rather than holding
     * "null". Otherwise Gson writes the object's fields into one JSON string.
     */
    public void setBranchMetadata(BranchUniversalObject branchUniversalObject) {
        if (branchUniversalObject != null)
            put(RelationsAndColumns.ALL_REFERRAL_BRANCH_METADATA, new Gson().toJson(branchUniversalObject));
    }
}
