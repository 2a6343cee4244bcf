package lanvarel.client.algorithms;

import lanvarel.client.schematrees.SchematicTreesAlgorithm;
import lanvarel.core.schematrees.Input;
import lanvarel.core.schematrees.Node;
import lanvarel.core.schematrees.NodeSet;
import lanvarel.core.schematrees.Output;
import lanvarel.core.schematrees.SchematicTreesDefinition;

/**
 * Joins each node of a set to the next one by a horizontal and a vertical edge
 */
public class ArbitraryAlgorithm extends SchematicTreesAlgorithm {

	@Override
	public Output solve(Input input) {
		Output out = new SchematicTreesDefinition().createOutputFor(input);
		for(NodeSet set : input.sets)
			for(int i = 1; i < set.size(); i++){
				Node a = set.get(i - 1), b = set.get(i);
				// through the bend (b.x, a.y)
				if(a.x != b.x)
					out.addEdge(a.x, a.y, b.x, a.y);
				if(a.y != b.y)
					out.addEdge(b.x, a.y, b.x, b.y);
			}
		return out;
	}
}
