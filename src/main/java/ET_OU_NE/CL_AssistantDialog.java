/*
 * Modal dialog for building a blacklist expression. The ET, OU and NE buttons wrap the selected
 * text of the field, and OK checks the whole text with CL_EvaluationExpression.isValid before
 * passing it to the owning add or update dialog through a stored callback. The owner fills the
 * field with setEvaluationExpression and shows the dialog. Cancel and a valid OK only hide it, so
 * the same instance can be reused.
 */
package ET_OU_NE;

import Application.CL_Application;
import Application.Model.CL_Translations;

import BlackList.CL_BlackListAddDialog;
import BlackList.CL_BlackListUpdateDialog;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal dialog that helps compose an ET/OU/NE expression: each operator button wraps the selected
 * text, and OK hands a parsing expression back to the dialog that opened it.
 */
public class CL_AssistantDialog extends JDialog implements CL_Constants, ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Receives the accepted expression: the setEvaluationExpression method of the add or update
	 * dialog that opened this one.
	 */
	private Consumer<String> m_owner = null;

	private JTextField m_txtExpression = null;
	private JButton m_btnET = null;
	private JButton m_btnOU = null;
	private JButton m_btnNE = null;
	private JButton m_btnOK = null;
	private JButton m_btnCancel = null;

	public CL_AssistantDialog(CL_BlackListAddDialog _owner) {
		// Each public constructor fixes one owner type and hands its setter as a callback to the
		// shared private constructor.
		this(_owner, _owner::setEvaluationExpression);
	}

	public CL_AssistantDialog(CL_BlackListUpdateDialog _owner) {
		this(_owner, _owner::setEvaluationExpression);
	}

	private CL_AssistantDialog(JDialog _owner, Consumer<String> _setEvaluationExpression) {
		super(_owner, true);
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(210, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));

		m_owner = _setEvaluationExpression;

		JPanel pnlCenter = new JPanel(new BorderLayout());
		pnlCenter.add(CL_AWT.createLabel(CL_Translations.translateByID(213, CL_Application.m_sLang)), BorderLayout.NORTH);
		pnlCenter.add(m_txtExpression = CL_AWT.createTextField600B16(""), BorderLayout.CENTER);
		JPanel pnlOperators = new JPanel();
		pnlOperators.add(m_btnET = CL_AWT.createButton120(this, "ET"));
		pnlOperators.add(m_btnOU = CL_AWT.createButton120(this, "OU"));
		pnlOperators.add(m_btnNE = CL_AWT.createButton120(this, "NE"));
		pnlCenter.add(pnlOperators, BorderLayout.SOUTH);
		getContentPane().add(pnlCenter, BorderLayout.CENTER);

		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnOK = CL_AWT.createButton120(this, CL_Translations.translateByID(202, CL_Application.m_sLang)));
		pnlButtons.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(9, CL_Application.m_sLang)));
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);

		pack();
		setResizable(false);
		setLocationRelativeTo(_owner);
		// Built hidden; being modal, it blocks its caller from the moment the owner shows it.
		setVisible(false);
	}

	public void setEvaluationExpression(String _sEvaluationExpression) {
		m_txtExpression.setText(_sEvaluationExpression);
		// Resets the red mark that a rejected OK leaves on the field.
		m_txtExpression.setBackground(Color.WHITE);
	}

	/**
	 * Wraps the selected text in the operator.
	 */
	private void wrap(String _sOperator) {
		String sText = m_txtExpression.getText();
		int iStart = m_txtExpression.getSelectionStart();
		int iEnd = m_txtExpression.getSelectionEnd();
		// With "abc" and "b" selected, ET gives "aET(b)c". With no selection, start and end are
		// both the caret, so "ET()" is inserted there; OK then rejects it, because an empty term
		// does not parse.
		m_txtExpression.setText(sText.substring(0, iStart) + _sOperator + "(" + sText.substring(iStart, iEnd) + ")" + sText.substring(iEnd));
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_btnET) {
			wrap("ET");
		} else if (e.getSource() == m_btnOU) {
			wrap("OU");
		} else if (e.getSource() == m_btnNE) {
			wrap("NE");
		} else if (e.getSource() == m_btnOK) {
			// Checks the text with an empty sender and subject, so only the syntax matters. A
			// plain non-blank term with no operator also passes.
			if (CL_EvaluationExpression.isValid(m_txtExpression.getText())) {
				m_owner.accept(m_txtExpression.getText());
				setVisible(false);
			} else {
				// The dialog stays open on invalid text. The red mark remains until
				// setEvaluationExpression is called again.
				m_txtExpression.setBackground(Color.RED);
			}
		} else if (e.getSource() == m_btnCancel) {
			setVisible(false);
		}
	}
}
