/*
 * Reads key=value text in a caller-chosen character encoding into the inherited Properties table.
 * load splits each line at its first '=', then asciiChange decodes backslash escapes in both
 * halves before they are put. main loads one file named on the command line and prints the result.
 */
package jp.or.normelix.plaza14.jseditor.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class PropertiesEx extends Properties {
  public String asciiChange(String s) throws NumberFormatException,StringIndexOutOfBoundsException {
    int len = s.length();
    int i = 0;
    StringBuffer data = new StringBuffer();

    char ch;
    while (i < len) {
      ch = s.charAt(i);

      // '\\' チェック
      if ( ch == '\\' ) {
        i++;  // 次の文字へ
        ch = s.charAt(i);
        switch (ch) {
          case 't':
            data.append('\t');
            break;
          case 'n':
            data.append('\n');
            break;
          case 'r':
            data.append('\r');
            break;
          case 'u':
            // \\u の後の 4桁を取り出して 16進数と解釈する
            data.append((char)Integer.parseInt(s.substring(i+1,i+5),16));
            i+=4;
            break;
          case 'x':
            // \\x の後の 2桁を取り出して 16進数と解釈する
            data.append((char)Integer.parseInt(s.substring(i+1,i+3),16));
            i+=2;
            break;
          default:
            if ( ch >= '0' && ch <= '7' ) {
              data.append((char)Integer.parseInt(s.substring(i,i+3),8));
              i+=2;
            } else {
              data.append(ch);
            }
            break;
        }
      } else {
        data.append(ch);
      }
      i++;
    }
    
    return data.toString();
  }

  public synchronized void load(InputStream inStream,String encode) throws IOException,NumberFormatException,StringIndexOutOfBoundsException {
    BufferedReader in = new BufferedReader(new InputStreamReader(inStream, encode));
		int ch;
	  StringBuffer name = new StringBuffer(); // プロパティ項目名
		StringBuffer value = new StringBuffer(); // プロパティ項目名に対応する値

		// The comment test runs before leading blanks are skipped, so only a '#' or '!' in the
		// first column starts a comment.
		while ((ch = in.read()) != -1) {
			// コメント部の削除
			while ( ch == '#' || ch == '!' || ch == '\n' ) {
			  // 空行は改行だけを読み飛ばし、次の行は残す
			  if ( ch != '\n' ) {
			    while ((ch = in.read()) != -1 && ch != '\n') {
			      //Empty
			    }
			  }
        if ( ch == '\n' )
          ch = in.read();
			}

			// すべて読み終えたので、処理を抜ける
			if (ch == -1)
			  return;

			// 先頭のスペースを読み飛ばす
			while ( ch == ' ' || ch == '\t' )
			  ch = in.read();

			// Spaceに終わっていたので処理をただ抜ける
			if ( ch == -1 )
			  return;

			// 前設定の初期化
			name.setLength(0);   // プロパティ名を初期化
			// '=' か改行までをプロパティ名として読み取る
			do {
        // 文字を加える
        name.append((char)ch);
			  ch = in.read();
			}
			while (ch != '=' && ch != '\n' && ch != -1);

			// プロパティ名の途中で終わっていたので処理をただ抜ける
			if (ch == -1)
			  return;

			// A line with no '=' is dropped.
			if (ch == '\n')
        continue;

			// value部の処理
			value.setLength(0);
      int valueCh;
      // Everything after the first '=' up to the newline is the value, kept untrimmed; spaces
      // before '=' stay in the name.
      while (true) {
        valueCh = in.read();
        if (valueCh == '\n' || valueCh == -1) {
          break;
        }
        value.append((char)valueCh);
      }

      // A later duplicate key overwrites the earlier value; an escape error aborts loading but
      // keeps entries already put.
      put(asciiChange(name.toString()), asciiChange(value.toString()));
    }
  }

  public static void main(String[] args) {
    if ( args.length != 1 ) {
      System.err.println("プロパティファイルを指定してくれ。");
      System.exit(1);
    }
    PropertiesEx prop = new PropertiesEx();
    try {
      // JISAutoDetect is a JDK decoder that guesses among Japanese encodings.
      prop.load(new FileInputStream(args[0]), "JISAutoDetect");
      prop.list(System.out);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
