// Stands in for a merge list adapter (one ListAdapter that chains header views, views and other
// adapters, in the order they were added); the app names it com.merge.list.adapter.CommentListAdapter.
// An adapter piece can be hidden and shown again (addAdapter(adapter, active)); view types are kept
// apart per piece, and a change in any adapter piece is passed on.
package com.merge.list.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {

	private static class Piece {
		final ListAdapter adapter;
		final View view;
		boolean active = true;

		Piece(ListAdapter adapter, View view) {
			this.adapter = adapter;
			this.view = view;
		}

		int getCount() {
			if (!active) {
				return 0;
			}
			return adapter != null ? adapter.getCount() : 1;
		}
	}

	private final List<Piece> pieces = new ArrayList<Piece>();
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			notifyDataSetChanged();
		}

		@Override
		public void onInvalidated() {
			notifyDataSetInvalidated();
		}
	};

	/** Puts the view before everything added so far. */
	public void addHeaderView(View view) {
		pieces.add(0, new Piece(null, view));
	}

	public void addView(View view) {
		pieces.add(new Piece(null, view));
	}

	public void addAdapter(ListAdapter adapter) {
		pieces.add(new Piece(adapter, null));
		adapter.registerDataSetObserver(observer);
	}

	/** Shows (true) or hides (false) the rows of an adapter already added; one not added stays out. */
	public void addAdapter(ListAdapter adapter, boolean active) {
		for (Piece piece : pieces) {
			if (piece.adapter == adapter) {
				piece.active = active;
			}
		}
	}

	@Override
	public int getCount() {
		int count = 0;
		for (Piece piece : pieces) {
			count += piece.getCount();
		}
		return count;
	}

	/** The piece that shows this position; position is then taken as relative to the piece. */
	private Piece pieceAt(int[] position) {
		for (Piece piece : pieces) {
			int count = piece.getCount();
			if (position[0] < count) {
				return piece;
			}
			position[0] -= count;
		}
		throw new IndexOutOfBoundsException("No row at this position");
	}

	@Override
	public Object getItem(int position) {
		int[] local = { position };
		Piece piece = pieceAt(local);
		return piece.adapter != null ? piece.adapter.getItem(local[0]) : piece.view;
	}

	@Override
	public long getItemId(int position) {
		int[] local = { position };
		Piece piece = pieceAt(local);
		return piece.adapter != null ? piece.adapter.getItemId(local[0]) : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int[] local = { position };
		Piece piece = pieceAt(local);
		return piece.adapter != null ? piece.adapter.getView(local[0], convertView, parent) : piece.view;
	}

	@Override
	public int getViewTypeCount() {
		int count = 0;
		for (Piece piece : pieces) {
			if (piece.adapter != null) {
				count += piece.adapter.getViewTypeCount();
			}
		}
		return Math.max(count, 1);
	}

	/** Each adapter piece has its own range of types; a plain view is never recycled. */
	@Override
	public int getItemViewType(int position) {
		int offset = 0;
		for (Piece piece : pieces) {
			int count = piece.getCount();
			if (position < count) {
				if (piece.adapter == null) {
					return AdapterView.ITEM_VIEW_TYPE_IGNORE;
				}
				int type = piece.adapter.getItemViewType(position);
				return type < 0 ? type : offset + type;
			}
			position -= count;
			if (piece.adapter != null) {
				offset += piece.adapter.getViewTypeCount();
			}
		}
		return AdapterView.ITEM_VIEW_TYPE_IGNORE;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		int[] local = { position };
		Piece piece = pieceAt(local);
		return piece.adapter != null && piece.adapter.isEnabled(local[0]);
	}
}
