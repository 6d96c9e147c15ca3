package Bean;

/**
 * One name/value pair of a parameters file.
 */
public class CL_BeanParameter {

	private String m_sName = "";
	private String m_sValue = "";

	/**
	 * There are no setters, so a pair is fixed once built.
	 */
	public CL_BeanParameter(String _sName, String _sValue) {
		m_sName = _sName;
		m_sValue = _sValue;
	}

	public String getName() {
		return m_sName;
	}

	public String getValue() {
		return m_sValue;
	}
}
