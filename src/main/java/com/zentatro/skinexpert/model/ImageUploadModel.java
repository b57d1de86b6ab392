/*
 * Describes an upload target: its URL, HTTP method, signed form fields and a signed URL.
 */
package com.zentatro.skinexpert.model;

public class ImageUploadModel {
    public String url;
    public String method;
    public ImageUploadHeaderModel fields;
    public String signedURL;
}
