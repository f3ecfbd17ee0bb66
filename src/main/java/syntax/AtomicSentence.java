package syntax;

import java.util.Vector;

import unifier.Substitution;

/**Atomic sentence is the basic sentence.
*/

public class AtomicSentence extends Sentence {

	/**
	*Constructor. <br>
	*Creates a new AtomicSentence.
	*@param pred the predicate of sentence.
	*@param subj terms in a sentence, could be constants and functions.
	*/
	public AtomicSentence (String pred, Vector subj)
	{
		predicate=pred;
		// The vector is kept as given, not copied, so substitute() edits are seen by any other
		// holder of it.
		subject=subj;
	}

	/**
	*Returns the predicate.
	*<br>Example: the predicate of (Person Mike) is "Person".
	*@return the predicate.
	*/
	public String getPredicate()
	{
		return predicate;
	}
  
  /**
	*Returns the subject of the sentence.
	*<br>Example: the subject: ?x y (+ ?x ?y) is stored as a vector of 3 terms: </br>
	*<br>< ?x > (variable "x")</br>
	*<br>< y > (constant "y")</br>
	*<br>< (+ ?x ?y) > (function "+")</br>
	*@return the subject of the sentence.
	*/
	public Vector getSubject()
	{
		return subject;
	}

	/**
	 * Returns the term array contains all the terms in the subject.
	 */
	 public Term[] getTermArray() {
	 	// Returns null, not an empty array, when the subject is empty.
	 	if ((subject.size() == 0) || (subject==null)) return null;
	 	else {
	 		Term[] t = new Term[subject.size()];
	 		for (int i=0; i<subject.size(); i++)
	 			t[i]=(Term)subject.elementAt(i);
	 		return t;
	 		}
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
  		if(!(sen instanceof AtomicSentence))
  			return false;
  		else if(!predicate.equals(sen.getPredicate()))
  			return false;
  		else if(subject.size()!=sen.getSubject().size())
  			return false;
  		else
  	  	 	for(int i=0;i<subject.size();i++)
  	  	 	{
  	  	 		Term t1=(Term)subject.elementAt(i);
  	  	 		Term t2=(Term)sen.getSubject().elementAt(i);
  	  	 		if(!t1.equals(t2))
  	  	 			return false;
  	  	 	}
  	  	return true;
  	 }

	/**
	*Returns true if the current sentence is the same except different variable names.
	<br>(P ?x ?y) and (P ?x ?y) are similar.
	<br>(P ?x ?y) and (P ?y ?x) are definitely similar but the user needs to know what it is for reference only.
	<br>(P ?x ?y) and (P ?x ?x) are NOT similar.
	<br>(P ?x Q) and (P ?y Q) are similar.
	<br>(P ?x Q) and (P ?y R) are NOT similar.
	*@param sen To compare with.
	*@return true if they are the same, false otherwise.
	*/
  	public boolean similar(Sentence sen)
  	{
		// Variable pairings build up in SimFinder's shared map across all arguments, so the map
		// must be cleared before the top-level call, as SimFinder.areSimilar does.
		if(!(sen instanceof AtomicSentence))
  			return false;
  		else if(!predicate.equals(sen.getPredicate()))
  			return false;
  		else if(subject.size()!=sen.getSubject().size())
  			return false;
  		else
  	  	 	for(int i=0;i<subject.size();i++)
  	  	 	{
  	  	 		Term t1=(Term)subject.elementAt(i);
  	  	 		Term t2=(Term)sen.getSubject().elementAt(i);
  	  	 		if(!t1.similar(t2))
  	  	 			return false;
  	  	 	}
  	  	return true;
  	 }
  	 
  /**
	*Returns true if two sentences can be unified. MGU is stored if true is returned.
	*<br>(P ?x ?y) and (P ?x ?y) are unifiable, no substitution.
	*<br>(P ?x ?y) and (P ?y ?x) are unifiable, <sub> < ?x ?y > < ?y ?x ></sub>.
	*<br>(P ?x ?y) and (P ?y ?y) are unifiable, <sub> < ?x ?y > < ?y ?y ></sub>.
	*<br>(P ?x ?y) and (P ?x ?x) are unifiable, <sub> < ?y ?x ></sub>.
	*<br>(Q ?x a (R ?x b)) and (Q ?y ?z (R (S ?y) ?z)) are unifiable, <sub> < ?x (S ?y) > < ?z b ></sub>.
	*<br>(Q ?x a (R ?x b)) and (Q ?x c (R ?x b)) are not unifiable.
	*@param sen To compare with.
	*@return true if they unifiable, false otherwise.
	*@see Substitution
	*/
  	public boolean unify(Sentence sen, Substitution st)
  	{
  		// Bindings build up in st across arguments. When a later argument fails, the bindings
  		// added for earlier ones are not removed here.
  		if(!(sen instanceof AtomicSentence))
  			return false;
  		else if(!predicate.equals(sen.getPredicate()))
  			return false;
  		else if(subject.size()!=sen.getSubject().size())
  			return false;
  		else
  	  	 	for(int i=0;i<subject.size();i++)
  	  	 	{
  	  	 		Term t1=(Term)subject.elementAt(i);
  	  	 		Term t2=(Term)sen.getSubject().elementAt(i);
						if(!t1.unify(t2,st))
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
			Term t=(Term)subject.elementAt(i);
			// The replaced slot is not rescanned, since t still refers to the old variable. A
			// Function argument is changed inside itself.
			if(t instanceof Variable)
				if(t.equals(var))
				{
					subject.setElementAt(ter,i);
					subbed=true;
				}
			if(t instanceof Function)
				if(((Function)t).substitute(var,ter))
					subbed=true;
		}
		return subbed;
	}

	/**
	*Rename all the variables in the sentence to new names:<br>
	*e.g. (P ?1x ?2y (Q ?3y (R ?4x ?5y))) --> (P ?var1 ?var2 (Q ?var3 (R ?var4 ?var5)))
	*/
	public void renameVar() {
		// Left-to-right order decides the numbering: the first variable met gets the lowest new
		// number.
		for(int i=0;i<subject.size();i++) 
		{
			((Term)subject.elementAt(i)).renameVar();
		}
	}
	
	/**
	*Pretty printing.</br> 
	*<br>Example: prints (Bachelor John) --->(Bachelor John)
	*@return the pretty printing of the sentence.
	*/
	public String print()
	{
		String s="(";
		s+=getPredicate();
		Term[] subj=getTermArray();
		// For an empty subject subj is null, but the loop bound is 0, so it is never read.
		for(int i=0;i<subject.size();i++)
			s=s+" ".concat(subj[i].print());
		s+=")";
		return s;
	}
		
	/**Duplicate the sentence.
	*/
	public Sentence duplicate() {
		Vector newsub=new Vector();
		for(int i=0;i<subject.size();i++) {
			newsub.add(((Term)subject.elementAt(i)).duplicate());
			}
		// Deep copy with a new vector and duplicated terms, so in-place changes to the copy leave
		// this sentence untouched.
		return new AtomicSentence(new String(predicate),newsub);
		}
	
	public Sentence invert() {
		Vector subj = new Vector();
		subj.add(duplicate());
		// An atomic sentence is never a negation, so the result is always a copy wrapped in NOT.
		return new ComplexSentence("NOT",subj);
		}
}
