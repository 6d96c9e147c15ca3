/*
 * Fetches the INBOX of the configured account on a background thread and checks each message
 * against the blacklist. The results go to the CL_SelvaLinDialog popup and to the controller.
 * startReception sets the running flag and starts reception, which resets the popup, opens INBOX
 * read-write and walks the messages, updating the progress bar and tray tooltip. When asked, it
 * flags blacklisted messages as deleted, then closes the folder so they are removed. The running
 * flag and CL_Controller.m_IsInterrogate are cleared at the end, whether the run completes or an
 * exception is caught.
 */
package POP;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_BlackList;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import SelvaLin.CL_SelvaLinDialog;

import Util.CL_AWT;
import Util.CL_Path;

import jakarta.mail.Flags;
import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Store;
import jakarta.mail.internet.InternetAddress;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.util.Objects;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

/**
 * Réception des messages : dialogue de progression et popup des messages.<br>
 */
public class CL_ReceptionDialog extends JDialog implements CL_Constants {

	private static final long serialVersionUID = 4308161932274460781L;

	private CL_Controller m_controller = null;
	private CL_SelvaLinDialog m_dlgSelvaLin = null;
	private JProgressBar m_prgMessages = new JProgressBar();
	/**
	 * Volatile because it is written on the reception thread and read through isRunning from other
	 * threads.
	 */
	private volatile boolean m_bRunning = false;

	public CL_ReceptionDialog(CL_Controller _controller) {
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(211, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		m_controller = _controller;
		m_dlgSelvaLin = new CL_SelvaLinDialog(_controller);
		getContentPane().add(CL_AWT.createLabel400BM16(CL_Translations.translateByID(214, CL_Application.m_sLang)), BorderLayout.NORTH);
		getContentPane().add(m_prgMessages, BorderLayout.SOUTH);
		pack();
		setResizable(false);
		setLocationRelativeTo(null);
	}

	public CL_SelvaLinDialog getSelvaLinDlg() {
		return m_dlgSelvaLin;
	}

	public boolean isRunning() {
		return m_bRunning;
	}

	/**
	 * Lance une réception sur son propre thread.
	 */
	public void startReception() {
		// Set before the thread starts, so isRunning reports true as soon as this call returns.
		m_bRunning = true;
		new Thread(this::reception).start();
	}

	private void reception() {
		m_dlgSelvaLin.reset();
		m_controller.setIconWork();
		// Le dialogue n'apparaît que pour une demande du menu
		setVisible(CL_Controller.m_IsInterrogate);
		try (Store store = CL_POP.connect(m_controller)) {
			Folder folder = store.getFolder("INBOX");
			folder.open(Folder.READ_WRITE);
			Message[] messages = folder.getMessages();
			m_prgMessages.setMaximum(messages.length);
			for (int i = 0; i < messages.length; i++) {
				m_controller.setToolTip(i + 1, messages.length, m_controller.getParameterPOPDlg().getComptePOP());
				// Counts from 1 against a maximum of the message count: with 3 messages the bar
				// shows 1, 2, then 3 of 3.
				m_prgMessages.setValue(i + 1);
				String sFrom = ((InternetAddress) messages[i].getFrom()[0]).getAddress();
				// A message with no subject is checked and shown with an empty subject.
				String sSubject = Objects.toString(messages[i].getSubject(), "");
				int iCode = ISNOTHING;
				// isBlackListed runs only when the blacklist is active, so an inactive blacklist
				// causes no file access and no counter changes.
				if (m_controller.getBlackListDlg().isActive() && CL_BlackList.isBlackListed(sFrom, sSubject)) {
					iCode = ISBLACKLIST;
					if (m_controller.getBlackListDlg().isDelete()) {
						try {
							messages[i].setFlag(Flags.Flag.DELETED, true);
						} catch (MessagingException e) {
							// The message still counts as blacklisted, but with a separate code
							// that records the failed deletion.
							iCode = ISBLACKLISTERROR;
						}
					}
				}
				m_dlgSelvaLin.addMessage1(sFrom, m_controller.getParameterPOPDlg().getEmailPOP(), sSubject, 0, 0, 0, iCode, messages[i].getSize());
			}
			// Ferme INBOX en supprimant les messages marqués
			folder.close(true);
			m_dlgSelvaLin.setTitleMessages();
			m_controller.setMessage(m_dlgSelvaLin.getMessages(), m_dlgSelvaLin.getBlackList());
			// Keeps this run's message count in the controller's shared static.
			CL_Controller.m_iAccountMem = m_dlgSelvaLin.getMessages();
			m_controller.setIconFree();
		} catch (Exception e) {
			// A failed run reports only the exception message; the popup and stored count are not
			// updated.
			m_controller.setMessageError(e.getMessage());
			m_controller.setIconFree();
		}
		setVisible(false);
		CL_Controller.m_IsInterrogate = false;
		m_bRunning = false;
	}
}
