/*
 * Keeps the path of an external mail client in the DIRCLIENTPATH parameter and launches it. The
 * constructor fills the text field from the stored parameter. The browse button opens a file
 * chooser seeded with the current path and copies the chosen file's path into the field. Save
 * hides the dialog and stores the field, while Cancel only hides it. openMail asks the desktop to
 * open whatever path the field holds at that moment.
 */
package ClientMail;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionOpenPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CL_ClientMailDialog extends JDialog implements CL_Constants, ActionListener {
	private static final long serialVersionUID = 780454811640146875L;

	/**
	 * Same instance as this; passed as the parent of the file chooser.
	 */
	private CL_ClientMailDialog m_this = null;

	private JButton m_btnSave = null;
	private JButton m_btnCancel = null;
	private JTextField m_txtPathClient = null;
	private JButton m_btnPathClient = null;

	public CL_ClientMailDialog() {
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(24, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "images/splashimage.gif"));

		m_this = this;

		JPanel pnl = new JPanel();
		pnl.add(CL_AWT.createLabel200B(CL_Translations.translateByID(28, CL_Application.m_sLang)));
		pnl.add(m_txtPathClient = CL_AWT.createTextField500());
		pnl.add(m_btnPathClient = CL_AWT.createButton120(this, CL_Translations.translateByID(29, CL_Application.m_sLang)));
		getContentPane().add(pnl, BorderLayout.CENTER);

		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(10, CL_Application.m_sLang)));
		pnlButtons.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(9, CL_Application.m_sLang)));
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);

		restoreParameters();

		pack();
		setResizable(false);
		setLocationRelativeTo(null);
		setVisible(false);
	}

	private void restoreParameters() {
		m_txtPathClient.setText(CL_Parameters.get("DIRCLIENTPATH"));
	}

	private void saveParameters() {
		CL_Parameters.set("DIRCLIENTPATH", m_txtPathClient.getText());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_btnSave) {
			setVisible(false);

			saveParameters();
		} else if (e.getSource() == m_btnCancel) {
			// Cancel leaves any edited text in the field, and openMail reads the field rather than
			// the stored parameter, so that text is still what gets opened.
			setVisible(false);
		} else if (e.getSource() == m_btnPathClient) {
			File fPathClient = null;

			// An empty field passes null instead of a File built from an empty string; otherwise
			// the chooser gets the typed path.
			if (!m_txtPathClient.getText().equals("")) {
				fPathClient = new File(m_txtPathClient.getText());
			}

			File file = CL_OptionOpenPane.showOpenDialogFile(m_this, new JFileChooser(), CL_Translations
					.translateByID(24, CL_Application.m_sLang), CL_Translations.translateByID(112,
					CL_Application.m_sLang), fPathClient);

			if (file != null) {
				m_txtPathClient.setText(file.getPath());
			}
		}
	}

	public void openMail() {
		// On a platform without the OPEN action nothing happens; an I/O failure only prints the
		// stack trace.
		if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
			try {
				Desktop.getDesktop().open(new File(m_txtPathClient.getText()));
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

}
