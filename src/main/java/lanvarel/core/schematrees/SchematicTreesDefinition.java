/*
 * Creates empty schematic trees instances and empty solutions tied to a given instance.
 */
package lanvarel.core.schematrees;

import lanvarel.core.problem.ProblemDefinition;

public class SchematicTreesDefinition extends ProblemDefinition<Input, Output> {

	@Override
	public Input createInputInstance() {
		return new Input();
	}

	@Override
	public Output createOutputFor(Input input) {
		return new Output(input);
	}
}
