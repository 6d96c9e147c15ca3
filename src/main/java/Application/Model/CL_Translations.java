package Application.Model;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The visible texts, from XML/LANGUAGES.XML: &lt;TEXT ID="1" EN="..." FR="..."/&gt;.
 */
public class CL_Translations {

	private static final String LANGUAGES = "LANGUAGES.XML";

	/** LANGUAGES.XML, read once per install folder: nothing writes it. */
	private static String m_sPath = null;
	private static Document m_docLanguages = null;

	/**
	 * @return The text of that id in that language, or "" when there is none.
	 */
	public static synchronized String translateByID(int _iID, String _sLang) {
		// The document is reparsed only when the resolved path differs from the last one;
		// otherwise it is reused.
		if (!CL_Parameters.file(LANGUAGES).getPath().equals(m_sPath)) {
			m_docLanguages = CL_Parameters.load(LANGUAGES);
			m_sPath = CL_Parameters.file(LANGUAGES).getPath();
		}
		Element e = CL_Parameters.find(m_docLanguages, "ID", _iID + "");
		// An unknown language code also gives "", because getAttribute yields "" for an absent
		// attribute.
		return e == null ? "" : e.getAttribute(_sLang);
	}
}
