package syntax;

import java.util.Vector;

import unifier.Substitution;

/**
*Sentence can be Atomic Sentence, Complex Sentence and Quantifier Sentence.
*/

abstract public class Sentence {
/**<b>Predicate of the sentence.</b><br>
*e.g.
*<br>Atomic Sentence is its predicate.
*<br>Complex Sentence NOT and AND and OR and ==> and <==> are predicates.
*<br>Quantifier Sentence forall and exists are its predicates.
*@see AtomicSentence
*@see ComplexSentence
*@see QuantifierSentence
*/
	protected String predicate;

/**<b>Stores the terms in the current sentence.</b><br>
*e.g.
*<br>Example1: the subjects of (NOT (Is Bus Ken)) is {(Is Bus Ken)}.
*<br>Example2: The subjects of (p ?x a (q ?x b)) are {?x, a, (q ?x b)}.
*/
	protected Vector subject;

	/**
	*Returns the sentence predicate.
	*@return the predicate.
	*@see Sentence
	*/
  public abstract String getPredicate();
  
  /**
	*Returns the subject of the sentence.
	*@return the subject of the sentence.
	*@see Sentence
	*/
  public abstract Vector getSubject();
  
  /**
	*Returns true if the current sentence is exactly the same as the one given.
	<br>(p ?x (q ?y ?z)) and (p ?x (q ?y ?z)) are the same.
	<br>(p ?x (q ?y ?a)) and (p ?x (q ?y ?z)) are different.
	<br>(p ?x (q ?y ?z)) and (p ?y (q ?x ?z)) are different.
	*@param sen To compare with.
	*@return true if they are exactly the same, false otherwise.
	*/
  public abstract boolean equals(Sentence sen);
  
  /**
	*Returns true if the current sentence is the same except different variable names.<br>
	*<br>Example1:
	*<br>(p ?x (q ?y ?z)) and (p ?x (q ?y ?z)) are similar.
	*<br>(p ?x (q ?y ?a)) and (p ?x (q ?y ?z)) are similar, although ?a is different from ?z, they are established by free variables.
	*<br>Example2:
	*<br>(p (q ?x) (q (r ?x) ?y)) is similar to (p (q ?w) (q (r ?w) ?z)) because of variable renaming ?x->?w and ?y->?z.
	*<br>Example3:
	*<br>(P ?x ?y) and (P ?x ?y) are similar.
	*<br>(P ?x ?y) and (P ?y ?x) are definitely similar but the user needs to know what it is for reference only.
	*<br>(P ?x ?y) and (P ?x ?x) are NOT similar.
	*@param sen To compare with.
	*@return true if they are the same, false otherwise.
	*/
  public abstract boolean similar(Sentence sen);
  
  /**
	*Substitutes variable with the term.
	*Used in completing variable binding and resolution steps in resolution proof. 
	*@param var variable to be substituted.
	*@param ter the term to substitute.
	*@return true if substitution is made, false nothing is done.
	*@see Sentence
	*@see Term
	*@see Variable
	*/
	public abstract boolean substitute(Variable var, Term ter);

	/**
	*Renames all the variables in the sentence to new names:<br>
	*e.g. (P ?x ?y (Q ?y (R ?x ?y))) --> (P ?var1 ?var2 (Q ?var2 (R ?var1 ?var2)))<br>
	*@see VarRenamer
	*/
	public abstract void renameVar();

	/**
	*Returns a sentence contrary to the current one.<br>
	*<br>e.g. Current sentence --> new inverted sentence
	*<br>A --> (NOT A)
	*<br>(NOT A) --> A
	*@return the contrary sentence.
	*@see Sentence
	*/
	public abstract Sentence invert();
	
	/**
	*Returns true if two sentences can be unified.
	*MGU is stored if true is returned.
	*<br>Example1: ((Person ?x) AND (Person Mike)) and ((Person ?y) AND (Person ?y)) are unifiable. MGU:  < ?x Mike > < ?y Mike > .
	*<br>Example2: (P ?x) and (P ?y) are unifiable, no substitution.
	*<br>Example3: ((Person ?x) AND (Person Mike)) and ((Person ?x) AND (Person ?x)) are not unifiable.
	*@param sen To compare with.
	*@return true if they unifiable, false otherwise.
	*@see Substitution
	*/
	public abstract boolean unify(Sentence sen, Substitution st);
	
	/**
	*Pretty printing.</br> 
	*@return the pretty printing of the sentence.
	*@see Sentence
	*/
	public abstract String print();
    
	/**
	 * Returns a deep copy. Each implementation builds a new subject vector and duplicates every
	 * element, so substitute() and renameVar(), which change terms in place, can run on the copy
	 * without touching this sentence. Subject elements are Terms for atomic sentences and
	 * Sentences otherwise.
	 */
	public abstract Sentence duplicate();
}
