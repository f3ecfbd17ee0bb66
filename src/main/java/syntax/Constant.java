package syntax;

import unifier.Substitution;

/**Constant is easy to deal with, just string matching.
*/

public class Constant extends Term {
		
	/**Constructor
	*/
	public Constant(String newid)
	{
		id=newid;
	}

	/**Inherited, no changes needed.
	*/
	public String getId()
	{
		return id;
	}
	
	/**Constants are the same only when their names are the same.
	*/
	public boolean equals(Term ter)
	{
		if(ter instanceof Constant)
			return (ter.getId().equals(id));
		else
			return false;
	}

	/**Equals will indicate similar 
	*/
	public boolean similar(Term ter) {
		// Constants hold no variables, so similarity needs an exact name match and adds nothing to
		// SimFinder's map.
		return equals(ter);
	}

	/**Constants unify only when their names are the same.
	*/
	public boolean unify(Term ter, Substitution st)
	{
		// Against a variable, the binding is left to st with the variable as key. Against a
		// function it fails.
		if(ter instanceof Constant)
			return (ter.getId().equals(id));
		else if(ter instanceof Variable)
			return st.put((Variable) ter, this);
		else
			return false;
	}

	/**Returns false always.
	*@param var
	*@return false
	*/
	public boolean containsVariable(Variable var)
	{
		return false;
	}
	
	/**Do nothing because there are no variables in constants.
	*/
	public void renameVar() {}

	/**Inherited, no changes needed.
	*/
	public String print()
	{
		return id;
	}
		
	public Term duplicate() {
		return new Constant(new String(id));
		}
}
