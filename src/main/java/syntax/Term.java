package syntax;

import unifier.Substitution;

/**
*The super class of terms in logics, can be either Variable, Constant or Function.
*/

abstract public class Term {

	/**
	*Identification of the term.
	*/
	protected String id;

  /**
	*Returns the term id.
	*@return the term id.
	*@see Term
	*/

  public abstract String getId();
  
  /**
   * True if var occurs in this term, matched by name, searching function arguments recursively.
   */
  public abstract boolean containsVariable(Variable var);
  
  public abstract boolean unify(Term ter, Substitution st);
  
  /**
   * Overloads Object.equals and compares by names and structure.
   */
  public abstract boolean equals(Term ter);

	/**
	*Returns if two terms are the same except variable names.
	*@return if they are similar.
	*@see Term
	*/
  public abstract boolean similar(Term ter);

	/**
	*Renames variables to new variables.?var1, ?var2, ...
	*@see Term
	*/
	public abstract void renameVar();

/** Pretty printing.
*/
	public abstract String print();
	
	/**
	 * Deep copy, so in-place changes to the copy do not reach this term.
	 */
	public abstract Term duplicate();
}
