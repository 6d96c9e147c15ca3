package Util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class CL_Dateformat {

	/**
	 * @return A new "dd/MM/yyyy HH:mm" format on each call, so that threads never share one.
	 */
	public static DateFormat getddMMyyyyHHmm() {
		// Uses the JVM's default locale and time zone.
		return new SimpleDateFormat("dd/MM/yyyy HH:mm");
	}
}
