/*
 * Declares an empty abstract base type for image upload services.
 */
package com.zentatro.skinexpert.service;

public abstract class ImageUploadServiceBase {}
