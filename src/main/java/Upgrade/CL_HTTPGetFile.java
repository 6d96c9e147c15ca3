package Upgrade;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class CL_HTTPGetFile {

	/**
	 * Downloads _sURL into _sLocalFile, with no dialog.
	 * @return true on success, false on any failure (printed).
	 */
	public static boolean getFile(String _sURL, String _sLocalFile) {
		
		// The URL is opened before the file, so a connection failure leaves _sLocalFile untouched.
		// A failure during the transfer leaves it partly written.
		try (InputStream in = new URL(_sURL).openStream(); OutputStream out = new FileOutputStream(_sLocalFile)) {
			
			in.transferTo(out);
			return true;
			
		} catch (Exception e) {
			
			e.printStackTrace();
			return false;
			
		}
		
	}
	
}
