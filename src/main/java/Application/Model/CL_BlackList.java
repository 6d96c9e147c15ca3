/*
 * Stores the blacklist criteria in BLACKLIST.XML and checks messages against them. It uses the
 * load, records, find and save helpers of CL_Parameters, and CL_EvaluationExpression for matching.
 * Every method reloads the file and works on the fresh DOM, and a method that changes anything
 * saves the whole document back, so nothing is cached between calls. All public methods
 * synchronize on the class, so one load-change-save cycle here ends before the next one starts.
 */
package Application.Model;

import Bean.CL_BeanBlackList;

import ET_OU_NE.CL_EvaluationExpression;

import java.util.ArrayList;

import javax.swing.JTable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * XML/BLACKLIST.XML, in the plain XML of CL_Parameters: &lt;RECORD ID="1" CRITERIA="..." N="0"/&gt;.
 */
public class CL_BlackList {

	private static final String BLACKLIST = "BLACKLIST.XML";

	/**
	 * Builds a bean from one RECORD element. ID and N go through Integer.parseInt, so each record
	 * must hold whole numbers in both.
	 */
	private static CL_BeanBlackList bean(Element _e) {
		CL_BeanBlackList bb = new CL_BeanBlackList(Integer.parseInt(_e.getAttribute("ID")), _e.getAttribute("CRITERIA"));
		bb.setN(Integer.parseInt(_e.getAttribute("N")));
		return bb;
	}

	/**
	 * Lists the records in file order, one bean per RECORD element under the root.
	 */
	public static synchronized ArrayList<CL_BeanBlackList> selectAll() {
		ArrayList<CL_BeanBlackList> al = new ArrayList<CL_BeanBlackList>();
		for (Element e : CL_Parameters.records(CL_Parameters.load(BLACKLIST))) {
			al.add(bean(e));
		}
		return al;
	}

	/**
	 * @return Whether a record has exactly this criteria.
	 */
	public static synchronized boolean existsByCriteria(String _sCriteria) {
		return CL_Parameters.find(CL_Parameters.load(BLACKLIST), "CRITERIA", _sCriteria) != null;
	}

	/**
	 * Adds the record under a new ID, one above the highest.
	 */
	public static synchronized void addRecord(CL_BeanBlackList _bean) {
		Document doc = CL_Parameters.load(BLACKLIST);
		// The ID passed in the bean is ignored. The new ID is one above the highest stored ID,
		// whatever their order: IDs 1 and 4 give 5, and an empty file gives 1.
		int iID = 0;
		for (Element e : CL_Parameters.records(doc)) {
			iID = Math.max(iID, Integer.parseInt(e.getAttribute("ID")));
		}
		Element e = (Element) doc.getDocumentElement().appendChild(doc.createElement("RECORD"));
		e.setAttribute("ID", (iID + 1) + "");
		e.setAttribute("CRITERIA", _bean.getCriteria());
		e.setAttribute("N", _bean.getN() + "");
		CL_Parameters.save(BLACKLIST, doc);
	}

	/**
	 * Returns null when no record has that ID.
	 */
	public static synchronized CL_BeanBlackList selectRecordByID(int _iID) {
		Element e = CL_Parameters.find(CL_Parameters.load(BLACKLIST), "ID", _iID + "");
		return e == null ? null : bean(e);
	}

	public static synchronized void updateRecordByID(CL_BeanBlackList _bean) {
		Document doc = CL_Parameters.load(BLACKLIST);
		// Expects a record with this ID, since find returns null when none matches. Only CRITERIA
		// changes; N keeps its stored count.
		CL_Parameters.find(doc, "ID", _bean.getID() + "").setAttribute("CRITERIA", _bean.getCriteria());
		CL_Parameters.save(BLACKLIST, doc);
	}

	public static synchronized void updateRecordByCriteria(String _sOld, String _sNew) {
		Document doc = CL_Parameters.load(BLACKLIST);
		// find returns the first record whose criteria equal _sOld exactly, so with duplicates
		// only that first record is renamed.
		CL_Parameters.find(doc, "CRITERIA", _sOld).setAttribute("CRITERIA", _sNew);
		CL_Parameters.save(BLACKLIST, doc);
	}

	public static synchronized void deleteRecordByCriteria(String _sCriteria) {
		Document doc = CL_Parameters.load(BLACKLIST);
		// Removes only the first record with this criteria, and such a record must exist.
		doc.getDocumentElement().removeChild(CL_Parameters.find(doc, "CRITERIA", _sCriteria));
		CL_Parameters.save(BLACKLIST, doc);
	}

	/**
	 * Deletes the records of the table's selected rows, _iIDs[row] being a row's record ID.
	 */
	public static synchronized void deleteRecordsFromTable(JTable _table, int[] _iIDs) {
		Document doc = CL_Parameters.load(BLACKLIST);
		// Selected rows are view indexes used directly into _iIDs, so _iIDs must follow the
		// table's row order. For example, selected rows 0 and 2 remove the records with IDs
		// _iIDs[0] and _iIDs[2].
		for (int iRow : _table.getSelectedRows()) {
			doc.getDocumentElement().removeChild(CL_Parameters.find(doc, "ID", _iIDs[iRow] + ""));
		}
		CL_Parameters.save(BLACKLIST, doc);
	}

	/**
	 * @return Whether any criterion matches the message; N of each criterion that matched grows
	 *         by one.
	 */
	public static synchronized boolean isBlackListed(String _sFrom, String _sSubject) {
		Document doc = CL_Parameters.load(BLACKLIST);
		boolean bMatched = false;
		// Every criterion is tested, not just up to the first match, so each matching record gets
		// its N raised, not only the first.
		for (Element e : CL_Parameters.records(doc)) {
			if (CL_EvaluationExpression.matches(e.getAttribute("CRITERIA"), _sFrom, _sSubject)) {
				e.setAttribute("N", (Integer.parseInt(e.getAttribute("N")) + 1) + "");
				bMatched = true;
			}
		}
		// The file is written only when some counter changed; a message with no match causes no
		// write.
		if (bMatched) {
			CL_Parameters.save(BLACKLIST, doc);
		}
		return bMatched;
	}
}
