/*
 * Checks that cr changes the text and that decr with key 22 undoes it, including for a tilde, an
 * accented letter and the empty string.
 */
package Util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class CL_CryptoTest {

	@Test
	void storedPasswordReadsBack() {
		String sEncoded = CL_Crypto.cr("s3cret~é", 22);
		assertNotEquals("s3cret~é", sEncoded);
		assertEquals("s3cret~é", CL_Crypto.decr(sEncoded, 22));
		assertEquals("", CL_Crypto.decr(CL_Crypto.cr("", 22), 22));
	}
}
