/*
 * Checks that CHKBLACKLISTSDISPLAY hides blacklisted and blacklist-error messages from the popup
 * while keeping ordinary ones, and that a right press on the popup table opens a menu. listed adds
 * one message of each code to a new popup built on a real controller, then reads back the header
 * count and the senders.
 */
package SelvaLin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.CL_TestInstall;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import BlackList.CL_BlackListDialogTest;

import Constants.CL_Constants;

import POP.CL_ReceptionDialogTest;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class CL_SelvaLinDialogTest {

	@Test
	void dontDisplayHidesOnlyBlacklistedAndBlacklistErrorMessages() throws Exception {
		CL_TestInstall.create(true);
		CL_Parameters.set("FREQUENCY", "1000");
		CL_Parameters.set("DISPLAYERROR", "true");
		CL_Parameters.set("CHKBLACKLISTSDISPLAY", "true");
		// With the setting on, only ann stays and the header reads -1-; with it off, all three are
		// listed under -3-.
		assertEquals(List.of("-1-", "ann@x.example"), listed(CL_ReceptionDialogTest.receive()));
		CL_Parameters.set("CHKBLACKLISTSDISPLAY", "false");
		assertEquals(List.of("-3-", "ann@x.example", "spam@x.example", "error@x.example"), listed(CL_ReceptionDialogTest.receive()));
	}

	/**
	 * The rows the popup shows for one message of each code: the header's count, then the
	 * senders. A right press on them opens the blacklist menu.
	 */
	private static List<String> listed(CL_Controller _controller) throws Exception {
		CL_SelvaLinDialog popup = new CL_SelvaLinDialog(_controller);
		popup.addMessage1("ann@x.example", "me", "Hi", 0, 0, 0, CL_Constants.ISNOTHING, 10);
		popup.addMessage1("spam@x.example", "me", "Hi", 0, 0, 0, CL_Constants.ISBLACKLIST, 10);
		popup.addMessage1("error@x.example", "me", "Hi", 0, 0, 0, CL_Constants.ISBLACKLISTERROR, 10);
		popup.setVisibleFrame();
		// The table is reached by position: the scroll pane that is the content pane's first
		// component.
		JTable table = (JTable) ((JScrollPane) popup.getContentPane().getComponent(0)).getViewport().getView();
		// Row 0 is a header whose column 4 holds the count; sender rows start at 1, with the
		// sender in column 1.
		List<String> rows = new ArrayList<String>(List.of(table.getValueAt(0, 4).toString()));
		for (int i = 1; i < table.getRowCount(); i++) {
			rows.add(table.getValueAt(i, 1).toString());
		}
		assertTrue(CL_BlackListDialogTest.pressOpensMenu(table));
		popup.dispose();
		return rows;
	}
}
