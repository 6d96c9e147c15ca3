/*
 * Non-modal dialog showing the program name and version. It is built hidden, and its close button
 * only hides it again, so the same instance can be shown again later.
 */
package Help;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The About dialog: the name and version of the program.
 */
public class CL_AboutDialog extends JDialog implements CL_Constants, ActionListener {

	private static final long serialVersionUID = 1L;

	private JButton m_btnClose = null;

	public CL_AboutDialog() {
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(11, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));

		// Two rows, one for the program name and one for the translated version label followed by
		// VERSION.
		JPanel pnl = new JPanel(new GridLayout(2, 1));
		pnl.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
		pnl.add(CL_AWT.createLabel400BM16(SOFTWARE));
		pnl.add(CL_AWT.createLabel(CL_Translations.translateByID(209, CL_Application.m_sLang) + " " + VERSION));
		getContentPane().add(pnl, BorderLayout.CENTER);

		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnClose = CL_AWT.createButton120(this, CL_Translations.translateByID(14, CL_Application.m_sLang)));
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);

		pack();
		setResizable(false);
		// A null component centres the dialog on the screen.
		setLocationRelativeTo(null);
		setVisible(false);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_btnClose) {
			// Hides instead of disposing, so the dialog can be shown again.
			setVisible(false);
		}
	}
}
