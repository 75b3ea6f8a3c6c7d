/*
 * Computes a CRC for one file, or for every plain file directly inside a chosen directory, and
 * writes the result as a padded text table into a new editor tab. The Get button builds the files
 * array, resets the progress bar to zero and calls addGetCRC. addGetCRC disables the buttons,
 * creates the result text area, starts a worker thread and adds the tab. Each worker reads the
 * files, advances the bar once per file through setValue, and fills the shared buff with the
 * formatting helpers. It then sets the text and disposes the dialog, or on error shows an error
 * dialog and calls getFailed to remove the tab and re-enable the buttons. The chosen width and the
 * last browsed folder are static, so they carry over to later dialog instances.
 */
package jp.or.normelix.plaza14.jseditor.swing.dialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;
import java.util.zip.CRC32;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import jp.or.normelix.plaza14.jseditor.io.SaveFile;
import jp.or.normelix.plaza14.jseditor.swing.JSDialog;
import jp.or.normelix.plaza14.jseditor.swing.JSTabbedPane;
import jp.or.normelix.plaza14.jseditor.swing.JSTextArea;
import jp.or.normelix.plaza14.jseditor.util.JSManager;
import jp.or.normelix.plaza14.jseditor.util.JSUtility;

public class CRCDialog extends JSDialog implements ActionListener,ItemListener{

//	VAR DECLARRATION
  private final static int MODE_NOT_GET = 0;
  /**
   * Modes chosen by getCRC: MODE_NOT_GET skips the run, MODE_GET replaces the selected tab, and
   * MODE_ADD_GET appends a new tab.
   */
  private final static int MODE_GET = 1;
  private final static int MODE_ADD_GET = 2;

  /**
   * Shared by every instance: true starts CRC32Thread and false starts CRC16Thread; it also
   * decides which radio starts selected in createBitPanel.
   */
  private static boolean crcFlg = true;
  /**
   * Parent folder of the last chooser pick, used as the chooser's starting folder; null until the
   * first pick.
   */
  private static File dir = null;

  private JSTabbedPane tabPane;
  /**
   * Result area of the current run; the workers write into it, and getFailed removes it from
   * tabPane.
   */
  private JSTextArea textArea;
  /**
   * Set by actionPerformed before a worker starts; the workers size all their column arrays from
   * its length.
   */
  private File[] files;
  /**
   * Output text, recreated at the start of each worker run and filled in order by head, the row
   * loop, addCharToCount and total.
   */
  private StringBuffer buff;
  private ButtonGroup crcGroup;

  private JButton selectButton;
  private JButton getButton;
  private JButton cancelButton;
  private JLabel progressLabel;
  private JProgressBar progressBar;
  private JRadioButton crc16Radio;
  private JRadioButton crc32Radio;
  private JTextField fileField;

//	Constructor
  public CRCDialog(Frame parent){
	// Stacks the file, bit-width, progress and button panels, then packs the dialog and centers it
	// on the parent; tabPane is looked up last, and getCRC and addGetCRC need it before any run.
	super(parent,"CRC\u53d6\u5f97",true);

    JPanel fileLabelPanel = createFilePanel();
    JPanel bitPanel = createBitPanel();

    Container fileBitPanel = new JPanel();
    fileBitPanel.setLayout(new BorderLayout());
    fileBitPanel.add(fileLabelPanel,BorderLayout.NORTH);
    fileBitPanel.add(bitPanel,BorderLayout.CENTER);

    JPanel progressPanel = createProgressPanel();
    JPanel buttonPanel = createButtonPanel();

    Container panel = new JPanel();
    panel.setLayout(new BorderLayout(0,5));
    panel.add(fileBitPanel,BorderLayout.NORTH);
    panel.add(progressPanel,BorderLayout.CENTER);
    panel.add(buttonPanel,BorderLayout.SOUTH);

    Container content = getContentPane();
    content.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
    content.add(panel);

	this.pack();
	setResizable(false);
	this.setLocationRelativeTo(parent);

	JSManager manager = new JSManager();
	this.tabPane = manager.getJSTabbedPane();
  }

  /**
   * Creates fileField and selectButton; actionPerformed later reads the path typed or chosen here.
   */
  public JPanel createFilePanel(){
	JLabel label1 = new JLabel("CRC\u3092\u53d6\u5f97\u3057\u305f\u3044\uff8c\uff67\uff72\uff99\u3092\u9078\u629e\u3057\u3066\u4e0b\u3055\u3044\u3002");
	label1.setFont(JSUtility.FONT);

	JLabel label2 = new JLabel("\uff8c\uff6b\uff99\uff80\uff9e\u9078\u629e\u3067\u6307\u5b9a\uff8c\uff6b\uff99\uff80\uff9e\u5185\u306e\u5168\uff8c\uff67\uff72\uff99\u306eCRC\u3092\u53d6\u5f97");
	label2.setFont(JSUtility.FONT);

	Container labelPanel = new JPanel();
	labelPanel.setLayout(new BorderLayout(0,2));
	labelPanel.add(label1,BorderLayout.CENTER);
	labelPanel.add(label2,BorderLayout.SOUTH);

	//TextField
	this.fileField = new JTextField(30);

	//Button
	this.selectButton = new JButton("\u53c2\u7167(S)");
	selectButton.setFont(JSUtility.FONT);
	selectButton.setMnemonic('S');
	selectButton.addActionListener(this);

	Container fileSelectPanel = new JPanel();
	fileSelectPanel.setLayout(new FlowLayout());
	fileSelectPanel.add(fileField);
	fileSelectPanel.add(selectButton);

	TitledBorder border = new TitledBorder(new EtchedBorder(),"CRC\u53d6\u5f97\u5148\uff8c\uff67\uff72\uff99\u53c8\u306f\uff8c\uff6b\uff99\uff80\uff9e\u306e\u8a2d\u5b9a",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.TOP,JSUtility.FONT);
	JPanel panel = new JPanel();
	panel.setLayout(new BorderLayout(5,3));
	panel.setBorder(border);
	panel.add(labelPanel,BorderLayout.NORTH);
	panel.add(fileSelectPanel,BorderLayout.CENTER);

	return panel;
  }

  /**
   * Both radios share one ButtonGroup, so selecting one clears the other; their start state
   * mirrors crcFlg.
   */
  public JPanel createBitPanel(){
	//Radio
	//16bit
	this.crc16Radio = new JRadioButton("16Bit\u3067\u53d6\u5f97(E)");
	crc16Radio.setFont(JSUtility.FONT);
	crc16Radio.setMnemonic('E');
	crc16Radio.setSelected(!crcFlg);
	crc16Radio.addItemListener(this);

	//32bit
	this.crc32Radio = new JRadioButton("32Bit\u3067\u53d6\u5f97(T)");
	crc32Radio.setFont(JSUtility.FONT);
	crc32Radio.setSelected(crcFlg);
	crc32Radio.setMnemonic('T');
	crc32Radio.addItemListener(this);

	this.crcGroup = new ButtonGroup();
	crcGroup.add(crc16Radio);
	crcGroup.add(crc32Radio);

	TitledBorder border = new TitledBorder(new EtchedBorder(),"\u53d6\u5f97Bit\u6570\u306e\u8a2d\u5b9a",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.TOP,JSUtility.FONT);
	JPanel panel = new JPanel();
	panel.setLayout(new BorderLayout());
	panel.setBorder(border);
	panel.add(crc16Radio,BorderLayout.WEST);
	panel.add(crc32Radio,BorderLayout.CENTER);

	return panel;
  }

  /**
   * Both start at zero; actionPerformed and the workers reset the maximum and text before each
   * run.
   */
  public JPanel createProgressPanel(){
    //JLabel
    //JProgressBar
	this.progressLabel = new JLabel("CRC\u53d6\u5f97\u6570 : 0/0\u500b");
	progressLabel.setFont(JSUtility.FONT);
	this.progressBar = new JProgressBar();
	progressBar.setBorder(new BevelBorder(BevelBorder.LOWERED));
	progressBar.setStringPainted(true);

	JPanel panel = new JPanel();
	panel.setLayout(new BorderLayout(0,2));
	panel.add(progressLabel,BorderLayout.NORTH);
	panel.add(progressBar,BorderLayout.CENTER);

    return panel;
  }

  public JPanel createButtonPanel(){
	this.getButton = new JButton("\u53d6\u5f97(G)");
	getButton.setFont(JSUtility.FONT);
	getButton.setMnemonic('G');
	getButton.addActionListener(this);

	// Any action source other than selectButton or getButton, which here is this button, closes
	// the dialog.
	this.cancelButton = new JButton("\u30ad\u30e3\u30f3\u30bb\u30eb");
	cancelButton.setFont(JSUtility.FONT);
	cancelButton.addActionListener(this);

	Container panel = new JPanel();
	panel.setLayout(new GridLayout(1,2,5,0));
	panel.add(getButton);
	panel.add(cancelButton);

	JPanel panel2 = new JPanel();
	panel2.add(panel);
	return panel2;
  }

//	ActionListener implements
  public void actionPerformed(ActionEvent e){
	Object source = e.getSource();
	if(source == selectButton){
	  // Files and directories are both selectable because Get accepts either.
	  JFileChooser chooser = new JFileChooser(dir);
      chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
	  int returnVal = chooser.showOpenDialog(null);
	  File file = chooser.getSelectedFile();

	  if(returnVal == JFileChooser.APPROVE_OPTION){
		this.fileField.setText(file+"");
		// Remembering the parent makes the next chooser, in this or a later dialog, open beside
		// the pick.
		dir = file.getParentFile();
	  }
	}else if(source == getButton){
	  try{
		// An empty field, or a path that is neither a file nor a directory, goes to extractFiles,
		// where listFiles returns null; the NullPointerException that follows is caught below and
		// shown as an error.
		File target = new File(this.fileField.getText());
		//a single file is used as is, otherwise all files in the directory
		if(target.isFile()){
		  this.files = new File[1];
		  files[0] = target;
		}else{
		  this.files = extractFiles(target);
		  // File ordering is by pathname, so the table rows come out in name order.
		  Arrays.sort(this.files);
		}
 		this.progressLabel.setText("CRC\u53d6\u5f97\u6570 : 0/" + this.files.length +"\u500b");
		this.progressBar.setMaximum(files.length);
		// The workers loop until the bar's value reaches files.length, so the value must be zero
		// before a run starts.
		this.progressBar.setValue(0);
		this.addGetCRC();
	  }catch(NullPointerException ne){
		new ErrorDialog(this,"CRC\u306e\u53d6\u5f97","\uff8c\uff67\uff72\uff99\u53c8\u306f\uff83\uff9e\uff68\uff9a\uff78\uff84\uff98\u3092\u9078\u629e\u3057\u3066\u4e0b\u3055\u3044");
	  }
	}else{
	  this.dispose();
	}
  }

//	ItemListener implements
  public void itemStateChanged(ItemEvent e){
	// A ButtonGroup change fires a deselect event for one radio and a select event for the other;
	// only select events change crcFlg, so their order does not matter.
	JRadioButton radio = (JRadioButton)e.getItemSelectable();
	if(radio == crc32Radio){
		if(radio.isSelected()){
		  crcFlg = true;
		}
	}else if(radio == crc16Radio){
	  if(radio.isSelected()){
		crcFlg = false;
	  }
	}
  }

  //MainMethod
  public void getCRC(){
	// With no tabs, a new result tab is appended. Otherwise the selected tab is to be replaced,
	// but if its text area has something to undo, the user is first asked whether to save.
	int getMode;
	if(this.tabPane.getTabCount() == 0){
	  getMode = MODE_ADD_GET;
	}else{
	  getMode = MODE_GET;
	  this.textArea = this.tabPane.getSelectedJSTextArea();

	  // A text area with nothing to undo goes straight to MODE_GET without the question.
	  if(this.textArea.canUndo()){
		getMode = MODE_NOT_GET;

		//ask whether to save the modified document first
		int idx = this.tabPane.getSelectedIndex();
		String title = this.tabPane.getTitleAt(idx);
		ConfirmDialog cdialog = new ConfirmDialog(this,title);

		int result = cdialog.getResult();

		// YES saves first and proceeds only if the save succeeds. NO proceeds without saving. Any
		// other answer cancels.
		switch(result){
		  case JOptionPane.YES_OPTION:
			SaveFile save = new SaveFile();
			if(save.save()){
			  getMode = MODE_GET;
			}else{
			  getMode = MODE_NOT_GET;
			}
			break;
		  case JOptionPane.NO_OPTION:
			getMode = MODE_GET;
			break;
		  default:
			getMode = MODE_NOT_GET;
			break;
		}
	  }
	}

	if(getMode == MODE_GET){
      this.selectButton.setEnabled(false);
	  this.getButton.setEnabled(false);
      this.cancelButton.setEnabled(false);

      // Created before the worker starts, because the worker writes its result into this.textArea.
      this.textArea = new JSTextArea();

	  // The index is taken before the removal so the result takes the replaced tab's place; with
	  // tabs 0 to 2 and tab 1 selected, the new NO TITLE tab becomes tab 1 and is selected.
	  int index = this.tabPane.getSelectedIndex();
	  if(crcFlg){
		new CRC32Thread(this).start();
	  }else{
		new CRC16Thread(this).start();
	  }
      this.tabPane.remove(index);
      this.tabPane.add(this.textArea,"NO TITLE " + this.tabPane.getNoTitleNumber(),index);
      this.tabPane.addNoTitleNumber();
      this.tabPane.setSelectedIndex(index);
      this.textArea.requestFocus();
	}else if(getMode == MODE_ADD_GET){
	  this.addGetCRC();
	}
  }

  public void addGetCRC(){
	this.selectButton.setEnabled(false);
	this.getButton.setEnabled(false);
    this.cancelButton.setEnabled(false);

    this.textArea = new JSTextArea();

	// crcFlg is read only here, so changing the radio during a run does not affect the running
	// worker.
	if(crcFlg){
	  new CRC32Thread(this).start();
	}else{
	  new CRC16Thread(this).start();
	}
    // The tab is appended at the end, so its index is getTabCount() - 1, which is then selected.
    this.tabPane.addTab("NO TITLE " + this.tabPane.getNoTitleNumber(),this.textArea);
    this.tabPane.addNoTitleNumber();
    this.tabPane.setSelectedIndex(this.tabPane.getTabCount() - 1);
  }

//	SubMethod
  //SetMethod
  public void head(int nameDigit,int crcDigit,int byteDigit){
    // Each header word is padded to its column width plus the two-space separator. With nameDigit
    // 10, Name (4 chars) gets 8 spaces for 12 columns, and CRC (3 chars) gets crcDigit - 1 spaces.
    // The dash rows use the exact column widths with two-space gaps, matching the data rows.
    buff.append("Name");
    addCharToCount(' ',nameDigit - 2);

    buff.append("CRC");
    addCharToCount(' ',crcDigit - 1);

    buff.append("Bytes");

    buff.append("\n");
    addCharToCount('-',nameDigit);
    buff.append("  ");
    addCharToCount('-',crcDigit);
    buff.append("  ");
    addCharToCount('-',byteDigit);
    buff.append("\n");
  }

  //TotalsMethod
  public void total(int fileNum,int[] byteNum){
    // Sums the per-file byte counts into an int and appends the summary with no trailing newline,
    // so it ends the text; counts 1000 and 234 give Total  2 Files  1,234 Bytes.
    int byteTotal = 0;

    for(int i = 0;i < byteNum.length;i++){
      byteTotal += byteNum[i];
    }
    String byteStr = setNumFormat(byteTotal + "");

    buff.append("Total  " + fileNum + " Files  " + byteStr + " Bytes");
  }

  /**
   * Zero or negative num appends nothing, which covers a name column narrower than the header
   * word.
   */
  public void addCharToCount(char c,int num){
    for(int i = 0;i < num;i++){
      buff.append(c);
    }
  }

  //longest string in the array, measured in bytes
  public int getMaxLength(String [] strArray)
  {
	// An empty array gives 0, so the padding and header still work when a directory holds no
	// files.
	int mLength = 0;

	for(int i = 0;i < strArray.length;i++)
	{
	  int length = getStringLength(strArray[i]);

	  if(mLength < length)
	  {
		mLength = length;
	  }
	}
    return mLength;
  }

  public int getStringLength(String str)
  {
	// Measured in the platform default charset, so a multibyte name counts more than its char
	// length; all column padding uses this unit.
	return str.getBytes().length;
  }

  //files (not directories) directly inside the given directory
  public File[] extractFiles(File dir) {
    // listFiles returns null when dir is not a directory or cannot be listed, so list.length then
    // throws NullPointerException, which actionPerformed catches.
    File[] list = dir.listFiles();

    Vector<File> vect;
    vect = new Vector<>();
    for(int i = 0;i < list.length;i++){
      if(list[i].isFile()){
        vect.addElement(list[i]);
      }
    }

    // An empty directory yields a zero-length array; the worker then prints only the header, the
    // rule and Total  0 Files.
    File[] files = new File[vect.size()];
    vect.copyInto(files);
    return files;
  }

  public String[] makeUpDigit(String[] values,int maxLength,boolean flag){
    //flag: true pads on the right, false pads on the left

	for(int i = 0;i < values.length;i++)
	{
      // Pads each entry in place to maxLength bytes and returns the same array. With maxLength 5,
      // 1,234 is unchanged, while 12 gets three spaces, placed before it when flag is false so
      // sizes right-align.
      if(maxLength > getStringLength(values[i])){
        String spaceStr = "";
        for(int j = 0;j < maxLength - getStringLength(values[i]);j++)
        {
          spaceStr = spaceStr + " ";
        }

        if(flag){
          values[i] = (values[i] + spaceStr);
        }else{
          values[i] = (spaceStr + values[i]);
        }
      }
    }
    return values;
  }

  /**
   * Left-pads hex with zeros to 4 characters, e.g. 1a becomes 001a; longer input is returned as it
   * is.
   */
  public String setCRC16Format(String org){
    int size = org.length();

    if(size != 4){
      for(int i = 0;i < 4 - size;i++){
        org = "0" + org;
      }
    }
    return org;
  }

  /**
   * Same as setCRC16Format but to 8 characters, e.g. a3f becomes 00000a3f.
   */
  public String setCRC32Format(String org){
    int size = org.length();

    if(size != 8){
      for(int i = 0;i < 8 - size;i++){
        org = "0" + org;
      }
    }
    return org;
  }

  //inserts a comma every three digits
  public String setNumFormat(String str){
	// loop counts the commas and m is the length of the leading group; each insert index adds i to
	// step over commas already placed. For 1234567, loop is 2 and m is 1, so inserts at 1 and then
	// 5 give 1,234,567. For 123456, m becomes 3, giving 123,456; for up to three digits, loop is 0
	// and nothing is inserted.
	StringBuffer sBuff = new StringBuffer(str);

	int endLength = str.length();
	int loop = (endLength - 1) / 3;
	int m = endLength % 3;

	if(m == 0){
	  m = 3;
	}
	if(loop == 0){
	  m = 0;
	}

	for(int i = 0;i < loop;i++){
      sBuff.insert(m + (3*i) + i,",");
	}
	return sBuff.toString();
  }

  //失敗した場合は空の結果タブを除き、ボタンを戻して選び直せるようにする (ワーカーから呼ばれる)
  public void getFailed(){
	// invokeLater runs the tab removal and button changes on the event dispatch thread, not on the
	// worker that calls this.
	SwingUtilities.invokeLater(() -> {
	  this.tabPane.remove(this.textArea);
	  this.selectButton.setEnabled(true);
	  this.getButton.setEnabled(true);
	  this.cancelButton.setEnabled(true);
	});
  }

  /**
   * Each call advances the bar by exactly one, so after one call per file the value equals the
   * finished count, which the workers use as their loop condition; endValue only feeds the label.
   */
  public void setValue(int endValue){
    int current = this.progressBar.getValue();
    current = current + 1;
    this.progressBar.setValue(current);
    this.progressLabel.setText("CRC\u53d6\u5f97\u6570 : " + current + "/" + endValue + "\u500b");
    this.progressBar.updateUI();
  }

//	INNER CLASS
  static class CRC16Thread extends Thread{
	/**
	 * Table-driven 16-bit CRC worker; the table is rebuilt in each thread's constructor before run
	 * starts.
	 */
	char [] crcTable;
	private final CRCDialog outer;

	CRC16Thread(CRCDialog outer){
	  this.outer = outer;
	  //lookup table for the reflected polynomial 0x8408
	  crcTable = new char[256];
	  // Each entry is the index shifted right eight times, XORing in the polynomial whenever the
	  // bit shifted out is 1.
	  for(char i=0;i<256;i++){
		char v=i;
		for(char j=0;j<8;j++){
		  if((v & 1) != 0){
			v = (char)((v >> 1) ^ 0x8408);
		  }else{
			v = (char)(v >> 1);
		  }
		}
		crcTable[i] = v;
	  }
	}

	public void run(){
	  this.outer.buff = new StringBuffer();

	  String[] fNameArg;
      String[] crcArg;
      String[] sizeArg;
	  int[] bytesArg;
	  int crc;

	  int fileNameSize;
      int fileSizeSize;

      fNameArg = new String[this.outer.files.length];
      crcArg = new String[this.outer.files.length];
      sizeArg = new String[this.outer.files.length];
      bytesArg = new int[this.outer.files.length];

	  this.outer.progressBar.setMaximum(this.outer.files.length);
	  this.outer.progressLabel.setText("CRC\u53d6\u5f97\u6570 : 0/" + this.outer.files.length + "\u500b");

	  try{
		int entryIndex = 0;

		// The bar's value, not entryIndex, ends the loop; the two advance together because
		// setValue is called once per file.
		while(this.outer.progressBar.getValue() < this.outer.files.length){
		  // The file is closed on a read error too.
		  try (FileInputStream fis = new FileInputStream(this.outer.files[entryIndex]);
			  BufferedInputStream bis = new BufferedInputStream(fis)) {

		  int nowData;
		  // Restarts from 0xFFFF for each file, with no final XOR, so the printed value is the
		  // register after the last byte.
		  crc = 0xFFFF;

		  while((nowData=bis.read())!=-1){
			// The index is the low byte of crc XOR the input byte, and crc is then shifted right
			// by eight; for crc 0xFFFF and byte 0x31 the index is 0xCE.
			crc = ((crc >> 8) ^ crcTable[0xFF & (crc ^ (0xFF & (char)nowData))]);
		  }
		  }

		  fNameArg[entryIndex] = this.outer.files[entryIndex].getName();
		  // Hex without leading zeros is padded to four digits and uppercased.
		  crcArg[entryIndex] = this.outer.setCRC16Format(Long.toHexString(crc)).toUpperCase();
		  sizeArg[entryIndex] = this.outer.setNumFormat(this.outer.files[entryIndex].length() + "");
		  bytesArg[entryIndex] = Integer.parseInt(this.outer.files[entryIndex].length() + "");

		  this.outer.setValue(this.outer.files.length);

		  entryIndex++;
		}

		//pad the columns to a common width
		fileNameSize = this.outer.getMaxLength(fNameArg);
		fileSizeSize = this.outer.getMaxLength(sizeArg);

		fNameArg = this.outer.makeUpDigit(fNameArg,fileNameSize,true);
		sizeArg = this.outer.makeUpDigit(sizeArg,fileSizeSize,false);

		// 4 is the width of the CRC column.
		this.outer.head(fileNameSize,4,fileSizeSize);

		for(int i = 0;i < this.outer.files.length;i++)
		{
		  this.outer.buff.append(fNameArg[i] + "  " + crcArg[i] + "  " + sizeArg[i] + "\n");
		}

		// The rule is as wide as a data row: name, two spaces, four CRC digits, two spaces, size.
		this.outer.addCharToCount('-',fileNameSize + 4 + fileSizeSize + 4);
		this.outer.buff.append("\n");

		//Totals
		this.outer.total(this.outer.files.length,bytesArg);

		this.outer.textArea.setText(this.outer.buff.toString());
		// On success the dialog closes. Each catch branch instead shows an error with the dialog
		// as its parent, and the lines after the catches give the dialog back.
		this.outer.dispose();
		return;
	  }catch(FileNotFoundException e){
		new ErrorDialog(this.outer,"CRC\u306e\u53d6\u5f97\u5931\u6557","\u6307\u5b9a\u3055\u308c\u305f\uff8c\uff67\uff72\uff99\u53c8\u306f\uff83\uff9e\uff68\uff9a\uff78\uff84\uff98\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093");
	  }catch(IOException e){
		new ErrorDialog(this.outer,"CRC\u306e\u53d6\u5f97\u5931\u6557","\u4f55\u3089\u304b\u306e\u539f\u56e0\u3067\uff8c\uff67\uff72\uff99\u306e\u8aad\u8fbc\u307f\u306b\u5931\u6557\u3057\u307e\u3057\u305f");
	  }catch(NullPointerException ne){
		new ErrorDialog(this.outer,"CRC\u306e\u53d6\u5f97\u5931\u6557","\u30d5\u30a1\u30a4\u30eb\u306e\u8aad\u8fbc\u307f\u306b\u5931\u6557\u3057\u307e\u3057\u305f");
	  }
	  // Reached only after a caught exception, since success returns early.
	  this.outer.getFailed();
	}
  }

  static class CRC32Thread extends Thread{
    /**
     * Runs CRC32 over each file's full contents and otherwise builds the same table as
     * CRC16Thread, with an eight-digit CRC column.
     */
    private final CRCDialog outer;

	CRC32Thread(CRCDialog outer){
	  this.outer = outer;
	}

	public void run(){
	  this.outer.buff = new StringBuffer();

	  int byteCount = 0;
	  String[] fNameArg;
      String[] crcArg;
      String[] sizeArg;
	  int[] bytesArg;

	  int fileNameSize;
      int fileSizeSize;

	  fNameArg = new String[this.outer.files.length];
	  crcArg = new String[this.outer.files.length];
	  sizeArg = new String[this.outer.files.length];
	  bytesArg = new int[this.outer.files.length];

	  this.outer.progressBar.setMaximum(this.outer.files.length);
	  this.outer.progressLabel.setText("CRC\u53d6\u5f97\u6570 : 0/" + this.outer.files.length + "\u500b");

	  try{
		int entryIndex = 0;

		while(this.outer.progressBar.getValue() < this.outer.files.length)
		{
		  //read the whole file at once
		  byte[] fileBytes = new byte[(int)this.outer.files[entryIndex].length()];
		  // The array is sized from length() before opening, and readNBytes fills at most that
		  // many bytes.
		  try (FileInputStream fis = new FileInputStream(this.outer.files[entryIndex])) {
			fis.readNBytes(fileBytes, 0, fileBytes.length);
		  }

		  // The reported byte count is the array length, that is, the size length() gave.
		  byteCount = fileBytes.length;
		  bytesArg[entryIndex] = byteCount;

		  CRC32 crcObj = new CRC32();
		  crcObj.update(fileBytes,0,byteCount);

		  // The value is a non-negative long no larger than 0xFFFFFFFF, so its hex form fits the
		  // eight-digit padding.
		  long crcValue = crcObj.getValue();

		  fNameArg[entryIndex] = this.outer.files[entryIndex].getName();
		  crcArg[entryIndex] = this.outer.setCRC32Format(Long.toHexString(crcValue)).toUpperCase();

		  sizeArg[entryIndex] = this.outer.setNumFormat(Integer.toString(byteCount));

		  this.outer.setValue(this.outer.files.length);

		  entryIndex++;
		}

		//pad the columns to a common width
		fileNameSize = this.outer.getMaxLength(fNameArg);
		fileSizeSize = this.outer.getMaxLength(sizeArg);

		fNameArg = this.outer.makeUpDigit(fNameArg,fileNameSize,true);
		sizeArg = this.outer.makeUpDigit(sizeArg,fileSizeSize,false);

		this.outer.head(fileNameSize,8,fileSizeSize);

		for(int i = 0;i < this.outer.files.length;i++)
		{
		  this.outer.buff.append(fNameArg[i] + "  " + crcArg[i] + "  " + sizeArg[i] + "\n");
		}

		// The rule width name + 2 + 8 + 2 + size is written as fileNameSize + 8 + fileSizeSize +
		// 4.
		this.outer.addCharToCount('-',fileNameSize + 8 + fileSizeSize + 4);
		this.outer.buff.append("\n");

		//Totals
		this.outer.total(this.outer.files.length,bytesArg);

		this.outer.textArea.setText(this.outer.buff.toString());
		this.outer.dispose();
		return;
	  }catch(FileNotFoundException e){
		new ErrorDialog(this.outer,"CRC\u306e\u53d6\u5f97\u5931\u6557","\u6307\u5b9a\u3055\u308c\u305f\uff8c\uff67\uff72\uff99\u53c8\u306f\uff83\uff9e\uff68\uff9a\uff78\uff84\uff98\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093");
	  }catch(IOException e){
		new ErrorDialog(this.outer,"CRC\u306e\u53d6\u5f97\u5931\u6557","\u4f55\u3089\u304b\u306e\u539f\u56e0\u3067\uff8c\uff67\uff72\uff99\u306e\u8aad\u8fbc\u307f\u306b\u5931\u6557\u3057\u307e\u3057\u305f");
	  }catch(NullPointerException ne){
		new ErrorDialog(this.outer,"CRC\u306e\u53d6\u5f97\u5931\u6557","\u30d5\u30a1\u30a4\u30eb\u306e\u8aad\u8fbc\u307f\u306b\u5931\u6557\u3057\u307e\u3057\u305f");
	  }
	  this.outer.getFailed();
	}
  }
}
