package Util;

import java.util.Arrays;

public class CL_Array {

	/**
	 * @return A copy one row longer; the new row takes any Object and has two cells at least.
	 */
	public static Object[][] arrayExpand(Object[][] _oArray) {
		Object[][] oResult = Arrays.copyOf(_oArray, _oArray.length + 1, Object[][].class);
		// The new row is as wide as row 0, not the widest row. A 3x4 array gains a fourth row of 4
		// nulls, and an empty one gains a row of 2.
		oResult[_oArray.length] = new Object[_oArray.length > 0 ? Math.max(2, _oArray[0].length) : 2];
		return oResult;
	}

	/**
	 * @return A copy one element longer.
	 */
	public static int[] arrayExpand(int[] _iArray) {
		return Arrays.copyOf(_iArray, _iArray.length + 1);
	}
}
