/*
 * Holds the constants shared across the program: identity strings, fonts, date formats, web
 * addresses, the upgrade file's local path and three integer codes. Classes implement the
 * interface so they can use these names unqualified, as the dialogs do with FONT_ARIAL_PLAIN_13.
 * Every field is implicitly public, static and final.
 */
package Constants;

import Util.CL_Path;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public interface CL_Constants {

	//
	// Software Informations
	//
	String VERSION = "2026.0.0";
	String SOFTWARE = "EmailBlacklister";
	/**
	 * Also embedded in URL_ADVERTISING as the value of its SOFTWARE query parameter.
	 */
	String PREFIX1 = "BL0";

	//
	// Fonts
	//
	Font FONT_ARIAL_PLAIN_11 = new Font("Arial Unicode MS", Font.PLAIN, 11);
	/**
	 * Every font names the family Arial Unicode MS; where that family is not installed, AWT
	 * substitutes its default family at the requested style and size.
	 */
	Font FONT_ARIAL_PLAIN_12 = new Font("Arial Unicode MS", Font.PLAIN, 12);
	Font FONT_ARIAL_PLAIN_13 = new Font("Arial Unicode MS", Font.PLAIN, 13);
	Font FONT_ARIAL_PLAIN_16 = new Font("Arial Unicode MS", Font.PLAIN, 16);
	Font FONT_ARIAL_PLAIN_52 = new Font("Arial Unicode MS", Font.PLAIN, 52);

	Font FONT_ARIAL_BOLD_11 = new Font("Arial Unicode MS", Font.BOLD, 11);
	Font FONT_ARIAL_BOLD_12 = new Font("Arial Unicode MS", Font.BOLD, 12);
	Font FONT_ARIAL_BOLD_13 = new Font("Arial Unicode MS", Font.BOLD, 13);
	Font FONT_ARIAL_BOLD_14 = new Font("Arial Unicode MS", Font.BOLD, 14);
	Font FONT_ARIAL_BOLD_16 = new Font("Arial Unicode MS", Font.BOLD, 16);
	Font FONT_ARIAL_BOLD_18 = new Font("Arial Unicode MS", Font.BOLD, 18);
	Font FONT_ARIAL_BOLD_20 = new Font("Arial Unicode MS", Font.BOLD, 20);
	Font FONT_ARIAL_BOLD_24 = new Font("Arial Unicode MS", Font.BOLD, 24);
	Font FONT_ARIAL_BOLD_32 = new Font("Arial Unicode MS", Font.BOLD, 32);

	Font FONT_COURIER_PLAIN_12 = new Font("Courier", Font.PLAIN, 12);

	//
	// Date Format
	//
	DateFormat DATEFORMATHHmm = new SimpleDateFormat("HH:mm");
	/**
	 * Each DateFormat is a single instance created once when the interface is initialized, so
	 * every implementing class formats and parses through the same shared objects.
	 */
	DateFormat DATEFORMATHHmmss = new SimpleDateFormat("HH:mm:ss");

	DateFormat DATEFORMATMMyyyy = new SimpleDateFormat("MMyyyy");

	DateFormat DATEFORMATyyyyMMdd = new SimpleDateFormat("yyyyMMdd");
	DateFormat DATEFORMATyyyyddMM = new SimpleDateFormat("yyyyddMM");

	DateFormat DATEFORMATMMddyyyy = new SimpleDateFormat("MM/dd/yyyy");
	DateFormat DATEFORMATddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");

	DateFormat DATEFORMATMMddyyyyHHmm = new SimpleDateFormat("MM/dd/yyyy HH:mm");
	DateFormat DATEFORMATddMMyyyyHHmm = new SimpleDateFormat("dd/MM/yyyy HH:mm");

	DateFormat DATEFORMATMMddyyyyHHmmss = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	DateFormat DATEFORMATddMMyyyyHHmmss = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	DateFormat DATEFORMATyyyyMMddHHmm = new SimpleDateFormat("yyyyMMddHHmm");
	DateFormat DATEFORMATyyyyddMMHHmm = new SimpleDateFormat("yyyyddMMHHmm");

	/**
	 * With no separators this pattern yields a 14-digit string, and for four-digit years the
	 * strings sort lexically in time order.
	 */
	DateFormat DATEFORMATyyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss");
	DateFormat DATEFORMATyyyyddMMHHmmss = new SimpleDateFormat("yyyyddMMHHmmss");

	//
	// URLs
	//
	String URL_DOWNLOADS = "https://www.vendor.example/downloads.aspx?LANGUAGE=";
	/**
	 * Most of these addresses end in an empty LANGUAGE query value, so a language code has to be
	 * appended before use.
	 */
	String URL_EUROPESOFTWARES = "https://www.vendor.example/default.aspx?LANGUAGE=";

	String URL_SOFTWARE = "https://www.vendor.example/shareware-windows-macintosh-linux-solaris-emailblacklister/emailblacklister.aspx?LANGUAGE=";

	String URL_INSTALL = "https://activ.vendor.example/install.aspx?";

	String URL_SUPPORT = "https://e-commerce-support.vendor.example/default.aspx?LANGUAGE=";
	String URL_ADVERTISING = "https://redirections.vendor.example/redirections.aspx?SOFTWARE=" + PREFIX1
			+ "&LANGUAGE=";

	String URL_UPGRADE = "https://www.vendor.example/UPGRADE/emailblacklister.txt";
	/**
	 * Built from CL_Path.getDefault() when the interface initializes, so it is not a compile-time
	 * constant and holds the default path as it was at that moment.
	 */
	String PATH_UPGRADE = CL_Path.getDefault() + "Upgrade/emailblacklister.txt";

	/**
	 * Three integer codes with distinct values, so a compare with == tells them apart.
	 */
	int ISNOTHING = 0;
	int ISBLACKLIST = 4;
	int ISBLACKLISTERROR = 14;

}
