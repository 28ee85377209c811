/*
 * Checks that TextFilesUtility.getTextFromFile reads an asset line by line and ends each line with
 * the given separator. The asset's first two lines make up the 43-character prefix, and the last
 * line is "</html>|". split drops the trailing empty piece, so four parts means four lines.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextFilesTest {

	@Test
	public void joinsAnAssetsLinesWithTheLineSymbol() {
		String text = TextFilesUtility.getTextFromFile(RuntimeEnvironment.getApplication(), "nointernet.html", "|");
		assertEquals("<html>|<head><meta charset=\"utf-8\"></head>|", text.substring(0, 43));
		assertEquals("</html>|", text.substring(text.length() - 8));
		assertEquals(4, text.split("\\|").length);
	}
}
