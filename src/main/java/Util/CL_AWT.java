/*
 * Builds Swing labels, text fields, buttons, check boxes and menus in a font from CL_Constants
 * and, for the factories with a number in their name, a fixed preferred width. Each public factory
 * creates the component and passes it through size, which sets the font and, when the width is
 * positive, a preferred size of that width by 25 pixels. The button and menu item factories then
 * attach the listener.
 */
package Util;

import Constants.CL_Constants;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

/**
 * Swing components in the fonts of CL_Constants, as wide as their names say (B bold, 16 the font
 * size).
 */
public class CL_AWT implements CL_Constants {

	/**
	 * A width of 0 leaves the preferred size to the component itself, so createLabel,
	 * createCheckBox and the menu factories keep their natural size. Returning the same typed
	 * object lets callers use the result without a cast.
	 */
	private static <T extends JComponent> T size(T _component, Font _font, int _iWidth) {
		_component.setFont(_font);
		if (_iWidth > 0) {
			_component.setPreferredSize(new Dimension(_iWidth, 25));
		}
		return _component;
	}

	public static JLabel createLabel(String _sText) {
		return size(new JLabel(_sText), FONT_ARIAL_PLAIN_13, 0);
	}

	public static JLabel createLabel120(String _sText) {
		return size(new JLabel(_sText), FONT_ARIAL_PLAIN_13, 120);
	}

	public static JLabel createLabel200B(String _sText) {
		return size(new JLabel(_sText), FONT_ARIAL_BOLD_13, 200);
	}

	public static JLabel createLabel400BM16(String _sText) {
		return size(new JLabel(_sText), FONT_ARIAL_BOLD_16, 400);
	}

	public static JTextField createTextField500() {
		return size(new JTextField(), FONT_ARIAL_PLAIN_13, 500);
	}

	public static JTextField createTextField600B16(String _sText) {
		return size(new JTextField(_sText), FONT_ARIAL_BOLD_16, 600);
	}

	public static JButton createButton120(ActionListener _listener, String _sText) {
		JButton btn = size(new JButton(_sText), FONT_ARIAL_PLAIN_13, 120);
		btn.addActionListener(_listener);
		return btn;
	}

	public static JCheckBox createCheckBox(String _sText) {
		return size(new JCheckBox(_sText), FONT_ARIAL_PLAIN_13, 0);
	}

	public static JCheckBox createCheckBox600(String _sText) {
		return size(new JCheckBox(_sText), FONT_ARIAL_PLAIN_13, 600);
	}

	public static JMenuItem createMenuItem(ActionListener _listener, String _sText) {
		JMenuItem mnu = size(new JMenuItem(_sText), FONT_ARIAL_PLAIN_13, 0);
		mnu.addActionListener(_listener);
		return mnu;
	}

	/**
	 * Reuses createMenuItem, so the item first gets the plain font and then has it replaced by the
	 * bold one; the listener is attached once.
	 */
	public static JMenuItem createMenuItemB(ActionListener _listener, String _sText) {
		JMenuItem mnu = createMenuItem(_listener, _sText);
		mnu.setFont(FONT_ARIAL_BOLD_13);
		return mnu;
	}

	public static JMenu createMenu(String _sText) {
		return size(new JMenu(_sText), FONT_ARIAL_PLAIN_13, 0);
	}
}
