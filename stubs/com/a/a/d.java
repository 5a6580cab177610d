// Stand-in for the sign-in SDK (com.a.a) that does no sign-in: sign-in services are not rebuilt.
package com.a.a;

import android.os.Bundle;

/**
 * Listener for a dialog opened through b.
 */
public interface d {

	/** The dialog completed with these values. */
	void a(Bundle values);

	/** The service reported an error. */
	void a(e error);

	/** The dialog itself failed. */
	void a(a error);

	/** The user cancelled. */
	void a();
}
