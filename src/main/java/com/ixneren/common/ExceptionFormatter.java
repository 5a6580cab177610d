/*
 * Renders a throwable's full stack trace, exactly as printStackTrace writes it, into a string.
 */
package com.ixneren.common;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionFormatter {
	public static String getStackTrace(Throwable throwable) {
		StringWriter writer = new StringWriter();
		throwable.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
