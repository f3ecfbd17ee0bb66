/*
 * Holds a variable-to-term binding list for unification and keeps it normalised: put either
 * appends a new binding or unifies the new term with the existing one, then updateMap rewrites
 * bindings until a pass changes nothing. A function value containing its own key makes updateMap
 * return false, which put passes on as failure. Self-bindings dropped along the way are remembered
 * so addFreeVariable can give them, and any still-unbound variables, fresh numbered free-variable
 * names. The finished map is applied to a copy of a sentence or handed out as a deep-copied table.
 */
package unifier;

import java.util.Vector;

import syntax.Constant;
import syntax.Function;
import syntax.Sentence;
import syntax.Term;
import syntax.Variable;

public class Substitution {
	/**
	 * Prefix of generated names; addFreeVariable first creates them as constants, then turns
	 * values starting with it into variables.
	 */
	public static final String FREEVARNAME = "?FREEVAR";
	/**
	 * Static, so numbers keep rising across all instances; it is pre-incremented, so the first
	 * name is ?FREEVAR1.
	 */
	public static int freeVarCounter = 0;
	
	
	/**
	 * Ordered MapEntry list; lookups are linear and the first entry whose key id matches wins.
	 */
	private Vector map = new Vector ();
	
	/**
	 * Keys of entries dropped by updateMap because they were bound to themselves.
	 */
	private Vector deletedVariables = new Vector () ;
	
	  public Substitution () {
		  deletedVariables = new Vector () ;
		  map = new Vector () ;
	  }

	  public Substitution (Vector newmap) {
		  deletedVariables = new Vector () ;
		  map = new Vector (newmap) ;
	  }

	  // return the Term to which VARIABLE key is mapped
	  public Term get(Variable key) {
	    for (int i=0; i<map.size(); i++) {
	      MapEntry temp = (MapEntry) map.elementAt (i);  
	      // Matches by id, so two distinct Variable objects with the same id count as one key.
	      if (temp.key.getId().equals (key.getId()))
	        return temp.value;
	    }
	    // null means unbound; put and containsVariableInValues rely on it.
	    return null ;
	  }

	  // return true if VALUE of VARIABLE key contains VAR
	  public boolean containsVariableInValues (Variable key, Variable var) {
	    Term t = get (key);
	    if (t==null) {
	    	return false;
	    }
	    else {
	    	return t.containsVariable (var);
	    }
	  }

	  // return true if VALUE of map entry me contains VAR
	  public boolean containsVariableInValues (MapEntry me, Variable var) {
	    return me.value.containsVariable (var);
	  }

	  // add MapEntry (key, val) to map
	  public boolean put(Variable key, Term value) {
	    Term existingvalue = get (key);
	    // A bound key is never overwritten: the old and new terms are unified against this
	    // substitution, which may add bindings, and the map is normalised only if that succeeds.
	    if (existingvalue == null) {
	      map.add(new MapEntry(key, value));
	      return (updateMap());
	    }
	    else {
	      return (existingvalue.unify (value, this) && updateMap());
	    }
	  }

	  // keep performing map entry update until no entry can be updated
	  public boolean updateMap () {
	    boolean somethingupdated ;
	    do {
	      somethingupdated = false ;
	      for (int i=0; i<map.size(); i++) {
	        MapEntry me_outer = (MapEntry) map.elementAt (i);
	        if (me_outer.value instanceof Function) {
	          // Occurs check: a binding like X = f(X) can never be solved, so the whole
	          // substitution fails.
	          if (containsVariableInValues (me_outer, me_outer.key) )
	            return false;
	        }

	        // X = X carries no information; the entry is dropped but X is recorded so it still
	        // gets a free-variable binding later.
	        if (me_outer.value instanceof Variable && me_outer.key.equals (me_outer.value) ){
	          deletedVariables.add( me_outer.key) ;
	          map.removeElementAt (i);
	          somethingupdated = true;
	        }
	        else {
	          for (int j=0; j<map.size(); j++) {
	            MapEntry me_inner = (MapEntry) map.elementAt (j);
	            // Collapses chains: with X = Y and Y = a, the value of X becomes a.
	            if (me_inner.value instanceof Variable && me_inner.value.equals (me_outer.key) ) {
	              me_inner.value = me_outer.value;
	              somethingupdated = true;
	            }

	            // Variables nested inside function values are replaced too, so Z = f(Y) with Y = a
	            // becomes Z = f(a).
	            if (me_inner.value instanceof Function && containsVariableInValues (me_inner, me_outer.key) ) {
	              // The value may be a term of a sentence being unified, so a copy is changed.
	              me_inner.value = me_inner.value.duplicate ();
	              somethingupdated = ((Function) me_inner.value).substitute (me_outer.key, me_outer.value);
	            }
	          }
	        }
	      }
	    }
	    while (somethingupdated);
	    // Reached only after a full pass that changed nothing.
	    return true;
	  }


	  // bind unbound variables to fresh free variables
	  public void addFreeVariable () {
		for (int i=0; i<map.size(); i++) {
		    MapEntry me = (MapEntry) map.elementAt (i);
		    // A bare variable as value is unbound; binding it to a fresh constant and
		    // renormalising pushes that constant into every entry pointing at it.
		    if (me.value instanceof Variable) {
		      put ((Variable)me.value,
		           new Constant (FREEVARNAME + ( ++freeVarCounter)) );
		      updateMap () ;
		    }
		    else if (me.value instanceof Function) {
		      ( (Function) me.value).substituteFreeVariables (this) ;
		    }
		  }
		
		// Deleted variables that are keys again are no longer free and are removed; j-- keeps the
		// index on the element that slid into the removed slot.
		for (int i=0; i<map.size(); i++) {
			for (int j=0; j<deletedVariables.size(); j++) {
				Variable va = ((MapEntry)map.elementAt(i)).key;
				Variable vb = (Variable)deletedVariables.elementAt(j); 
				if (va.equals(vb)) {
					deletedVariables.removeElementAt(j);
					j--;
				}
			}	
		}	
		
		// Duplicates are removed so each deleted variable gets one fresh name.
		for (int i=0; i<deletedVariables.size(); i++) {
			for (int j=i+1; j<deletedVariables.size(); j++) {
				Variable va = (Variable)deletedVariables.elementAt(i);
				Variable vb = (Variable)deletedVariables.elementAt(j);
				if (va.equals(vb)) {
					deletedVariables.removeElementAt(j);
					j--;
				}
			}	
		}	
			
		
		
		
		
		// With the counter at 3, the next deleted variable is bound to ?FREEVAR4.
		for (int j=0; j<deletedVariables.size(); j++) {
			put ( (Variable) deletedVariables.elementAt(j), new Constant (FREEVARNAME + ( ++freeVarCounter)) );
		}
		
		/* Check if there is a freevariable constant, if so, turn it into a free variable*/
		for (int i=0; i<map.size(); i++) {
		    MapEntry me = (MapEntry) map.elementAt (i);
		    if (me.value instanceof Constant) {
		    	// Each prefixed constant is replaced by a Variable with the same id, here in the
		    	// entry and below inside function values.
		    	if (me.value.getId().startsWith(FREEVARNAME)) {
		    		Variable key = me.key;
		    		Variable val = new Variable(me.value.getId());
		    		map.setElementAt(new MapEntry(key, val), i);
		    	}
		    }
		    if (me.value instanceof Function) {
		      ( (Function) me.value).convertFreeVarFromConstantToVariable () ;
		    }
		} 
	  }
	  
	  public Sentence cloneAndSubstituteByMap (Sentence s) {
		    // Substitutions are applied to the duplicate, not to the sentence passed in.
		    Sentence s2 = s.duplicate () ;

		    for (int i=0; i<map.size(); i++) {
		      MapEntry me = (MapEntry) map.elementAt (i);
		      // If the key does not occur in the copy and the value is a variable, the binding is
		      // applied in reverse, renaming the value variable to the key.
		      if (!s2.substitute (me.key, me.value) && me.value instanceof Variable)
		        s2.substitute ( (Variable) me.value, me.key);
		    }
		    return s2;
		  }

		  // make externalmap the map in this Substitution, and perform the above function
		  public Sentence cloneAndSubstituteByMap (Sentence s, Vector externalmap) {
		    if (externalmap!=null)
		      map = new Vector (externalmap);
		    return cloneAndSubstituteByMap (s);
		  }

	  public Vector getSubstitutionTable(){
		  Vector copy = new Vector ();
		  for (int i=0; i<map.size(); i++) {
		      MapEntry me = (MapEntry) map.elementAt (i);
		      // Keys and values are duplicated, so the returned table is separate from this map's
		      // entries.
		      copy.add(new MapEntry((Variable)me.key.duplicate(), me.value.duplicate()));
		    }
		  return copy;
	  }

	  public int getSubstitutionTableSize(){
		  return map.size();
	  }

	  public String print() {
	    String s = "";
	    for (int i=0; i<map.size(); i++) {
	      MapEntry me = (MapEntry) map.elementAt (i);
	      s += me.key.print() + " = " + me.value.print() + "\n" ;
	    }
	    return s ;
	  }

	  public void clear () {
	    map.clear () ;
	    // Both lists are reset so old deleted variables do not carry into the next unification.
	    deletedVariables.clear() ;
	  }

}
