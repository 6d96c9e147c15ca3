package Application.Model;

/**
 * XML/MAILPOP.XML, the settings of the mail account.
 */
public class CL_MailPOP {

	/**
	 * Null when the name is absent from MAILPOP.XML.
	 */
	public static String get(String _sName) {
		return CL_Parameters.read("MAILPOP.XML", _sName);
	}

	/**
	 * Appends the name when absent; the whole file is rewritten.
	 */
	public static void set(String _sName, String _sValue) {
		CL_Parameters.write("MAILPOP.XML", _sName, _sValue);
	}
}
