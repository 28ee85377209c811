/*
 * Turns a list of ChapterObject items into ListView rows, choosing per item between a section
 * header and a chapter row.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.customlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import thu.vien.truyen.tieu.thuyet.tinh.yeu.R;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.dto.ChapterObject;

public class ChapterListAdapter extends ArrayAdapter<ChapterObject> {
    private int resource;
    private LayoutInflater inflater;
    Context context;

    /**
     * resourceId is the layout for chapter rows; header rows always use layout_listview_header
     * instead.
     */
    @SuppressWarnings("deprecation")
    public ChapterListAdapter(Context context, int resourceId, List<ChapterObject> objects) {
        super(context, resourceId, objects);
        resource = resourceId;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is never reused: both branches inflate a fresh view, so header and chapter
        // rows can share one list without checking the recycled view's type.
        ChapterObject chapter = getItem(position);
        View rowView = convertView;

        // Header rows show only the part title and carry their list position as the view tag.
        if(chapter.isPartOfChapter()) {
             rowView = LayoutInflater.from(context).inflate(
                    R.layout.layout_listview_header, parent, false);

             TextView text = (TextView) rowView.findViewById(R.id.lv_list_hdr);
             text.setText(chapter.getPartOfChapterTitle());
             rowView.setTag(position);
        } else {
            // Inflating with a null parent drops the row layout's own layout params.
            rowView = inflater.inflate(resource, null);
            // Each chapter row fills four TextViews from the item's called string, called number,
            // chapter title and called description.
            TextView chapterString = (TextView) rowView.findViewById(R.id.textViewChapter);
            chapterString.setText(chapter.getCalledString());

            TextView chapterNumber = (TextView) rowView.findViewById(R.id.textViewChapterNumber);
            chapterNumber.setText(chapter.getCalledNumber());

            TextView chapterTitle = (TextView) rowView.findViewById(R.id.textviewTitle);
            chapterTitle.setText(chapter.getChapterTitle());

            TextView chapterSubtitle = (TextView) rowView.findViewById(R.id.textviewDescription);
            chapterSubtitle.setText(chapter.getCalledDescription());
        }
        return rowView;
    }




}
