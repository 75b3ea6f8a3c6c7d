/*
 * Shows a dialog that moves, copies or renames one file, or sets its last-modified time. Each
 * constructor builds the controls and fills the date and time selectors with the current time. The
 * caller then calls the show method that matches its mode constant. That method records the mode,
 * disables the controls the mode does not use and makes the dialog visible. The OK handler acts on
 * the recorded mode, and month changes (plus year edits in timestamp mode) rebuild the day list
 * through setDay so it holds only that month's days.
 */
package jp.or.normelix.plaza14.jseditor.explorer.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import jp.or.normelix.plaza14.jseditor.swing.JSDialog;
import jp.or.normelix.plaza14.jseditor.swing.dialog.ConfirmDialog;
import jp.or.normelix.plaza14.jseditor.swing.dialog.ErrorDialog;
import jp.or.normelix.plaza14.jseditor.util.JSDate;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

/**
 * The folder-select button, OK, Cancel and the month box all report to this object, and the shared
 * field mode decides what OK does.
 */
public class FileOperationDialog extends JSDialog implements ActionListener, ItemListener {

    /**
     * Each show method accepts only its own constant and throws for any other value;
     * actionPerformed compares the stored mode against these values.
     */
    public static final int FILE_MOVE_MODE = 0;
    public static final int FILE_COPY_MODE = 1;
    public static final int FILE_RENAME_MODE = 2;
    public static final int FILE_TIME_MODE = 3;

    // GUI components
    private JTextField nameField; // ファイル名
    /**
     * Destination folder for move and copy; the file's own name is appended to it, so the file
     * keeps its name in the new folder.
     */
    private JTextField pathField; // 移動先フォルダ
    private JTextField yearField; // 年
    /**
     * Holds 1 to 12, so the selected index is the month minus one, which is also the 0-based month
     * Calendar expects.
     */
    private JComboBox monthBox;   // 月
    /**
     * Holds 1 up to the last day of the selected month and is rebuilt by setDay; the day is the
     * selected index plus one.
     */
    private JComboBox dateBox;    // 日
    /**
     * Holds 0 to 23; like the minute and second boxes, its selected index equals its value.
     */
    private JComboBox hourBox;    // 時
    private JComboBox minBox;     // 分
    private JComboBox secBox;     // 秒
    private JButton selectButton; // 選択
    private JButton okButton;     // OK
    private JButton cancelButton; // Cancel

    // 選択されたファイル、ディレクトリを格納
    private File     file;

    // ファイル操作モード
    private int      mode;


    // コンストラクタ
    public FileOperationDialog (Frame parent, File file) {
        super(parent, true);
        this.file = file;
        // init must run first because initTime fills the combo boxes that init creates; pack comes
        // after both so the size fits the filled boxes.
        init();
        initTime();
        this.pack();
        this.setResizable(false);
        this.setLocationRelativeTo(parent);
    }

    // コンストラクタ
    public FileOperationDialog (Dialog parent, File file) {
        // Same build sequence as the Frame-parent constructor, for a dialog parent.
        super(parent, true);
        this.file = file;
        init();
        initTime();
        this.pack();
        this.setResizable(false);
        this.setLocationRelativeTo(parent);
    }

    // ★コンポーネントの組み立て
    private void init() {

        JComponent nameLabel = new JLabel("ファイル名:");
        nameLabel.setFont(JSUtility.FONT);
        // Shows the file's name; only rename mode leaves it editable.
        nameField = new JTextField(10);
        JComponent nameFieldPanel = new JPanel();
        nameFieldPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
        nameFieldPanel.add(nameField);
        JComponent namePanel = new JPanel();
        namePanel.setLayout(new BorderLayout());
        namePanel.add(nameLabel, BorderLayout.NORTH);
        namePanel.add(nameFieldPanel, BorderLayout.CENTER);


        JComponent pathLabel = new JLabel("移動先フォルダ:");
        pathLabel.setFont(JSUtility.FONT);
        pathField = new JTextField(20);
        selectButton = new JButton("選択(S)");
        selectButton.setFont(JSUtility.FONT);
        selectButton.setMnemonic('S');
        // Clicks are handled in actionPerformed, which opens a folder chooser.
        selectButton.addActionListener(this);
        JComponent pathFieldPanel = new JPanel();
        pathFieldPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 3, 0));
        pathFieldPanel.add(pathField);
        pathFieldPanel.add(selectButton);
        JComponent pathPanel = new JPanel();
        pathPanel.setLayout(new BorderLayout());
        pathPanel.add(pathLabel, BorderLayout.NORTH);
        pathPanel.add(pathFieldPanel, BorderLayout.CENTER);


        JComponent timeLabel = new JLabel("タイムスタンプ:");
        timeLabel.setFont(JSUtility.FONT);
        JComponent dateLabel = new JLabel("日付:");
        dateLabel.setFont(JSUtility.FONT);
        yearField = new JTextField(4);
        yearField.setHorizontalAlignment(JTextField.RIGHT);
        monthBox = new JComboBox();
        monthBox.setFont(JSUtility.FONT);
        monthBox.setBackground(Color.white);
        dateBox = new JComboBox();
        dateBox.setFont(JSUtility.FONT);
        dateBox.setBackground(Color.white);
        JComponent clockLabel = new JLabel("時刻:");
        clockLabel.setFont(JSUtility.FONT);
        hourBox = new JComboBox();
        hourBox.setFont(JSUtility.FONT);
        hourBox.setBackground(Color.white);
        minBox = new JComboBox();
        minBox.setFont(JSUtility.FONT);
        minBox.setBackground(Color.white);
        secBox = new JComboBox();
        secBox.setFont(JSUtility.FONT);
        secBox.setBackground(Color.white);
        JComponent dateFieldPanel = new JPanel();
        dateFieldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        dateFieldPanel.add(dateLabel);
        dateFieldPanel.add(yearField);
        dateFieldPanel.add(new JLabel("/"));
        dateFieldPanel.add(monthBox);
        dateFieldPanel.add(new JLabel("/"));
        dateFieldPanel.add(dateBox);
        JComponent clockFieldPanel = new JPanel();
        clockFieldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        clockFieldPanel.add(clockLabel);
        clockFieldPanel.add(hourBox);
        clockFieldPanel.add(new JLabel(":"));
        clockFieldPanel.add(minBox);
        clockFieldPanel.add(new JLabel(":"));
        clockFieldPanel.add(secBox);
        JComponent timePanel = new JPanel();
        timePanel.setLayout(new BorderLayout());
        timePanel.add(timeLabel, BorderLayout.NORTH);
        timePanel.add(dateFieldPanel, BorderLayout.CENTER);
        timePanel.add(clockFieldPanel, BorderLayout.SOUTH);


        // OK, CANCEL ボタン
        okButton = new JButton("O K");
        okButton.addActionListener(this);
        cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(this);
        JComponent buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);

        JComponent infoPanel = new JPanel();
        infoPanel.setLayout(new BorderLayout(0, 5));
        infoPanel.add(namePanel, BorderLayout.NORTH);
        infoPanel.add(pathPanel, BorderLayout.CENTER);
        infoPanel.add(timePanel, BorderLayout.SOUTH);
        JComponent panel = new JPanel();
        panel.setLayout(new BorderLayout(0, 5));
        panel.add(infoPanel, BorderLayout.CENTER);
        panel.add(buttonPanel, BorderLayout.SOUTH);
        Container c = this.getContentPane();
        // A FlowLayout content pane keeps the whole panel at its preferred size.
        c.setLayout(new FlowLayout());
        c.add(panel);

    }

    // ★タイムスタンプ・コンポーネントの初期化
    private void initTime() {
        // The date parts are used as a 1-based month and day and a 0-based hour, minute and
        // second, as the index arithmetic below shows.
        JSDate jsDate = new JSDate();
        int year      = jsDate.getYear();
        int month     = jsDate.getMonth();
        int date      = jsDate.getDay();
        int hour      = jsDate.getHour();
        int min       = jsDate.getMinute();
        int sec       = jsDate.getSecond();

        // One loop over 0 to 59 fills four boxes: months take 1 to 12, hours 0 to 23, and minutes
        // and seconds all 60 values.
        for(int i = 0; i < 60; i++) {
            Integer data = new Integer(i);
            if(i >= 1 && i <= 12) {
                monthBox.addItem(data);
            }
            if(i <= 23) {
                hourBox.addItem(data);
            }
            minBox.addItem(data);
            secBox.addItem(data);
        }
        // The day list is built for the current year and month before the day is selected, so the
        // index is in range; in February of a leap year the list has 29 items and day 29 is index
        // 28.
        this.setDay(year, month);

        yearField.setText(Integer.toString(year));
        monthBox.setSelectedIndex(month - 1);
        dateBox.setSelectedIndex(date - 1);
        hourBox.setSelectedIndex(hour);
        minBox.setSelectedIndex(min);
        secBox.setSelectedIndex(sec);

        // The listener is added last because a month item event rebuilds the day list and resets
        // it to day 1, which would undo the day selected just above.
        monthBox.addItemListener(this);

    }

    // ★日付コンポーネントの初期化
    private void setDay(int year, int month) {
        // Refilling an emptied combo box selects its first item, so each rebuild leaves day 1
        // selected; callers that need the old day must reselect it.
        dateBox.removeAllItems();
        for(int i = 1; i < 32; i++) {
            Integer date = new Integer(i);
            // February gets 28 or 29 days, April, June, September and November get 30, and every
            // other month 31; for example month 2 of 2023 yields 1 to 28.
            if(month == 2) {
                if(isLeapYear(year) == false) {
                    if(i <= 28) dateBox.addItem(date);
                } else {
                    if(i >= 1 && i <= 29) dateBox.addItem(date);
                }
            } else if(month == 4 || month == 6 || month == 9 || month == 11) {
                if(i <= 30) dateBox.addItem(date);
            } else {
                dateBox.addItem(date);
            }
        }
    }

    // ★うるう年
    private boolean isLeapYear(int year) {
        // Gregorian rule: a year divisible by 4 but not by 100, or divisible by 400, is a leap
        // year; 2024 and 2000 are leap years, 1900 is not.
        boolean isLeap = false;
        if(year % 4 == 0 && year % 100 != 0) {
            isLeap = true;
        } else if(year % 400 == 0) {
            isLeap = true;
        }
        return isLeap;
    }

    // ★ファイル・パスの末尾はpathSeparatorか?
    private boolean isFilePathAtLastWithSeparator (String filePath) {
        boolean isTrue = false;
        // Callers append the separator when this is false, so concatenating the file name forms a
        // child path rather than extending the folder name.
        if(filePath.endsWith(JSUtility.SEPARATOR)) isTrue = true;
        return isTrue;
    }

    // ★同じファイルか?
    private boolean isSameFile(File src, File dest) {
        // Both paths are made absolute and normalized, so dir/./a.txt and dir/a.txt compare equal;
        // symbolic links are not resolved.
        return src.getAbsoluteFile().toPath().normalize().equals(dest.getAbsoluteFile().toPath().normalize());
    }

    // ★移動
    private boolean move(File src, File dest) {
        boolean b = false;
        // 移動先が元のファイルそのものなら、読む前に空にしないよう何もしない
        if(isSameFile(src, dest)) return true;
        // Bytes are copied one at a time. If an exception is thrown, the streams are closed and
        // false is returned.
        try (FileInputStream fis = new FileInputStream(src);
             FileOutputStream fos = new FileOutputStream(dest)) {

            // Copies byte by byte until read returns -1; an empty source produces an empty
            // destination.
            int c = -1;
            while((c = fis.read()) != -1) {
                fos.write(c);
            }

            // The streams are closed before the delete below so the source is no longer open at
            // that point; the later automatic close has no further effect.
            fis.close();
            fos.close();
            // The source is deleted only after both streams close without an exception; a source
            // that cannot be deleted makes the move fail.
            b = src.delete();

        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return b;
    }

    // ★コピー
    private boolean copy(File src, File dest) {
        // Same byte copy as move, without deleting the source; returns true only when the loop and
        // both closes complete.
        boolean b = false;
        // Opening the destination for output would truncate it, so copying a file onto itself
        // returns true without opening anything.
        if(isSameFile(src, dest)) return true;
        try (FileInputStream    fis = new FileInputStream(src);
             FileOutputStream   fos = new FileOutputStream(dest)) {

            int c = -1;
            while((c = fis.read()) != -1) {
                fos.write(c);
            }

            fis.close();
            fos.close();
            b = true;

        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return b;
    }

    // ★タイムスタンプ設定
    private boolean setTimeStamp(File file, int year, int month, int date, int hour, int min, int sec) {
        // month is 0-based as Calendar.set expects, which matches the month box index the caller
        // passes; March arrives as 2. The calendar uses the default time zone, and set leaves the
        // millisecond field at its value from getInstance.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, date, hour, min, sec);
        long time = calendar.getTime().getTime();
        return file.setLastModified(time);
    }

    // ＊ファイル移動
    public void showFileMoveDialog(int m) throws Exception {

        // The argument must equal FILE_MOVE_MODE, or an exception is thrown before anything is
        // shown.
        this.mode = m;

        // モードチェック
        if(mode != FILE_MOVE_MODE) throw new Exception("Mode is not FileMoveMode");

        // The folder field and select button stay enabled for choosing the destination, while the
        // name and all timestamp controls are locked.
        nameField.setText(file.getName());
        nameField.setEditable(false);
        yearField.setEditable(false);
        monthBox.setEnabled(false);
        dateBox.setEnabled(false);
        hourBox.setEnabled(false);
        minBox.setEnabled(false);
        secBox.setEnabled(false);
        // Once the dialog is shown, OK in actionPerformed performs the move because of the
        // recorded mode.
        this.setVisible(true);

    }

    // ＊ファイルコピー
    public void showFileCopyDialog(int m) throws Exception {

        // Same as the move dialog but accepts only FILE_COPY_MODE, so OK copies instead of moving.
        this.mode = m;

        // モードチェック
        if(mode != FILE_COPY_MODE) throw new Exception("Mode is not FileCopyMode");

        nameField.setText(file.getName());
        nameField.setEditable(false);
        yearField.setEditable(false);
        monthBox.setEnabled(false);
        dateBox.setEnabled(false);
        hourBox.setEnabled(false);
        minBox.setEnabled(false);
        secBox.setEnabled(false);
        this.setVisible(true);

    }

    // ＊ファイル名変更
    public void showFileReNameDialog(int m) throws Exception {

        // Accepts only FILE_RENAME_MODE; only the name field stays editable.
        this.mode = m;

        // モードチェック
        if(mode != FILE_RENAME_MODE) throw new Exception("Mode is not FileReNameMode");

        nameField.setText(file.getName());
        // The whole name is selected so typing replaces it.
        nameField.selectAll();

        // The parent folder is shown read-only because the new name is resolved against that same
        // folder.
        pathField.setText(file.getParent());
        pathField.setEditable(false);
        selectButton.setEnabled(false);

        yearField.setEditable(false);
        monthBox.setEnabled(false);
        dateBox.setEnabled(false);
        hourBox.setEnabled(false);
        minBox.setEnabled(false);
        secBox.setEnabled(false);

        this.setVisible(true);

    }

    // ＊タイムスタンプ設定
    public void showFileTimeStampDialog(int m) throws Exception {

        // Accepts only FILE_TIME_MODE; name and folder are locked and only the date and time
        // controls stay usable.
        this.mode = m;

        // モードチェック
        if(mode != FILE_TIME_MODE) throw new Exception("Mode is not FileTimeStampMode");

        nameField.setText(file.getName());
        nameField.setEditable(false);

        pathField.setText(file.getParent());
        pathField.setEditable(false);
        selectButton.setEnabled(false);

        // Only the timestamp mode restricts the year to digits. Replacing the document clears the
        // year field, so the year is put back (which rebuilds the day list) and the day reselected.
        String year = yearField.getText();
        // The saved index stays valid because year and month are unchanged, so the rebuilt list
        // has the same length.
        int date = dateBox.getSelectedIndex();
        // The document receives this dialog so that its accepted edits can call setDay.
        yearField.setDocument(new IntegerDocument(this));
        yearField.setText(year);
        dateBox.setSelectedIndex(date);
        this.setVisible(true);

    }

    // ★ボタン処理
    public void actionPerformed(ActionEvent e) {

        // The select button only fills the folder field, OK runs the operation for the stored
        // mode, and Cancel goes straight to dispose.
        Object obj = e.getSource();

        if(obj == selectButton) {

            // 移動先フォルダ選択
            JFileChooser chooser = new JFileChooser(file);
            // Only folders can be picked, and the chooser starts from the file's location.
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            int result = chooser.showOpenDialog(this);
            if(result == JFileChooser.APPROVE_OPTION) {
                File f = chooser.getSelectedFile();
                // The absolute path goes into the folder field and the dialog stays open for OK.
                pathField.setText(f.getAbsolutePath());
            }

        } else {

            if(obj == okButton) {

                // OK ボタン
                try {

                    if(mode == FILE_MOVE_MODE) {
                        // ファイル移動
                        String filePath = pathField.getText();
                        // フォルダが未選択の場合は何もしない (ルートに移さない)
                        if(filePath.length() > 0) {
                            // With a separator of "/", "/tmp/dir" becomes "/tmp/dir/", so moving
                            // a.txt targets /tmp/dir/a.txt.
                            if(this.isFilePathAtLastWithSeparator(filePath) == false) {
                                filePath = filePath.concat(JSUtility.SEPARATOR);
                            }
                            File destFile = new File(filePath + file.getName());
                            if(destFile.exists() == true) {
                                // An existing destination is overwritten only when the confirm
                                // result is 0; any other result returns and leaves the dialog
                                // open.
                                ConfirmDialog confirm = new ConfirmDialog(this, "ファイルを移動", destFile);
                                int result = confirm.getResult();
                                if(result != 0) return;
                                // A false result becomes an exception so the catch below reports
                                // it and keeps the dialog open.
                                if(this.move(file, destFile) == false) throw new Exception("move failed");
                            } else {
                                if(this.move(file, destFile) == false) throw new Exception("move failed");
                            }
                        }
                    } else if(mode == FILE_COPY_MODE) {
                        // ファイルコピー
                        String filePath = pathField.getText();
                        if(filePath.length() > 0) {
                            if(this.isFilePathAtLastWithSeparator(filePath) == false) {
                                filePath = filePath.concat(JSUtility.SEPARATOR);
                            }
                            File destFile = new File(filePath + file.getName());
                            if(destFile.exists() == true) {
                                // Same confirm-then-act flow as the move branch, using copy.
                                ConfirmDialog confirm = new ConfirmDialog(this, "ファイルをコピー", destFile);
                                int result = confirm.getResult();
                                if(result != 0) return;
                                if(this.copy(file, destFile) == false) throw new Exception("copy failed");
                            } else {
                                if(this.copy(file, destFile) == false) throw new Exception("copy failed");
                            }
                        }
                    } else if(mode == FILE_RENAME_MODE) {
                        // ファイル名変更
                        if(nameField.getText() != null) {
                            // The typed name is resolved against the original parent folder.
                            File newFile = new File(file.getParent(), nameField.getText());
                            // An existing target needs confirm result 0 before renameTo runs.
                            if(newFile.exists() == true) {
                                ConfirmDialog confirm = new ConfirmDialog(this, "ファイル名を変更", newFile);
                                int result = confirm.getResult();
                                if(result != 0) return;
                                file.renameTo(newFile);
                            } else {
                                file.renameTo(newFile);
                            }
                        }
                    } else if(mode == FILE_TIME_MODE) {
                        // タイムスタンプ設定
                        int year  = Integer.parseInt(yearField.getText());
                        // The year parsed above throws NumberFormatException when the field is
                        // empty, which the catch reports. The month box index is already the
                        // 0-based Calendar month and the day needs +1, while the hour, minute and
                        // second indexes equal their values. So 2024/3/15 10:05:00 passes 2024, 2,
                        // 15, 10, 5, 0.
                        int month = monthBox.getSelectedIndex();
                        int date  = dateBox.getSelectedIndex() + 1;
                        int hour  = hourBox.getSelectedIndex();
                        int min   = minBox.getSelectedIndex();
                        int sec   = secBox.getSelectedIndex();
                        // Nothing changes unless the confirmation returns 0.
                        int result = ConfirmDialog.showConfirmDialog(this, "タイムスタンプを設定", "タイムスタンプを設定してよろしいですか?");
                        if(result != 0) return;
                        this.setTimeStamp(file, year, month, date, hour, min, sec);
                    }

                } catch(Exception ex) {
                    // Any failure, including a parse error, shows an error dialog and returns
                    // before dispose, so the user can correct the input.
                    ex.printStackTrace();
                    // 失敗した場合はダイアログを閉じずに知らせる
                    new ErrorDialog(this, this.getTitle(), "ファイルの操作に失敗しました");
                    return;
                }

            }
            // The dialog closes after OK or Cancel; a failed operation leaves it open.
            this.dispose();
        }
    }

    // ★コンボ・ボックスイベント
    public void itemStateChanged(ItemEvent e) {
        // JComboBox fires one event for the deselected month and one for the new one. Both read
        // the current selection, so the day list is rebuilt for the new month with day 1 selected;
        // switching to April gives days 1 to 30.
        int year  = Integer.parseInt(yearField.getText());
        int month = monthBox.getSelectedIndex() + 1;
        this.setDay(year, month);
    }

    // 整数の入力のみ許可する Document
    static class IntegerDocument extends PlainDocument {
        /**
         * The dialog whose setDay and month box are used after each accepted edit.
         */
        private final FileOperationDialog owner;
        IntegerDocument(FileOperationDialog owner) {
            this.owner = owner;
        }
        @Override
        public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
            // A null insert is ignored.
            if(str == null) return;
            int length = this.getLength();
            String input = null;
            // The candidate text is the current content with str inserted at offset; inserting "4"
            // at offset 3 of "202" gives "2024".
            if(length == 0) {
                input = str;
            } else {
                String currentContent = this.getText(0, length);
                StringBuffer currentBuffer = new StringBuffer(currentContent);
                currentBuffer.insert(offset, str);
                input = currentBuffer.toString();
            }
            try {
                // A candidate that Integer.parseInt rejects, such as "20a4", throws here, so
                // nothing is inserted and a beep sounds.
                this.checkInput(input);
                super.insertString(offset, str, attr);
                // After an accepted insert the day list is rebuilt for the new year; February
                // grows to 29 days once the year reads 2024.
                owner.setDay(Integer.parseInt(input), owner.monthBox.getSelectedIndex() + 1);
            } catch(Exception ex) {
                Toolkit.getDefaultToolkit().beep();
            }
        }
        @Override
        public void remove(int offset, int length) throws BadLocationException {
            // Builds the text that would remain without the removed range and checks it as an
            // insert is checked.
            int end          = this.getLength();
            String currentContent = this.getText(0, end);
            String preReturnValue = currentContent.substring(0, offset);
            String postReturnValue = currentContent.substring(length + offset, end);
            String resultingContent = new StringBuffer().append(preReturnValue).append(postReturnValue).toString();
            try {
                this.checkInput(resultingContent);
                super.remove(offset, length);
                // When the field is cleared, checkInput accepts the empty text and super.remove
                // runs, but parseInt("") throws here. The text is removed, setDay is skipped and a
                // beep sounds.
                owner.setDay(Integer.parseInt(resultingContent), owner.monthBox.getSelectedIndex() + 1);
            } catch(Exception ex) {
                Toolkit.getDefaultToolkit().beep();
            }
        }
        /**
         * Empty text passes as 0; anything Integer.parseInt rejects, including values outside the
         * int range, throws NumberFormatException.
         */
        private int checkInput(String input) throws NumberFormatException {
            int value = 0;
            if(input.length() > 0) {
                value = Integer.parseInt(input);
            }
            return value;
        }
    }

}
