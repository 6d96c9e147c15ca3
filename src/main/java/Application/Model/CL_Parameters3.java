package Application.Model;

/**
 * XML/PARAMETERS3.XML, the shipped parameters into which the old ones are merged on an upgrade.
 */
public class CL_Parameters3 {

	/**
	 * Appends the name to PARAMETERS3.XML when absent; the whole file is rewritten.
	 */
	public static void updateRecord(String _sName, String _sValue) {
		CL_Parameters.write("PARAMETERS3.XML", _sName, _sValue);
	}
}
