package Bean;

/**
 * One blacklist record: its ID, its criteria and N, the number of messages it matched.
 */
public class CL_BeanBlackList {

	/**
	 * Defaults are ID 0, empty criteria and N 0. addRecord ignores the bean's ID and assigns its
	 * own.
	 */
	private int m_iID = 0;
	private String m_sCriteria = "";
	private int m_iN = 0;

	public CL_BeanBlackList() {
	}

	public CL_BeanBlackList(int _iID, String _sCriteria) {
		m_iID = _iID;
		m_sCriteria = _sCriteria;
	}

	public int getID() {
		return m_iID;
	}

	public String getCriteria() {
		return m_sCriteria;
	}

	public void setCriteria(String _sCriteria) {
		m_sCriteria = _sCriteria;
	}

	public int getN() {
		return m_iN;
	}

	public void setN(int _iN) {
		m_iN = _iN;
	}
}
