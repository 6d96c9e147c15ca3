package Util;

/**
 * Reversible encoding of the mail password stored in XML/MAILPOP.XML: each character is shifted by
 * the key.
 */
public class CL_Crypto {

	public static String cr(String _sText, int _iKey) {
		return shift(_sText, _iKey);
	}

	public static String decr(String _sText, int _iKey) {
		return shift(_sText, -_iKey);
	}

	private static String shift(String _sText, int _iKey) {
		StringBuilder sb = new StringBuilder();
		for (char c : _sText.toCharArray()) {
			// The sum is cast back to char, so it wraps modulo 65536 and decr gives back every
			// character. Empty text gives empty text.
			sb.append((char) (c + _iKey));
		}
		return sb.toString();
	}
}
