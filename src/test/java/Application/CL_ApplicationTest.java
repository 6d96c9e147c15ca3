/*
 * Checks a first start on a fresh test install: after initialize, the shipped XML files stand in
 * XML/, XMLNEW is gone and a PARAMETERS.BAK exists. The old PARAMETERS.XML values are merged with
 * the new defaults, and a controller has been built.
 */
package Application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.Model.CL_Parameters;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

class CL_ApplicationTest {

	@Test
	void startMovesTheDefaultsAndMergesTheOldParameters() throws Exception {
		// Passing false keeps the defaults in XMLNEW, so initialize finds the install as it is
		// before a first start.
		Path install = CL_TestInstall.create(false);
		String sToday = new SimpleDateFormat("yyyyMMdd").format(new Date());
		Files.writeString(install.resolve("XML/PARAMETERS.XML"), "<PARAMETERS>"
				+ "<PARAMETER NAME=\"LANG\" VALUE=\"FR\"/><PARAMETER NAME=\"STYLE\" VALUE=\"Java\"/>"
				+ "<PARAMETER NAME=\"FIRSTSTART\" VALUE=\"false\"/><PARAMETER NAME=\"FREQUENCY\" VALUE=\"60\"/>"
				+ "<PARAMETER NAME=\"DISPLAYERROR\" VALUE=\"true\"/><PARAMETER NAME=\"AUTOMATICDOWNLOAD\" VALUE=\"" + sToday + "\"/>"
				+ "</PARAMETERS>");

		new CL_Application().initialize();

		for (String sFile : new String[] {"BLACKLIST.XML", "MAILPOP.XML", "LANGUAGES.XML", "PARAMETERS.BAK"}) {
			assertTrue(Files.exists(install.resolve("XML/" + sFile)), sFile);
		}
		assertFalse(Files.exists(install.resolve("XMLNEW")));
		// FREQUENCY keeps the old file's 60, while BEEP, which the old file lacks, comes in as
		// true from the new defaults.
		assertEquals("60", CL_Parameters.get("FREQUENCY"));
		assertEquals("true", CL_Parameters.get("BEEP"));
		// LANG from the old file replaces the EN that CL_TestInstall.create sets.
		assertEquals("FR", CL_Application.m_sLang);
		assertNotNull(CL_Application.m_controller);
	}
}
