/*
 * Tests a reception against GreenMail's POP3 server. With blacklist checks on, the blacklisted
 * message is counted in the popup and deleted on the server; with a wrong password, the error
 * dialog appears and the reception ends. install and receive are shared with the POP and popup
 * tests, and receive relies on CL_Controller.m_IsInterrogate being cleared once the reception has
 * ended.
 */
package POP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import Application.CL_TestInstall;
import Application.Controller.CL_Controller;
import Application.Model.CL_BlackList;
import Application.Model.CL_MailPOP;
import Application.Model.CL_Parameters;

import Bean.CL_BeanBlackList;

import SelvaLin.CL_SelvaLinDialog;

import Util.CL_Crypto;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.internet.MimeMessage;

import java.awt.Window;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

public class CL_ReceptionDialogTest {

	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.POP3);

	/**
	 * A test install whose POP settings name the account "me" of GreenMail's POP3, with this
	 * password; the periodic reception waits, and errors show no dialog.
	 */
	static void install(String _sPassword) throws Exception {
		CL_TestInstall.create(true);
		CL_MailPOP.set("EMAILPOP", "me@local.example");
		CL_MailPOP.set("SERVEURPOP", "localhost");
		CL_MailPOP.set("COMPTEPOP", "me");
		// The password is stored encoded with CL_Crypto.cr and key 22, the form in which the
		// settings hold it.
		CL_MailPOP.set("MOTPASSEPOP", CL_Crypto.cr(_sPassword, 22));
		CL_MailPOP.set("PORTPOP", ServerSetupTest.POP3.getPort() + "");
		CL_Parameters.set("FREQUENCY", "1000");
		CL_Parameters.set("DISPLAYERROR", "true");
	}

	/**
	 * The controller as the program builds it, once the reception it starts at once has ended.
	 */
	public static CL_Controller receive() {
		// Set to true before construction, so the wait below cannot see a false left over from an
		// earlier reception before this one has started.
		CL_Controller.m_IsInterrogate = true;
		CL_Controller controller = new CL_Controller();
		waitFor(() -> !CL_Controller.m_IsInterrogate);
		return controller;
	}

	static void waitFor(BooleanSupplier _condition) {
		// assertTimeoutPreemptively runs the loop on another thread and fails the test after 30
		// seconds instead of letting it hang.
		assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
			while (!_condition.getAsBoolean()) {
				Thread.sleep(50);
			}
		});
	}

	@Test
	void receptionListsTheMailboxAndDeletesTheBlacklistedMessage() throws Exception {
		GreenMailUser user = greenMail.setUser("me@local.example", "me", "secret");
		for (String sFrom : new String[] {"ann@good.example", "spam@bad.example", "bob@good.example"}) {
			user.deliver(GreenMailUtil.createTextEmail("me@local.example", sFrom, "Hello", "Text", ServerSetupTest.POP3));
		}
		install("secret");
		CL_Parameters.set("CHKBLACKLISTS", "true");
		CL_Parameters.set("CHKBLACKLISTSDELETE", "true");
		CL_BlackList.addRecord(new CL_BeanBlackList(0, "spam@bad.example"));

		CL_SelvaLinDialog popup = receive().getReceptionDlg().getSelvaLinDlg();

		assertEquals(3, popup.getMessages());
		assertEquals(1, popup.getBlackList());
		// The count stays at 3 even though the server now holds only two messages.
		assertEquals(3, CL_Controller.m_iAccountMem);
		List<String> server = new ArrayList<String>();
		for (MimeMessage m : greenMail.getReceivedMessages()) {
			server.add(m.getFrom()[0].toString());
		}
		// Only the blacklisted sender is gone from the server; the other two keep their order.
		assertEquals(List.of("ann@good.example", "bob@good.example"), server);
	}

	@Test
	void wrongPasswordShowsTheErrorAndEndsTheReception() throws Exception {
		greenMail.setUser("me@local.example", "me", "secret");
		install("wrong");
		// With DISPLAYERROR false, the error is shown in a dialog titled EmailBlacklister.
		CL_Parameters.set("DISPLAYERROR", "false");
		CL_ReceptionDialog reception = new CL_Controller().getReceptionDlg();

		// Waits for both the dialog and its modal loop before closing it, which releases the
		// reception thread that showed it.
		waitFor(() -> errorDialog() != null && modalLoopRunning());
		SwingUtilities.invokeAndWait(() -> errorDialog().dispose());
		// Once the dialog is disposed, the reception runs to its end and m_IsInterrogate is false
		// again.
		waitFor(() -> !reception.isRunning());
		assertFalse(CL_Controller.m_IsInterrogate);
	}

	/**
	 * Whether the event thread runs the loop of a modal dialog shown from another thread: closed
	 * any earlier, the dialog would leave that thread waiting.
	 */
	private static boolean modalLoopRunning() {
		boolean[] bRunning = {false};
		try {
			// The check runs on the event thread itself, where a running modal loop shows up as a
			// WaitDispatchSupport frame in the stack.
			SwingUtilities.invokeAndWait(() -> bRunning[0] = Arrays.stream(Thread.currentThread().getStackTrace())
				.anyMatch(f -> f.getClassName().startsWith("java.awt.WaitDispatchSupport")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return bRunning[0];
	}

	private static JDialog errorDialog() {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing() && "EmailBlacklister".equals(((JDialog) w).getTitle())) {
				return (JDialog) w;
			}
		}
		return null;
	}
}
