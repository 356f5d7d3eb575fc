// Stub of the app runtime's list view wrapper: a real ListView of two-line rows, coloured like
// the two labels of getTwoLinesLayout().
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<CharSequence[]> rows = new ArrayList<CharSequence[]>();
	private final TwoLinesLayout twoLines = new TwoLinesLayout();
	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return rows.size();
		}

		public Object getItem(int position) {
			return rows.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row = new LinearLayout(parent.getContext());
			row.setOrientation(LinearLayout.VERTICAL);
			// Only the text colours of the two template labels reach the rows; their size, gravity
			// and other settings are ignored, unlike B4A's ListView.
			row.addView(line(twoLines.Label, rows.get(position)[0]));
			row.addView(line(twoLines.SecondLabel, rows.get(position)[1]));
			return row;
		}
	};

	/** The two labels whose colours the rows take. */
	public static class TwoLinesLayout {
		public final LabelWrapper Label = new LabelWrapper(), SecondLabel = new LabelWrapper();
	}

	public void Initialize(BA ba, String eventName) {
		init(ba, eventName, new ListView(ba.context));
		twoLines.Label.setObject(new TextView(ba.context));
		twoLines.SecondLabel.setObject(new TextView(ba.context));
		getObject().setAdapter(adapter);
	}

	private TextView line(LabelWrapper template, CharSequence text) {
		TextView line = new TextView(getObject().getContext());
		line.setTextColor(template.getObject().getTextColors());
		line.setText(text);
		return line;
	}

	public TwoLinesLayout getTwoLinesLayout() {
		return twoLines;
	}

	public void AddTwoLines(CharSequence text1, CharSequence text2) {
		rows.add(new CharSequence[] {text1, text2});
		adapter.notifyDataSetChanged();
	}

	public void RemoveAt(int index) {
		rows.remove(index);
		adapter.notifyDataSetChanged();
	}

	public void Clear() {
		rows.clear();
		adapter.notifyDataSetChanged();
	}
}
