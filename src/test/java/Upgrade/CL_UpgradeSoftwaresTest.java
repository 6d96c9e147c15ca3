/*
 * Checks versionIsHigher on a version file written into a JUnit temporary folder. Numbers are
 * compared one by one as numbers, so 10 beats 9, and the trailing newline is trimmed from
 * VERSIONUPGRADE. Equal or lower versions are not higher.
 */
package Upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CL_UpgradeSoftwaresTest {

	@TempDir
	Path m_dir;

	boolean higher(String _sWritten, String _sVersion) throws IOException {
		Path file = Files.writeString(m_dir.resolve("emailblacklister.txt"), _sWritten);
		return CL_UpgradeSoftwares.versionIsHigher(file.toString(), _sVersion);
	}

	@Test
	void eachNumberIsComparedAsANumber() throws IOException {
		assertTrue(higher("2026.10.0\n", "2026.9.0"));
		assertEquals("2026.10.0", CL_UpgradeSoftwares.VERSIONUPGRADE);
		assertTrue(higher("2026.0.10", "2026.0.9"));
		assertTrue(higher("2027.0.0", "2026.12.12"));
	}

	@Test
	void sameOrLowerIsNotHigher() throws IOException {
		assertFalse(higher("2026.0.0", "2026.0.0"));
		assertFalse(higher("2026.9.0", "2026.10.0"));
		assertFalse(higher("2025.12.12", "2026.0.0"));
		// 2026.0 against 2026.0.0: the missing third number counts as 0, so the versions are equal
		// and the result is false.
		assertFalse(higher("2026.0", "2026.0.0"));
	}
}
