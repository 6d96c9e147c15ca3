package ET_OU_NE;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Evaluates a blacklist criterion against a message. ET(a;b;...) matches when every part matches,
 * OU(a;b;...) when any part does, NE(a) when its part does not; parts nest. Any other text is a
 * term, which matches when the sender's address or the subject contains it, ignoring case.
 */
public class CL_EvaluationExpression {

	private static final String[] OPERATORS = {"ET", "OU", "NE"};

	private String m_sExpression = null;
	private String m_sFrom = null;
	private String m_sSubject = null;
	private int m_iPosition = 0;

	private CL_EvaluationExpression(String _sExpression, String _sFrom, String _sSubject) {
		m_sExpression = _sExpression;
		// Lower-cased once with Locale.ROOT, so terms match without regard to case or the default
		// locale. _sFrom and _sSubject must not be null.
		m_sFrom = _sFrom.toLowerCase(Locale.ROOT);
		m_sSubject = _sSubject.toLowerCase(Locale.ROOT);
	}

	/**
	 * @return Whether the criterion matches; one that starts as an operator but does not parse
	 *         matches nothing.
	 */
	public static boolean matches(String _sCriteria, String _sFrom, String _sSubject) {
		return Boolean.TRUE.equals(evaluate(_sCriteria, _sFrom, _sSubject));
	}

	/**
	 * @return Whether the expression parses.
	 */
	public static boolean isValid(String _sExpression) {
		return evaluate(_sExpression, "", "") != null;
	}

	/**
	 * @return The result, or null when the expression does not parse.
	 */
	private static Boolean evaluate(String _sCriteria, String _sFrom, String _sSubject) {
		CL_EvaluationExpression ee = new CL_EvaluationExpression(_sCriteria, _sFrom, _sSubject);
		try {
			// Text that does not start with an operator is one whole term, separators included:
			// "a;b" looks for "a;b".
			if (ee.operator() == null) {
				return ee.term(_sCriteria);
			}
			boolean bResult = ee.part();
			// Text after the outer closing parenthesis means no parse: "ET(a;b)x" gives null.
			return ee.m_iPosition == _sCriteria.length() ? bResult : null;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private String operator() {
		for (String sOperator : OPERATORS) {
			// Operators are case-sensitive and need "(" right after them, so "et(a)" and "ET (a)"
			// are terms.
			if (m_sExpression.startsWith(sOperator + "(", m_iPosition)) {
				return sOperator;
			}
		}
		return null;
	}

	private boolean next(char _c) {
		if (m_iPosition < m_sExpression.length() && m_sExpression.charAt(m_iPosition) == _c) {
			m_iPosition++;
			return true;
		}
		return false;
	}

	private boolean part() {
		String sOperator = operator();
		if (sOperator == null) {
			int iStart = m_iPosition;
			// A term runs up to the next ";", "(" or ")"; its inner spaces stay and term() trims
			// the outer ones.
			while (m_iPosition < m_sExpression.length() && ";()".indexOf(m_sExpression.charAt(m_iPosition)) < 0) {
				m_iPosition++;
			}
			return term(m_sExpression.substring(iStart, m_iPosition));
		}
		m_iPosition += sOperator.length() + 1;
		ArrayList<Boolean> parts = new ArrayList<Boolean>();
		do {
			// Every part is parsed even once the result is known, so a later syntax error still
			// rejects the whole.
			parts.add(part());
		} while (next(';'));
		if (!next(')') || (sOperator.equals("NE") && parts.size() != 1)) {
			throw new IllegalArgumentException(m_sExpression);
		}
		if (sOperator.equals("ET")) {
			return !parts.contains(false);
		}
		if (sOperator.equals("OU")) {
			return parts.contains(true);
		}
		return !parts.get(0);
	}

	private boolean term(String _sTerm) {
		// A blank term does not parse, so "", "ET(a;)" and "OU()" are all invalid. With subject
		// "Spam offer", "ET(spam;NE(friend))" matches.
		String sTerm = _sTerm.trim().toLowerCase(Locale.ROOT);
		if (sTerm.isEmpty()) {
			throw new IllegalArgumentException(m_sExpression);
		}
		return m_sFrom.contains(sTerm) || m_sSubject.contains(sTerm);
	}
}
