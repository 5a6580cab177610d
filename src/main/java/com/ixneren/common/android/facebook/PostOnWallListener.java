/*
 * Receives the outcome of a Facebook dialog for a PostOnWallBaseActivity, and every callback ends
 * that activity. Completion returns RESULT_OK, while cancellation and both error kinds return
 * RESULT_CANCELED. The two error callbacks also log the error and show an ErrorDialog built from
 * the activity's errorInfo resources.
 */
package com.ixneren.common.android.facebook;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.ixneren.common.android.Logger;

class PostOnWallListener implements Facebook.DialogListener {

    final PostOnWallBaseActivity activity;
    
    PostOnWallListener(PostOnWallBaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onComplete(Bundle values) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
    
    @Override
    public void onFacebookError(FacebookError error) {
        logError(error);
        // Title and message ids are resolved to strings here, while the button id is passed on as
        // a resource id.
        ErrorDialog.show(activity, activity.getString(activity.errorInfo.titleRes), activity.getString(activity.errorInfo.messageRes), activity.errorInfo.buttonRes);
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    @Override
    public void onError(DialogError error) {
        logError(error);
        ErrorDialog.show(activity, activity.getString(activity.errorInfo.titleRes), activity.getString(activity.errorInfo.messageRes), activity.errorInfo.buttonRes);
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
    
    /**
     * Shared by both error callbacks; logs at debug level with the error's message and the
     * throwable itself.
     */
    private void logError(Throwable error) {
        Logger.logDebug("_VC_PostOnWallBaseActivity", "FacebookError: " + error.getMessage(), error); 
    }
}
