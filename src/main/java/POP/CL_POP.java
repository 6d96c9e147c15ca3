package POP;

import Application.Controller.CL_Controller;

import jakarta.mail.Folder;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Store;

import java.util.Properties;

/**
 * Connexion au compte mail avec les paramètres du dialogue POP.<br>
 */
public class CL_POP {

	/**
	 * Teste les paramètres : connexion, ouverture et fermeture de INBOX.
	 * @return true si tout a fonctionné
	 */
	public static boolean test1(CL_Controller _controller) {
		// try-with-resources closes the store on every path, failures included.
		try (Store store = connect(_controller)) {
			Folder folder = store.getFolder("INBOX");
			folder.open(Folder.READ_ONLY);
			folder.close(false);
			return true;
		} catch (MessagingException e) {
			return false;
		}
	}

	/**
	 * Connecte le store du protocole choisi (pop3, pop3s, imap, imaps), SSL selon la case.
	 */
	static Store connect(CL_Controller _controller) throws MessagingException {
		CL_ParameterPOPDialog dlg = _controller.getParameterPOPDlg();
		// Tested in order POP, POPS, IMAP; with none of them set, imaps is used.
		String sProtocol = dlg.isPOP() ? "pop3" : dlg.isPOPS() ? "pop3s" : dlg.isIMAP() ? "imap" : "imaps";
		Properties props = new Properties();
		// Property keys carry the protocol name, e.g. "mail.pop3s.port" for pop3s.
		props.put("mail." + sProtocol + ".port", dlg.getPortPOP());
		// Taken from the checkbox for every protocol, pop3 and imap included.
		props.put("mail." + sProtocol + ".ssl.enable", dlg.getSSL() + "");
		Store store = Session.getInstance(props).getStore(sProtocol);
		// The caller owns the returned store and must close it.
		store.connect(dlg.getServerPOP(), dlg.getComptePOP(), dlg.getPassePOP());
		return store;
	}
}
