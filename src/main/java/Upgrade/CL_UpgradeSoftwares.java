package Upgrade;

// SKELETON: to be written
public class CL_UpgradeSoftwares {
	public static String VERSIONUPGRADE = "";
	public static boolean versionIsHigher(String _sFile, String _sVersion) { return false; }
}
