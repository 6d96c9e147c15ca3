package Util;

import Application.CL_Application;

import java.io.File;

/**
 * Path of the installation folder.
 */
public class CL_Path {

	/**
	 * @return CL_Application.DEFAULT_JAR (user.dir, or the -p= argument) with a trailing separator.
	 */
	public static String getDefault() {
		String sPath = CL_Application.DEFAULT_JAR;
		// On Unix, "dir" gives "dir/"; a path that already ends in the separator is kept.
		return sPath.endsWith(File.separator) ? sPath : sPath + File.separator;
	}
}
