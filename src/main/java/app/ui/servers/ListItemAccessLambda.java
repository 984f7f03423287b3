/*
 * Holds a list; h0 turns its argument into an int index, fetches the element there, discards it
 * and returns null.
 */
package app.ui.servers;

import java.util.List;

public final class ListItemAccessLambda extends ec.h_2 implements dc.l_2 {
	public final List items;

	public ListItemAccessLambda(List list) {
		super(1);
		this.items = list;
	}

	@Override
	public final Object h0(Object value) {
		int index = ((Number)value).intValue();
		this.items.get(index);
		return null;
	}
}
