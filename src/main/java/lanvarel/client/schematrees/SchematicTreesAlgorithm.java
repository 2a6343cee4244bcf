/*
 * Fixes the generic Algorithm base to the schematic-trees Input and Output types; concrete solvers
 * extend it.
 */
package lanvarel.client.schematrees;

import lanvarel.client.problem.Algorithm;
import lanvarel.core.schematrees.Input;
import lanvarel.core.schematrees.Output;

public abstract class SchematicTreesAlgorithm extends Algorithm<Input, Output> {

}
