/*
 * First-start dialog that lets the user choose the interface language, stores it in PARAMETERS.XML
 * and then starts the application. The combo's indexes line up with LANGUAGES, so the selected
 * index maps straight back to a language code.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_AWT2;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * First-start dialog: the user picks the language, then the application starts.
 */
public class CL_StartLangDialog extends JDialog implements CL_Constants, ActionListener {

	private static final long serialVersionUID = 1L;

	/** The languages of LANGUAGES.XML, in the order of the combo. */
	private static final String[] LANGUAGES = {"EN", "FR"};

	private CL_Application m_application = null;
	private JComboBox<String> m_cboLang = null;
	private JButton m_btnOK = null;

	public CL_StartLangDialog(CL_Application _application) {
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(200, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		// Modal, so showing the dialog blocks the caller until OK hides it.
		setModal(true);

		m_application = _application;

		JPanel pnl = new JPanel();
		pnl.add(CL_AWT.createLabel200B(CL_Translations.translateByID(201, CL_Application.m_sLang)));
		pnl.add(m_cboLang = CL_AWT2.createCombo(FONT_ARIAL_BOLD_16, Color.BLACK, 150, 30, false));
		// Adds one item per language code in array order, which keeps combo index i equal to
		// LANGUAGES[i].
		for (int i = 0; i < LANGUAGES.length; i++) {
			// each language is named in itself
			m_cboLang.addItem(CL_Translations.translateByID(212, LANGUAGES[i]));
			// Preselects the current language. If it is not in LANGUAGES, the combo keeps its
			// default selection.
			if (LANGUAGES[i].equals(CL_Application.m_sLang)) {
				m_cboLang.setSelectedIndex(i);
			}
		}
		getContentPane().add(pnl, BorderLayout.CENTER);

		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnOK = CL_AWT.createButton120(this, CL_Translations.translateByID(202, CL_Application.m_sLang)));
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);

		pack();
		setResizable(false);
		setLocationRelativeTo(null);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_btnOK) {
			// LANG is written before FIRSTSTART is set to "false", and both are written before
			// start runs, so start reads the new values.
			CL_Parameters.set("LANG", LANGUAGES[m_cboLang.getSelectedIndex()]);
			CL_Parameters.set("FIRSTSTART", "false");
			setVisible(false);
			// Runs on the event thread after the dialog is hidden.
			m_application.start();
		}
	}
}
