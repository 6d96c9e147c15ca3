/*
 * Runs the POP client against GreenMail's test POP3 server. test1 succeeds on a controller built
 * with the right stored password and fails with a wrong one. The POP settings dialog shows the
 * saved port even with the SSL setting on.
 */
package POP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.Model.CL_MailPOP;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

class CL_POPTest {

	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.POP3);

	@Test
	void test1SucceedsOnlyWithTheRightPassword() throws Exception {
		greenMail.setUser("me@local.example", "me", "secret");
		CL_ReceptionDialogTest.install("secret");
		// receive builds the controller and waits for its first reception to end, so test1 runs on
		// a settled controller.
		assertTrue(CL_POP.test1(CL_ReceptionDialogTest.receive()));
		CL_ReceptionDialogTest.install("wrong");
		assertFalse(CL_POP.test1(CL_ReceptionDialogTest.receive()));
	}

	@Test
	void theSavedPortStaysWithTLSChecked() throws Exception {
		CL_ReceptionDialogTest.install("secret");
		CL_MailPOP.set("SSL", "true");
		assertEquals(ServerSetupTest.POP3.getPort() + "", new CL_ParameterPOPDialog(null).getPortPOP());
	}
}
