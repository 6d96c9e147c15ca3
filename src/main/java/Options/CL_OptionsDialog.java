/*
 * Dialog that edits the polling options and hands their saved values to the rest of the program.
 * restoreParameters fills the fields from PARAMETERS.XML when the dialog is built and on Cancel.
 * On Save, controls checks the two number fields and saveParameters writes every field back. The
 * public getters parse what PARAMETERS.XML holds through CL_Parameters.get, not the fields, so
 * unsaved edits never reach them.
 */
package Options;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_AWT2;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The Options dialog. The values are kept in PARAMETERS.XML; the getters return the saved ones.
 */
public class CL_OptionsDialog extends JDialog implements CL_Constants, ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Used only to reach the mail client dialog from openClientMail.
	 */
	private CL_Controller m_controller = null;

	private JButton m_btnSave = null;
	private JButton m_btnCancel = null;
	private JTextField m_txtFrequency = null;
	private JTextField m_txtFreqMail = null;
	private JCheckBox m_chkNoDisplay = null;
	private JCheckBox m_chkOpenClientMail = null;
	private JCheckBox m_chkBeep = null;
	private JCheckBox m_chkNewMail = null;
	private JCheckBox m_chkDisplayError = null;

	public CL_OptionsDialog(CL_Controller _controller) {
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(25, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));

		m_controller = _controller;

		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 5;
		c.ipady = 5;

		c.gridx = 0; c.gridy = 0;
		pnl.add(CL_AWT.createLabel(CL_Translations.translateByID(203, CL_Application.m_sLang)), c);
		c.gridx = 1;
		pnl.add(m_txtFrequency = CL_AWT2.createTextField(FONT_ARIAL_BOLD_16, Color.BLACK, 50, 30, ""), c);

		c.gridx = 0; c.gridy = 1;
		pnl.add(m_chkOpenClientMail = CL_AWT.createCheckBox(CL_Translations.translateByID(205, CL_Application.m_sLang)), c);
		c.gridx = 1;
		pnl.add(m_txtFreqMail = CL_AWT2.createTextField(FONT_ARIAL_BOLD_16, Color.BLACK, 50, 30, ""), c);

		// From here on each checkbox spans both columns; gridwidth stays at 2 for the later rows,
		// since c is shared.
		c.gridx = 0; c.gridwidth = 2;
		c.gridy = 2;
		pnl.add(m_chkNoDisplay = CL_AWT.createCheckBox(CL_Translations.translateByID(204, CL_Application.m_sLang)), c);
		c.gridy = 3;
		pnl.add(m_chkBeep = CL_AWT.createCheckBox(CL_Translations.translateByID(206, CL_Application.m_sLang)), c);
		c.gridy = 4;
		pnl.add(m_chkNewMail = CL_AWT.createCheckBox(CL_Translations.translateByID(207, CL_Application.m_sLang)), c);
		c.gridy = 5;
		pnl.add(m_chkDisplayError = CL_AWT.createCheckBox(CL_Translations.translateByID(208, CL_Application.m_sLang)), c);
		getContentPane().add(pnl, BorderLayout.CENTER);

		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(10, CL_Application.m_sLang)));
		pnlButtons.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(9, CL_Application.m_sLang)));
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);

		// Fills the fields before pack, so they show the stored values when the dialog first
		// appears.
		restoreParameters();

		pack();
		setResizable(false);
		setLocationRelativeTo(null);
		setVisible(false);
	}

	private void restoreParameters() {
		m_txtFrequency.setText(CL_Parameters.get("FREQUENCY"));
		m_txtFreqMail.setText(CL_Parameters.get("FREQMAIL"));
		// The checkboxes take their state from the getters, which read PARAMETERS.XML again rather
		// than any copy held here.
		m_chkOpenClientMail.setSelected(isOpenClientMail());
		m_chkNoDisplay.setSelected(isNoDisplay());
		m_chkBeep.setSelected(getBeep());
		m_chkNewMail.setSelected(getNewMail());
		m_chkDisplayError.setSelected(isDisplayError());
	}

	private void saveParameters() {
		CL_Parameters.set("FREQUENCY", m_txtFrequency.getText());
		CL_Parameters.set("FREQMAIL", m_txtFreqMail.getText());
		// Booleans are stored as "true" or "false", which Boolean.parseBoolean reads back in the
		// getters. An absent name reads as null and so as false.
		CL_Parameters.set("OPENCLIENTMAIL", m_chkOpenClientMail.isSelected() + "");
		CL_Parameters.set("NODISPLAY", m_chkNoDisplay.isSelected() + "");
		CL_Parameters.set("BEEP", m_chkBeep.isSelected() + "");
		CL_Parameters.set("NEWMAIL", m_chkNewMail.isSelected() + "");
		CL_Parameters.set("DISPLAYERROR", m_chkDisplayError.isSelected() + "");
	}

	/**
	 * Marks a number field red and returns false when it does not hold a whole number above 0.
	 */
	private boolean controls() {
		boolean bOK = true;
		for (JTextField txt : new JTextField[] {m_txtFrequency, m_txtFreqMail}) {
			txt.setBackground(Color.WHITE);
			// Accepts 1 to 6 significant digits after optional leading zeros: "007" and "999999"
			// pass, while "0", "" and "1234567" fail. Any value that passes therefore fits in an
			// int for the getters below.
			if (!txt.getText().matches("0*[1-9][0-9]{0,5}")) {
				txt.setBackground(Color.RED);
				bOK = false;
			}
		}
		return bOK;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_btnSave) {
			if (controls()) {
				// The dialog is hidden whether or not saving then throws. An invalid field keeps
				// it open and marked red.
				setVisible(false);
				saveParameters();
			}
		} else if (e.getSource() == m_btnCancel) {
			// Rereads the saved values, so edits made since the last Save are dropped before
			// hiding.
			restoreParameters();
			setVisible(false);
		}
	}

	/**
	 * @return The minutes between two receptions.
	 */
	public int getFrequency() {
		// Integer.parseInt throws when FREQUENCY is absent or not a number. A value saved by this
		// dialog has passed controls.
		return Integer.parseInt(CL_Parameters.get("FREQUENCY"));
	}

	/**
	 * @return Whether the tray notification is left out.
	 */
	public boolean isNoDisplay() {
		return Boolean.parseBoolean(CL_Parameters.get("NODISPLAY"));
	}

	/**
	 * @return Whether the mail client opens when getFreqMail() messages wait.
	 */
	public boolean isOpenClientMail() {
		return Boolean.parseBoolean(CL_Parameters.get("OPENCLIENTMAIL"));
	}

	public int getFreqMail() {
		return Integer.parseInt(CL_Parameters.get("FREQMAIL"));
	}

	public boolean getBeep() {
		return Boolean.parseBoolean(CL_Parameters.get("BEEP"));
	}

	/**
	 * @return Whether the notification comes only when the count of messages changed.
	 */
	public boolean getNewMail() {
		return Boolean.parseBoolean(CL_Parameters.get("NEWMAIL"));
	}

	/**
	 * @return Whether the error dialogs are hidden.
	 */
	public boolean isDisplayError() {
		return Boolean.parseBoolean(CL_Parameters.get("DISPLAYERROR"));
	}

	public void openClientMail() {
		// Delegates to the controller's mail client dialog.
		m_controller.getParameterClientMailDlg().openMail();
	}
}
