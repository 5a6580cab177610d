// Stand-in for the sign-in SDK (com.a.a) that does no sign-in: sign-in services are not rebuilt.
package com.a.a;

/**
 * An error of the dialog itself.
 */
public class a extends Throwable {

	public a(String message) {
		super(message);
	}
}
