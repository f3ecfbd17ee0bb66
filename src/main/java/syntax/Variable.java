package syntax;

import retriever.SimFinder;
import retriever.VarRenamer;

import unifier.Substitution;

/**Variables are easy to deal with, just string matching.
*/

public class Variable extends Term {

	/**Constructor
	*/
	public Variable(String newid)
	{
		id=newid;
	}

	/**Inherited, no changes needed.
	*/
	public String getId()
	{
		return id;
	}
	
	/**Variables are the same only when their names are the same.
	*/
	public boolean equals(Term ter)
	{
		if(ter instanceof Variable)
			return (ter.getId().equals(id));
		else
			return false;
	}
	/**
	*Different variable names are similar in terms of referring to the same object.
	*<br>(p ?x (q ?y ?z)) is similar to (p ?a (q ?b ?c)),
	*because two variables a, x can co-reference to same object in some other sentence forms.
	*@param ter another variable
	*@return true if it can co-reference to the object given by
	*this sentence, false otherwise.
	*/
	public boolean similar(Term ter) {
		// Records the pairing in SimFinder's shared map, and fails if either name is already
		// paired with another. A variable is never similar to a constant or function.
		if(ter instanceof Variable)
			return SimFinder.add(getId(), ter.getId());
		else
			return false;
		}
	/**Variables unify with everything, since a variable can represent any
	*variables, as well as constants and functions
	*/
	public boolean unify(Term ter, Substitution st)
	{
		// Any term is accepted here. Whether the binding holds is decided by st.put.
		return st.put(this, ter);
	}

	/**Check a variable alone, returns true when var has the same name.
	*/
	public boolean containsVariable(Variable var)
	{
		if(getId().equals(var.getId()))
			return true;
		return false;
	}
	
	/**
	*Rename ?1x, ?2x --> ?var1, ?var2, etc
	*/
	public void renameVar() {
		// Changes this object's id in place. The same old name maps to the same new one until
		// VarRenamer's map is cleared.
		id = VarRenamer.get(id);
	}

	/**Inherited, no changes needed.
	*/
	public String print()
	{
		return id;
	}
	
	public Term duplicate() {
		return new Variable(new String(id));
		}
}
