package Upgrade;

import java.nio.file.Files;
import java.nio.file.Path;

public class CL_UpgradeSoftwares {

	/** The version read by the last versionIsHigher(). */
	public static String VERSIONUPGRADE = "";
	
	/**
	 * Reads the version written in _sFile into VERSIONUPGRADE.
	 * @return Whether it is higher than _sVersion, the dot-separated numbers compared one by one
	 * (a missing number counts as 0); false on any failure (printed).
	 */
	public static boolean versionIsHigher(String _sFile, String _sVersion) {
		
		try {
			
			// VERSIONUPGRADE is set before any number is parsed. A version part that is not a
			// number still leaves the file's text here, and false is returned.
			VERSIONUPGRADE = Files.readString(Path.of(_sFile)).trim();
			String[] sNew = VERSIONUPGRADE.split("\\.");
			String[] sOld = _sVersion.split("\\.");
			
			for (int i = 0; i < Math.max(sNew.length, sOld.length); i++) {
				
				// "2026.10.0" against "2026.9.0" compares 2026 with 2026, then 10 with 9, giving
				// true. "2026.0" against "2026.0.0" ends with 0 against 0, so it is not higher.
				int nNew = i < sNew.length ? Integer.parseInt(sNew[i]) : 0;
				int nOld = i < sOld.length ? Integer.parseInt(sOld[i]) : 0;
				
				if (nNew != nOld) {
					return nNew > nOld;
				}
				
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
		}
		
		// Equal versions also end here.
		return false;
		
	}
	
}
