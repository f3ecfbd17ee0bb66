package syntax;

import java.util.Vector;

import unifier.Substitution;

/**Functions have self-recursive structures.
*/

public class Function extends Term {
	
	/**
	*Function argument. It is a vector of Terms.
	*/
	Vector argument;

	/**Constructor
	*/
	public Function(String functor, Vector arg)
	{
		id=functor;
		argument=arg;
	}

	/**Inherited, no changes needed.
	*/
	public String getId()
	{
		return id;
	}
	
	/**Functions are the same when their structures are the same, using recursions.
	*/
	public boolean equals(Term ter)
	{
		if(ter instanceof Function)
			{
				if(!(ter.getId().equals(id)))
					return false;
				Function fun2=(Function) ter;
				// getArgument builds a fresh array, so reading it cannot alter this function's
				// arguments.
				Term[] arg2=fun2.getArgument();
				if(argument.size()!=arg2.length)
					return false;
				else
				{
						for(int i=0;i<argument.size();i++)
						{
							Term t1=(Term)argument.elementAt(i);
							Term t2=arg2[i];
							if(!t1.equals(t2))
								return false;
						}
						return true;
				}
			}
			else
				return false;
	}

	/**Functions are similar when they have the same functor and similar arguments, using recursions.
	*/
	public boolean similar(Term ter) {
		// Functor and arity must match exactly. Only variables inside the arguments may differ,
		// and their pairings go to SimFinder's shared map.
		if(ter instanceof Function)
			{
				if(!(ter.getId().equals(id)))
					return false;
				Function fun2=(Function) ter;
				Term[] arg2=fun2.getArgument();
				if(argument.size()!=arg2.length)
					return false;
				else
				{
						for(int i=0;i<argument.size();i++)
						{
							Term t1=(Term)argument.elementAt(i);
							Term t2=arg2[i];
							if(!t1.similar(t2))
								return false;
						}
						return true;
				}
			}
			else
				return false;
		}

	/**Functions unify when they have the same structure using unify() and no conflicts.
	*/
	public boolean unify(Term ter, Substitution st)
	{
		// Matches a function with the same functor and arity, or a variable, which st is asked to
		// bind to this function. Against a constant it fails.
		if(ter instanceof Function)
		{
			if(!(ter.getId().equals(id)))
				return false;
			Function fun2=(Function) ter;
			Term[] arg2=fun2.getArgument();
			if(argument.size()!=arg2.length)
				return false;
			else
			{
					for(int i=0;i<argument.size();i++)
					{
						Term t1=(Term)argument.elementAt(i);
						Term t2=arg2[i];
						// Arguments unify in order with the same st, so a binding made for one
						// argument constrains the later ones.
						if(!t1.unify(t2,st))
							return false;
					}
					return true;
			}
		}
		else if(ter instanceof Variable)
			return st.put((Variable) ter, this);
		else
			return false;
	}
	
	/**
	*Returns an array of arguments.
	*/
	public Term[] getArgument()
	{
		// Copies references into a new array. Writing to the array does not change the argument
		// vector.
		Term[] t=new Term[argument.size()];
		for(int i=0;i<argument.size();i++)
			t[i]=(Term)argument.elementAt(i);
		return t;
	}

	/**Recursive search and return true if found variable var in.
	*/
	public boolean containsVariable(Variable var)
	{
		Term arg[]=getArgument();
		for(int i=0;i<arg.length;i++)
			if(arg[i].containsVariable(var))
				return true;
		return false;
	}

	/**
	*Substitutes variable with the term.
	*Used in completing variable binding and resolution steps in resolution proof. 
	*@param var variable to be substituted.
	*@param ter the term to substitute.
	*@return true if substitution is made, false nothing is done.
	*/
	public boolean substitute(Variable var, Term ter)
	{
		boolean somethingsubbed=false;
		for(int i=0;i<argument.size();i++)
		{
			Term t=(Term)argument.elementAt(i);
			if(t instanceof Variable)
				if(t.equals(var))
				{
					// The replaced slot is not rescanned, since t still refers to the old
					// variable.
					argument.setElementAt(ter,i);
					somethingsubbed=true;
				}
			if(t instanceof Function)
				if(((Function)t).substitute(var,ter))
					somethingsubbed=true;
		}
		return somethingsubbed;
	}

	/**Binds every variable, recursively, to a new constant "?FREEVAR"+Integer in st. <br>
	* If a variable v1 already uses "?FREEVAR"+Integer, it is possible that v1 and the new formed "?FREEVAR"+num may become equal.
	*/
	public void substituteFreeVariables(Substitution st) {
		for(int i=0;i<argument.size();i++)
		{
			Term t=(Term)argument.elementAt(i);
			if(t instanceof Variable)
			{
				// Every occurrence takes a new number from the shared Substitution.freeVarCounter.
				// With the counter at 0, (f ?x ?x) puts ?x twice, first with ?FREEVAR1 and then
				// with ?FREEVAR2.
				Constant c = new Constant(Substitution.FREEVARNAME.concat(String.valueOf(++Substitution.freeVarCounter)));
				st.put((Variable)t,c);
				}
			if(t instanceof Function)
				((Function)t).substituteFreeVariables(st);
			}  
		}

	/**Convert free variables of a constant object to a variable.
	*/
	public void convertFreeVarFromConstantToVariable() {
		for(int i=0;i<argument.size();i++)
		{
			Term t=(Term)argument.elementAt(i);
			// Reverses substituteFreeVariables: any constant whose id starts with "?FREEVAR", such
			// as ?FREEVAR3, becomes a variable with the same id. Nested functions are handled
			// recursively.
			String tname=t.getId();
			if(t instanceof Constant)
			{
				if(tname.startsWith(Substitution.FREEVARNAME))
				{
					argument.setElementAt(new Variable(tname), i);
					}
				}
			if(t instanceof Function)
				((Function)t).convertFreeVarFromConstantToVariable();
			}  
		}

	/**
	*Rename all the variables in the sentence to new names:<br>
	*e.g. (P ?1x ?2y (Q ?3y (R ?4x ?5y))) --> (P ?var1 ?var2 (Q ?var3 (R ?var4 ?var5)))
	*/
	public void renameVar() {
		for(int i=0;i<argument.size();i++) 
		{
			((Term)argument.elementAt(i)).renameVar();
		}
	}
	
	/**Pretty printing.
	*/
	public String print()
	{
		String s="(";
		s+=id;
		for(int i=0;i<argument.size();i++)
			s=s+" ".concat(((Term)argument.elementAt(i)).print());
		s+=")";
		return s;
	}
	
	public Term duplicate() {
		Vector newarg=new Vector();
		for(int i=0;i<argument.size();i++) {
			newarg.add(((Term)argument.elementAt(i)).duplicate());
		}
		return new Function(new String(id),newarg);
	}
}
