package syntax;

import java.util.Vector;

import unifier.Substitution;

/**Quantifier sentence is the sentence with quantifiers.
*/

public class QuantifierSentence extends Sentence {
	
	/**Variable of the quantifier sentence.
	*/
	private Variable v;

	/**Constructor. <br>
	*Creates a new QuantifierSentence.
	*@param quantifier the predicate of sentence.
	*@param subj sentences under the quantifier.
	*@param var the variable of the sentence.
	*/
	public QuantifierSentence (String quantifier, Variable var, Vector subj)
	{
		predicate=quantifier;
		v=var;
		// The vector is kept as given, not copied, so substitute() edits are seen by any other
		// holder of it.
		subject=subj;
	}
	
	/**Inherited, no changes needed.
	*/
	public String getPredicate()
	{
		return predicate;
	}

	/**
	*Returns true if the current sentence is exactly the same as the one given.
	*@param sen To compare with.
	*@return true if they are the same, false otherwise.
	*/
  	public boolean equals(Sentence sen)
  	{
  		// Bound variables must have identical names, so (forall ?x ...) and (forall ?y ...) are
  		// never equal, even with matching bodies.
  		if(!(sen instanceof QuantifierSentence))
  			return false;
  		else if(!getPredicate().equals(sen.getPredicate()))
  			return false;
  		else if(!getVariable().equals(((QuantifierSentence)sen).getVariable()))
  			return false;
  		else if(getSubject().size()!=sen.getSubject().size())
  			return false;
  		else
  			for(int i=0;i<subject.size();i++)
  			{
  				Sentence s1=(Sentence)subject.elementAt(i);
  				Sentence s2=(Sentence)sen.getSubject().elementAt(i);
  			 
  				if(!s1.equals(s2))
  					return false;
  			}
  	  	return true;
  	 }

	/**
	*Returns true if the current sentence is the same except different variable names.
	*@param sen To compare with.
	*@return true if they are the same, false otherwise.
	*/
  public boolean similar(Sentence sen)
  {
  		// The bound variables are paired through SimFinder before the body is compared. The body
  		// must then keep that same pairing for them.
  		if(!(sen instanceof QuantifierSentence))
  			return false;
  		else if(!getPredicate().equals(sen.getPredicate()))
  			return false;
  		else if(!getVariable().similar(((QuantifierSentence)sen).getVariable()))
  			return false;
  		else if(getSubject().size()!=sen.getSubject().size())
  			return false;
  		else
  			for(int i=0;i<subject.size();i++)
  			{
  				Sentence s1=(Sentence)subject.elementAt(i);
  				Sentence s2=(Sentence)sen.getSubject().elementAt(i);
  				if(!s1.similar(s2))
  	  	 			return false;
  	  	 	}
  	  	return true;
  	 }
  /**
	*Returns true if two sentences can be unified.
	*MGU is stored if true is returned.
	*@param sen To compare with.
	*@return true if they unifiable, false otherwise.
	*@see Substitution
	*/
  	public boolean unify(Sentence sen, Substitution st)
  	{
  		// Bound variables are compared by name, not unified. Only the body adds bindings to st.
  		if(!(sen instanceof QuantifierSentence))
  			return false;
  		else if(!getPredicate().equals(sen.getPredicate()))
  			return false;
  		else if(!getVariable().equals(((QuantifierSentence)sen).getVariable()))
  			return false;  
  		else if(getSubject().size()!=sen.getSubject().size())
  			return false;
  		else
  			for(int i=0;i<subject.size();i++)
  			{
  				Sentence s1=(Sentence)subject.elementAt(i);
  				Sentence s2=(Sentence)sen.getSubject().elementAt(i);
					if(!s1.unify(s2,st))
  	  	 			return false;
  	  	 	}
  	  	return true;
  	 }

	/**
	*Substitutes variable with the term.
	*Used in completing variable binding and resolution steps in resolution proof. 
	*@param var variable to be substituted.
	*@param ter the term to substitute.
	*@return true if substitution is made, false nothing is done.
	*@see Variable
	*/
	public boolean substitute(Variable var, Term ter)
	{
		// Only the body is changed. A variable named like v is bound here, not free, so it is
		// left as it is.
		if(var.equals(v))
			return false;
		boolean subbed=false;
		for(int i=0;i<subject.size();i++)
		{
				Sentence s=(Sentence)subject.elementAt(i);
			if(s.substitute(var, ter))
				subbed=true;
		}
		return subbed;
	}
	
	/**
	*Returns the first parameter of the forall predicate, the bound variable v introduced by the quantifier.
	*/
	public Variable getVariable()
	{
		return v;
	}
	
	 /**
   *Returns the subject of the sentence.
	*<br>Example: the subject of (forall ((Human ?x)) (Mortal ?x)) is {(Mortal ?x)}.
	*@return the subject of the sentence.
	*@see Sentence
	*/
 	public Vector getSubject()
	{
		return subject;
	}

	/**
	*Rename all the variables in the sentence to new names:<br>
	*e.g. (P ?1x ?2y (Q ?3y (R ?4x ?5y))) --> (P ?var1 ?var2 (Q ?var3 (R ?var4 ?var5)))
	*/
	public void renameVar() {
		v.renameVar();
		for(int i=0;i<subject.size();i++) 
		{
			((Sentence)subject.elementAt(i)).renameVar();
		}
	}
	
	/**
	*Pretty printing.</br> 
	*<br>Example: prints (_forall ?x (Man ?x))
	*/
	public String print()
	{
		String s="("+getPredicate()+" "+v.print();
		for(int i=0;i<subject.size();i++)
			s+=" "+((Sentence)subject.elementAt(i)).print();
		return s+")";
	}
	
	/**Duplicate the sentence.
	*/
	public Sentence duplicate() {
		Vector newsub=new Vector();
		for(int i=0;i<subject.size();i++) {
			newsub.add(((Sentence)subject.elementAt(i)).duplicate());
			}
		// v is copied into a new Variable, so the copy shares no term objects with this sentence.
		return new QuantifierSentence(new String(predicate),new Variable(new String(v.getId())),newsub);
	}
	
	public Sentence invert() {
		Vector subj = new Vector();
		subj.add(duplicate());
		// A quantifier sentence is never a negation, so the result is always a copy wrapped in
		// NOT.
		return new ComplexSentence("NOT",subj);
		}
	
	
}
