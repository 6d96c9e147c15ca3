/*
 * Wraps JOptionPane's static message and confirm dialogs, taking parent, message, title and type
 * in one call; showConfirmDialog returns the chosen option constant unchanged.
 */
package Util;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * JOptionPane's message and confirm dialogs.
 */
public class CL_OptionPane {

	public static void showMessageDialog(Component _parent, Object _oMessage, String _sTitle, int _iType) {
		JOptionPane.showMessageDialog(_parent, _oMessage, _sTitle, _iType);
	}

	public static int showConfirmDialog(Component _parent, Object _oMessage, String _sTitle, int _iOption) {
		return JOptionPane.showConfirmDialog(_parent, _oMessage, _sTitle, _iOption);
	}
}
