/*
 * Mutable value object for one message: a sender address, a subject and five int values, all set
 * by the constructor and each read or replaced one at a time through its getter and setter.
 */
package Bean;

public class CL_BeanMessagePopup {

	private String m_sEmail 	= "";
	private String m_sSubject 	= "";
	private int m_iSpamEx 		= 0;
	private int m_iSpamIn 		= 0;
	private int m_iSpamIA 		= 0;
	private int m_iBlackList 	= 0;
	private int m_iLength		= 0;
	
	/**
	 * Copies every argument as given, with no checks, so a null email or subject is stored as null
	 * and the empty-string and zero field defaults are always overwritten.
	 */
	public CL_BeanMessagePopup(String _sEmail, String _sSubject, int _iSpamEx, int _iSpamIn, int _iSpamIA, int _iBlackList, int _iLength) {
		m_sEmail 		= _sEmail;
		m_sSubject 		= _sSubject;
		m_iSpamEx 		= _iSpamEx;
		m_iSpamIn 		= _iSpamIn;
		m_iSpamIA 		= _iSpamIA;
		m_iBlackList 	= _iBlackList;
		m_iLength 		= _iLength;
	}
	
	public String getEmail() {
		return m_sEmail;
	}
	public String getSubject() {
		return m_sSubject;
	}
	public int getSpamEx() {
		return m_iSpamEx;
	}
	public int getSpamIn() {
		return m_iSpamIn;
	}
	public int getSpamIA() {
		return m_iSpamIA;
	}
	public int getBlackList() {
		return m_iBlackList;
	}
	public int getLength() {
		return m_iLength;
	}
	public void setEmail(String _value) {
		m_sEmail = _value;
	}
	public void setSubject(String _value) {
		m_sSubject = _value;
	}
	public void setSpamEx(int _value) {
		m_iSpamEx = _value;
	}
	public void setSpamIn(int _value) {
		m_iSpamIn = _value;
	}
	public void setSpamIA(int _value) {
		m_iSpamIA = _value;
	}
	public void setBlackList(int _value) {
		m_iBlackList = _value;
	}
	public void setLength(int _value) {
		m_iLength = _value;
	}
}
