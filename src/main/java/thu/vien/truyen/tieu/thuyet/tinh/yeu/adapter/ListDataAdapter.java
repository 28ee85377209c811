/*
 * Binds BookLibObject items to list rows of two kinds. Items marked as part of the data become
 * section header rows showing the section title. All other items become rows with a called string,
 * title, description and a "new" image.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import thu.vien.truyen.tieu.thuyet.tinh.yeu.R;
import thu.vien.truyen.tieu.thuyet.tinh.yeu.dto.BookLibObject;

public class ListDataAdapter extends ArrayAdapter<BookLibObject> {

	private LayoutInflater inflater;
	private int resource;
	Context context;
	public ListDataAdapter(Context context, int resourceId,
			List<BookLibObject> objects) {
		super(context, resourceId, objects);
		resource = resourceId;
		inflater = LayoutInflater.from(context);
		this.context=context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BookLibObject book = getItem(position);
		if(book.isPartOfData()){
			View row = LayoutInflater.from(context).inflate(
					R.layout.layout_listview_header, parent, false);
			TextView text = (TextView) row.findViewById(R.id.lv_list_hdr);
			text.setText(book.getPartOfDataTitle());
			row.setTag(position);
			row.setClickable(false);
			return row;
			
		}else{
			// A fresh row is inflated on every call, so the image always starts with the layout's
			// visibility, and only the hide case needs handling.
			convertView = inflater.inflate(resource, null);
			TextView dataString = (TextView) convertView.findViewById(R.id.textViewChapter);
			dataString.setText(book.getCalledString());
			
			String imgStatus=book.getImageStatus();
			// The image is hidden for every status except exactly "new", which is case-sensitive,
			// so "New" hides it. A null status would throw here.
			if(!imgStatus.equals("new")){
				ImageView imgView=(ImageView)convertView.findViewById(R.id.ivViewImage);
				imgView.setVisibility(View.GONE);
			}
			
			TextView bookTitle = (TextView) convertView.findViewById(R.id.textviewTitle);
			bookTitle.setText(book.getDataTitle());

			TextView bookSubtitle=(TextView)convertView.findViewById(R.id.textviewDescription);
			bookSubtitle.setText(book.getCalledDescription());
			
			return convertView;
		}
	}
}
