package Application.Model;

import Bean.CL_BeanBlackList;

import java.util.ArrayList;

import javax.swing.JTable;

// SKELETON: to be written
public class CL_BlackList {
	public static ArrayList<CL_BeanBlackList> selectAll() { return new ArrayList<CL_BeanBlackList>(); }
	public static boolean existsByCriteria(String _sCriteria) { return false; }
	public static void addRecord(CL_BeanBlackList _bean) { }
	public static CL_BeanBlackList selectRecordByID(int _iID) { return null; }
	public static void updateRecordByID(CL_BeanBlackList _bean) { }
	public static void updateRecordByCriteria(String _sOld, String _sNew) { }
	public static void deleteRecordByCriteria(String _sCriteria) { }
	public static void deleteRecordsFromTable(JTable _table, int[] _iIDs) { }
	public static boolean isBlackListed(String _sFrom, String _sSubject) { return false; }
}
