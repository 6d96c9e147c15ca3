package Application.Model;

import org.w3c.dom.Element;

/**
 * The visible texts, from XML/LANGUAGES.XML: &lt;TEXT ID="1" EN="..." FR="..."/&gt;.
 */
public class CL_Translations {

	/**
	 * @return The text of that id in that language, or "" when there is none.
	 */
	public static String translateByID(int _iID, String _sLang) {
		Element e = CL_Parameters.find(CL_Parameters.load("LANGUAGES.XML"), "ID", _iID + "");
		return e == null ? "" : e.getAttribute(_sLang);
	}
}
