/*
 * Default handler for image upload events, with overridable methods. Started, completed and failed
 * only log through Timber. Waiting and byte progress do nothing unless overridden.
 */
package com.zentatro.skinexpert.listener;

import com.zentatro.skinexpert.model.ImageUploadAnalysisModel;

import timber.log.Timber;

public class UploadListener {

    public void completed(ImageUploadAnalysisModel imageUploadAnalysisModel) {
        Timber.i("photoinfo uploadlistner completed ");
    }

    public void waiting() {

    }

    public void started(ImageUploadAnalysisModel imageUploadAnalysisModel) {
        Timber.i("photoinfo uploadlistner started ");

    }

    public void process(long byteUploaded) {

    }

    public void failed(ImageUploadAnalysisModel imageUploadAnalysisModel) {
        Timber.e("photoerror uploadlistner failed ");
    }
}
