import java.io.File;

import javax.swing.UIManager;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;

import jp.or.normelix.plaza14.jseditor.swing.JSFrame;
import jp.or.normelix.plaza14.jseditor.swing.SplashWindow;
import jp.or.normelix.plaza14.jseditor.swing.dialog.ErrorDialog;
import jp.or.normelix.plaza14.jseditor.util.JSProperties;

/**
 * Entry point that loads the profile and applies a theme on the calling thread while a second
 * thread shows the splash, then opens the main frame once isInit is set.
 */
public class JS_Editor implements Runnable {

	private boolean isInit;

	/**
	 * メイン
	 * @param arg 起動引数
	 */
	public static void main(String[] arg) {

		new JS_Editor();

	}

	/**
	 * コンストラクタ
	 *
	 */
	public JS_Editor() {

		this.isInit = false;
		// The splash thread starts before the profile and theme are loaded, so it runs at the same
		// time as the loading below.
		new Thread(this).start();

		// プロファイルの読み込み
		new JSProperties().loadProfile();

		//以下起動時にテーマクラスの設定をする
		String str;
		// listFiles returns null when ./theme/ is missing or unreadable; the next line turns that
		// into an empty array.
		File[] file = new File("./theme/").listFiles();
		// テーマディレクトリが無い場合は空として扱う
		if (file == null) file = new File[0];
		Class theme;
		DefaultMetalTheme metalTheme;
		boolean isExcept = false;
		String errorMsg = "";
		boolean isSelect = false;
		String selectTheme = JSProperties.getTheme();

		// デフォルトテーマで初期化
		metalTheme = new DefaultMetalTheme();

		try {
			for (int i = 0; i < file.length; i++) {
				str = file[i].getName();
				int index = str.lastIndexOf('.');
				// A name with no dot gives index -1, so the whole name is compared with "class"
				// and the file is skipped.
				if (str.substring(index + 1).equals("class")) {
					theme = Class.forName
							("theme." + str.substring(0, index));
					// テーマ以外のクラス (補助クラスなど) は飛ばす
					if (!DefaultMetalTheme.class.isAssignableFrom(theme)) continue;

					// Each theme class is instantiated before the name check, so one theme that
					// cannot be loaded or created aborts the whole scan with an error, even if the
					// selected theme comes later.
					DefaultMetalTheme loadTheme = (DefaultMetalTheme) theme.newInstance();
					// With "Default" selected, finding any theme class counts as a match and
					// keeps DefaultMetalTheme.
					if (selectTheme.equals("Default")) {
						isSelect = true;
						break;
					} else if (selectTheme.equals(loadTheme.getName())) {
						metalTheme = loadTheme;
						isSelect = true;
						break;
					}
				}
			}
			// The default theme needs no class, so an empty directory is no error for it.
			if (isSelect == false && !selectTheme.equals("Default")) {
				isExcept = true;
				errorMsg = "テーマクラスが見つかりません。"
						+"デフォルトテーマで起動します";
			}
		} catch (ClassNotFoundException e) {
			isExcept = true;
			errorMsg = "テーマクラスが有りません。"
					+ "デフォルトテーマで起動します";
		} catch (InstantiationException e) {
			isExcept = true;
			errorMsg = "テーマクラスのインスタンスの生成に失敗。"
					+ "デフォルトテーマで起動します";
		} catch (IllegalAccessException e) {
			isExcept = true;
			errorMsg = "テーマクラスにアクセス出来ませんでした。"
					+ "デフォルトテーマで起動します";
		} finally {

			// The dialog is shown before the look and feel is installed, so it appears in the look
			// and feel active at that moment.
			if (isExcept)
				new ErrorDialog("起動エラー", errorMsg);

			try {
				// The theme must be set before setLookAndFeel, because Metal reads the current
				// theme when it is installed.
				MetalLookAndFeel.setCurrentTheme(metalTheme);

				UIManager.setLookAndFeel
					("javax.swing.plaf.metal.MetalLookAndFeel");
			} catch (Exception e) {

				e.printStackTrace();

			}
		}

		this.isInit = true;
	}

	/**
	 * スプラッシュを表示した後にメインフレームを表示するスレッドメソッド
	 */
	public void run() {

		SplashWindow frame = new SplashWindow();
		frame.setLocationCenter();
		frame.setVisible(true);

		int i = 0;
		// The loop runs until initialisation is done and at least five one-second sleeps have
		// passed, so the splash stays for at least about five seconds.
		while (!this.isInit || i < 5) {
			try {

				i++;
				Thread.sleep(1000);

			} catch (InterruptedException e) {

				e.printStackTrace();

			}
		}

		frame.dispose();

		JSFrame mainFrame = new JSFrame("JS-Editor");
		mainFrame.setSize(500, 330);
		mainFrame.setLocationCenter();
		mainFrame.setVisible(true);
		mainFrame.requestFocus();
	}
}
