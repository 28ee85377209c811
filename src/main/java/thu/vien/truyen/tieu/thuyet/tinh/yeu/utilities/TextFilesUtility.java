/*
 * Reads an asset file line by line into one string, ending every line, the last one included, with
 * the given separator. On a read error it returns what was gathered so far, or an empty string if
 * the file could not be opened.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class TextFilesUtility {
	
	public static String getTextFromFile(Context mContext, String filePath, String newLineSymbol) {
		String tempResult = "";
		BufferedReader inRd = null;
		try {			
			inRd = new BufferedReader(new InputStreamReader(
					mContext.getAssets().open(filePath)));
			String text;
			while ((text = inRd.readLine()) != null) {
				tempResult += text + newLineSymbol;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (inRd != null) {
					inRd.close();
				}
			} catch (IOException e) {
			}
		}
		return tempResult;
	}
	
	/**
	 * readLine has already stripped \n, \r or \r\n endings, so all of them come out here as \n.
	 */
	public static String getTextFromFile(Context mContext, String filePath) {
		return getTextFromFile(mContext, filePath, "\n");
	}
}
