package Upgrade;

// SKELETON: to be written
public class CL_HTTPGetFile {
	public static boolean getFile(String _sURL, String _sLocalFile) { return false; }
}
