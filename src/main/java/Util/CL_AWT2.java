/*
 * Creates Swing labels, text fields, password fields and combos whose font, foreground colour and
 * preferred size all come from the caller, through the shared style helper. The check box factory
 * instead sets only the font, the initial selection and an action listener, so its size stays the
 * component's own.
 */
package Util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Swing components in the font, colour and size given.
 */
public class CL_AWT2 {

	/**
	 * Unlike CL_AWT.size, the preferred size is set unconditionally, so a width or height of 0
	 * gives a zero preferred dimension rather than the natural one.
	 */
	private static <T extends JComponent> T style(T _component, Font _font, Color _color, int _iWidth, int _iHeight) {
		_component.setFont(_font);
		_component.setForeground(_color);
		_component.setPreferredSize(new Dimension(_iWidth, _iHeight));
		return _component;
	}

	public static JLabel createLabel(Font _font, Color _color, int _iWidth, int _iHeight, String _sText) {
		return style(new JLabel(_sText), _font, _color, _iWidth, _iHeight);
	}

	public static JTextField createTextField(Font _font, Color _color, int _iWidth, int _iHeight, String _sText) {
		return style(new JTextField(_sText), _font, _color, _iWidth, _iHeight);
	}

	public static JPasswordField createPasswordField(Font _font, Color _color, int _iWidth, int _iHeight, String _sText) {
		return style(new JPasswordField(_sText), _font, _color, _iWidth, _iHeight);
	}

	/**
	 * The combo starts empty and callers add the items; _bEditable decides whether the user may
	 * type a value that is not in the list.
	 */
	public static JComboBox<String> createCombo(Font _font, Color _color, int _iWidth, int _iHeight, boolean _bEditable) {
		JComboBox<String> cbo = style(new JComboBox<String>(), _font, _color, _iWidth, _iHeight);
		cbo.setEditable(_bEditable);
		return cbo;
	}

	public static JCheckBox createCheckBox(Font _font, ActionListener _listener, String _sText, boolean _bSelected) {
		JCheckBox chk = new JCheckBox(_sText, _bSelected);
		chk.setFont(_font);
		chk.addActionListener(_listener);
		return chk;
	}
}
