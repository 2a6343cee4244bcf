/*
 * Subclasses create empty input instances and build an output corresponding to a given input.
 */
package lanvarel.core.problem;

public abstract class ProblemDefinition<TInput extends Problem, TOutput extends Solution> {
    public abstract TInput createInputInstance();

    public abstract TOutput createOutputFor(TInput input);

}
