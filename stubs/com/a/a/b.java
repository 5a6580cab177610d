// Stand-in for the sign-in SDK (com.a.a) that does no sign-in: sign-in services are not rebuilt.
package com.a.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The session. Nobody is ever signed in, so no login finishes and every dialog reports an e.
 */
public class b {

	/**
	 * appId would name the app to the sign-in service; the stand-in has no service to name it to.
	 */
	public b(String appId) {
	}

	/**
	 * Would finish a login from an activity result; with no sign-in service the result is dropped.
	 */
	public void a(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Would open the dialog for action with params; nobody is signed in, so the listener gets an e.
	 */
	public void a(Context context, String action, Bundle params, d listener) {
		listener.a(new e("not signed in"));
	}
}
