package Util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CL_File {

	/**
	 * Copies the file, replacing the target; an error is only printed.
	 */
	public static void copy(File _fSource, File _fTarget) {
		try {
			// Without REPLACE_EXISTING an existing target would make the copy throw. Only
			// IOException is caught.
			Files.copy(_fSource.toPath(), _fTarget.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
