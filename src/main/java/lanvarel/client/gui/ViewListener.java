/*
 * Callback through which implementers are handed a Viewable to update.
 */
package lanvarel.client.gui;

import lanvarel.core.problem.Viewable;

public interface ViewListener {
	public void updateView(Viewable v);
}
