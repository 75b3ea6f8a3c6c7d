/*
 * Holds the editor's shared constants and a few formatting helpers: the platform file separator, a
 * version string, a default monospaced font, tree and toolbar icons, and conversions of byte
 * counts and modification times into display text. Every icon is a static final field built when
 * the class is first initialized, so the image files are read at that moment rather than when a
 * widget first shows them. The helpers keep no state and are called statically without an
 * instance.
 */
package jp.or.normelix.plaza14.jseditor.util;

import java.awt.Font;
import java.util.Calendar;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.plaf.metal.MetalIconFactory;

public class JSUtility {
	// 環境変数系定数
	public static final String SEPARATOR = System.getProperty("file.separator");

	/**
	 * Plain text constant; nothing in this class parses or compares it.
	 */
	public static final String VERSION = "1.40";

	/**
	 * Monospaced is a logical font name that the JVM maps to an installed fixed-width face, here
	 * at plain style and 12 points.
	 */
	public static final Font FONT = new Font("Monospaced", Font.PLAIN, 12);

	/**
	 * Tree icons come from the Metal look-and-feel factory, so they are painted in the Metal style
	 * whichever look and feel is installed.
	 */
	public static final Icon ROOT_ICON = MetalIconFactory.getTreeComputerIcon();
	public static final Icon DRIVE_ICON = MetalIconFactory.getTreeHardDriveIcon();
	/**
	 * Folder and file icons are fresh 16-pixel instances that paint themselves, so they need no
	 * image file on disk.
	 */
	public static final Icon DIRECTORY_ICON = new MetalIconFactory.FolderIcon16();
	public static final Icon FILE_ICON = new MetalIconFactory.FileIcon16();
	/**
	 * These relative paths resolve against the process working directory, not the class path, so
	 * an icon folder must exist there; ImageIcon does not throw when a file is absent, it yields
	 * an icon whose image failed to load.
	 */
	public static final ImageIcon DIRECTORY_LOCK_ICON = new ImageIcon("./icon/LockDirectory.gif");
	public final static ImageIcon FILE_LOCK_ICON = new ImageIcon("./icon/LockFile.gif");

	/**
	 * Images for the option dialog categories, loaded from the same icon folder as the lock icons.
	 */
	public static final ImageIcon OPTION_NORMAL_ICON = new ImageIcon("./icon/Option.gif");
	public static final ImageIcon OPTION_FONT_ICON = new ImageIcon("./icon/Font.gif");
	public static final ImageIcon OPTION_COLOR_ICON = new ImageIcon("./icon/Color.gif");
	public static final ImageIcon OPTION_FOLDER_ICON = new ImageIcon("./icon/Folder.gif");
	public static final ImageIcon OPTION_FILTER_ICON = new ImageIcon("./icon/Filter.gif");

	public static final ImageIcon DOCUMENT_ICON = new ImageIcon("./icon/Document.gif");

	public static final ImageIcon EDIT_DOCUMENT_ICON = new ImageIcon("./icon/EditDocument.gif");

	public static final ImageIcon ITEM_MOVE_ICON = new ImageIcon("./icon/ItemMove.gif");

	// ツールバー用のアイコン
	public static final ImageIcon NEW16_ICON = new ImageIcon("./icon/New16.gif");
	/**
	 * Most actions have a 16 and a 24 field whose suffix matches the digits in the file name;
	 * actions listed with a single field, such as close all or select line, have no 24 variant
	 * here.
	 */
	public static final ImageIcon NEW24_ICON = new ImageIcon("./icon/New24.gif");

	public static final ImageIcon OPEN16_ICON = new ImageIcon("./icon/Open16.gif");
	public static final ImageIcon OPEN24_ICON = new ImageIcon("./icon/Open24.gif");

	public static final ImageIcon NET_OPEN16_ICON = new ImageIcon("./icon/NetOpen16.gif");
	public static final ImageIcon NET_OPEN24_ICON = new ImageIcon("./icon/NetOpen24.gif");

	public static final ImageIcon SAVE16_ICON = new ImageIcon("./icon/Save16.gif");
	public static final ImageIcon SAVE24_ICON = new ImageIcon("./icon/Save24.gif");

	public static final ImageIcon SAVE_AS16_ICON = new ImageIcon("./icon/SaveAs16.gif");
	public static final ImageIcon SAVE_AS24_ICON = new ImageIcon("./icon/SaveAs24.gif");

	public static final ImageIcon SAVE_ALL16_ICON = new ImageIcon("./icon/SaveAll16.gif");
	public static final ImageIcon SAVE_ALL24_ICON = new ImageIcon("./icon/SaveAll24.gif");

	public static final ImageIcon CLOSE16_ICON = new ImageIcon("./icon/Close16.gif");
	public static final ImageIcon CLOSE24_ICON = new ImageIcon("./icon/Close24.gif");

	public static final ImageIcon CLOSE_ALL16_ICON = new ImageIcon("./icon/CloseAll16.gif");

	public static final ImageIcon EXIT16_ICON = new ImageIcon("./icon/Exit16.gif");
	public static final ImageIcon EXIT24_ICON = new ImageIcon("./icon/Exit24.gif");

	public static final ImageIcon UNDO16_ICON = new ImageIcon("./icon/Undo16.gif");
	public static final ImageIcon UNDO24_ICON = new ImageIcon("./icon/Undo24.gif");

	public static final ImageIcon REDO16_ICON = new ImageIcon("./icon/Redo16.gif");
	public static final ImageIcon REDO24_ICON = new ImageIcon("./icon/Redo24.gif");

	public static final ImageIcon CUT16_ICON = new ImageIcon("./icon/Cut16.gif");
	public static final ImageIcon CUT24_ICON = new ImageIcon("./icon/Cut24.gif");

	public static final ImageIcon CUT_BACK_PLUS16_ICON = new ImageIcon("./icon/CutBackPlus16.gif");
	public static final ImageIcon CUT_FRONT_PLUS16_ICON = new ImageIcon("./icon/CutFrontPlus16.gif");
	public static final ImageIcon CUT_QUOTE16_ICON = new ImageIcon("./icon/CutQuote16.gif");

	public static final ImageIcon COPY16_ICON = new ImageIcon("./icon/Copy16.gif");
	public static final ImageIcon COPY24_ICON = new ImageIcon("./icon/Copy24.gif");

	public static final ImageIcon COPY_BACK_PLUS16_ICON = new ImageIcon("./icon/CopyBackPlus16.gif");
	public static final ImageIcon COPY_FRONT_PLUS16_ICON = new ImageIcon("./icon/CopyFrontPlus16.gif");
	public static final ImageIcon COPY_QUOTE16_ICON = new ImageIcon("./icon/CopyQuote16.gif");

	public static final ImageIcon PASTE16_ICON = new ImageIcon("./icon/Paste16.gif");
	public static final ImageIcon PASTE24_ICON = new ImageIcon("./icon/Paste24.gif");

	public static final ImageIcon PASTE_QUOTE16_ICON = new ImageIcon("./icon/PasteQuote16.gif");

	public static final ImageIcon DELETE16_ICON = new ImageIcon("./icon/Delete16.gif");
	public static final ImageIcon DELETE24_ICON = new ImageIcon("./icon/Delete24.gif");

	public final static ImageIcon INSERT_FIXED_WORD16_ICON = new ImageIcon("./icon/InsertFixedWord16.gif");
	public final static ImageIcon INSERT_FILE16_ICON = new ImageIcon("./icon/InsertFile16.gif");

	public static final ImageIcon FIND16_ICON = new ImageIcon("./icon/Find16.gif");
	public static final ImageIcon FIND24_ICON = new ImageIcon("./icon/Find24.gif");

	public static final ImageIcon FIND_AGAIN16_ICON = new ImageIcon("./icon/FindAgain16.gif");
	public static final ImageIcon FIND_AGAIN24_ICON = new ImageIcon("./icon/FindAgain24.gif");

	public static final ImageIcon SELECT_ALL16_ICON = new ImageIcon("./icon/SelectAll16.gif");
	public static final ImageIcon SELECT_TOP16_ICON = new ImageIcon("./icon/SelectTop16.gif");
	public static final ImageIcon SELECT_TOP_LINE16_ICON = new ImageIcon("./icon/SelectTopLine16.gif");
	public static final ImageIcon SELECT_LINE16_ICON = new ImageIcon("./icon/SelectLine16.gif");
	public static final ImageIcon SELECT_LAST_LINE16_ICON = new ImageIcon("./icon/SelectLastLine16.gif");
	public static final ImageIcon SELECT_LAST16_ICON = new ImageIcon("./icon/SelectLast16.gif");

	public static final ImageIcon DATE16_ICON = new ImageIcon("./icon/Date16.gif");

	/**
	 * The document move, previous, next, top and last fields load the History image files, so
	 * field names and file names differ in this group.
	 */
	public static final ImageIcon DOCUMENT_MOVE16_ICON = new ImageIcon("./icon/History16.gif");
	public static final ImageIcon DOCUMENT_MOVE24_ICON = new ImageIcon("./icon/History24.gif");

	public static final ImageIcon DOCUMENT_PREVIOUS16_ICON = new ImageIcon("./icon/PrevHistory16.gif");
	public static final ImageIcon DOCUMENT_PREVIOUS24_ICON = new ImageIcon("./icon/PrevHistory24.gif");

	public static final ImageIcon DOCUMENT_NEXT16_ICON = new ImageIcon("./icon/NextHistory16.gif");
	public static final ImageIcon DOCUMENT_NEXT24_ICON = new ImageIcon("./icon/NextHistory24.gif");

	public static final ImageIcon DOCUMENT_TOP16_ICON = new ImageIcon("./icon/TopHistory16.gif");
	public static final ImageIcon DOCUMENT_LAST16_ICON = new ImageIcon("./icon/LastHistory16.gif");

	public static final ImageIcon REPLACE16_ICON = new ImageIcon("./icon/Replace16.gif");
	public static final ImageIcon REPLACE24_ICON = new ImageIcon("./icon/Replace24.gif");

	/**
	 * OPTION fields load the Preferences images and CRC fields load the Properties images;
	 * changing an image means editing these paths, not the field names.
	 */
	public static final ImageIcon OPTION16_ICON = new ImageIcon("./icon/Preferences16.gif");
	public static final ImageIcon OPTION24_ICON = new ImageIcon("./icon/Preferences24.gif");

	public static final ImageIcon CRC16_ICON = new ImageIcon("./icon/Properties16.gif");
	public static final ImageIcon CRC24_ICON = new ImageIcon("./icon/Properties24.gif");

	public static final ImageIcon HELP16_ICON = new ImageIcon("./icon/Help16.gif");
	public static final ImageIcon HELP24_ICON = new ImageIcon("./icon/Help24.gif");

	public static final ImageIcon ABOUT16_ICON = new ImageIcon("./icon/About16.gif");
	public static final ImageIcon ABOUT24_ICON = new ImageIcon("./icon/About24.gif");

	public static final ImageIcon TO_UPPER_CASE16_ICON = new ImageIcon("./icon/ToUpperCase16.gif");
	public static final ImageIcon TO_LOWER_CASE16_ICON = new ImageIcon("./icon/ToLowerCase16.gif");

	public static final ImageIcon MOVE_RESERVED16_ICON = new ImageIcon("./icon/MoveReserved16.gif");
	public static final ImageIcon MOVE_TOP16_ICON = new ImageIcon("./icon/MoveTop16.gif");
	public static final ImageIcon MOVE_LAST16_ICON = new ImageIcon("./icon/MoveLast16.gif");

	/**
	 * Divides by 1024 with integer division, which truncates toward zero, so 1023 bytes gives
	 * "0KB" and 1535 bytes gives "1KB"; no rounding or digit grouping is applied.
	 */
	public static String parseKBToString(final long aByte) {
		final long kByte = aByte / 1024;
		return new StringBuffer().append(kByte).append("KB").toString();
	}

	/**
	 * Same truncating division as parseKBToString, returned as a number without the unit suffix.
	 */
	public static long parseKByte(final long aByte) {
		return aByte / 1024;
	}

	/**
	 * Takes milliseconds since the epoch, the unit File.lastModified uses, and reads the fields
	 * through a Calendar in the JVM's default time zone and locale.
	 */
	public static String parseLastModified(final long date) {
		final Date d = new Date(date);
		final Calendar c = Calendar.getInstance();
		c.setTime(d);
		String year = Integer.toString(c.get(Calendar.YEAR));
		// Calendar months start at zero, so the offset turns January's 0 into 1.
		String month = Integer.toString(c.get(Calendar.MONTH) + 1);
		String day = Integer.toString(c.get(Calendar.DATE));
		// HOUR_OF_DAY gives a 24-hour value from 0 to 23, so no AM or PM marker is needed.
		String hour = Integer.toString(c.get(Calendar.HOUR_OF_DAY));
		String minute = Integer.toString(c.get(Calendar.MINUTE));

		// Each part except the year gets one leading zero when it has a single digit, e.g. month 3
		// becomes "03" and minute 7 becomes "07"; two-digit values are left alone.
		if (month.length() == 1) {
			month = new StringBuffer().append("0").append(month).toString();
		}
		if (day.length() == 1) {
			day = new StringBuffer().append("0").append(day).toString();
		}
		if (hour.length() == 1) {
			hour = new StringBuffer().append("0").append(hour).toString();
		}
		if (minute.length() == 1) {
			minute = new StringBuffer().append("0").append(minute).toString();
		}

		// The result follows the pattern year/MM/dd HH:mm, with the year written in as many digits
		// as it has.
		return new StringBuffer().append(year).append("/").append(month).append("/").append(day).append(" ").append(hour)
				.append(":").append(minute).toString();
	}
}
