/*
 * Edits the criteria text of one blacklist record: setRule loads the record by id into m_bbRule
 * and fills the text field. Update then validates the text with controls, writes it into the bean,
 * persists the bean with updateRecordByID, hides the dialog and asks the owning CL_BlackListDialog
 * to redisplay its list. The ET/OU/NE button passes the same validated text to a
 * CL_AssistantDialog that is built with this dialog as its owner. setEvaluationExpression lets
 * other code replace the field's text.
 */
package BlackList;

import Application.CL_Application;
import Application.Model.CL_BlackList;
import Application.Model.CL_Translations;

import Bean.CL_BeanBlackList;

import Constants.CL_Constants;

import ET_OU_NE.CL_AssistantDialog;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal dialog that edits the criteria of one blacklist record; setRule must be called before
 * Update is pressed, or m_bbRule stays null and the update fails.
 */
public class CL_BlackListUpdateDialog extends JDialog implements ActionListener, CL_Constants {
	private static final long serialVersionUID = -7821497888177722419L;

	/**
	 * Owning list dialog; Update calls its displayAll so the list shows the changed criteria.
	 */
	private CL_BlackListDialog m_BlackListDlg = null;
	private CL_AssistantDialog m_AssistantDlg = null;

	private CL_BeanBlackList m_bbRule = null;

	private JButton m_btnUpdate = null;
	private JButton m_btnCancel = null;
	private JTextField m_txtCriteria = null;
	private JButton m_btnAssistant = null;

	public CL_BlackListUpdateDialog(CL_BlackListDialog _BlackListDlg) {
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(107, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		// Modal, so a caller's setVisible(true) blocks until Cancel or a successful Update hides
		// the dialog again.
		setModal(true);
		// <===== Variables
		m_BlackListDlg = _BlackListDlg;
		m_AssistantDlg = new CL_AssistantDialog(this);

		// <===== Center
		JPanel pnlCenter = new JPanel();
		pnlCenter.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 3;
		c.ipady = 3;

		c.gridx = 0;
		c.gridy = 0;
		pnlCenter.add(CL_AWT.createLabel120(CL_Translations.translateByID(44, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 0;
		pnlCenter.add(m_txtCriteria = CL_AWT.createTextField600B16(""), c);
		c.gridx = 2;
		c.gridy = 0;
		pnlCenter.add(m_btnAssistant = CL_AWT.createButton120(this, "ET/OU/NE"), c);

		getContentPane().add(pnlCenter);

		// <===== South
		JPanel pnlButton = new JPanel();
		pnlButton.add(m_btnUpdate = CL_AWT.createButton120(this, CL_Translations.translateByID(48, CL_Application.m_sLang)));
		pnlButton.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(9, CL_Application.m_sLang)));
		getContentPane().add(pnlButton, BorderLayout.SOUTH);

		pack();
		setVisible(false);
		setResizable(false);
	}

	public void setEvaluationExpression(String _sEvaluationExpression) {
		m_txtCriteria.setText(_sEvaluationExpression);
	}

	public void setRule(int _iRule) {
		// This bean is the one Update later changes with setCriteria and passes to
		// updateRecordByID, so the record's other fields travel back as they were loaded.
		m_bbRule = CL_BlackList.selectRecordByID(_iRule);

		m_txtCriteria.setText(m_bbRule.getCriteria());
	}

	private boolean controls() {
		boolean bOK = true;

		// Reset first, so a red mark left by an earlier failed check clears once the text passes.
		m_txtCriteria.setBackground(Color.WHITE);

		// Empty text and text for which existsByCriteria returns true both fail and turn the field
		// red; existsByCriteria is queried only for non-empty text.
		if (m_txtCriteria.getText().equals("")) {
			m_txtCriteria.setBackground(Color.RED);
			bOK = false;
		} else if (CL_BlackList.existsByCriteria(m_txtCriteria.getText())) {
			m_txtCriteria.setBackground(Color.RED);
			bOK = false;
		}

		return bOK;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_btnCancel) {
			setVisible(false);
		} else if (e.getSource() == m_btnUpdate) {
			if (controls()) {
				m_bbRule.setCriteria(m_txtCriteria.getText());

				CL_BlackList.updateRecordByID(m_bbRule);

				// Hidden before displayAll, so the list refresh runs after the modal dialog has
				// closed.
				setVisible(false);

				m_BlackListDlg.displayAll();
			}
		} else if (e.getSource() == m_btnAssistant) {
			// Same check as Update, so the assistant never opens on empty text or on criteria that
			// existsByCriteria already reports.
			if (controls()) {
				m_AssistantDlg.setEvaluationExpression(m_txtCriteria.getText());
				m_AssistantDlg.setVisible(true);
			}
		}
	}
}
