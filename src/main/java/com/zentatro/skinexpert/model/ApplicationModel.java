/*
 * Holds a fixed version name and numeric version code, both set in the constructor.
 */
package com.zentatro.skinexpert.model;

public class ApplicationModel {

    //    NAME VERSION
    String name;
    int version;

    public ApplicationModel() {

        version = 330011;

        name = "3.30.1";

    }
}
