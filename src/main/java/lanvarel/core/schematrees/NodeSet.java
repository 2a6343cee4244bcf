/*
 * A mutable list of Node objects labeled by an immutable integer id.
 */
package lanvarel.core.schematrees;

import java.util.ArrayList;

public class NodeSet extends ArrayList<Node> {

    public final int id;

    public NodeSet(int id) {
        this.id = id;
    }

}
