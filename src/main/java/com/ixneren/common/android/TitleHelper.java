/*
 * Puts a title into the activity's TextView that has the stored id. If the layout has no such
 * view, it sets the activity's own title instead.
 */
package com.ixneren.common.android;

import android.app.Activity;
import android.widget.TextView;

public class TitleHelper {
	private Activity activity;
	private TitleBinding binding;
	
	public TitleHelper(Activity activity, int titleViewId) {
		this.activity = activity;
		this.binding = new TitleBinding();
		this.binding.viewId = titleViewId;
	}
	
	public void setTitleText(CharSequence title) {
    	TextView titlePlaceHolder = (TextView)activity.findViewById(binding.viewId);
    	if (titlePlaceHolder!=null) {
    		titlePlaceHolder.setText(title);
    	}
    	else {
			activity.setTitle(title);
    	}
	}
	
	public void setTitleRes(int id) {
		setTitleText(activity.getResources().getString(id));
	}
}
