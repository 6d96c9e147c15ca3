package Application.Model;

import Bean.CL_BeanParameter;

import Util.CL_File;
import Util.CL_Path;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XML/PARAMETERS.XML, and the plain XML store under it that every file of XML/ uses: one record
 * element a line under the root, its fields in attributes, as in
 * &lt;PARAMETER NAME="LANG" VALUE="EN"/&gt;.
 */
public class CL_Parameters {

	static final String PARAMETERS = "PARAMETERS.XML";

	//
	// Store
	//
	static File file(String _sFile) {
		// The path is plain concatenation, so CL_Path.getDefault() must end with a separator.
		return new File(CL_Path.getDefault() + "XML/" + _sFile);
	}

	/**
	 * Each call parses the file afresh. Any parse or I/O failure becomes an unchecked
	 * IllegalStateException that carries the path.
	 */
	static Document load(String _sFile) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file(_sFile));
		} catch (Exception e) {
			throw new IllegalStateException(file(_sFile).getPath(), e);
		}
	}

	static void save(String _sFile, Document _doc) {
		try {
			// whitespace between the records is dropped, then written again by the indentation
			Element root = _doc.getDocumentElement();
			// next is read before the removal, because removeChild detaches n from its siblings.
			for (Node n = root.getFirstChild(), next; n != null; n = next) {
				next = n.getNextSibling();
				// Only text directly under the root goes; text and comments inside records stay.
				if (n.getNodeType() == Node.TEXT_NODE) {
					root.removeChild(n);
				}
			}
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			// The file is written whole each time, so one save replaces every record.
			t.transform(new DOMSource(_doc), new StreamResult(file(_sFile)));
		} catch (Exception e) {
			throw new IllegalStateException(file(_sFile).getPath(), e);
		}
	}

	/**
	 * Element children only, in document order; the whitespace between records is skipped.
	 */
	static ArrayList<Element> records(Document _doc) {
		ArrayList<Element> al = new ArrayList<Element>();
		NodeList nl = _doc.getDocumentElement().getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i) instanceof Element) {
				al.add((Element) nl.item(i));
			}
		}
		return al;
	}

	/**
	 * Returns the first match in file order, by exact, case-sensitive comparison. Null when none
	 * matches.
	 */
	static Element find(Document _doc, String _sAttribute, String _sValue) {
		for (Element e : records(_doc)) {
			if (e.getAttribute(_sAttribute).equals(_sValue)) {
				return e;
			}
		}
		return null;
	}

	//
	// Name/value files
	//
	static synchronized String read(String _sFile, String _sName) {
		Element e = find(load(_sFile), "NAME", _sName);
		return e == null ? null : e.getAttribute("VALUE");
	}

	static synchronized void write(String _sFile, String _sName, String _sValue) {
		Document doc = load(_sFile);
		Element e = find(doc, "NAME", _sName);
		if (e == null) {
			// A new name is appended last as a PARAMETER element, whatever the file's other
			// records are called.
			e = (Element) doc.getDocumentElement().appendChild(doc.createElement("PARAMETER"));
			e.setAttribute("NAME", _sName);
		}
		e.setAttribute("VALUE", _sValue);
		save(_sFile, doc);
	}

	static synchronized ArrayList<CL_BeanParameter> selectAll(String _sFile) {
		ArrayList<CL_BeanParameter> al = new ArrayList<CL_BeanParameter>();
		for (Element e : records(load(_sFile))) {
			al.add(new CL_BeanParameter(e.getAttribute("NAME"), e.getAttribute("VALUE")));
		}
		return al;
	}

	//
	// PARAMETERS.XML
	//
	/**
	 * @return The value, or null when the name is absent.
	 */
	public static String get(String _sName) {
		return read(PARAMETERS, _sName);
	}

	/**
	 * Sets the value, adding the name when absent.
	 */
	public static void set(String _sName, String _sValue) {
		write(PARAMETERS, _sName, _sValue);
	}

	public static ArrayList<CL_BeanParameter> selectAll() {
		return selectAll(PARAMETERS);
	}

	/**
	 * Copies PARAMETERS.XML to PARAMETERS.BAK beside it, when there is one.
	 */
	public static synchronized void makeBak() {
		// Nothing is copied and no backup is made when PARAMETERS.XML is missing.
		if (file(PARAMETERS).exists()) {
			CL_File.copy(file(PARAMETERS), file("PARAMETERS.BAK"));
		}
	}
}
