package syntax;

import java.util.Vector;

import unifier.Substitution;

/**Complex sentence is the sentence combined with connectives.
*/

public class ComplexSentence extends Sentence {

	/**Constructor. <br>
	*Creates a new ComplexSentence.
	*@param pred the predicate of sentence.
	*@param subj sentences combined by the connective.
	*/
	public ComplexSentence (String pred, Vector subj)
	{
		predicate=pred;
		// The vector is kept as given, not copied, so substitute() edits are seen by any other
		// holder of it.
		subject=subj;
	}
	
	/**
	*Returns the predicate.
	*<br>Example: the predicate of ((Person Mike) AND (Person Jane)) is "AND".
	*@return the predicate.
	*/
	public String getPredicate()
	{
		return predicate;
	}
  
  /**
	*Returns the subject of the sentence.
	*<br>Example1: the subject of ((Person Mike) AND (Person Jane)) is {(Person Mike), (Person Jane)}
	*<br>Example2: the subject of (NOT (Boy Mike)) is {(Boy Mike)}
	*@return the subject of the sentence.
	*@see Sentence
	*/
	public Vector getSubject()
	{
		return subject;
	}
	
	/**
	*Returns true if the current sentence is exactly the same as the one given.
	*@param sen To compare with.
	*@return true if they are the same, false otherwise.
	*/
  	public boolean equals(Sentence sen)
  	{
  		// Overloads rather than overrides Object.equals, so it is chosen only when the argument's
  		// static type is Sentence.
  		if(!(sen instanceof ComplexSentence))
  			return false;
  		else if(!sen.getPredicate().equals(getPredicate()))
  			return false;
  		else if(sen.getSubject().size()!=getSubject().size())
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
	*Returns true if the current sentence is the same except different variable names.<br>
	*Example: ((Person ?x) AND (Person ?y)) and ((Person ?a) AND (Person ?b)) are similar.<br>
	*((Known Bus Ken) -> (Like Bus Ken)) and ((Known Bus Ken) -> (Like Bus Amy)) are not similar.
	*<br>Example2:
	*<br>(P ?x ?y) and (P ?x ?y) are similar.
	*<br>(P ?x ?y) and (P ?y ?x) are definitely similar but the user needs to know what it is for reference only.
	*<br>(P ?x ?y) and (P ?x ?x) are NOT similar.
	*<br>(P ?x Q) and (P ?y Q) are similar.
	*<br>(P ?x Q) and (P ?y R) are NOT similar.
	*@param sen To compare with.
	*@return true if they are the same, false otherwise.
	*/
  public boolean similar(Sentence sen)
  {
  		// Subsentences are compared position by position, with pairings shared through SimFinder's
  		// map across all of them. Reordered operands are therefore not similar, and a variable
  		// paired in one operand must keep that pairing in the others.
  		if(!(sen instanceof ComplexSentence))
  			return false;
  		else if(!getPredicate().equals(sen.getPredicate()))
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
	*<br>MGU is stored if true is returned.
	*<br>Example1: ((Person ?x) AND (Person Mike)) and ((Person ?y) AND (Person ?y)) are unifiable. MGU:  < ?x Mike > < ?y Mike > .
	*<br>Example2: (P ?x) and (P ?y) are unifiable, no substitution.
	*<br>Example3: ((Person ?x) AND (Person Mike)) and ((Person ?x) AND (Person ?x)) are not unifiable.
	*@param sen To compare with.
	*@return true if they are unifiable, false otherwise.
	*@see Substitution
	*/
  	public boolean unify(Sentence sen, Substitution st)
  	{
  		// All subsentences share st, so a binding made in one constrains the next. Bindings from
  		// earlier subsentences are not removed when a later one fails.
  		if(!(sen instanceof ComplexSentence))
  			return false;
  		else if(!getPredicate().equals(sen.getPredicate()))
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
	*/
	public boolean substitute(Variable var, Term ter)
	{
		boolean subbed=false;
		for(int i=0;i<subject.size();i++)
		{
			Sentence s=(Sentence)subject.elementAt(i);
			// Every subsentence is visited even after one reports a change, so all occurrences are
			// replaced.
			if(s.substitute(var, ter))
				subbed=true;
		}
		return subbed;
	}

	/**
	*Rename all the variables in the sentence to new names:<br>
	*e.g. (P ?1x ?2y (Q ?3y (R ?4x ?5y))) --> (P ?var1 ?var2 (Q ?var3 (R ?var4 ?var5)))
	*/
	public void renameVar() {
		for(int i=0;i<subject.size();i++) 
		{
			((Sentence)subject.elementAt(i)).renameVar();
		}
	}
	
	/**
	*Pretty printing.</br> 
	*<br>Example: prints (AND (Bachelor x) (Human x)), if predicate is "AND", subject is {(Bachelor x), (Human x)}
	*@return the pretty printing of the sentence.
	*@see Sentence
	*/
  public String print()
  {
  	String s="(";
		s+=getPredicate();
  	for(int i=0;i<getSubject().size();i++)
  	{
  		// Each subsentence prints itself recursively, separated by single spaces.
  		s+=" ".concat(((Sentence)getSubject().elementAt(i)).print());
  	}
  	s+=")";
		return s;
  }
  
  /**Duplicate the sentence.
  */
  public Sentence duplicate() {
  	Vector newsub=new Vector();
		for(int i=0;i<subject.size();i++) {
			newsub.add(((Sentence)subject.elementAt(i)).duplicate());
			}
		// Deep copy with a new vector and duplicated subsentences, so in-place changes to the copy
		// leave this sentence untouched.
		return new ComplexSentence(new String(predicate),newsub);
  }
  
  /**
   *Inverts the sentence: (NOT A) becomes a copy of A, any other sentence A becomes (NOT A).
   */
  public Sentence invert() {
  	Vector subj=new Vector();
  	// Only the first subject of a NOT is used. The result is a copy of it, so (NOT (NOT A)) yields
  	// a copy of (NOT A).
  	if (getPredicate().equals("NOT")) {
  		return ((Sentence)getSubject().elementAt(0)).duplicate();}
  	else {
  		// For any other connective, a copy of this whole sentence is wrapped in NOT.
  		subj.add(duplicate());
  		return new ComplexSentence("NOT",subj);}
  	}
}
