// Stand-in for the sign-in SDK (com.a.a) that does no sign-in: sign-in services are not rebuilt.
package com.a.a;

/**
 * An error reported by the service.
 */
public class e extends Throwable {

	public e(String message) {
		super(message);
	}
}
