/*
 * Stores advertised app ids in the tb_ads_apps table, reading them back as a list and adding an id
 * only when no stored id is found inside it.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import thu.vien.truyen.tieu.thuyet.tinh.yeu.utilities.DatabaseHelper;

public class AdsAppsDao {
    SQLiteDatabase database = null;

    public AdsAppsDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Returns the first column of every row, inserting each at index 0 so the list is in reverse
     * cursor order; any exception is swallowed and whatever was read so far is returned.
     */
    public List<String> getListAdsId() {
        List<String> lstAdsApps= new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = database.query("tb_ads_apps", DatabaseHelper.TB_COLS_ADS_APPS,
                    null, null, null, null, null, null);

            if (cursor != null) {
                cursor.moveToFirst();
                // Past the last row the cursor position equals getCount, ending the loop; on an
                // empty table moveToFirst leaves position 0, equal to the count of 0, so nothing
                // is read.
                while (cursor != null && cursor.getPosition() != cursor.getCount()) {
                    lstAdsApps.add(0, cursor.getString(0));
                    cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lstAdsApps;
    }

    public void insertAdsId(String sId) {
        List<String> temp = getListAdsId();
        for(int i = 0; i < temp.size(); i++) {
            // Matching is by substring: a stored id found anywhere inside sId counts. With more
            // than 10 stored ids that match is deleted; either way nothing is inserted.
            if(sId.contains(temp.get(i))) {
                if(temp.size() > 10) {
                    delete(temp.get(i));
                }
                return;
            }
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseHelper.TB_COLS_ADS_APPS[0], sId);
        database.insert("tb_ads_apps", null, contentValues);
    }

    public void delete(String id) {
        database.delete("tb_ads_apps", DatabaseHelper.TB_COLS_ADS_APPS[0] + " = ?", new String[]{id});
    }
}
