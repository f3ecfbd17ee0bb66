package retriever;

import java.util.Vector;

import syntax.Sentence;

/**
*The class to control similarity. If two sentences have the same structure but different variable names, then the two 
*sentences are similar. This class provides a way to test if two sentences are similar. 
*In general, this class is designed for internal use only.
*/

public class SimFinder {

/*
The main data structure is a vector map storing String.
map.elementAt(i)=(0) (1) 
i:the element number
0:first variable name
1:second variable name
*/

	static Vector map=new Vector();

	/**Constructor, used for internal purpose, normally doesn't need to be called
	*/
	public SimFinder () {
		// Replaces the shared static map, so creating any instance discards the pairings held for
		// every caller.
		map = new Vector();
	}
	
	/**
	*Clear the map.
	*/
	public static void resetMap() {
		map.clear();
	}
	
	/**
	*Add two variable names to the map. 
	*A conflict happens if any one of the variables in the map has already shown up as another 
	*name with the other variable.
	*A conflict makes the add() function return false.
	*@param var1 name of the first variable.
	*@param var2 name of the second variable.
	*@return true if two variables are already in the map or no conflict exists. False otherwise.
	*/
	public static boolean add(String var1, String var2) {
		for (int i=0; i<map.size(); i++) {
			String sub = (String)map.elementAt(i);
			// Entries are stored as "first second" and split at the first space, so names must
			// contain no space.
			String var11 = sub.substring(0,sub.indexOf(' '));
			String var22 = sub.substring(sub.indexOf(' ')+1,sub.length());
			// Seeing the same pair again keeps the mapping one-to-one; a name already paired with
			// a different partner fails. For example, after ("?x","?y") is recorded, ("?x","?x")
			// returns false.
			if (var1.equals(var11) && var2.equals(var22))
				 return true;
			else if (((var1.equals(var11)) && (!var2.equals(var22)))
				|| ((!var1.equals(var11)) && (var2.equals(var22)))) {
				return false;
			}
		}
		// Reached only when neither name appears in any entry yet.
		map.add(var1+' '+var2);
		return true;
	}
	
	/**
	*Tests if two sentences are similar.
	*<br>Example1:
	*<br>(P ?x ?y) can be similar to (P ?y ?x), because they have the same structure but different variable names.
	*<br>(P ?x ?y) and (P ?x ?x) are definitely not similar, because ?x and ?y have different values. 
	*<br>Example2:
	*<br>(P (Q ?x) (Q (R ?x) ?y)) and (P (Q ?w) (Q (R ?w) ?z))
	*<br>?x->?w and ?y->?z.
	*@param sen1 the first sentence
	*@param sen2 the second sentence
	*@return true if the two sentences are similar. False otherwise.
	*/
	public static boolean areSimilar(Sentence sen1, Sentence sen2) {
		// Pairs from an earlier comparison must not constrain this one. Pairs left by a comparison
		// that fails stay in the map until the next clear.
		map.clear();
		return sen1.similar(sen2);
	}

}
